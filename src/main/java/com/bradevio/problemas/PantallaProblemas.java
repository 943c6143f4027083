/*
 * Shows the problems tab of a four-tab screen, where tapping the example button or one of five
 * problem buttons starts another screen. A problem button passes its number as the "ejercicio"
 * extra. onResume reads a progress number from Ajustes, falling back to the "problema" value in
 * the "preferenciasDIV" preferences. It uses that number to star earlier problems and to make
 * later ones unclickable. Picking any other tab starts that section's screen, strips this screen's
 * view tree with unbindDrawables and finishes it, and back stores "pantalla" as 3 before closing.
 */
package com.bradevio.problemas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.bradevio.ajustes.Ajustes;
import com.bradevio.ajustes.PantallaAutores;
import com.bradevio.autoevaluacion.PantallaAutoevaluacion;
import com.bradevio.principal.PantallaIntroducirEcuacion;
import com.bradevio.principal.R;
import com.bradevio.teoria.PantallaTeoria;

public class PantallaProblemas extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// If inflating the layout throws, garbage collection and finalization are requested and
		// inflation is retried once; a second failure is not caught and propagates.
		try {
			setContentView(R.layout.problemas);
		} catch (Exception ex) {

			System.gc();
			System.runFinalization();
			System.gc();
			setContentView(R.layout.problemas);
		}

		// These listeners route to onClick below. Setting a listener also makes each button
		// clickable, which onResume later overrides for locked problems.
		findViewById(R.id.ejemplo).setOnClickListener(this);
		findViewById(R.id.problema1).setOnClickListener(this);
		findViewById(R.id.problema2).setOnClickListener(this);
		findViewById(R.id.problema3).setOnClickListener(this);
		findViewById(R.id.problema4).setOnClickListener(this);
		findViewById(R.id.problema5).setOnClickListener(this);

		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabs = (TabHost) findViewById(R.id.tabhost);
		// setup() must run before addTab on a TabHost that is found by id rather than hosted by a
		// TabActivity.
		tabs.setup();

		// Tabs are added in the order teoria, ecuaciones, autoevaluacion, problemas, so index 3
		// used below is this problems tab.
		TabHost.TabSpec spec = tabs.newTabSpec("teoria");
		spec.setContent(R.id.tab1);
		spec.setIndicator(getString(R.string.teoriatab),
				res.getDrawable(R.drawable.selectortabteoria));
		tabs.addTab(spec);

		spec = tabs.newTabSpec("ecuaciones");
		spec.setContent(R.id.tab2);
		spec.setIndicator(getString(R.string.practicatab),
				res.getDrawable(R.drawable.selectortabpractica));
		tabs.addTab(spec);

		spec = tabs.newTabSpec("autoevaluacion");
		spec.setContent(R.id.tab3);
		spec.setIndicator(getString(R.string.testtab),
				res.getDrawable(R.drawable.selectortabtest));
		tabs.addTab(spec);
		
		spec = tabs.newTabSpec("problemas");
		spec.setContent(R.id.tab4);
		spec.setIndicator(getString(R.string.problemastab),
				res.getDrawable(R.drawable.selectortabproblemas));
		tabs.addTab(spec);

		// Every tab indicator gets the problems background and the unselected title color;
		// afterwards only the current tab's title is recolored.
		for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {

			tabs.getTabWidget().getChildAt(i)
					.setBackgroundColor(getResources().getColor(R.color.tabproblemas)); // unselected

			/* Set the text color of unselected tab */
			TextView tv = (TextView) tabs.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title);

				tv.setTextColor(getResources().getColor(R.color.tabnoselected));
				
				}
		
		// The tab is selected before the change listener is attached, so opening on tab 3 starts
		// no other screen.
		tabs.setCurrentTab(3);
		TextView tv = (TextView) tabs.getCurrentTabView().findViewById(android.R.id.title);
		tv.setTextColor(this.getResources().getColor(R.color.tabselected));
		
 tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

	 public void onTabChanged(String tabId) {
		 // Only the other three tab ids start a screen. Whatever id arrives, the view tree is then
		 // torn down and this activity finished, so changing tab always leaves this screen.
		 if (tabId.equals("teoria")) {

				Intent i = new Intent(getApplicationContext(),PantallaTeoria.class);
				startActivity(i);
			} else if (tabId.equals("autoevaluacion")) {

				Intent i = new Intent(getApplicationContext(),
						PantallaAutoevaluacion.class);
				startActivity(i);
			} else if (tabId.equals("ecuaciones")) {

				Intent i = new Intent(getApplicationContext(),
						PantallaIntroducirEcuacion.class);
				startActivity(i);
			}
			unbindDrawables (findViewById(R.id.RLmarco));
			System.gc();
			finish();
	 }});
 
 ImageButton back = (ImageButton) findViewById(R.id.back);
 
 	// Listener.
 back.setOnClickListener(new View.OnClickListener() {
     
     @Override
     public void onClick(View v) {
         
         // Goes through the overridden onBackPressed so that "pantalla" is saved before closing.
         onBackPressed();
     }
 });

		ImageButton preferencias = (ImageButton) findViewById(R.id.preferences);
		 
    	// Listener.
    	preferencias.setOnClickListener(new View.OnClickListener() {
             
             @Override
             public void onClick(View view) {
                 
     			Intent i = new Intent(getApplicationContext(),PantallaAutores.class);
     			startActivity(i);
             }
         });
		
    	// Enlace a página de la web.
    	
    			ImageButton imag = (ImageButton) findViewById(R.id.ImageButton1);
    			imag.setOnClickListener(new View.OnClickListener() {
    	    		public void onClick(View v) {
    	            		// The link opens with ACTION_VIEW. If starting it throws, for example
    	            		// when no app can handle the intent, a non-cancelable dialog is shown
    	            		// instead.
    	            		try {
    						Intent intent = new Intent(Intent.ACTION_VIEW);
    				        intent.setData(Uri.parse("http://www.publisher.example"));
    				        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				        startActivity(intent);
    	            		} catch (Exception ex){

    	            			// No se pudo abrir el navegador.
    	            			
    	            	AlertDialog.Builder dialogo;
    	            	dialogo = new AlertDialog.Builder(PantallaProblemas.this);
    	            	dialogo.setIcon(R.drawable.logo_superior);
    	            	dialogo.setTitle(PantallaProblemas.this.getString(R.string.webaplicacion));
    	            	dialogo.setMessage(PantallaProblemas.this.getString(R.string.appweb));
    	        		dialogo.setCancelable(false);

    	        		// The positive button opens an app store page with a second ACTION_VIEW
    	        		// intent that is not wrapped in a try block; the negative button only
    	        		// dismisses.
    	        		dialogo.setPositiveButton(PantallaProblemas.this.getString(R.string.descargar), new DialogInterface.OnClickListener() {

    	        			@Override
    	        			public void onClick(DialogInterface dialogo, int id) { 
    	        				
    	        				Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
    	            					Uri.parse("https://play.google.com/store/apps/"));
    	            					startActivity(browserIntent);}

    	        			});
    	        		
    	        		dialogo.setNegativeButton(PantallaProblemas.this.getString(R.string.nodescargar), new DialogInterface.OnClickListener() {

    	        			@Override
    	        			public void onClick(DialogInterface dialogo, int id) {}});

    	        		dialogo.setCancelable(false);
    	        		dialogo.show();}

    	    		}
    	    		});
		
	}

	/**
	 * Runs after onCreate and on every return to the front, so the lock state follows whatever
	 * number is current at that moment.
	 */
	public void onResume() {

		super.onResume();

		TabHost tabs = (TabHost) findViewById(R.id.tabhost);
		tabs.setup();

		
		// Keeps the problems tab selected when the screen comes back.
		tabs.setCurrentTab(3);
		
		int problema=Ajustes.getproblema();
		
		// An out-of-range value such as 0 is replaced by the stored "problema" preference, which
		// defaults to 1, and that value is written back through Ajustes.setproblema.
		if (problema<1||problema>5) {
			
			final SharedPreferences preferencias = getSharedPreferences("preferenciasDIV",MODE_PRIVATE);

			problema=preferencias.getInt("problema", 1);
			
			Ajustes.setproblema(problema);
    }
		
		Button problema1 = (Button) findViewById(R.id.problema1);
		Button problema2 = (Button) findViewById(R.id.problema2);
		Button problema3 = (Button) findViewById(R.id.problema3);
		Button problema4 = (Button) findViewById(R.id.problema4);
		Button problema5 = (Button) findViewById(R.id.problema5);

		// A number N from 2 to 5 stars problems 1 to N-1, clears the star from problem N while
		// keeping it clickable, and disables the problems above N. For example, 3 stars 1 and 2,
		// enables 3, and disables 4 and 5.
		switch (problema) {

		// Problem 1 is not touched here, so it keeps its layout drawable and the clickable state
		// set by its listener.
		case 1:
			
			problema2.setClickable(false);
			problema3.setClickable(false);
			problema4.setClickable(false);
			problema5.setClickable(false);
			break;

		case 2:
			
			problema1.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			
			problema2.setClickable(true);
			problema2.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
			problema3.setClickable(false);
			problema4.setClickable(false);
			problema5.setClickable(false);
			break;

		case 3:
			
			problema1.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			problema2.setClickable(true);
			problema2.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			
			problema3.setClickable(true);
			problema3.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
			problema4.setClickable(false);
			problema5.setClickable(false);
			break;

		case 4:
			
			problema1.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			problema2.setClickable(true);
			problema2.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			
			problema3.setClickable(true);
			problema3.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			
			problema4.setClickable(true);
			problema4.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
			problema5.setClickable(false);
			break;

		case 5:
			
			problema1.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			problema2.setClickable(true);
			problema2.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			
			problema3.setClickable(true);
			problema3.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			
			problema4.setClickable(true);
			problema4.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			
			problema5.setClickable(true);
			problema5.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);

			break;
			
		// Reached only when the stored preference itself lies outside 1 to 5, for example 6; all
		// five buttons are then starred and clickable.
		default:
			
			problema1.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			problema2.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			problema2.setClickable(true);
			
			problema3.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			problema3.setClickable(true);
			
			problema4.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			problema4.setClickable(true);
			problema5.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.estrella), null);
			problema5.setClickable(true);
		}		
	}
	
	/**
	 * The example button opens the example screen. Every other registered button opens the solving
	 * screen with its number, 1 to 5, as the "ejercicio" extra.
	 */
	public void onClick(View vista) {

		switch (vista.getId()) {

			case R.id.ejemplo:

			Intent actividad = new Intent(this,PantallaEjemploProblemas.class);
			startActivity(actividad);
			break;
			
		// Only the five problem buttons reach this branch, because onCreate registers this
		// listener on just those and the example button.
		default:
			
			Intent actividad1 = new Intent(this, PantallaResolverProblemas.class);
			
			// En función del problema elegido.

			switch (vista.getId()) {

			case R.id.problema1:

				actividad1.putExtra("ejercicio", 1);
				break;

			case R.id.problema2:

				actividad1.putExtra("ejercicio", 2);
				break;

			case R.id.problema3:

				actividad1.putExtra("ejercicio", 3);
				break;

			case R.id.problema4:

				actividad1.putExtra("ejercicio", 4);
				break;

			case R.id.problema5:

				actividad1.putExtra("ejercicio", 5);
				break;
			
			}
			
		startActivity(actividad1);
		}
	}

	/**
	 * Clears drawable callbacks that point back at this activity's views and empties the tree once
	 * the screen is destroyed.
	 */
	protected void onDestroy() {

		super.onDestroy();

		unbindDrawables (findViewById(R.id.RLmarco));
		System.gc();
	}

	/**
	 * Walks depth first: it clears the background drawable's callback, recurses into every child,
	 * then removes all children. The tree is left empty, which is why it is called only when the
	 * screen is leaving.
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
	 * commit saves "pantalla" synchronously before finish. Unlike a tab change, this path does not
	 * unbind drawables and leaves that to onDestroy.
	 */
	@Override
	public void onBackPressed() {
		
		final SharedPreferences preferencias = getSharedPreferences("preferenciasDIV",MODE_PRIVATE);

		SharedPreferences.Editor editor = preferencias.edit();

		editor.putInt("pantalla", 3);

		editor.commit();
		
		finish();
	}
}
