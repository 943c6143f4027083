package com.bradevio.principal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: the app's preferences file and waiting for java.util.Timer tasks, which post
 * their work to the main looper.
 */
public final class Pruebas {

	private Pruebas() {
	}

	public static SharedPreferences preferencias() {
		// Must name the same file the app writes, or the tests read a different, empty file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferenciasDIV", Context.MODE_PRIVATE);
	}

	/** Waits, running the main looper every 10 ms as a responsive UI thread would. */
	public static void esperar(long milisegundos) throws InterruptedException {
		// Timer tasks run on their own thread in real time, so a real sleep is needed; each idle
		// runs what they posted to the main looper. With 0 the looper is still run twice.
		long fin = System.currentTimeMillis() + milisegundos;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			// Sleeps at most 10 ms and never past the end time.
			Thread.sleep(Math.min(10, Math.max(0, fin - System.currentTimeMillis())));
		} while (System.currentTimeMillis() < fin);
		// Runs anything posted during the last sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits until the condition holds, running the main looper every 10 ms; a loaded machine may
	 * fire a Timer late, so only after 10 s does the wait fail.
	 */
	public static void esperarHasta(BooleanSupplier condicion) throws InterruptedException {
		// The condition is checked before any sleep, so one already true returns at once.
		long fin = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condicion.getAsBoolean()) {
			assertTrue("Nada ocurrió en 10 s", System.currentTimeMillis() < fin);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
