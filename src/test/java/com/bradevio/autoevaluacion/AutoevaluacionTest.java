/*
 * Drives the ten-question self-test. Answering gives the chosen button the acierto or fallo
 * background, updates the right and wrong counters, locks the four buttons and, after a timed
 * pause, loads the next question; after the tenth a dialog gives the score and offers to repeat or
 * to review. Review steps through the stored answers with their counters as they stood then.
 * Further tests cover the bar's buttons, leaving during the pause, and the twenty question cases.
 */
package com.bradevio.autoevaluacion;

import static com.bradevio.principal.Pruebas.esperar;
import static com.bradevio.principal.Pruebas.esperarHasta;
import static com.bradevio.principal.Pruebas.preferencias;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TabHost;
import android.widget.TextView;

import com.bradevio.principal.R;
import com.bradevio.problemas.PantallaProblemas;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ten-question test: answering, the score, the review and the bar. */
@RunWith(RobolectricTestRunner.class)
public class AutoevaluacionTest {

	/**
	 * The four answer ids in order; fallada shifts a position in this list to choose a wrong
	 * answer.
	 */
	private static final List<Integer> BOTONES = Arrays.asList(R.id.botona, R.id.botonb, R.id.botonc, R.id.botond);

	private PantallaAutoevaluacion test;

	@Before
	public void abrir() {
		test = Robolectric.setupActivity(PantallaAutoevaluacion.class);
	}

	private String texto(int id) {
		return ((TextView) test.findViewById(id)).getText().toString();
	}

	private int fondo(int id) {
		// Returns the drawable resource the background was created from, which tells acierto,
		// fallo and the plain respuestas background apart.
		return shadowOf(test.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private int fallada() {
		// Takes the button after the correct one, wrapping from the fourth to the first, so it
		// differs from the correct one: with botonb correct it returns botonc, with botond it
		// returns botona.
		return BOTONES.get((BOTONES.indexOf(test.exercises.getCorrecta()) + 1) % 4);
	}

	/** Answers the ten questions, the first {@code mal} of them wrong, and returns the final dialog. */
	private AlertDialog responderTodas(int mal) throws Exception {
		for (int i = 0; i < 10; i++) {
			String antes = texto(R.id.pregunta);
			test.findViewById(i < mal ? fallada() : test.exercises.getCorrecta()).performClick();
			// Each answer either leads to a new question text after the pause or, on the tenth, to
			// the final dialog, so waiting for either covers every round.
			esperarHasta(() -> !texto(R.id.pregunta).equals(antes) || ShadowAlertDialog.getLatestDialog() != null);
		}
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void unaRespuestaAcertadaYOtraFallada() throws Exception {
		int correcta = test.exercises.getCorrecta();
		test.findViewById(correcta).performClick();
		assertEquals(R.drawable.acierto, fondo(correcta));
		assertEquals("1", texto(R.id.acertadas));
		for (int boton : BOTONES) {
			assertFalse(test.findViewById(boton).isClickable());
		}
		assertEquals("Pregunta 1:", texto(R.id.pregunta));
		// The buttons become clickable again only when the next question is loaded, which happens
		// on the main looper after the timer fires.
		esperarHasta(() -> test.findViewById(R.id.botona).isClickable());
		assertEquals("Pregunta 2:", texto(R.id.pregunta));
		assertEquals(test.exercises.getEnunciado(), texto(R.id.enunciado));
		assertEquals(R.drawable.respuestas, fondo(correcta));
		assertTrue(test.findViewById(R.id.botona).isClickable());

		int fallada = fallada();
		test.findViewById(fallada).performClick();
		assertEquals(R.drawable.fallo, fondo(fallada));
		// A wrong answer also gives the correct button the acierto background, so both are shown.
		assertEquals(R.drawable.acierto, fondo(test.exercises.getCorrecta()));
		assertEquals("1", texto(R.id.acertadas));
		assertEquals("1", texto(R.id.falladas));
		esperarHasta(() -> test.findViewById(R.id.botona).isClickable());
		assertEquals("Pregunta 3:", texto(R.id.pregunta));
	}

	@Test
	public void alFinalSeDaLaNotaYSePuedeRepetir() throws Exception {
		AlertDialog dialogo = responderTodas(3);
		// Three wrong of ten leaves seven right, so the message is the calificacion string, a
		// space and 7.
		assertEquals(test.getString(R.string.calificacion) + " 7", shadowOf(dialogo).getMessage().toString());
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esperar(0);
		assertEquals("0", texto(R.id.acertadas));
		assertEquals("0", texto(R.id.falladas));
		assertEquals("Pregunta 1:", texto(R.id.pregunta));
	}

	@Test
	public void laRevisionMuestraCadaRespuestaConLosContadoresDeEntonces() throws Exception {
		AlertDialog dialogo = responderTodas(1);
		// The negative button opens the review at question 1, whose counters read 0 right and 1
		// wrong because that first answer was the wrong one.
		dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		esperar(0);
		assertEquals("Pregunta 1:", texto(R.id.pregunta));
		assertEquals(R.drawable.acierto, fondo(test.exercises.getCorrecta()));
		assertEquals(R.drawable.fallo, fondo(fallada()));
		assertEquals("0", texto(R.id.acertadas));
		assertEquals("1", texto(R.id.falladas));

		// Nine taps on siguiente reach question 10; with only the first answer wrong the counter
		// shows 9 there and 8 one step back, and siguiente is no longer clickable at the last
		// question.
		for (int i = 2; i <= 10; i++) {
			test.findViewById(R.id.siguiente).performClick();
		}
		assertEquals("Pregunta 10:", texto(R.id.pregunta));
		assertEquals("9", texto(R.id.acertadas));
		assertFalse(test.findViewById(R.id.siguiente).isClickable());
		test.findViewById(R.id.atras).performClick();
		assertEquals("Pregunta 9:", texto(R.id.pregunta));
		assertEquals("8", texto(R.id.acertadas));
		assertEquals(R.drawable.acierto, fondo(test.exercises.getCorrecta()));
	}

	@Test
	public void laBarraReiniciaGuardaYCambiaDeSeccion() throws Exception {
		test.findViewById(test.exercises.getCorrecta()).performClick();
		test.findViewById(R.id.preferences).performClick();
		// The preferences button restarts the test here; the 2100 ms wait lets any pending timer
		// run before the reset counters are checked.
		esperar(2100);
		assertEquals("0", texto(R.id.acertadas));
		assertEquals("Pregunta 1:", texto(R.id.pregunta));

		((TabHost) test.findViewById(R.id.tabhost)).setCurrentTab(3);
		assertEquals(PantallaProblemas.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
		assertTrue(test.isFinishing());

		PantallaAutoevaluacion otro = Robolectric.setupActivity(PantallaAutoevaluacion.class);
		otro.findViewById(R.id.back).performClick();
		// Leaving by back stores 2 under pantalla, as the practice screen stores 1.
		assertEquals(2, preferencias().getInt("pantalla", -1));
	}

	@Test
	public void alSalirDuranteLaEsperaNoSeCambiaDePregunta() throws Exception {
		test.findViewById(test.exercises.getCorrecta()).performClick();
		// Both screens answer and then leave before the pause ends, one by back and one by tab 0;
		// 2500 ms later neither may show question 2, so a pending timer must not act once its
		// screen is left.
		test.findViewById(R.id.back).performClick();
		PantallaAutoevaluacion otro = Robolectric.setupActivity(PantallaAutoevaluacion.class);
		otro.findViewById(otro.exercises.getCorrecta()).performClick();
		((TabHost) otro.findViewById(R.id.tabhost)).setCurrentTab(0);
		esperar(2500);
		assertEquals("Pregunta 1:", texto(R.id.pregunta));
		assertEquals("Pregunta 1:", ((TextView) otro.findViewById(R.id.pregunta)).getText().toString());
	}

	@Test
	public void cadaCasoCargaSusCincoTextosYMarcaUnoDeSusBotones() throws Exception {
		// Each case's five texts are compared with the resources named pregunta or respuestaa to
		// respuestad, followed by autoevaluacion and the case number, found by reflection on
		// R.string; the four answers must be distinct.
		Context contexto = RuntimeEnvironment.getApplication();
		EjerciciosAutoevaluacion ejercicio = new EjerciciosAutoevaluacion();
		for (int caso = 1; caso <= 20; caso++) {
			ejercicio.RellenarPregunta(caso, false, contexto);
			String[] esperados = new String[5];
			String[] nombres = { "pregunta", "respuestaa", "respuestab", "respuestac", "respuestad" };
			for (int i = 0; i < 5; i++) {
				esperados[i] = contexto.getString(R.string.class.getField(nombres[i] + "autoevaluacion" + caso).getInt(null));
			}
			String[] cargados = { ejercicio.getEnunciado(), ejercicio.getRespuestaa(), ejercicio.getRespuestab(),
					ejercicio.getRespuestac(), ejercicio.getRespuestad() };
			assertEquals("caso " + caso, Arrays.asList(esperados), Arrays.asList(cargados));
			assertEquals("caso " + caso, 4, new HashSet<String>(Arrays.asList(cargados).subList(1, 5)).size());
			assertTrue("caso " + caso, BOTONES.contains(ejercicio.getCorrecta()));
		}
		// Called with true, case 3 must report question number 5 or 6 and a nonzero correct
		// button.
		ejercicio.RellenarPregunta(3, true, contexto);
		assertTrue(ejercicio.getNumeropregunta() == 5 || ejercicio.getNumeropregunta() == 6);
		assertNotEquals(0, ejercicio.getCorrecta());
	}
}
