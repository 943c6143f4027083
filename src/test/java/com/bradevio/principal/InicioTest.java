/*
 * Checks where the splash goes once its timer fires: to the introduction on a first start, to the
 * saved section when the introduction is off, and nowhere if back is pressed first. Then checks
 * the introduction's arrow, which turns the introduction off only when its checkbox is ticked.
 */
package com.bradevio.principal;

import static com.bradevio.principal.Pruebas.esperar;
import static com.bradevio.principal.Pruebas.esperarHasta;
import static com.bradevio.principal.Pruebas.preferencias;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.bradevio.ajustes.Ajustes;
import com.bradevio.problemas.PantallaProblemas;
import com.bradevio.teoria.PantallaTeoria;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Splash and introduction screens. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	/**
	 * Waits on the main looper until the splash finishes, within Pruebas' time limit, and returns
	 * the intent it started.
	 */
	private static Intent splashTras2Segundos(Activity splash) throws InterruptedException {
		esperarHasta(splash::isFinishing);
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void elPrimerInicioAbreLaIntroduccion() throws Exception {
		Activity splash = Robolectric.setupActivity(PantallaInicial.class);
		// Setup starts nothing; the next screen comes only from the timer.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals(PantallaIntroduccion.class.getName(), splashTras2Segundos(splash).getComponent().getClassName());
	}

	@Test
	public void sinIntroduccionAbreLaPantallaGuardada() throws Exception {
		// Stores a start without introduction, section 3 and problem 4; the splash must copy
		// problema into Ajustes during setup and later open PantallaProblemas.
		preferencias().edit().putBoolean("inicial", false).putInt("pantalla", 3).putInt("problema", 4).commit();
		Activity splash = Robolectric.setupActivity(PantallaInicial.class);
		assertEquals(4, Ajustes.getproblema());
		assertEquals(PantallaProblemas.class.getName(), splashTras2Segundos(splash).getComponent().getClassName());
	}

	@Test
	public void atrasDuranteElSplashLoCancela() throws Exception {
		Activity splash = Robolectric.setupActivity(PantallaInicial.class);
		splash.onBackPressed();
		// The wait leaves the timer time to fire; back must both finish the splash and keep it
		// from starting anything.
		esperar(2300);
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void laFlechaConLaCasillaMarcadaDejaDeMostrarLaIntroduccion() throws Exception {
		new Ajustes(0, 0, 8, 0, true, 1, 0);
		Activity intro = Robolectric.setupActivity(PantallaIntroduccion.class);
		CheckBox repetir = intro.findViewById(R.id.repetir);
		// Each tap toggles the box and swaps its drawable between puntook and puntos; the third
		// tap leaves it checked for the arrow.
		repetir.performClick();
		assertTrue(repetir.isChecked());
		assertEquals(R.drawable.puntook, shadowOf(repetir.getButtonDrawable()).getCreatedFromResId());
		repetir.performClick();
		assertEquals(R.drawable.puntos, shadowOf(repetir.getButtonDrawable()).getCreatedFromResId());
		repetir.performClick();

		intro.findViewById(R.id.flecha).performClick();

		// With the box checked, the arrow writes inicial false, clears the Ajustes flag, shows the
		// mostrarpantallainicial toast and opens PantallaTeoria.
		assertFalse(preferencias().getBoolean("inicial", true));
		assertFalse(Ajustes.getinicio());
		assertEquals(intro.getString(R.string.mostrarpantallainicial), ShadowToast.getTextOfLatestToast());
		assertEquals(PantallaTeoria.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void laFlechaSinMarcarSoloAbreLaPantallaGuardada() {
		new Ajustes(0, 0, 8, 0, true, 1, 1);
		Activity intro = Robolectric.setupActivity(PantallaIntroduccion.class);
		intro.findViewById(R.id.flecha).performClick();

		assertTrue(Ajustes.getinicio());
		// Unchecked, the arrow writes nothing under inicial and shows no toast; it only opens the
		// saved screen, here PantallaIntroducirEcuacion.
		assertFalse(preferencias().contains("inicial"));
		assertNull(ShadowToast.getLatestToast());
		assertEquals(PantallaIntroducirEcuacion.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}
}
