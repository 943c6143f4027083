/*
 * Tests for the theory screen. Its PDF button copies the bundled PDF/DIV.pdf asset to
 * Publisher/DIV.pdf, on external storage when it is mounted or in the app's files directory when
 * it is not. It then starts an ACTION_VIEW intent with type application/pdf on that file's URI.
 * When no viewer resolves, it shows a dialog offering one. Tab switching and back are checked too.
 * Each test starts from a freshly built screen with storage mounted.
 */
package com.bradevio.teoria;

import static com.bradevio.principal.Pruebas.preferencias;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TabHost;

import com.bradevio.principal.PantallaIntroducirEcuacion;
import com.bradevio.principal.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The theory screen and its PDF book. */
@RunWith(RobolectricTestRunner.class)
public class TeoriaTest {

	private Activity teoria;
	private File copia;

	@Before
	public void abrir() {
		// The unmounted test changes this state only after setup and still gets an internal copy,
		// so the state is read when the button is pressed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		copia = new File(Environment.getExternalStorageDirectory(), "Publisher/DIV.pdf");
		teoria = Robolectric.setupActivity(PantallaTeoria.class);
	}

	@Test
	public void elLibroSeCopiaYSeAbreEnElLectorDePdf() throws Exception {
		teoria.findViewById(R.id.botonpdf).performClick();

		byte[] libro;
		try (InputStream asset = teoria.getAssets().open("PDF/DIV.pdf")) {
			libro = asset.readAllBytes();
		}
		// The copy must match the asset byte for byte.
		assertArrayEquals(libro, Files.readAllBytes(copia.toPath()));
		Intent lector = shadowOf(teoria).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, lector.getAction());
		assertEquals("application/pdf", lector.getType());
		assertEquals(Uri.fromFile(copia), lector.getData());

		// A second press opens the copy that is already there.
		Files.write(copia.toPath(), new byte[] { 1 });
		teoria.findViewById(R.id.botonpdf).performClick();
		assertEquals(1, copia.length());
		assertEquals(Uri.fromFile(copia), shadowOf(teoria).getNextStartedActivity().getData());
	}

	@Test
	public void sinTarjetaElLibroSeCopiaEnLaMemoriaDeLaApp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		teoria.findViewById(R.id.botonpdf).performClick();
		File interna = new File(teoria.getFilesDir(), "Publisher/DIV.pdf");
		assertTrue(interna.length() > 0);
		assertEquals(Uri.fromFile(interna), shadowOf(teoria).getNextStartedActivity().getData());
	}

	@Test
	public void sinLectorDePdfSeOfreceDescargarlo() {
		// With activity checking on, starting an intent that nothing resolves fails, which leads
		// the screen to show the dialog.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		teoria.findViewById(R.id.botonpdf).performClick();
		ShadowAlertDialog dialogo = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(teoria.getString(R.string.pdfaplicacion), dialogo.getTitle().toString());
		assertEquals(teoria.getString(R.string.apppdf), dialogo.getMessage().toString());
	}

	@Test
	public void lasPestanasYAtras() {
		((TabHost) teoria.findViewById(R.id.tabhost)).setCurrentTab(1);
		assertEquals(PantallaIntroducirEcuacion.class.getName(), shadowOf(teoria).getNextStartedActivity().getComponent().getClassName());
		assertTrue(teoria.isFinishing());

		// A second screen is needed because the first one is already finishing; back stores
		// pantalla 0.
		Activity otra = Robolectric.setupActivity(PantallaTeoria.class);
		otra.findViewById(R.id.back).performClick();
		assertEquals(0, preferencias().getInt("pantalla", -1));
		assertTrue(otra.isFinishing());
	}
}
