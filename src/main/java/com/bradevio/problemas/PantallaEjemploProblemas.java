/*
 * Shows the worked example's opening layout and sends its four buttons through one click handler:
 * on to the comprehension question, back, to the credits screen, or out to a web page through an
 * implicit view intent. Layout inflation is retried once after forced garbage collection, as in
 * the credits screen. When starting the web intent throws, a non-cancelable dialog offers to open
 * a store page instead.
 */
package com.bradevio.problemas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bradevio.ajustes.PantallaAutores;
import com.bradevio.principal.R;

/**
 * First screen of the worked example: shows the problem (phase 1) and moves on to the
 * comprehension question.
 */
public class PantallaEjemploProblemas extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.ejemploproblemas);
		} catch (Exception ex) {

			System.gc();
			System.runFinalization();
			System.gc();
			setContentView(R.layout.ejemploproblemas);
		}

		// All four listeners are this activity, so onClick must have a case for each of these ids;
		// a click whose id has no case does nothing.
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.preferences).setOnClickListener(this);
		findViewById(R.id.ImageButton1).setOnClickListener(this);
	}

	@Override
	public void onClick(View vista) {

		switch (vista.getId()) {

		case R.id.button1:
			startActivity(new Intent(this, PantallaProblemasComprension.class));
			break;

		case R.id.back:
			onBackPressed();
			break;

		case R.id.preferences:
			startActivity(new Intent(getApplicationContext(), PantallaAutores.class));
			break;

		case R.id.ImageButton1:
			// Enlace a página de la web; si no se puede abrir, se ofrece descargar un navegador.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://www.publisher.example"));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// When no activity can handle the URL, startActivity throws; the catch below
				// catches any Exception and turns it into the download dialog.
				startActivity(intent);
			} catch (Exception ex) {

				AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
				dialogo.setIcon(R.drawable.logo_superior);
				dialogo.setTitle(getString(R.string.webaplicacion));
				dialogo.setMessage(getString(R.string.appweb));
				dialogo.setCancelable(false);
				dialogo.setPositiveButton(getString(R.string.descargar), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialogo, int id) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/")));
					}
				});
				// A null listener means the negative button only dismisses the dialog.
				dialogo.setNegativeButton(getString(R.string.nodescargar), null);
				dialogo.show();
			}
			break;
		}
	}
}
