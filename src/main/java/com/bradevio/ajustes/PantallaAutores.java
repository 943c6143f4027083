/*
 * Shows the credits layout; if inflating it throws, it forces garbage collection and finalization
 * and inflates once more, letting a second failure propagate.
 */
package com.bradevio.ajustes;

import android.app.Activity;
import android.os.Bundle;

import com.bradevio.principal.R;

/**
 * Pantalla Acerca de: muestra los créditos de la aplicación.
 */
public class PantallaAutores extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.autores);
		} catch (Exception e) {
			System.gc();
			System.runFinalization();
			System.gc();
			setContentView(R.layout.autores);
		}
	}
}
