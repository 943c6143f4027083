package com.bradevio.problemas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bradevio.ajustes.PantallaAutores;
import com.bradevio.principal.R;

import java.util.Timer;
import java.util.TimerTask;

public class PantallaProblemasComprension extends Activity implements View.OnClickListener
{
	private EjercicioResuelto ejercicioActual;
	private Timer timer;
	private int pregunta=0;
	private static final int ACIERTO=0;
	private static final int FALLO=1;
	int resultado;
	
	
	
	//Creamos la pantalla
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
    }

  //Registramos todos los eventos de la pantalla
	public void RegistrarLayout()
	{
		try
		{
			setContentView(R.layout.ejemploproblemascomprension);
		}
		catch (Exception excepcion) 
		{
			// If inflating the layout throws, memory is freed and the inflate is tried once more;
			// a second failure is not caught.
			System.gc();
			System.runFinalization();
			System.gc();
			setContentView(R.layout.ejemploproblemascomprension);
		}
		
		//Eventos de la respuesta
		findViewById(R.id.radio1).setOnClickListener(this);
		findViewById(R.id.radio2).setOnClickListener(this);
		findViewById(R.id.radio3).setOnClickListener(this);
		findViewById(R.id.radio4).setOnClickListener(this);
		
		//Eventos de la barra superior
		ImageButton back=(ImageButton)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {          
	          @Override
	            public void onClick(View v) 
	          	{
	        	  //Volvemos atras
	        	  PantallaProblemasComprension.this.onBackPressed();
	            }    
	       });
		ImageButton preferencias=(ImageButton)findViewById(R.id.preferences);
		preferencias.setOnClickListener(new View.OnClickListener() 
		{          
			@Override
			public void onClick(View vista) 
			{   
				//Se destruye el temporizador si esta pulsado
		        if (timer!=null)
		        {
		        	// The pending answer task is cancelled, so neither the next screen nor the
		        	// dialog opens over the one started here; onResume asks the question again.
			        timer.cancel();
			        timer.purge();
			        timer=null;
			        ejercicioActual=null;
		        }
				Intent i = new Intent(getApplicationContext(), PantallaAutores.class);
				startActivity(i);
			}    
		});
		
		//Evento del símbolo
		ImageButton imag=(ImageButton)findViewById(R.id.ImageButton1);
	       imag.setOnClickListener(new View.OnClickListener() {          
	    	   @Override
				public void onClick(View v)
				{
	    		   //Se destruye el temporizador
	        		if (timer!=null)
	    	        {
	    	        	// Same as in the preferences handler: the pending answer task is cancelled.
	    		        timer.cancel();
	    		        timer.purge();
	    		        timer=null;
	    		        ejercicioActual=null;
	    	        }
					try
					{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.publisher.example"));
						// If no app can open the link, startActivity throws and the catch shows a
						// dialog that offers the store page instead.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					catch (Exception excepcion)
					{
						final AlertDialog.Builder dialogo = new AlertDialog.Builder(PantallaProblemasComprension.this);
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
				}    
	       }); 
	}

	//Se ejecuta cuando el usuario reanuda la app
	@Override
	public void onResume()
	{
		super.onResume();
		//Registramos los elementos de la interfaz
		RegistrarLayout();
		//Recuperamos los elementos
		RadioButton opcionA=(RadioButton)findViewById(R.id.radio1);
		RadioButton opcionB=(RadioButton)findViewById(R.id.radio2);
		RadioButton opcionC=(RadioButton)findViewById(R.id.radio3);
		RadioButton opcionD=(RadioButton)findViewById(R.id.radio4);
		
		//Cambiamos los dibujos
		opcionA.setButtonDrawable(R.drawable.puntos);
		opcionB.setButtonDrawable(R.drawable.puntos);
		opcionC.setButtonDrawable(R.drawable.puntos);
		opcionD.setButtonDrawable(R.drawable.puntos);
		//Cambiamos el texto de las opciones de las respuestas al color negro
		opcionA.setTextColor(getResources().getColor(R.color.negro));
		opcionB.setTextColor(getResources().getColor(R.color.negro));
		opcionC.setTextColor(getResources().getColor(R.color.negro));
		opcionD.setTextColor(getResources().getColor(R.color.negro));
		//Se carga la primera pregunta
		ejercicioActual=new EjercicioResuelto();
		// Only one question is asked here: a value of 0 (first entry) or 2 (after a correct
		// answer) is reset to 1, so reopening the screen always restarts at question 1.
		if (pregunta==0 || pregunta==2)
		pregunta=1;
		ejercicioActual.CrearPregunta(pregunta,getApplicationContext());
		//Recuperamos los elementos
		TextView enunciado=(TextView)findViewById(R.id.enunciado);
		//Se cambia el texto del enunciado y de las respuestas
		enunciado.setText(ejercicioActual.getEnunciado());
		opcionA.setText(ejercicioActual.getRespuestaa());
		opcionB.setText(ejercicioActual.getRespuestab());
		opcionC.setText(ejercicioActual.getRespuestac());
		opcionD.setText(ejercicioActual.getRespuestad());
		opcionA.setClickable(true);
		opcionB.setClickable(true);
		opcionC.setClickable(true);
		opcionD.setClickable(true);
	}
	
	//Metodo ejecutado al pulsar cada respuesta
	public void onClick(View v) 
	{
		//Recupermos los ibuttons y los inhabilitamos
		RadioButton opcionA=(RadioButton)findViewById(R.id.radio1);
		opcionA.setClickable(false);
		RadioButton opcionB=(RadioButton)findViewById(R.id.radio2);
		opcionB.setClickable(false);
		RadioButton opcionC=(RadioButton)findViewById(R.id.radio3);
		opcionC.setClickable(false);
		RadioButton opcionD=(RadioButton)findViewById(R.id.radio4);
		opcionD.setClickable(false);
		//Recuperamos el radio button pulsado
		RadioButton seleccionada=(RadioButton)findViewById(v.getId());
		//Se comprueba si la respuesta es la correcta
		if(v.getId()==ejercicioActual.getCorrecta())
		{
			//Color verde
			seleccionada.setTextColor(getResources().getColor(R.color.verdeboton));
			//Incrementamos el int para que el controlador mantenga el ejercicio siguiente
			pregunta++;
			resultado=ACIERTO;
			
			
		}
		else
		{
			//Color granate
			seleccionada.setTextColor(getResources().getColor(R.color.granateboton));
			resultado=FALLO;		
			
		}
		//Cambiamos los botones de radio y los dejamos bonitos
		seleccionada.setButtonDrawable(R.drawable.puntook);
		CrearTemporizador();
		
	}
	public void CrearTemporizador()
	{
		//Iniciamos un temporizador de 1 segundo para pasar de pregunta o mostrar el dialogo
		timer = new Timer();
        // One-shot task after 1000 ms; the answer colours stay visible for that second before the
        // next question or the dialog.
        timer.schedule( new TimerTask()
        {
	         public void run() 
	         {
	        	 // Runs on the Timer's background thread, so both branches hand their view work to
	        	 // the UI thread through runOnUiThread.
	        	 if (resultado==ACIERTO)
	        	 CambiarPregunta();
	        	 else
	        	 MostrarDialogo();
	        	 
	         }
     
        } ,1000);
	}
	public void CambiarPregunta()
	{
		//Hacemos cambio en el hilo principal
		runOnUiThread(new Runnable() 
		{
            @Override
            public void run() 
            {
            	
                //Terminamos el temporizador
            	timer.cancel();
        		timer.purge();
         	   	// With pregunta starting at 1 and only rising, this test never holds after a
         	   	// correct answer, so the else branch always opens PantallaProblemas3Fases.
         	   	if (pregunta<1)
         	   	{
         	   		//Hay preguntas y se cambia el contenido
         	   		TextView enunciado=(TextView)findViewById(R.id.enunciado);
         	   		RadioButton opcionA=(RadioButton)findViewById(R.id.radio1);
         	   		RadioButton opcionB=(RadioButton)findViewById(R.id.radio2);
         	   		RadioButton opcionC=(RadioButton)findViewById(R.id.radio3);
         	   		RadioButton opcionD=(RadioButton)findViewById(R.id.radio4);
        	   	    //Cambiamos los elementos
        	   	    //Cambiamos el texto de las opciones de las respuestas al color negro
         	   	    opcionA.setTextColor(getResources().getColor(R.color.negro));
         	   	    opcionA.setButtonDrawable(R.drawable.puntos);
         	   	    opcionB.setTextColor(getResources().getColor(R.color.negro));
         	   	    opcionB.setButtonDrawable(R.drawable.puntos);
         	   	    opcionC.setTextColor(getResources().getColor(R.color.negro));
         	   	    opcionC.setButtonDrawable(R.drawable.puntos);
         	   	    opcionD.setTextColor(getResources().getColor(R.color.negro));
         	   	    opcionD.setButtonDrawable(R.drawable.puntos);
         	   	    //Se cargan los datos del problema en los controles
        	   	    ejercicioActual.CrearPregunta(pregunta,getApplicationContext());
        	   	    enunciado.setText(ejercicioActual.getEnunciado());
        	   	    opcionA.setText(ejercicioActual.getRespuestaa());
        	   	    opcionB.setText(ejercicioActual.getRespuestab());
        	   	    opcionC.setText(ejercicioActual.getRespuestac());
        	   	    opcionD.setText(ejercicioActual.getRespuestad());
        	   	    opcionA.setClickable(true);
        	   	    opcionB.setClickable(true);
        	   	    opcionC.setClickable(true);
        	   	    opcionD.setClickable(true);
        	    
         	   	}
         	   	else	
         	   	{
         	   		//Cambiamos el control a la siguiente actividad
         	   	    Intent i = new Intent(getApplicationContext(), PantallaProblemas3Fases.class);
         	   	    //Iniciamos
         	   	    startActivity(i);
         	   	}
            }
        });
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	 {
	     super.onActivityResult(requestCode, resultCode, intent);
	     // Any activity started from here that returns a result closes this screen as well.
	     finish();
	     
	 }
	
	public void MostrarDialogo()
	{
		//Mostramos un dialogo indicando la situacion
		runOnUiThread(new Runnable()
        {
			public void run()
			{
				//Mostramos el mensaje si el usuario no ha pulsado el dialogo
				if (timer!=null)
				{
					timer.cancel();
	        		timer.purge();
	        		//Montamos el dialogo
					final AlertDialog.Builder dialogo;
					dialogo = new AlertDialog.Builder(PantallaProblemasComprension.this);
					dialogo.setIcon(R.drawable.logo_superior);
					dialogo.setTitle(getString(R.string.tituloproblema1));
					dialogo.setMessage(getString(R.string.preguntaproblemaresuelto1)+
					getString(R.string.preguntaproblemaresuelto2)+
					getString(R.string.preguntaproblemaresuelto3));
					// The OK button resets the options to black with the neutral drawable and
					// makes them clickable again, so the same question can be answered again.
					dialogo.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int which) 
				           {
				       			//Recuperamos los elementos
				       			RadioButton opcionA=(RadioButton)findViewById(R.id.radio1);
				       			RadioButton opcionB=(RadioButton)findViewById(R.id.radio2);
				       			RadioButton opcionC=(RadioButton)findViewById(R.id.radio3);
				       			RadioButton opcionD=(RadioButton)findViewById(R.id.radio4);
				       			//Color negro y los ibuttons los dejamos en bonito
				       			opcionA.setTextColor(getResources().getColor(R.color.negro));
				       			opcionA.setClickable(true);
				       			opcionA.setButtonDrawable(R.drawable.puntos);
				       			opcionB.setTextColor(getResources().getColor(R.color.negro));
				       			opcionB.setClickable(true);
				       			opcionB.setButtonDrawable(R.drawable.puntos);
				       			opcionC.setTextColor(getResources().getColor(R.color.negro));
				       			opcionC.setClickable(true);
				       			opcionC.setButtonDrawable(R.drawable.puntos);
				       			opcionD.setTextColor(getResources().getColor(R.color.negro));
				       			opcionD.setClickable(true);
				       			opcionD.setButtonDrawable(R.drawable.puntos);
				           }
				       });
					
					// Not cancelable, so the options are only unlocked through the OK button.
					dialogo.setCancelable(false);
					dialogo.show();
				}
			}
        });
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}
		
	@Override
	public void onBackPressed() 
	{
		//Se destruye el temporizador
		if (timer!=null)
		{
	        timer.cancel();
	        timer.purge();
		}
        timer=null;
        ejercicioActual=null;
		finish();
	}
	
}
