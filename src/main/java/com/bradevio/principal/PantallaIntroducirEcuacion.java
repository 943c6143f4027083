/*
 * Number-entry screen with one field for a single value and two fields for a pair. Each value is
 * checked to lie in 1..MAX_VALOR before PantallaResolucion is started with the values as extras.
 * GuardarValores copies the typed text into Ajustes before navigation or pause, and
 * RecuperarValores copies it back on resume, so the text survives leaving the screen. A four-tab
 * TabHost keeps the second tab selected, and picking another tab starts that section and finishes
 * this activity. Focusing a field clears it, and back stores screen code 1 so that PantallaInicial
 * reopens this screen.
 */
package com.bradevio.principal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.bradevio.ajustes.Ajustes;
import com.bradevio.ajustes.PantallaPreferencias;
import com.bradevio.autoevaluacion.PantallaAutoevaluacion;
import com.bradevio.problemas.PantallaProblemas;
import com.bradevio.resolucion.PantallaResolucion;
import com.bradevio.teoria.PantallaTeoria;

public class PantallaIntroducirEcuacion extends Activity implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener {

	EditText e, a1, b1;
	/**
	 * Holds the application context from the most recent onCreate so other classes can reach it
	 * through getContext.
	 */
	private static Context context;

	public static Context getContext() {
		return context;
	}

	/**
	 * Inclusive upper bound for every entered number; the lower bound is 1.
	 */
	private static int MAX_VALOR = 10000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.introduccionecuaciones);
		} catch (Exception e) {
			System.gc();
			System.runFinalization();
			System.gc();
			setContentView(R.layout.introduccionecuaciones);
		}
		RelativeLayout root = (RelativeLayout) findViewById(R.id.RLmarco);
		// Giving focus to the root layout means no field holds focus when the restored text is
		// set, since a field that gains focus is cleared by onFocusChange.
		root.requestFocus();

		context = getApplicationContext();
		e = (EditText) findViewById(R.id.e);
		a1 = (EditText) findViewById(R.id.editText1);
		b1 = (EditText) findViewById(R.id.editText2);

		e.setText(Ajustes.getecuacion());
		a1.setText(Ajustes.geta());
		b1.setText(Ajustes.getb());

		e.setOnFocusChangeListener(this);
		a1.setOnFocusChangeListener(this);
		b1.setOnFocusChangeListener(this);
		e.setOnLongClickListener(this);
		a1.setOnLongClickListener(this);
		b1.setOnLongClickListener(this);

		findViewById(R.id.resolver1).setOnClickListener(this);
		findViewById(R.id.resolver2).setOnClickListener(this);
		findViewById(R.id.mcmmcd).setOnClickListener(this);


		Resources res = getResources();
		TabHost tabs = (TabHost) findViewById(R.id.tabhost);
		tabs.setup();
		TabHost.TabSpec spec;

		spec = tabs.newTabSpec("teoria");
		spec.setContent(R.id.tab1);
		spec.setIndicator(getString(R.string.teoriatab), res.getDrawable(R.drawable.selectortabteoria));
		tabs.addTab(spec);

		spec = tabs.newTabSpec("ecuaciones");
		spec.setContent(R.id.tab2);

		spec.setIndicator(getString(R.string.practicatab), res.getDrawable(R.drawable.selectortabpractica));
		tabs.addTab(spec);

		spec = tabs.newTabSpec("autoevaluacion");
		spec.setContent(R.id.tab3);

		spec.setIndicator(getString(R.string.testtab), res.getDrawable(R.drawable.selectortabtest));
		tabs.addTab(spec);

		spec = tabs.newTabSpec("problemas");
		spec.setContent(R.id.tab4);

		spec.setIndicator(getString(R.string.problemastab), res.getDrawable(R.drawable.selectortabproblemas));
		tabs.addTab(spec);

		// Every tab gets the same background and the unselected title colour; the selected tab's
		// title is recoloured afterwards.
		for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
			tabs.getTabWidget().getChildAt(i).setBackgroundColor(getResources().getColor(R.color.tabpractica));

			TextView tv = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(getResources().getColor(R.color.tabnoselected));
		}
		// Index 1 is the "ecuaciones" tab, this screen's own. The change listener is registered
		// only after this call, so building the tabs starts no other activity.
		tabs.setCurrentTab(1);

		TextView tv = (TextView) tabs.getCurrentTabView().findViewById(android.R.id.title);
		tv.setTextColor(getResources().getColor(R.color.tabselected));

		tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				// Values are saved first. The chosen section is then started, and this screen's
				// views are released and the activity finished.
				GuardarValores();
				if (tabId.equals("teoria")) {
					Intent i = new Intent(getApplicationContext(), PantallaTeoria.class);
					startActivity(i);

				}

				else if (tabId.equals("autoevaluacion")) {
					Intent i = new Intent(getApplicationContext(), PantallaAutoevaluacion.class);
					startActivity(i);

				} else if (tabId.equals("problemas")) {
					Intent i = new Intent(getApplicationContext(), PantallaProblemas.class);
					startActivity(i);

				}

				unbindDrawables(findViewById(R.id.RLmarco));
				System.gc();

				finish();

			}

		});

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}

		});

		ImageButton preferencias = (ImageButton) findViewById(R.id.preferences);
		preferencias.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				RelativeLayout root = (RelativeLayout) findViewById(R.id.RLmarco);
				root.requestFocus();

				GuardarValores();

				Intent preferencias = new Intent(getApplicationContext(), PantallaPreferencias.class);
				startActivity(preferencias);

			}

		});

		ImageButton imag = (ImageButton) findViewById(R.id.ImageButton1);
		imag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RelativeLayout root = (RelativeLayout) findViewById(R.id.RLmarco);
				root.requestFocus();

				GuardarValores();
				// If no app handles the ACTION_VIEW intent, startActivity throws and a
				// non-cancelable dialog offers to open the store page instead; the negative button
				// only dismisses it.
				try {
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://www.publisher.example"));
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (Exception e) {
					AlertDialog.Builder dialogo = new AlertDialog.Builder(PantallaIntroducirEcuacion.this);
					dialogo.setIcon(R.drawable.logo_superior);
					dialogo.setTitle(getString(R.string.webaplicacion));
					dialogo.setMessage(getString(R.string.appweb));
					dialogo.setCancelable(false);
					dialogo.setPositiveButton(getString(R.string.descargar), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogo, int id) {
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/"));
							startActivity(browserIntent);

						}
					});

					dialogo.setNegativeButton(getString(R.string.nodescargar), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogo, int id) {
						}
					});
					dialogo.setCancelable(false);

					dialogo.show();

				}

			}

		});

	}

	@Override
	public void onResume() {
		super.onResume();
		TabHost tabs = (TabHost) findViewById(R.id.tabhost);
		tabs.setup();
		// Reselects this screen's tab and reloads the fields from Ajustes, picking up values saved
		// before a trip to preferences or another screen.
		tabs.setCurrentTab(1);
		RecuperarValores();
	}

	@Override
	public void onPause() {
		super.onPause();
		RelativeLayout root = (RelativeLayout) findViewById(R.id.RLmarco);
		root.requestFocus();
		GuardarValores();

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Only gaining focus clears the field, so a field tapped into always starts empty, while
		// losing focus keeps its text.
		if (hasFocus) {
			EditText e = (EditText) findViewById(v.getId());
			e.setText("");
		}
	}

	@Override
	public boolean onLongClick(View v) {
		int foco = TieneFoco();
		if (foco != -1) {
			EditText e = (EditText) findViewById(foco);
			e.setText("");
		}
		return false;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.resolver1) {

			RelativeLayout root = (RelativeLayout) findViewById(R.id.RLmarco);
			root.requestFocus();

			EditText introducirecuacion = (EditText) findViewById(R.id.e);
			String ecuacion = introducirecuacion.getText().toString();
			if (ecuacion.equals("")) {
				String s = getString(R.string.errorintroducirsolucion);
				Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
			} else {

				// For example, "37" gives a = 37, which passes and is sent under the extra
				// "primo". "0" or "10001" fails the range check and shows a toast naming the
				// bounds 1 and MAX_VALOR.
				int a = Integer.parseInt(ecuacion);
				if (a < 1 || a > MAX_VALOR) {
					String textotoast = getString(R.string.errornumeros) + " 1 " + getString(R.string.y) + " "
							+ Integer.toString(MAX_VALOR) + ".";

					Toast.makeText(getApplicationContext(), textotoast, Toast.LENGTH_SHORT).show();
				} else {

					GuardarValores();
					Intent actividadeleccion = new Intent(this, PantallaResolucion.class);

					actividadeleccion.putExtra("primo", a);

					startActivity(actividadeleccion);
				}

			}
		} else if ((v.getId() == R.id.resolver2) || (v.getId() == R.id.mcmmcd)) {

			RelativeLayout root = (RelativeLayout) findViewById(R.id.RLmarco);
			root.requestFocus();

			// valor tells PantallaResolucion which pair operation was requested: 1 for resolver2,
			// 2 for mcmmcd.
			int valor = 1;
			if (v.getId() == R.id.mcmmcd) {
				valor = 2;

			}
			EditText a1 = (EditText) findViewById(R.id.editText1);
			String a = a1.getText().toString();

			EditText b1 = (EditText) findViewById(R.id.editText2);
			String b = b1.getText().toString();

			if (a.equals("") || b.equals("")) {
				String s = getString(R.string.errorintroducirsolucion);
				Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();

			} else {

				int numa = Integer.parseInt(a);
				int numb = Integer.parseInt(b);

				// Both numbers must lie in 1..MAX_VALOR; if either fails, nothing is saved or
				// started.
				if (numa < 1 || numa > MAX_VALOR || numb < 1 || numb > MAX_VALOR) {
					String textotoast = getString(R.string.errornumeros) + " 1 " + getString(R.string.y) + " "
							+ Integer.toString(MAX_VALOR) + ".";

					Toast.makeText(getApplicationContext(), textotoast, Toast.LENGTH_SHORT).show();
				} else {
					GuardarValores();
					Intent actividadgrafica = new Intent(this, PantallaResolucion.class);

					actividadgrafica.putExtra("a", numa);
					actividadgrafica.putExtra("b", numb);
					actividadgrafica.putExtra("valor", valor);

					startActivity(actividadgrafica);
				}
			}
		}

	}

	/**
	 * Checks the fields in the order e, editText1, editText2 and returns the id of the first
	 * focused one, or -1 when none has focus.
	 */
	private int TieneFoco() {
		int id = R.id.e;
		int res = -1;

		EditText e = (EditText) findViewById(R.id.e);

		if (e.hasFocus()) {

			res = id;
		}

		else {
			id = R.id.editText1;
			e = (EditText) findViewById(R.id.editText1);
			if (e.hasFocus()) {

				res = id;
			}

			else {
				id = R.id.editText2;
				e = (EditText) findViewById(R.id.editText2);
				if (e.hasFocus()) {

					res = id;
				}

			}

		}
		return res;

	}

	/**
	 * Copies the three fields' text into Ajustes. e, a1 and b1 are assigned in onCreate, so this
	 * must not run before it.
	 */
	public void GuardarValores() {
		Ajustes.setecuacion(e.getText().toString());
		Ajustes.seta(a1.getText().toString());
		Ajustes.setb(b1.getText().toString());
	}

	public void RecuperarValores() {
		e.setText(Ajustes.getecuacion());
		a1.setText(Ajustes.geta());
		b1.setText(Ajustes.getb());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindDrawables(findViewById(R.id.RLmarco));
		System.gc();
	}

	/**
	 * Recursively clears background drawable callbacks, then detaches all children of every
	 * ViewGroup in the tree.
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

	/**
	 * Stores screen code 1, which falls into the default branch of PantallaInicial's routing, so
	 * the next start reopens this screen. commit writes before finish runs. The back ImageButton
	 * also routes here.
	 */
	public void onBackPressed() {
		SharedPreferences preferencias = getSharedPreferences("preferenciasDIV", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferencias.edit();
		editor.putInt("pantalla", 1);
		editor.commit();

		finish();
	}
}
