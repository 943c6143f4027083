/*
 * Runs the real start-up path: builds the splash, waits on the main looper until it finishes, then
 * builds whichever activity its last started intent names, passing that intent along. It prints
 * every visible non-empty text in the new screen's window and draws the window into a bitmap saved
 * as PNG.
 */
package com.bradevio.principal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric: opens the launcher, lets the splash timer fire, opens the
 * screen that it started, prints that screen's texts and saves target/pantalla.png.
 * Run with: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Activity splash = Robolectric.buildActivity(PantallaInicial.class).setup().get();
		Pruebas.esperarHasta(splash::isFinishing);

		Intent siguiente = shadowOf(splash).getNextStartedActivity();
		// The class is loaded by name from the intent's component, so the test follows whichever
		// screen the splash picked.
		Activity pantalla = Robolectric.buildActivity(
				Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class), siguiente)
				.setup().get();
		System.out.println("Pantalla: " + pantalla.getClass().getName());
		View raiz = pantalla.getWindow().getDecorView();
		imprimirTextos(raiz);

		Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(imagen));
		try (FileOutputStream salida = new FileOutputStream("target/pantalla.png")) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
	}

	private static void imprimirTextos(View vista) {
		// An invisible or gone view skips its whole subtree, so hidden texts are not printed.
		if (vista.getVisibility() != View.VISIBLE) {
			return;
		}
		if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
			System.out.println(((TextView) vista).getText());
		}
		if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				imprimirTextos(((ViewGroup) vista).getChildAt(i));
			}
		}
	}
}
