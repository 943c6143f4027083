/*
 * Walks the worked example: the first screen's buttons, the comprehension question answered wrong
 * and right, and the phases screen going forward, back and on to the problem list. Timed reactions
 * are awaited through Pruebas, and each next screen is read from the intent the shadow recorded
 * rather than opened.
 */
package com.bradevio.problemas;

import static com.bradevio.principal.Pruebas.esperar;
import static com.bradevio.principal.Pruebas.esperarHasta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bradevio.ajustes.PantallaAutores;
import com.bradevio.principal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The worked example: first screen, comprehension question and phases 2 to 4. */
@RunWith(RobolectricTestRunner.class)
public class EjemploTest {

	/**
	 * Pops the next started intent, so each call consumes one; if nothing was started,
	 * getComponent is called on null and throws.
	 */
	private static String siguiente(Activity pantalla) {
		return shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void elEjemploLlevaALaPreguntaDeComprension() {
		Activity ejemplo = Robolectric.setupActivity(PantallaEjemploProblemas.class);
		ejemplo.findViewById(R.id.preferences).performClick();
		assertEquals(PantallaAutores.class.getName(), siguiente(ejemplo));
		ejemplo.findViewById(R.id.button1).performClick();
		assertEquals(PantallaProblemasComprension.class.getName(), siguiente(ejemplo));
	}

	@Test
	public void unaRespuestaFalladaRecuerdaElEnunciado() throws Exception {
		Activity comprension = Robolectric.setupActivity(PantallaProblemasComprension.class);
		assertEquals(comprension.getString(R.string.preguntaresuelto1), ((TextView) comprension.findViewById(R.id.enunciado)).getText().toString());
		RadioButton a = comprension.findViewById(R.id.radio1);
		a.performClick();
		// Choosing an answer colours it at once, granateboton for a wrong one, and locks the other
		// options.
		assertEquals(comprension.getColor(R.color.granateboton), a.getCurrentTextColor());
		assertFalse(((RadioButton) comprension.findViewById(R.id.radio4)).isClickable());

		// The explanation dialog appears later, from a timer, so the test waits for it.
		esperarHasta(() -> ShadowAlertDialog.getLatestDialog() != null);
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ShadowAlertDialog sombra = shadowOf(dialogo);
		assertEquals(comprension.getString(R.string.tituloproblema1), sombra.getTitle().toString());
		// Its message is the three preguntaproblemaresuelto strings joined with no separator,
		// under the tituloproblema1 title.
		assertEquals(comprension.getString(R.string.preguntaproblemaresuelto1) + comprension.getString(R.string.preguntaproblemaresuelto2)
				+ comprension.getString(R.string.preguntaproblemaresuelto3), sombra.getMessage().toString());
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esperar(0);
		// Accepting turns the chosen answer back to negro and makes it clickable again; no screen
		// is started, so another answer can be tried.
		assertEquals(comprension.getColor(R.color.negro), a.getCurrentTextColor());
		assertTrue(a.isClickable());
		assertEquals(null, shadowOf(comprension).getNextStartedActivity());
	}

	@Test
	public void laRespuestaCorrectaAbreLasFases() throws Exception {
		Activity comprension = Robolectric.setupActivity(PantallaProblemasComprension.class);
		RadioButton d = comprension.findViewById(R.id.radio4);
		assertEquals(comprension.getString(R.string.respuestaresuelto1d), d.getText().toString());
		d.performClick();
		assertEquals(comprension.getColor(R.color.verdeboton), d.getCurrentTextColor());
		// peek leaves the intent in place for siguiente to consume; getNext here would remove it.
		esperarHasta(() -> shadowOf(comprension).peekNextStartedActivity() != null);
		assertEquals(PantallaProblemas3Fases.class.getName(), siguiente(comprension));
	}

	@Test
	public void volverTrasAcertarNoAbreLasFases() throws Exception {
		Activity comprension = Robolectric.setupActivity(PantallaProblemasComprension.class);
		comprension.findViewById(R.id.radio4).performClick();
		comprension.onBackPressed();
		// Leaving right after the correct answer must cancel the delayed start: 1500 ms later the
		// screen is finishing and no intent was recorded.
		esperar(1500);
		assertTrue(comprension.isFinishing());
		assertEquals(null, shadowOf(comprension).getNextStartedActivity());
	}

	@Test
	public void lasFasesAvanzanRetrocedenYTerminanEnLosProblemas() {
		Activity fases = Robolectric.setupActivity(PantallaProblemas3Fases.class);
		TextView titulo = fases.findViewById(R.id.comprension);
		Button boton = fases.findViewById(R.id.button1);
		// The phases screen opens at phase 2; each tap advances the title and text, and at phase 4
		// the button reads finalizar.
		assertEquals(fases.getString(R.string.titulofase2), titulo.getText().toString());

		boton.performClick();
		assertEquals(fases.getString(R.string.titulofase3), titulo.getText().toString());
		assertEquals(fases.getString(R.string.textofase33), ((TextView) fases.findViewById(R.id.textView1)).getText().toString());
		boton.performClick();
		assertEquals(fases.getString(R.string.titulofase4), titulo.getText().toString());
		assertEquals(fases.getString(R.string.finalizar), boton.getText().toString());

		// Back steps one phase back and restores the fasesiguiente label; from phase 2 it finishes
		// the screen.
		fases.onBackPressed();
		assertEquals(fases.getString(R.string.titulofase3), titulo.getText().toString());
		assertEquals(fases.getString(R.string.fasesiguiente), boton.getText().toString());
		fases.onBackPressed();
		fases.onBackPressed();
		assertTrue(fases.isFinishing());

		fases = Robolectric.setupActivity(PantallaProblemas3Fases.class);
		fases.findViewById(R.id.button1).performClick();
		fases.findViewById(R.id.button1).performClick();
		// The third tap, at phase 4, opens PantallaProblemas with FLAG_ACTIVITY_CLEAR_TOP and
		// finishes the phases screen.
		fases.findViewById(R.id.button1).performClick();
		Intent lista = shadowOf(fases).getNextStartedActivity();
		assertEquals(PantallaProblemas.class.getName(), lista.getComponent().getClassName());
		assertTrue((lista.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(fases.isFinishing());
	}
}
