/*
 * Shows a preference screen built from an XML resource inside a custom layout, and keeps two
 * choices in step in two places. When the step setting or the start checkbox changes, the new
 * value is written to a private SharedPreferences store and copied into the static fields of
 * Ajustes. The checkbox starts from Ajustes, not from the store, so Ajustes must already hold the
 * right value before this screen opens. Two image buttons handle going back and opening a web
 * page, and one preference opens the authors screen.
 */
package com.bradevio.ajustes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ImageButton;

import com.bradevio.principal.R;

/**
 * Clase para la Pantalla Preferencias, donde se cargan y guardan las Preferencias.
 */
public class PantallaPreferencias extends PreferenceActivity {
	
	/**
	 * Assigned in onCreate before any listener can fire, so the change listeners below can always
	 * call edit on it.
	 */
	SharedPreferences preferencias;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.preferencias);
		// If inflating the layout throws, garbage collection and finalization are requested and
		// the layout is set once more; a second failure is not caught and ends onCreate.
		try{
			setContentView(R.layout.custompreferencias);
		}catch(Exception e){
			System.gc();System.runFinalization();System.gc();
			setContentView(R.layout.custompreferencias);
			}
		// The store name must match the one used wherever these values are read back.
		preferencias = getSharedPreferences("preferenciasDIV", MODE_PRIVATE);
		
		//Estado del boton inicial segun los ajustes
		CheckBoxPreference repetir = (CheckBoxPreference) getPreferenceManager().findPreference("inicial");
		// The cast result is used at once, so the preference XML must define a checkbox with key
		// inicial; a missing key gives null and a NullPointerException here.
		repetir.setChecked(Ajustes.getinicio());
		
		//Carga del boton back
		ImageButton back = (ImageButton) findViewById(R.id.back);
        
        back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts like the system back key, which by default finishes this screen.
				onBackPressed();
			}
		});
        
        
        //Boton de la web
        
        ImageButton imag = (ImageButton) findViewById(R.id.ImageButton1);
        
        imag.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// startActivity throws when no installed app can handle the view intent, and the
				// catch turns that case into a dialog instead of a crash.
				try{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://www.editorial.example"));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				
				}catch(Exception e){
					
		            AlertDialog.Builder dialogo = new AlertDialog.Builder(PantallaPreferencias.this);
		            dialogo.setIcon(R.drawable.logo_superior);
				    dialogo.setTitle(getString(R.string.webaplicacion));
				    dialogo.setMessage(getString(R.string.appweb));
				    dialogo.setCancelable(false);
				    // The positive choice sends a second view intent to a fixed store address,
				    // with no catch of its own.
				    dialogo.setPositiveButton(getString(R.string.descargar), new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialogo, int id) {
		                	
		                	Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
		                			Uri.parse("https://play.google.com/store/apps/"));
		                	startActivity(browserIntent); 
		                }
		            });
				    // The negative choice does nothing beyond the dialog's own dismissal.
				    dialogo.setNegativeButton(getString(R.string.nodescargar), new DialogInterface.OnClickListener() {
		            	public void onClick(DialogInterface dialogo, int id) {}
		            });
				    
				    dialogo.setCancelable(false);
				    dialogo.show();
					
				}
				
			}
        	
        });
        
        //Guarda la velocidad elegida en el boton pasoapaso
        
        final Preference pasoapaso	= findPreference("pasoapaso");

        pasoapaso.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object nuevovalor) {

                SharedPreferences.Editor editor = preferencias.edit();
                
        		// The new value arrives as a String and is parsed to int; a non-numeric value
        		// throws NumberFormatException before anything is saved. commit writes
        		// synchronously.
        		editor.putInt("pasoapaso", Integer.parseInt((String) nuevovalor));
                editor.commit();
                
                // Ajustes is updated only after the store write, so both hold the same number.
                // Returning true lets the preference accept the change.
                Ajustes.setvelocidad(Integer.parseInt((String) nuevovalor));
                return true;
            }
        });
        
        //Guarda el valor elegido en el boton inicial
        
        final Preference inicial	= findPreference("inicial");

        inicial.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object nuevovalor) {

            	SharedPreferences.Editor editor = preferencias.edit();
                
        		// The checkbox delivers a Boolean, which is saved under the same key in the
        		// private store and then mirrored into Ajustes.
        		editor.putBoolean("inicial", (Boolean) nuevovalor);
                editor.commit();
                
                Ajustes.setinicio((Boolean)nuevovalor);
                
                return true;
            }
        });
        
        Preference acerca= findPreference("acercaSeCuL");
		
        acerca.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				
				Intent i = new Intent(getApplicationContext(), PantallaAutores.class);
				startActivity(i);
				// Returning false does not mark the click as handled, so the framework may still
				// run its default handling after PantallaAutores is started.
				return false;
			}
		});

        
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only forwards to the superclass and adds no handling of its own.
        super.onConfigurationChanged(newConfig); 
    }
	
}
