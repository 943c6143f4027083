/*
 * Opens the credits screen under Robolectric and checks that some text view in its window shows
 * the acercade string.
 */
package com.bradevio.ajustes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevio.principal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen. */
@RunWith(RobolectricTestRunner.class)
public class AutoresTest {

	/**
	 * Depth-first search of the view tree that returns true as soon as a TextView's text equals
	 * texto exactly; a view that is neither a TextView nor a ViewGroup ends its branch with false.
	 */
	private static boolean muestra(View vista, String texto) {
		if (vista instanceof TextView && ((TextView) vista).getText().toString().equals(texto)) {
			return true;
		}
		if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				if (muestra(((ViewGroup) vista).getChildAt(i), texto)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void muestraLosCreditos() {
		Activity autores = Robolectric.setupActivity(PantallaAutores.class);
		assertTrue(muestra(autores.getWindow().getDecorView(), autores.getString(R.string.acercade)));
	}
}
