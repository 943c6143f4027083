/*
 * Reaches the settings screen as the app does, through the practice screen's preferences button,
 * then checks that each choice lands in the preferences file and takes effect: the typing speed in
 * the explanation of 13, the introduction checkbox in the next splash, and the about row in the
 * credits screen.
 */
package com.bradevio.ajustes;

import static com.bradevio.principal.Pruebas.esperar;
import static com.bradevio.principal.Pruebas.esperarHasta;
import static com.bradevio.principal.Pruebas.preferencias;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.bradevio.principal.PantallaInicial;
import com.bradevio.principal.PantallaIntroducirEcuacion;
import com.bradevio.principal.R;
import com.bradevio.resolucion.PantallaResolucion;
import com.bradevio.teoria.PantallaTeoria;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen, followed into the explanations and the splash. */
@RunWith(RobolectricTestRunner.class)
public class PreferenciasTest {

	private PreferenceActivity ajustes;

	@Before
	public void abrir() {
		new Ajustes(0, 0, 8, 0, true, 1, 1);
		Activity practica = Robolectric.setupActivity(PantallaIntroducirEcuacion.class);
		practica.findViewById(R.id.preferences).performClick();
		// The settings activity is built from the very intent the practice screen asked for, so
		// any extras it carries reach PantallaPreferencias.
		Intent pedida = shadowOf(practica).getNextStartedActivity();
		ajustes = (PreferenceActivity) Robolectric.buildActivity(PantallaPreferencias.class, pedida).setup().get();
	}

	/** Taps the row of the preference with that key. */
	private void pulsar(String clave) {
		ListView lista = ajustes.getListView();
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			// Compares by identity: the adapter's items are the Preference objects themselves, so
			// the matching row holds findPreference's result. An unknown key falls through to the
			// AssertionError that names it.
			if (ajustes.findPreference(clave) == lista.getAdapter().getItem(i)) {
				lista.performItemClick(lista.getAdapter().getView(i, null, lista), i, i);
				return;
			}
		}
		throw new AssertionError(clave);
	}

	/** Opens the explanation of 13, reads it at once and leaves, which stops any typing. */
	private String explicacionDe13() {
		Activity resolucion = Robolectric.buildActivity(PantallaResolucion.class, new Intent().putExtra("primo", 13)).setup().get();
		String texto = ((TextView) resolucion.findViewById(R.id.textView3)).getText().toString();
		resolucion.onBackPressed();
		return texto;
	}

	private void elegirVelocidad(int opcion) throws Exception {
		pulsar("pasoapaso");
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ListView opciones = dialogo.getListView();
		// opcion is a row of the pasoapaso list dialog; the tests below expect rows 0 and 1 to be
		// stored as 0 and 1.
		opciones.performItemClick(opciones.getAdapter().getView(opcion, null, opciones), opcion, opcion);
		// ListPreference posts the dialog's dismissal to its decor view, which Robolectric does not
		// run; dismissing it here is what that posted runnable does.
		dialogo.dismiss();
		esperar(0);
	}

	@Test
	public void laVelocidadElegidaSeGuardaYSeUsa() throws Exception {
		elegirVelocidad(1);
		assertEquals(1, preferencias().getInt("pasoapaso", -1));
		assertEquals(1, Ajustes.getvelocidad());
		// With speed 1 the whole explanation is there when read at once and ends with the verdict
		// on 13; with speed 0 nothing is written yet, so the read is empty.
		assertTrue(explicacionDe13().endsWith("13 es un número primo."));

		elegirVelocidad(0);
		assertEquals(0, preferencias().getInt("pasoapaso", -1));
		assertEquals("", explicacionDe13());
	}

	@Test
	public void quitarLaIntroduccionSeNotaEnElSiguienteInicio() throws Exception {
		CheckBoxPreference inicial = (CheckBoxPreference) ajustes.findPreference("inicial");
		assertTrue(inicial.isChecked());
		pulsar("inicial");
		assertFalse(inicial.isChecked());
		assertFalse(preferencias().getBoolean("inicial", true));

		Activity splash = Robolectric.setupActivity(PantallaInicial.class);
		// With the introduction off, the splash skips PantallaIntroduccion and opens a section
		// screen, here PantallaTeoria.
		esperarHasta(splash::isFinishing);
		assertEquals(PantallaTeoria.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void acercaDeAbreLosAutoresYAtrasCierra() {
		pulsar("acercaSeCuL");
		assertEquals(PantallaAutores.class.getName(), shadowOf(ajustes).getNextStartedActivity().getComponent().getClassName());
		// The settings layout's back button finishes the activity rather than opening another
		// screen.
		ajustes.findViewById(R.id.back).performClick();
		assertTrue(ajustes.isFinishing());
	}
}
