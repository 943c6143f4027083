/*
 * Shows the step-by-step solution of one of three number problems, chosen from the intent extras:
 * a nonzero "primo" selects PrimoOCompuesto, otherwise "valor" equal to 1 selects MultiploYDivisor
 * and any other value Calcularmcmmcd, both for a and b. The input numbers are built into metodo
 * and the solution text returned by Funciones into metodo1. When Ajustes.getvelocidad() returns 0,
 * a Timer writes metodo into one view and then metodo1 into another, one character every 100 ms.
 * The two writing phases share the fields n, longitud, valores and timer. With any other speed
 * both texts are set at once, and the back paths and onDestroy cancel a running timer.
 */
package com.bradevio.resolucion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradevio.ajustes.Ajustes;
import com.bradevio.ajustes.PantallaAutores;
import com.bradevio.principal.R;

import java.util.Timer;
import java.util.TimerTask;

//Esta clase muestra en pantalla la resolución paso a paso de un problema.
public class PantallaResolucion extends Activity{

	/**
	 * metodo first holds the title string for the top bar and is then overwritten with the
	 * tab-indented input numbers; metodo1 holds the solution text from Funciones.
	 */
	private String metodo="", metodo1="";
	private Funciones funciones;
	/**
	 * n counts the characters still to write in the current phase, and longitud is that phase's
	 * text length plus one.
	 */
	private int pasoapaso,n,longitud;
	/**
	 * valores is pointed first at the top bar, then at textView2 for metodo, then at textView3 for
	 * metodo1.
	 */
	private TextView valores;
	private Timer timer;
	
/*******************************************************************************************************************************************************/	
	@Override
    public void onCreate(android.os.Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

		try{		
           this.setContentView(R.layout.resolucion);
		}
		catch(Exception e)
		{
			// If inflating the layout throws, a garbage collection is requested and inflation is
			// retried once; a second failure is not caught.
			System.gc();
			System.runFinalization();
			System.gc();
			
			this.setContentView(R.layout.resolucion);
		}
	    
		valores=(TextView)findViewById(R.id.barrasuperior);
		
		// Without extras nothing is computed or shown, and only the buttons are wired.
		Bundle informacion = getIntent().getExtras();
		
		if (informacion != null)
		{	
			funciones = new Funciones(this);
			
			// getInt returns 0 for a missing key, so an absent "primo" leads to the a/b branch,
			// where a missing a or b is likewise read as 0.
			int primo = informacion.getInt("primo");
			 
			if (primo!=0){
				   
				metodo = getString(R.string.primoocompuesto);
				valores.setText(metodo);
				
				// For example, primo 7 gives metodo "\t7".
				metodo="\t"+primo;
				metodo1+=funciones.PrimoOCompuesto(primo);

			   }
			   else{
				   int a = informacion.getInt("a");
				   int b = informacion.getInt("b");
				   
				   Log.d("hola","holaentro");
				   
				   // Only a "valor" of exactly 1 picks MultiploYDivisor; any other value,
				   // including a missing one (0), picks Calcularmcmmcd.
				   if (informacion.getInt("valor") == 1){
					   
					   metodo = getString(R.string.multiploydivisor);
					   valores.setText(metodo);
					   
					   metodo="\t"+a+"\n\t"+b;
					   metodo1=funciones.MultiploYDivisor(a,b);

				   }
				   else{
					   
					   metodo = getString(R.string.mcmmcd);
					   valores.setText(metodo);
					   
					   metodo="\t"+a+"\n\t"+b;
					   metodo1=funciones.Calcularmcmmcd(a,b);

				   }
				  
				   Log.d("hola","holasalgo");

			   }	

			funciones=new Funciones(getApplicationContext());
			
			valores=(TextView)findViewById(R.id.textView2);
			
			pasoapaso=Ajustes.getvelocidad();
			
			// A speed of 0 selects letter-by-letter writing; any other value shows both texts
			// immediately in textView2 and textView3.
			if(pasoapaso == 0){
				
				CrearTemporizador();
				
			}
			else{
				
				valores.setText(metodo);
				valores=(TextView)findViewById(R.id.textView3);
				valores.setText(metodo1); 
				
			}
				   
		}
		
		ImageButton back = (ImageButton)findViewById(R.id.back);
		
		back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
						
				onBackPressed();

			}
		});   
		
	    ImageButton preferencias = (ImageButton)findViewById(R.id.preferences);
	    
	    preferencias.setOnClickListener(new View.OnClickListener() {

	    	@Override
	    	public void onClick(View arg0) {
	    		Intent i = new Intent(getApplicationContext(),PantallaAutores.class); 

	    		startActivity(i);
	    	}
	    });
	    
	    ImageButton imag = (ImageButton)findViewById(R.id.ImageButton1);

	       // Opens the publisher page in a browser; if starting that activity throws, a
	       // non-cancelable dialog offers the store page instead.
	       imag.setOnClickListener(new View.OnClickListener(){
	           public void onClick(View v) {
	        	   try{
	           		Intent intent = new Intent(Intent.ACTION_VIEW);
	       			intent.setData(Uri.parse("http://www.publisher.example"));
	       			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	       			startActivity(intent);
	           		
	           		}
	       			catch(Exception e){

	       				AlertDialog.Builder dialogo = new AlertDialog.Builder(PantallaResolucion.this);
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
	       					public void onClick(DialogInterface dialogo, int id) {}
	       				});
	       				dialogo.setCancelable(false);
	       				dialogo.show();
	       				
	       			}
	           }
	       });		
	}
	
/*******************************************************************************************************************************************************/
	public void CrearTemporizador(){
		
		// n starts at the length of metodo and longitud one above it, so EscribirLetra can turn
		// the countdown into a forward index; the delay of 0 makes the first tick run at once.
		n=metodo.length();
		longitud=n+1;
		
		 timer = new Timer();
	       TimerTask task = new TimerTask() 
	       {
	          @Override
	          public void run() 
	          {
	        	EscribirLetra();
	            } 
	       };

	       // Esta línea indica el tiempo que se espera hasta que se lance el evento run() y cada cuanto tiempo igualmente.
	       // Indicado cada 100 milisegundos.
	       timer.scheduleAtFixedRate(task, 0, 100);
	     
	}

/*******************************************************************************************************************************************************/
	 
	 public void EscribirLetra(){
		 	
		 		// Each tick is posted to the UI thread, so n is changed and the views are touched
		 		// only there.
		 		runOnUiThread(new Runnable(){

		        @Override
		        public void run(){

		        	String letra;
		        	// Realizar acción en la UI Thread (subproceso de la interfaz de usuario).
		        	 n=n-1;

		        	// After the last character the first timer is stopped, valores is moved to
		        	// textView3, and the second phase starts over metodo1 with a fresh n and
		        	// longitud; this order matters because both phases share these fields.
		        	if(n<0){
		        		
		        		 timer.cancel();
		        	     timer.purge();
		        	     
		        	     valores=(TextView)findViewById(R.id.textView3);
		        	     CrearTemporizador2();
	
		        	}else{
		        	    
		        		// The start index longitud-(n+2) equals length-1-n, so characters come in
		        		// order: for "\t7" (length 2, longitud 3) n goes to 1 then 0, giving
		        		// substrings (0,1) and (1,2), and at n = -1 the phase ends.
		        		letra = metodo.substring(longitud-(n+2),longitud-(n+1));
		        		valores.append(letra);
		        		
		        		ScrollView SV = (ScrollView) findViewById(R.id.scrollView1);
			 			// Keeps the newest character in view as the text grows.
			 			SV.fullScroll(View.FOCUS_DOWN);
		        	}
		        		
		        }
		        
		        	});
	}
	 
	public void CrearTemporizador2(){
			
			// Uses the same scheme as CrearTemporizador over metodo1; assigning timer replaces the
			// stopped first timer, so the back paths cancel this one.
			n=metodo1.length();
			longitud=n+1;
			
			 timer = new Timer();
		       TimerTask task = new TimerTask() 
		       {
		          @Override
		          public void run() 
		          {
		        	EscribirLetra2();
		            } 
		       };

		       // Esta línea indica el tiempo que se espera hasta que se lance el evento run() y cada cuanto tiempo igualmente.
		       // Indicado cada 100 milisegundos.
		       timer.scheduleAtFixedRate(task, 0, 100);
		     
		}

/*******************************************************************************************************************************************************/
		 
		 public void EscribirLetra2(){
			 	
			 		runOnUiThread(new Runnable(){

			        @Override
			        public void run(){

			        	String letra;
			        	// Realizar acción en la UI Thread (subproceso de la interfaz de usuario).
			        	 n=n-1;

			        	// The end of the second phase only stops the timer, because nothing
			        	// follows it.
			        	if(n<0){
			        		
			        		 timer.cancel();
			        	     timer.purge();
		        	     
			        	}else{
			        	    
			        		letra = metodo1.substring(longitud-(n+2),longitud-(n+1));
			        		valores.append(letra);
			        		
			        		ScrollView SV = (ScrollView) findViewById(R.id.scrollView1);
				 			SV.fullScroll(View.FOCUS_DOWN);
			        	}
			        		
			        }
			        
			        	});
		}

/*******************************************************************************************************************************************************/
	 
	 @Override
	   public void onConfigurationChanged(Configuration newConfig) {

	      // Only forwards to the base class; nothing is rebuilt here.
	      super.onConfigurationChanged(newConfig);
	     
	   }
/*******************************************************************************************************************************************************/
	@Override
	public void onBackPressed(){

			// A timer exists only in letter-by-letter mode with data to write, so it is cancelled
			// only then. This stops pending ticks from touching views after finish.
			if(timer != null){
				
				timer.cancel();
				timer.purge();
				
			}
			
			finish();
	}

	@Override
	protected void onDestroy(){
			super.onDestroy();
			// A screen closed by any other path stops writing too.
			if(timer != null){
				timer.cancel();
				timer.purge();
			}
	}
}
