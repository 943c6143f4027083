package com.bradevio.principal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: the app's preferences file and waiting for java.util.Timer tasks, which post
 * their work to the main looper.
 */
public final class Pruebas {

	private Pruebas() {
	}

	public static SharedPreferences preferencias() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferenciasDIV", Context.MODE_PRIVATE);
	}

	public static void esperar(long milisegundos) throws InterruptedException {
		Thread.sleep(milisegundos);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
