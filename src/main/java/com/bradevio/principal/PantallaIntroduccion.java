/*
 * Introductory screen with a checkbox that lets the user stop it from appearing again. The arrow
 * button moves on to the screen chosen by Ajustes.getpantalla, using the same mapping as
 * PantallaInicial, then finishes. Opting out writes "inicial" = false to the shared preferences
 * and to Ajustes, and PantallaInicial reads that value on the next start.
 */
package com.bradevio.principal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.bradevio.ajustes.Ajustes;
import com.bradevio.autoevaluacion.PantallaAutoevaluacion;
import com.bradevio.problemas.PantallaProblemas;
import com.bradevio.teoria.PantallaTeoria;

public class PantallaIntroduccion extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.pantallaintroduccion);
		} catch (Exception e) {
			System.gc();
			System.runFinalization();
			System.gc();
			setContentView(R.layout.pantallaintroduccion);
		}

		findViewById(R.id.flecha).setOnClickListener(this);
		findViewById(R.id.repetir).setOnClickListener(this);

	}

	public void onClick(View v) {

		CheckBox repetir = (CheckBox) findViewById(R.id.repetir);

		switch (v.getId()) {

		case R.id.repetir:

			// The checkbox's look is swapped by hand between two drawables to match its checked
			// state.
			if (repetir.isChecked())
				repetir.setButtonDrawable(R.drawable.puntook);
			else
				repetir.setButtonDrawable(R.drawable.puntos);

			break;
		case R.id.flecha:

			if (repetir.isChecked()) {

				SharedPreferences p = getSharedPreferences("preferenciasDIV", MODE_PRIVATE);
				// commit writes synchronously, so the flag is stored before the activity finishes;
				// Ajustes is updated as well so the running session agrees with storage.
				SharedPreferences.Editor editor = p.edit();
				editor.putBoolean("inicial", false);
				editor.commit();
				Ajustes.setinicio(false);

				String textotoast = getString(R.string.mostrarpantallainicial);

				Toast.makeText(getApplicationContext(), textotoast, Toast.LENGTH_LONG).show();
			}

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
			finish();

			break;
		default:

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}
}
