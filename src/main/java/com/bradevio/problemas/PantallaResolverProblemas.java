package com.bradevio.problemas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradevio.ajustes.Ajustes;
import com.bradevio.ajustes.PantallaAutores;
import com.bradevio.principal.R;

public class PantallaResolverProblemas  extends Activity implements View.OnClickListener,View.OnFocusChangeListener
{
	//Declaramos los datos
	private int ejercicio=0;
	/**
	 * Default answers 10 and 15 are used when ejercicio is 1 or less, as no problem is loaded
	 * then.
	 */
	private int respuestaprimera=10;
	private int respuestasegunda=15;
	private String valorPrimera;
	private String valorSegunda;
	private boolean focoa=false,focob=false; 
	
	//Creamos la pantalla
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		RegistrarLayout();
	}
	
	//Se ejecuta cuando el usuario reanuda la app
	@Override
	public void onResume()
	{
		super.onResume();
		//Recuperamos la información de la pantalla anterior, que será el número de la pregunta
		Bundle informacion = getIntent().getExtras();
		//Si no hay valor, la variable ejercicio mantiene su valor actual.
		if(informacion != null)
			ejercicio = informacion.getInt("ejercicio");
		RegistrarLayout();
		
	}
	public void RegistrarLayout()
	{
		try
		{
			//Se carga el layout correspondiente
			setContentView(R.layout.resolverproblemas);
		}
		catch (Exception excepcion) 
		{
			System.gc();
			System.runFinalization();
			System.gc();
			setContentView(R.layout.resolverproblemas);
		}
		
		RelativeLayout fondo=(RelativeLayout)findViewById(R.id.RLmarco);
		// Focus goes to the background first so neither field gets it, which would clear its text
		// through onFocusChange.
		fondo.requestFocus();
		//Solo generaremos el problema si es mayor a 1, ya que el primer problema es simplemente informativo
		if (ejercicio>1)
		{
			//Componemos el problema
			EjerciciosProblemas problema= new EjerciciosProblemas();
			problema.CrearProblema(ejercicio, getApplicationContext());
			//Obtenemos el enunciado general
			TextView titulo=(TextView)findViewById(R.id.barrasuperior);
			titulo.setText(problema.getTitulo());
			//Identificamos en enunciado
			TextView enunciado=(TextView)findViewById(R.id.preguntaproblema);
			enunciado.setText(problema.getEnunciado());
			//Pregunta acerca de la primera operacion
			TextView textoprimera=(TextView)findViewById(R.id.textoprimera);
			textoprimera.setText(problema.getTextoPrimera());
			//Pregunta acerca de la segunda operacion
			TextView textosegunda=(TextView)findViewById(R.id.textosegunda);
			textosegunda.setText(problema.getTextoSegunda());
			//Respuesta de la primera opcion
			respuestaprimera=problema.getRespuestaPrimera();
			//Respuesta de la segunda opcion
			respuestasegunda=problema.getRespuestaSegunda();
		}
		EditText respuestaprimera=(EditText)findViewById(R.id.respuestaprimera);
		respuestaprimera.setOnClickListener(this);
		respuestaprimera.setOnFocusChangeListener(this);
		// Text kept by AlmacenarValores is restored, since every resume rebuilds the layout with
		// empty fields.
		respuestaprimera.setText(valorPrimera);
		EditText respuestasegunda=(EditText)findViewById(R.id.respuestasegunda);
		respuestasegunda.setText(valorSegunda);
		respuestasegunda.setOnClickListener(this);
		respuestasegunda.setOnFocusChangeListener(this);
		// The focus flags are cleared once used, so focus is restored only on the first rebuild
		// after they were saved.
		if(focoa)
		{
			respuestaprimera.requestFocus();
			focoa=false;
		}
		if (focob)
		{
			respuestasegunda.requestFocus();
			focob=false;
		}
	
		
		//Nos registramos el click de todos los botones del layout.
		findViewById(R.id.comprobacion).setOnClickListener(this);
		
		//Eventos de la ImageButton back
		ImageButton back=(ImageButton)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {          
	          @Override
			public void onClick(View v) 
	          {
	        	  //Volvemos atras
	        	  PantallaResolverProblemas.this.onBackPressed();
	          }    
	       });
		ImageButton preferencias=(ImageButton)findViewById(R.id.preferences);
		preferencias.setOnClickListener(new View.OnClickListener() 
		{          
			@Override
			public void onClick(View vista) 
			{   
				RelativeLayout fondo=(RelativeLayout)findViewById(R.id.RLmarco);
				fondo.requestFocus();
				Intent i = new Intent(getApplicationContext(), PantallaAutores.class);
				startActivity(i);
				// Values are saved after startActivity and the focus change, so the flag records
				// focus as it is at that moment.
				AlmacenarValores();
			}    
		});
		
		//Evento del símbolo
        ImageButton imag=(ImageButton)findViewById(R.id.ImageButton1);
        imag.setOnClickListener(new View.OnClickListener() {          
    	   @Override
			public void onClick(View v)
			{
    		   RelativeLayout fondo=(RelativeLayout)findViewById(R.id.RLmarco);
				fondo.requestFocus();
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://www.publisher.example"));
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				catch (Exception excepcion)
				{
					 final AlertDialog.Builder dialogo = new AlertDialog.Builder(PantallaResolverProblemas.this);
					   dialogo.setIcon(R.drawable.logo_superior);
					   dialogo.setTitle(getString(R.string.webaplicacion));
				       dialogo.setMessage(getString(R.string.appweb));
				       dialogo.setCancelable(false);
				       dialogo.setPositiveButton(getString(R.string.descargar), new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialogo, int id) 
					           {
					        	   Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/"));
					        	   startActivity(browserIntent);
					           }
					       });
				      
				       dialogo.setNegativeButton(getString(R.string.nodescargar), new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialogo, int id) 
				           {}
				       });
				       
				       dialogo.setCancelable(false);
				       dialogo.show();						
				}
	    		AlmacenarValores();
			}    
	       });
      
	}
	
	public void AlmacenarValores()
	{
		EditText respuestaprimera=(EditText)findViewById(R.id.respuestaprimera);
		valorPrimera=respuestaprimera.getText().toString();
		EditText respuestasegunda=(EditText)findViewById(R.id.respuestasegunda);
		valorSegunda=respuestasegunda.getText().toString();
		// At most one flag is set; the first field is checked first.
		if (respuestaprimera.isFocused())
			focoa=true;
		else
		if (respuestasegunda.isFocused())
			focob=true;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		if (hasFocus)
		{
			// Getting focus clears that field, so an earlier answer is wiped whenever the field is
			// focused again.
			EditText campo=(EditText)findViewById(v.getId());
			campo.setText("");
		}
	}
	//Este método se ejecutará cada vez que se pulse un botón del layout de la pantalla.
	@Override
	public void onClick(View v) 
	{
		// A tap on an answer field that already has focus only places the cursor.
		if (v.getId()!=R.id.comprobacion)
			return;
		RelativeLayout fondo=(RelativeLayout)findViewById(R.id.RLmarco);
		// Moving focus away from the fields before reading them keeps any focus change from
		// clearing them.
		fondo.requestFocus();
		//Recuperamos el valor del edittext
		try
		{
			//Recuperamos el numero que ha introducidi el usuario primera oportunidad
			EditText respuestaprimera=(EditText)findViewById(R.id.respuestaprimera);
			double ejercicioprimera=Double.parseDouble(respuestaprimera.getText().toString());
			EditText respuestasegunda=(EditText)findViewById(R.id.respuestasegunda);
			double ejerciciosegunda=Double.parseDouble(respuestasegunda.getText().toString());
			// Both entries must match the expected whole numbers exactly; text entered as 10.0
			// parses to 10 and is accepted.
			if (ejercicioprimera==this.respuestaprimera&&ejerciciosegunda==this.respuestasegunda)
			{
				//Aumentamos el contador
	    		if (Ajustes.getproblema()>ejercicio)
	    		{
					Toast.makeText(getApplicationContext(),getString(R.string.aciertorepetido), Toast.LENGTH_LONG).show();
	    		}
	    		else
	    		{
	    			// At 5 this solve completes them all; the counter still rises to 6 and is
	    			// saved.
	    			if (Ajustes.getproblema()==5)
	    				Toast.makeText(getApplicationContext(),getString(R.string.aciertotodos), Toast.LENGTH_LONG).show();
	    			else
	    				Toast.makeText(getApplicationContext(),getString(R.string.aciertodesbloqueo), Toast.LENGTH_LONG).show();
	    			Ajustes.setproblema(Ajustes.getproblema()+1);
		            //Accedemos al almacen de datos de la aplicación.
		            SharedPreferences file = getSharedPreferences("preferenciasDIV", Context.MODE_PRIVATE);
		            SharedPreferences.Editor editor = file.edit();
		            editor.putInt("problema",Ajustes.getproblema());
		            editor.commit();
	    		}
				finish();
			}
			else
			{
				//Estableceremos un mensaje de fallo
				Toast.makeText(getApplicationContext(),getString(R.string.fallo), Toast.LENGTH_LONG).show();
			}
		
		}
		catch (Exception excepcion)
		{
			// An empty or non-numeric entry in either field makes parseDouble throw and ends up
			// here.
			Toast.makeText(getApplicationContext(),getString(R.string.errorintroducirsolucion), Toast.LENGTH_LONG).show();
			
		}
	}
	
	 @Override
     protected void onPause() 
	 {
 		super.onPause();
 		// The answers are kept as the preferences button keeps them, since onResume restores them.
 		findViewById(R.id.RLmarco).requestFocus();
 		AlmacenarValores();
 		// Drawable callbacks are detached and views removed on pause; onResume inflates the layout
 		// again, so the screen still works.
 		unbindDrawables(findViewById(R.id.RLmarco));
 		System.gc();
     }
	 
     @Override
     protected void onDestroy() 
     {
         super.onDestroy();
         unbindDrawables(findViewById(R.id.RLmarco));
 		 System.gc();
     }
     
     
     //Liberación de memoria
     private void unbindDrawables(View view) 
     {
         // Drawables are unhooked from their views before the tree is emptied, so they no longer
         // refer back to those views.
         if (view.getBackground() != null) 
         {
             view.getBackground().setCallback(null);
         }
         // Children are handled first, then the group is emptied with removeAllViews.
         if (view instanceof ViewGroup) 
         {
             for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
             {
                 unbindDrawables(((ViewGroup) view).getChildAt(i));
             }
             ((ViewGroup) view).removeAllViews();
         }
     }
     
     @Override
 	public void onConfigurationChanged(Configuration newConfig) 
 	{
 		super.onConfigurationChanged(newConfig);
 	}
     
}
