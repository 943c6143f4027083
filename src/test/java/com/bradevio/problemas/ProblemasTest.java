/*
 * Robolectric tests that drive the problem list and the solving screen together. Each test stores
 * a progress value through the Ajustes constructor, builds the list, clicks a problem button and
 * replays the started intent into the solving activity. It then types two answers and presses the
 * check button. The results are read from the latest toast, the stored "problema" preference,
 * Ajustes.getproblema() and whether the screen finishes. Progress n opens problems 1 to n and
 * stars 1 to n-1, so 6 means all five are solved.
 */
package com.bradevio.problemas;

import static com.bradevio.principal.Pruebas.preferencias;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.bradevio.ajustes.Ajustes;
import com.bradevio.principal.R;
import com.bradevio.teoria.PantallaTeoria;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The problems list and the solving screen. */
@RunWith(RobolectricTestRunner.class)
public class ProblemasTest {

	/**
	 * Indexed by problem number minus one, so conEstrella and abrir both take 1-based numbers.
	 */
	private static final int[] BOTONES = { R.id.problema1, R.id.problema2, R.id.problema3, R.id.problema4, R.id.problema5 };
	/**
	 * The correct first and second answers for problems 1 to 5 in order, such as 10 and 15 for
	 * problem 1.
	 */
	private static final int[][] RESPUESTAS = { { 10, 15 }, { 3, 5 }, { 552, 1152 }, { 40000, 40 }, { 5, 0 } };

	private static Activity lista(int progreso) {
		// The sixth argument is the progress; it is set before the list is built because the
		// list's clickable and starred states depend on it at setup.
		new Ajustes(0, 0, 8, 0, false, progreso, 3);
		return Robolectric.setupActivity(PantallaProblemas.class);
	}

	private static boolean conEstrella(Activity lista, int problema) {
		// Compound drawables come as left, top, right, bottom, so index 2 is the right drawable
		// that marks a solved problem.
		return ((Button) lista.findViewById(BOTONES[problema - 1])).getCompoundDrawables()[2] != null;
	}

	/** Opens problem n from the list, as the list's button does. */
	private static Activity abrir(Activity lista, int n) {
		lista.findViewById(BOTONES[n - 1]).performClick();
		// The list only asks for the activity, so the intent is taken from the shadow and replayed
		// into the solving screen.
		Intent pedido = shadowOf(lista).getNextStartedActivity();
		// The default of 0 makes the check fail if the "ejercicio" extra is missing.
		assertEquals(n, pedido.getIntExtra("ejercicio", 0));
		return Robolectric.buildActivity(PantallaResolverProblemas.class, pedido).setup().get();
	}

	private static void responder(Activity problema, String primera, String segunda) {
		((EditText) problema.findViewById(R.id.respuestaprimera)).setText(primera);
		((EditText) problema.findViewById(R.id.respuestasegunda)).setText(segunda);
		problema.findViewById(R.id.comprobacion).performClick();
	}

	@Test
	public void laListaAbreLosProblemasSegunElProgreso() {
		// With progress 1 only the first problem opens, and nothing is starred yet.
		Activity lista = lista(1);
		assertTrue(lista.findViewById(R.id.problema1).isClickable());
		assertFalse(lista.findViewById(R.id.problema2).isClickable());
		assertFalse(conEstrella(lista, 1));

		// With progress 3, problems 1 and 2 are starred, and 3 is open but unstarred.
		lista = lista(3);
		assertTrue(conEstrella(lista, 1) && conEstrella(lista, 2) && !conEstrella(lista, 3));
		assertTrue(lista.findViewById(R.id.problema3).isClickable());
		assertFalse(lista.findViewById(R.id.problema4).isClickable());

		// A stored 6 with 0 passed to the constructor: after setup Ajustes reports 6, and every
		// button is starred and open.
		preferencias().edit().putInt("problema", 6).commit();
		lista = lista(0);
		assertEquals(6, Ajustes.getproblema());
		for (int n = 1; n <= 5; n++) {
			assertTrue(conEstrella(lista, n));
			assertTrue(lista.findViewById(BOTONES[n - 1]).isClickable());
		}
	}

	@Test
	public void resolverElProblemaAbiertoDesbloqueaElSiguiente() {
		Activity lista = lista(2);
		Activity problema = abrir(lista, 2);
		assertEquals(problema.getString(R.string.tituloproblema2), ((TextView) problema.findViewById(R.id.barrasuperior)).getText().toString());
		assertEquals(problema.getString(R.string.textoproblema2b), ((TextView) problema.findViewById(R.id.textosegunda)).getText().toString());
		// Solving the newest open problem raises progress from 2 to 3, shows the unlock toast and
		// closes the screen.
		responder(problema, "3", "5");
		assertEquals(problema.getString(R.string.aciertodesbloqueo), ShadowToast.getTextOfLatestToast());
		assertEquals(3, preferencias().getInt("problema", 0));
		assertTrue(problema.isFinishing());

		// The list is rebuilt without calling Ajustes again, so it must pick up the new progress
		// of 3.
		lista = Robolectric.setupActivity(PantallaProblemas.class);
		assertTrue(lista.findViewById(R.id.problema3).isClickable());
		assertTrue(conEstrella(lista, 2));
	}

	@Test
	public void elQuintoLosCompletaYUnoResueltoNoCambiaNada() {
		// Solving the fifth at progress 5 raises it to 6 with the all-solved toast.
		Activity problema = abrir(lista(5), 5);
		responder(problema, "5", "0");
		assertEquals(problema.getString(R.string.aciertotodos), ShadowToast.getTextOfLatestToast());
		assertEquals(6, preferencias().getInt("problema", 0));

		// Re-solving problem 1 when all are done shows the repeat toast and leaves progress at 6
		// in both Ajustes and preferences.
		problema = abrir(Robolectric.setupActivity(PantallaProblemas.class), 1);
		responder(problema, "10", "15");
		assertEquals(problema.getString(R.string.aciertorepetido), ShadowToast.getTextOfLatestToast());
		assertEquals(6, Ajustes.getproblema());
		assertEquals(6, preferencias().getInt("problema", 0));
	}

	@Test
	public void unaRespuestaMalaOVaciaSeAvisa() {
		Activity problema = abrir(lista(1), 1);
		// A wrong second answer, 14 instead of 15, warns and keeps the screen open.
		responder(problema, "10", "14");
		assertEquals(problema.getString(R.string.fallo), ShadowToast.getTextOfLatestToast());
		assertFalse(problema.isFinishing());
		// An empty field gives a different message from a wrong answer, and neither one changes
		// progress.
		responder(problema, "", "15");
		assertEquals(problema.getString(R.string.errorintroducirsolucion), ShadowToast.getTextOfLatestToast());
		assertEquals(1, Ajustes.getproblema());
	}

	@Test
	public void tocarElCampoQueSeEscribeNoCompruebaLaRespuesta() {
		// Clicking the focused answer field must neither clear it nor run a check, so no toast
		// appears at all in this test.
		Activity problema = abrir(lista(1), 1);
		EditText primera = problema.findViewById(R.id.respuestaprimera);
		primera.requestFocus();
		primera.setText("1");
		primera.performClick();
		assertTrue(primera.isFocused());
		assertEquals("1", primera.getText().toString());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cadaProblemaAceptaSusDosRespuestas() {
		for (int n = 1; n <= 5; n++) {
			// Setting progress to n makes problem n the newest open one, so each correct answer
			// raises progress to n+1.
			Activity problema = abrir(lista(n), n);
			assertEquals(problema.getString(tituloDe(n)),
					((TextView) problema.findViewById(R.id.barrasuperior)).getText().toString());
			// The first answer is off by one, so problem 3 gets 553 and 1152; that must be
			// rejected before the exact pair is accepted.
			responder(problema, Integer.toString(RESPUESTAS[n - 1][0] + 1), Integer.toString(RESPUESTAS[n - 1][1]));
			assertFalse(problema.isFinishing());
			responder(problema, Integer.toString(RESPUESTAS[n - 1][0]), Integer.toString(RESPUESTAS[n - 1][1]));
			assertTrue("problema " + n, problema.isFinishing());
			assertEquals(n + 1, Ajustes.getproblema());
		}
	}

	/**
	 * Maps a 1-based problem number to its title resource.
	 */
	private static int tituloDe(int n) {
		return new int[] { R.string.tituloproblema1, R.string.tituloproblema2, R.string.tituloproblema3,
				R.string.tituloproblema4, R.string.tituloproblema5 }[n - 1];
	}

	@Test
	public void atrasPestanasYEjemplo() {
		Activity lista = lista(1);
		// The example button starts the example screen, and back stores pantalla 3 before closing
		// the list.
		lista.findViewById(R.id.ejemplo).performClick();
		assertEquals(PantallaEjemploProblemas.class.getName(), shadowOf(lista).getNextStartedActivity().getComponent().getClassName());
		lista.findViewById(R.id.back).performClick();
		assertEquals(3, preferencias().getInt("pantalla", -1));
		assertTrue(lista.isFinishing());

		lista = lista(1);
		((TabHost) lista.findViewById(R.id.tabhost)).setCurrentTab(0);
		assertEquals(PantallaTeoria.class.getName(), shadowOf(lista).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lista.isFinishing());
	}
}
