/*
 * Splash screen that loads saved settings from the "preferenciasDIV" preferences and passes them
 * to a new Ajustes. After a two-second Timer delay it opens the next screen and finishes itself.
 * The timer thread calls AbrirActivity, which moves to the UI thread and picks the target from
 * Ajustes.getinicio and Ajustes.getpantalla. Pressing back cancels the timer first, so nothing is
 * launched after the splash closes.
 */
package com.bradevio.principal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bradevio.ajustes.Ajustes;
import com.bradevio.autoevaluacion.PantallaAutoevaluacion;
import com.bradevio.problemas.PantallaProblemas;
import com.bradevio.teoria.PantallaTeoria;

import java.util.Timer;
import java.util.TimerTask;

public class PantallaInicial extends Activity {

	/**
	 * Scheduled in onCreate and cancelled by both AbrirActivity and onBackPressed.
	 */
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If inflating the layout throws, the code forces garbage collection and finalization and
		// retries once; a second failure is not caught.
		try {
			setContentView(R.layout.inicioprograma);
		} catch (Exception e) {
			System.gc();
			System.runFinalization();
			System.gc();
			setContentView(R.layout.inicioprograma);

		}

		SharedPreferences preferencias = getSharedPreferences("preferenciasDIV", MODE_PRIVATE);

		// The point is stored as two integers joined by 'd'; for example "3d5" gives x = 3 and y =
		// 5, and the default "0d0" gives 0 and 0.
		String punto = preferencias.getString("puntorepresentacion", "0d0");
		int longitudx = punto.indexOf("d");

		int x = Integer.parseInt(punto.substring(0, longitudx));
		int y = Integer.parseInt(punto.substring(longitudx + 1));

		int longitud = preferencias.getInt("longitud", 8);
		int velocidad = preferencias.getInt("pasoapaso", 0);
		boolean inicio = preferencias.getBoolean("inicial", true);
		int problema = preferencias.getInt("problema", 1);
		int pantalla = preferencias.getInt("pantalla", 0);

		new Ajustes(x, y, longitud, velocidad, inicio, problema, pantalla);

		timer = new Timer();
		// Timer runs its task on a background thread after 2000 ms, which is why AbrirActivity
		// posts its work with runOnUiThread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				AbrirActivity();
			}
		}, 2000);

	}

	public void AbrirActivity() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				timer.cancel();
				timer.purge();
				if (Ajustes.getinicio()) {
					Intent actividadinicial = new Intent(getApplicationContext(), PantallaIntroduccion.class);
					startActivity(actividadinicial);
				} else {
					// Screen code 2 opens self-assessment, 3 opens problems and 0 opens theory.
					// Any other value opens the number-entry screen, including the 1 that
					// PantallaIntroducirEcuacion.onBackPressed writes.
					switch (Ajustes.getpantalla()) {
					case 2:
						Intent i2 = new Intent(getApplicationContext(), PantallaAutoevaluacion.class);
						startActivity(i2);
						break;
					case 3:
						Intent i3 = new Intent(getApplicationContext(), PantallaProblemas.class);
						startActivity(i3);
						break;

					case 0:
						Intent i0 = new Intent(getApplicationContext(), PantallaTeoria.class);
						startActivity(i0);
						break;
					default:
						Intent i1 = new Intent(getApplicationContext(), PantallaIntroducirEcuacion.class);
						startActivity(i1);
					}
				}
				finish();
			}

		});

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onPause() {
		super.onPause();

		unbindDrawables(findViewById(R.id.RLmarco));
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unbindDrawables(findViewById(R.id.RLmarco));
		System.gc();
	}

	/**
	 * Recursively clears each background drawable's callback, then detaches all children of every
	 * ViewGroup, so the tree no longer holds its drawables.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	public void onBackPressed() {
		timer.cancel();
		timer.purge();
		finish();
	}
}
