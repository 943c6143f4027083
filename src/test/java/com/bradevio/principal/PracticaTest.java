/*
 * Exercises the practice screen: each resolve button checks its fields and starts
 * PantallaResolucion, whose three text views hold a title, the numbers entered and the
 * step-by-step explanation. Tests cover prime or composite, multiple and divisor, lcm and gcd,
 * empty and out-of-range input, letter-by-letter typing at speed 0 and its stop on back, the bar
 * with the number kept across screens, and clearing a field by long press.
 */
package com.bradevio.principal;

import static com.bradevio.principal.Pruebas.esperar;
import static com.bradevio.principal.Pruebas.esperarHasta;
import static com.bradevio.principal.Pruebas.preferencias;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.bradevio.ajustes.Ajustes;
import com.bradevio.ajustes.PantallaPreferencias;
import com.bradevio.resolucion.PantallaResolucion;
import com.bradevio.teoria.PantallaTeoria;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The practice screen and the explanations it opens. */
@RunWith(RobolectricTestRunner.class)
public class PracticaTest {

	private Activity practica;

	@Before
	public void abrir() {
		// Every test but the typing one reads the explanation straight after setup, so they rely
		// on these values giving the whole text at once.
		new Ajustes(0, 0, 8, 1, false, 1, 1);
		practica = Robolectric.setupActivity(PantallaIntroducirEcuacion.class);
	}

	private void escribir(int campo, String texto) {
		((EditText) practica.findViewById(campo)).setText(texto);
	}

	/** Presses the button and opens the explanation it asks for, as the app does. */
	private String explicacion(int boton) {
		// The click only records the intent on the shadow; the test builds the explanation from it
		// and joins title, numbers and text with bars.
		practica.findViewById(boton).performClick();
		Intent pedida = shadowOf(practica).getNextStartedActivity();
		assertEquals(PantallaResolucion.class.getName(), pedida.getComponent().getClassName());
		Activity resolucion = Robolectric.buildActivity(PantallaResolucion.class, pedida).setup().get();
		return ((TextView) resolucion.findViewById(R.id.barrasuperior)).getText() + "|"
				+ ((TextView) resolucion.findViewById(R.id.textView2)).getText() + "|"
				+ ((TextView) resolucion.findViewById(R.id.textView3)).getText();
	}

	@Test
	public void primoOCompuesto() {
		escribir(R.id.e, "12");
		String doce = explicacion(R.id.resolver1);
		// The numbers view holds a tab and 12; 12 factors as 2^2·3, so the verdict is composite.
		assertTrue(doce.startsWith(practica.getString(R.string.primoocompuesto) + "|\t12|"));
		assertTrue(doce.contains("12 = 2^2·3"));
		assertTrue(doce.endsWith("12 es un número compuesto."));
		escribir(R.id.e, "1");
		// For 1 the explanation ends with the pocpaso0 string instead of a factorization.
		assertTrue(explicacion(R.id.resolver1).endsWith(practica.getString(R.string.pocpaso0)));
	}

	@Test
	public void multiploYDivisor() {
		escribir(R.id.editText1, "12");
		escribir(R.id.editText2, "4");
		String doceYCuatro = explicacion(R.id.resolver2);
		// Two inputs are listed one per line, each after a tab; 12 = 3·4, so 4 divides 12.
		assertTrue(doceYCuatro.startsWith(practica.getString(R.string.multiploydivisor) + "|\t12\n\t4|"));
		assertTrue(doceYCuatro.endsWith("12 es múltiplo de 4, así que 4 es divisor de 12."));
	}

	@Test
	public void mcmYMcd() {
		escribir(R.id.editText1, "12");
		escribir(R.id.editText2, "18");
		String doceYDieciocho = explicacion(R.id.mcmmcd);
		assertTrue(doceYDieciocho.startsWith(practica.getString(R.string.mcmmcd) + "|"));
		// 12 = 2^2·3 and 18 = 2·3^2: the lcm takes the highest powers, 2^2·3^2 = 36, the gcd the
		// lowest shared ones, 2·3 = 6.
		assertTrue(doceYDieciocho.contains("m.c.m.(12,18) = 2^2·3^2 = 36"));
		assertTrue(doceYDieciocho.endsWith("m.c.d.(12,18) = 2·3 = 6"));
	}

	@Test
	public void losErroresDeEntradaSeAvisan() {
		// An empty field gives errorintroducirsolucion; 0 and 10001 fall outside 1 to 10000 and
		// give the range message; no activity is started in either case.
		practica.findViewById(R.id.resolver1).performClick();
		assertEquals(practica.getString(R.string.errorintroducirsolucion), ShadowToast.getTextOfLatestToast());
		escribir(R.id.e, "0");
		practica.findViewById(R.id.resolver1).performClick();
		assertEquals("Los números deben estar entre 1 y 10000.", ShadowToast.getTextOfLatestToast());
		escribir(R.id.editText1, "10001");
		escribir(R.id.editText2, "5");
		practica.findViewById(R.id.mcmmcd).performClick();
		assertEquals("Los números deben estar entre 1 y 10000.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(practica).getNextStartedActivity());
	}

	@Test
	public void letraALetraCadaCienMilisegundosHastaQueSeVuelve() throws Exception {
		Ajustes.setvelocidad(0);
		escribir(R.id.e, "12");
		practica.findViewById(R.id.resolver1).performClick();
		ActivityController<PantallaResolucion> controlador = Robolectric.buildActivity(PantallaResolucion.class,
				shadowOf(practica).getNextStartedActivity()).setup();
		TextView numeros = controlador.get().findViewById(R.id.textView2);
		TextView texto = controlador.get().findViewById(R.id.textView3);
		// The numbers are written first, then the explanation, one letter every 100 ms.
		esperarHasta(() -> texto.length() > 0);
		assertEquals("\t12", numeros.getText().toString());
		String escrito = texto.getText().toString();
		String paso1 = practica.getString(R.string.pocpaso1);
		assertTrue(escrito.length() < paso1.length() && paso1.startsWith(escrito));
		esperarHasta(() -> texto.length() > escrito.length());

		controlador.get().onBackPressed();
		esperar(0);
		int escritas = texto.length();
		esperar(500);
		assertTrue(controlador.get().isFinishing());
		// After back and one pass of the looper, half a second later at most one more letter may
		// have appeared, so the typing has stopped.
		assertTrue(texto.length() <= escritas + 1);
	}

	@Test
	public void sinDatosLaExplicacionSeCierraSinError() {
		// Opened with no extras, the explanation screen still sets up, and its back button
		// finishes it.
		Activity vacia = Robolectric.setupActivity(PantallaResolucion.class);
		vacia.findViewById(R.id.back).performClick();
		assertTrue(vacia.isFinishing());
	}

	@Test
	public void laBarraYLasPestanas() {
		escribir(R.id.e, "35");
		practica.findViewById(R.id.preferences).performClick();
		assertEquals(PantallaPreferencias.class.getName(), shadowOf(practica).getNextStartedActivity().getComponent().getClassName());
		// Opening settings stores the typed number in Ajustes, and a new practice screen shows it
		// again.
		assertEquals("35", Ajustes.getecuacion());

		practica.findViewById(R.id.back).performClick();
		// Back stores 1 under pantalla and finishes; on the new screen tab 0 opens PantallaTeoria
		// and finishes it too.
		assertEquals(1, preferencias().getInt("pantalla", -1));
		assertTrue(practica.isFinishing());

		Activity otra = Robolectric.setupActivity(PantallaIntroducirEcuacion.class);
		assertEquals("35", ((EditText) otra.findViewById(R.id.e)).getText().toString());
		((TabHost) otra.findViewById(R.id.tabhost)).setCurrentTab(0);
		assertEquals(PantallaTeoria.class.getName(), shadowOf(otra).getNextStartedActivity().getComponent().getClassName());
		assertTrue(otra.isFinishing());
	}

	@Test
	public void unaPulsacionLargaVaciaElCampoConFoco() {
		EditText a = practica.findViewById(R.id.editText1);
		// The long press clears whichever field has focus, so focus is requested first.
		a.requestFocus();
		a.setText("48");
		a.performLongClick();
		assertEquals("", a.getText().toString());
	}
}
