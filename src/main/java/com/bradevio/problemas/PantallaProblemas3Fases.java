/*
 * Walks through phases 2, 3 and 4 of a worked problem on one screen. The fase field holds the
 * current phase, button1 advances it, back steps it down, and EstablecerFase rewrites the title,
 * the body texts and the button label to match. The layout is inflated by RegistrarLayout from
 * onResume, not from onCreate, because onPause strips the view tree. Each return to the front
 * therefore rebuilds the views and reapplies the current phase. Finishing phase 4 returns to
 * PantallaProblemas.
 */
package com.bradevio.problemas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradevio.ajustes.PantallaAutores;
import com.bradevio.principal.R;

public class PantallaProblemas3Fases extends Activity implements View.OnClickListener {

	/**
	 * Starts at 2 and is kept between 2 and 4 by onClick and onBackPressed.
	 */
	private int fase = 2;
	
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}
	
	public void RegistrarLayout() {

		
		// On an inflation exception, garbage collection and finalization are requested and
		// inflation is retried once; a second exception propagates.
		try {
			setContentView(R.layout.ejemploproblemas3fases);
		} catch (Exception ex) {

			System.gc();
			System.runFinalization();
			System.gc();
			setContentView(R.layout.ejemploproblemas3fases);
		}
		
		findViewById(R.id.button1).setOnClickListener(this);

        ImageButton back = (ImageButton) findViewById(R.id.back);
        
        	// Listener.
        back.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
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
    	            		try {
    						Intent intent = new Intent(Intent.ACTION_VIEW);
    				        intent.setData(Uri.parse("http://www.publisher.example"));
    				        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				        startActivity(intent);
    	            		} catch (Exception ex){

    	            			// No se pudo abrir el navegador.
    	            			
    	            	AlertDialog.Builder dialogo;
    	            	dialogo = new AlertDialog.Builder(PantallaProblemas3Fases.this);
    	            	dialogo.setIcon(R.drawable.logo_superior);
    	            	dialogo.setTitle(PantallaProblemas3Fases.this.getString(R.string.webaplicacion));
    	            	dialogo.setMessage(PantallaProblemas3Fases.this.getString(R.string.appweb));
    	        		dialogo.setCancelable(false);

    	        		dialogo.setPositiveButton(PantallaProblemas3Fases.this.getString(R.string.descargar), new DialogInterface.OnClickListener() {

    	        			public void onClick(DialogInterface dialogo, int id) { 
    	        				
    	        				Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
    	            					Uri.parse("https://play.google.com/store/apps/"));
    	            					startActivity(browserIntent);}

    	        			});
    	        		
    	        		dialogo.setNegativeButton(PantallaProblemas3Fases.this.getString(R.string.nodescargar), new DialogInterface.OnClickListener() {

    	        			public void onClick(DialogInterface dialogo, int id) {}});

    	        		dialogo.setCancelable(false);
    	        		dialogo.show();}

    	    		}
    	    		});
		
    	// At phase 2 the freshly inflated layout is left as it is. A later phase is reapplied
    	// without scrolling, so resuming restores that phase's texts and label.
    	if (fase!=2){
    		EstablecerFase(false);
    	}
	}
	
	public void onResume() {

		super.onResume();
		
		RegistrarLayout();
	}
	
	/**
	 * esboton true scrolls back to the top after a button or back press; false is used when
	 * restoring the phase on resume.
	 */
	public void EstablecerFase(boolean esboton){
		
		TextView comprension = (TextView) findViewById(R.id.comprension);
		TextView parte1=(TextView) findViewById(R.id.barrasuperior);
		TextView parte2=(TextView) findViewById(R.id.textView2);
		TextView parte3=(TextView) findViewById(R.id.textView1);
		
		if (esboton){
		final ScrollView scrollview = ((ScrollView) findViewById(R.id.scrollView1));
		// The scroll is queued to run after this method returns, so it takes effect once the new
		// texts below are set.
		scrollview.post(new Runnable() {
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });
		}
		// Phase 2 hides the two extra texts, phase 3 shows both, and phase 4 shows only textView2
		// and relabels button1; any other value changes nothing.
		switch(fase){
		case 2:
			comprension.setText(getString(R.string.titulofase2));
			parte1.setText(getString(R.string.textofase2));
			parte2.setVisibility(View.GONE);
			parte3.setVisibility(View.GONE);
			break;
			
		case 3:
			comprension.setText(getString(R.string.titulofase3));
			parte1.setText(getString(R.string.textofase31));
			parte2.setVisibility(View.VISIBLE);
			parte3.setVisibility(View.VISIBLE);
			parte2.setText(getString(R.string.textofase32));
			parte3.setText(getString(R.string.textofase33));
			break;
			
		// Phase 3 never resets the button text, so onBackPressed restores the label itself when
		// stepping from 4 back to 3.
		case 4:
			comprension.setText(getString(R.string.titulofase4));
			parte1.setText(getString(R.string.textofase41));
			parte2.setVisibility(View.VISIBLE);
			parte3.setVisibility(View.GONE);
			parte2.setText(getString(R.string.textofase42));
			Button salir = (Button) findViewById(R.id.button1);

			salir.setText(getString(R.string.finalizar)); 
			break;

		}
	}
	
	@Override
	public void onClick(View vista) {

		
		switch (vista.getId()) {

		case R.id.button1:
			
			// Below phase 4 a press advances one phase, for example from 2 to 3. At phase 4 it
			// starts PantallaProblemas with FLAG_ACTIVITY_CLEAR_TOP, which closes screens above an
			// existing instance in the task, and then finishes this one.
			if (fase!=4){
				fase=fase+1;
				EstablecerFase(true);}
			else {

				Intent intent = new Intent(getApplicationContext(), PantallaProblemas.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 0);
				finish();
			}
			break;

		}
	}
	
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}
	
	/**
	 * The view tree is emptied here, so RegistrarLayout in onResume must inflate it again;
	 * onDestroy repeats the walk on whatever RLmarco is found then.
	 */
	@Override
	protected void onPause() {

		super.onPause();

		unbindDrawables (findViewById(R.id.RLmarco));
		System.gc();

	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();

		unbindDrawables (findViewById(R.id.RLmarco));
		System.gc();

	}
	
	/**
	 * Depth first: it clears each background drawable's callback, recurses into the children, then
	 * removes them, leaving the view with no children.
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
	 * From phase 3 or 4, back steps down one phase; going from 4 to 3 also restores the next-phase
	 * label. At phase 2 back finishes the screen.
	 */
	@Override
	public void onBackPressed() {
		
		if (fase!=2){
			fase=fase-1;
			if (fase==3){
			Button salir = (Button) findViewById(R.id.button1);
			salir.setText(getString(R.string.fasesiguiente));}
			EstablecerFase(true);}
		else{
			finish();
		}

	}
}
