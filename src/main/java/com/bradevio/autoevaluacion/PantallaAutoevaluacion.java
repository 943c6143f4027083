package com.bradevio.autoevaluacion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bradevio.principal.PantallaIntroducirEcuacion;
import com.bradevio.principal.R;
import com.bradevio.problemas.PantallaProblemas;
import com.bradevio.teoria.PantallaTeoria;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Self-assessment screen with four tabs and a ten-question test. Per-question state lives in
 * parallel arrays of size 10, indexed by numeropregunta-1, so question numbers run from 1 to 10.
 */
public class PantallaAutoevaluacion extends Activity implements View.OnClickListener {

	EjerciciosAutoevaluacion exercises;
	private Timer timer;
	/**
	 * For each question, this holds the view id of the answer button the student pressed. Review
	 * mode passes it back to findViewById to mark the wrong answer.
	 */
	private int[] respuestas;
	/**
	 * For each question, this holds the exercise number that was shown, so review mode can reload
	 * the same exercise instead of requesting a new one.
	 */
	private int[] preguntas;
	/**
	 * These hold the running hit and miss totals as text, captured right after each answer. For
	 * example, after question 3 with 2 right and 1 wrong, index 2 holds "2" and "1".
	 */
	private String[] aciertos,fallos;
	private int numeropregunta,bien,mal;
	int num,movimiento=0;
	double x,x1,x2;
	boolean pintar1,pintar2;
	@Override
	public void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);	

		// carga el layout de la vista
		try {
			setContentView(R.layout.autoevaluacion);
		} catch (Exception e) {
			System.gc();
			System.runFinalization();
			System.gc();
			setContentView(R.layout.autoevaluacion);
		}

		//ajustamos el tipo de rotacion en funcion de la version, orientación y tamaño para pantalla en vertical y horizontal
		if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ){
			if ( ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() == Surface.ROTATION_270 && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) ) {               
				setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			}else 
				setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else {
			setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		preguntas=new int[10];
		respuestas=new int[10];
		aciertos=new String[10];
		fallos=new String[10];

		//comenzamos el test y añadimos los tabs
		ComenzarAutoevaluacion();
		Resources res = getResources();
		TabHost tabs=(TabHost)findViewById(R.id.tabhost);
		tabs.setup();
		
		TabHost.TabSpec spec=tabs.newTabSpec("teoria");
		spec.setContent(R.id.tab1);
		spec.setIndicator(getString(R.string.teoriatab), 
				res.getDrawable(R.drawable.selectortabteoria));
		tabs.addTab(spec);

		spec=tabs.newTabSpec("ecuaciones");
		spec.setContent(R.id.tab2);
		spec.setIndicator(getString(R.string.practicatab),
				res.getDrawable(R.drawable.selectortabpractica));
		tabs.addTab(spec);

		spec=tabs.newTabSpec("autoevaluacion");
		spec.setContent(R.id.tab3);
		spec.setIndicator(getString(R.string.testtab),
				res.getDrawable(R.drawable.selectortabtest));
		tabs.addTab(spec);

		spec=tabs.newTabSpec("problemas");
		spec.setContent(R.id.tab4);
		spec.setIndicator(getString(R.string.problemastab),
				res.getDrawable(R.drawable.selectortabproblemas));
		tabs.addTab(spec);

		//ponemos tabs como pulsados y no pulsados
		for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {

			tabs.getTabWidget().getChildAt(i)
			.setBackgroundColor(getResources().getColor(R.color.tabtest));
			TextView tv = (TextView) tabs.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title);
			tv.setTextColor(getResources().getColor(R.color.tabnoselected));

		}
		// Index 2 is the "autoevaluacion" tab, the third one added. It is selected before the
		// change listener is attached, so this selection does not start another screen.
		tabs.setCurrentTab(2);
		TextView tv = (TextView) tabs.getCurrentTabView()
				.findViewById(android.R.id.title);
		tv.setTextColor(getResources().getColor(R.color.tabselected));

		//cerrar la autoevaluacion si se cambia de tab
		tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener(){

			/**
			 * al cambiar de tab se abre la pantalla correspondiente y se cierra esta
			 */
			
			@Override
			public void onTabChanged(String tabId) {

				// Choosing any other tab starts its screen and closes this one. The test state is
				// not kept.
				if(tabId.equals("teoria")){
					Intent i = new Intent(getApplicationContext(),PantallaTeoria.class);
					startActivity(i);		
				}else if(tabId.equals("ecuaciones")){

					Intent i = new Intent(getApplicationContext(),PantallaIntroducirEcuacion.class);
					startActivity(i);

				}else if(tabId.equals("problemas")){

					Intent i = new Intent(getApplicationContext(),PantallaProblemas.class);
					startActivity(i);
				}
				
				//cancelar autoevaluacion y cerrarla
				if(timer!=null){
					timer.cancel();
					timer.purge();
				}

				//ocultamos las vistas para evitar problemas de memoria
				unbindDrawables(findViewById(R.id.RLmarco));
				System.gc();
				
				//cerramos
				finish();

			}
		});

		//pulsar el boton de volver atrás de la barra superior
		ImageButton back=(ImageButton)findViewById(R.id.back);
		// The arrow in the top bar behaves exactly like the system back key.
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onBackPressed();
			}
		});

		//pulsar el boton de repetir el test
		ImageButton preferencias=(ImageButton)findViewById(R.id.preferences);
		preferencias.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(timer!=null){
					timer.cancel();
					timer.purge();
				}
				ComenzarAutoevaluacion();
			}
		});

		//pantalla web
		ImageButton imag=(ImageButton)findViewById(R.id.ImageButton1);
		imag.setOnClickListener(new View.OnClickListener() {//lanzamos pantalla web
			public void onClick(View v) {
				try{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://www.editorial.example"));
					// If no app can open the web page, startActivity throws and the dialog below
					// is shown instead.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (Exception e1) {
					AlertDialog.Builder dialogo = new AlertDialog.Builder(PantallaAutoevaluacion.this);
					dialogo.setIcon(R.drawable.logo_superior);
					dialogo.setTitle(PantallaAutoevaluacion.this.getString(R.string.webaplicacion));
					dialogo.setMessage(PantallaAutoevaluacion.this.getString(R.string.appweb));
					dialogo.setCancelable(false);
					dialogo.setPositiveButton(PantallaAutoevaluacion.this.getString(R.string.descargar), new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialogo, int id) {
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/"));
							startActivity(browserIntent);
						}
					});
					dialogo.setNegativeButton(PantallaAutoevaluacion.this.getString(R.string.nodescargar), new DialogInterface.OnClickListener() {
						// Declining simply closes the dialog.
						public void onClick(DialogInterface dialogo, int id) {
						}
					});
					dialogo.setCancelable(false);
					dialogo.show();
				}

			}
		});

		//handler listener de los botones de la autoevaluacion
		findViewById(R.id.botona).setOnClickListener(this);
		findViewById(R.id.botonb).setOnClickListener(this);
		findViewById(R.id.botonc).setOnClickListener(this);
		findViewById(R.id.botond).setOnClickListener(this);
		findViewById(R.id.atras).setOnClickListener(this);
		findViewById(R.id.siguiente).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);

		//ocultar el boton de la imagen
		Button a=(Button)findViewById(R.id.button1);
		a.setVisibility(View.INVISIBLE);

	}

	/**
	 * 
	 *comenzar la autoevaluacion 
	 */
	private void ComenzarAutoevaluacion() {
		bien=0;
		mal=0;

		//inicialización de las TextView de acertadas y falladas
		TextView aciertos=(TextView)findViewById(R.id.acertadas);
		aciertos.setText(Integer.toString(bien));

		TextView fallos=(TextView)findViewById(R.id.falladas);
		fallos.setText(Integer.toString(mal));

		//obtenemos las primera pregunta y la mostramos en la pantalla
		exercises=new EjerciciosAutoevaluacion();

		numeropregunta=1;
		// True marks a first showing. Review calls pass false with a stored exercise number.
		exercises.RellenarPregunta(numeropregunta,true,getApplicationContext());

		TextView pregunta=(TextView)findViewById(R.id.pregunta);
		TextView enunciado=(TextView)findViewById(R.id.enunciado);
		
		//botones de respuesta clickables y con el fondo normal
		Button a=(Button)findViewById(R.id.botona);
		Button b=(Button)findViewById(R.id.botonb);
		Button c=(Button)findViewById(R.id.botonc);
		Button d=(Button)findViewById(R.id.botond);
		// A previous run may have left the buttons unclickable and coloured, so both states are
		// reset here.
		a.setClickable(true);
		b.setClickable(true);
		c.setClickable(true);
		d.setClickable(true);
		a.setBackgroundResource(R.drawable.respuestas);
		b.setBackgroundResource(R.drawable.respuestas);
		c.setBackgroundResource(R.drawable.respuestas);
		d.setBackgroundResource(R.drawable.respuestas);

		// si es la primera pregunta, ponemos atras a invisible o no clickable
		ImageButton siguiente=(ImageButton)findViewById(R.id.siguiente);
		ImageButton atras=(ImageButton)findViewById(R.id.atras);
		// Both arrows stay hidden while the test is running. They appear only after choosing to
		// see results at the end.
		atras.setVisibility(View.INVISIBLE);
		atras.setClickable(false);
		siguiente.setVisibility(View.INVISIBLE);
		siguiente.setClickable(false);
		//guardar el numero de cada pregunta para comparar con la elegida
		pregunta.setText(getString(R.string.pregunta)+" "+numeropregunta+":");
		preguntas[0]=exercises.getNumeropregunta();
		enunciado.setText(exercises.getEnunciado());

		a.setText(exercises.getRespuestaa());
		b.setText(exercises.getRespuestab());
		c.setText(exercises.getRespuestac());
		d.setText(exercises.getRespuestad());
		ScrollView s = (ScrollView) findViewById(R.id.scrollView1);
		// Long statements may have scrolled the view, so every new question starts at the top.
		s.fullScroll(ScrollView.FOCUS_UP);
		

	}

	/**
	 * volver a autoevaluación desde otra tab 
	 */
	@Override
	public void onResume() {
		super.onResume();
		//ponemos el tab de autoevaluacion como seleccionado
		TabHost tabs = (TabHost)findViewById(R.id.tabhost);
		tabs.setup();
		// Coming back to this activity must show the test tab as selected again.
		tabs.setCurrentTab(2);
		
	}

	/**
	 * 
	 * escuchador de botones para responder las preguntas, así como para la navegación atras siguiente dentro de la autoevaluación
	 */

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// button1 is hidden in onCreate and takes no action here. Without this case it would fall
		// into the answer branch.
		case R.id.button1:
			break;

		case R.id.siguiente:

			//antes de avanzar comprobamos que sea por debajo de 10
			if(numeropregunta<10){
				numeropregunta++;
				TextView preguntaadelante=(TextView)findViewById(R.id.pregunta);	
				TextView enunciadoadelante=(TextView)findViewById(R.id.enunciado);	

				//inicialización de las TextView de acertadas y falladas
				TextView aciertosd=(TextView)findViewById(R.id.acertadas);
				// The counters show the totals recorded when this question was answered, not the
				// final totals.
				aciertosd.setText(aciertos[numeropregunta-1]);

				TextView fallosd=(TextView)findViewById(R.id.falladas);
				fallosd.setText(fallos[numeropregunta-1]);

				Button aadelante=(Button)findViewById(R.id.botona);
				aadelante.setBackgroundResource(R.drawable.respuestas);
				Button badelante=(Button)findViewById(R.id.botonb);
				badelante.setBackgroundResource(R.drawable.respuestas);
				Button cadelante=(Button)findViewById(R.id.botonc);
				cadelante.setBackgroundResource(R.drawable.respuestas);
				Button dadelante=(Button)findViewById(R.id.botond);
				dadelante.setBackgroundResource(R.drawable.respuestas);

				//seteamos la pregunta	
				preguntaadelante.setText(getString(R.string.pregunta)+" "+Integer.toString(numeropregunta)+":");

				//cargamos la siguiente pregunta y respuestas
				exercises.RellenarPregunta(preguntas[numeropregunta-1],false,getApplicationContext());
				// buscamos el boton pulsado para darle un fondo rojo
				Button botonusuario=(Button)findViewById(respuestas[numeropregunta-1]);
				// buscamos el id del boton que contiene la respuesta correcta
				Button boton=(Button)findViewById(exercises.getCorrecta());
				enunciadoadelante.setText(exercises.getEnunciado());
				aadelante.setText(exercises.getRespuestaa());
				badelante.setText(exercises.getRespuestab());
				cadelante.setText(exercises.getRespuestac());
				dadelante.setText(exercises.getRespuestad());
				// The correct answer is always painted green. The chosen button turns red only if
				// it differs, so a right answer shows green alone.
				boton.setBackgroundResource(R.drawable.acierto);

				//si hemos respondido mal
				if(botonusuario.getId() != exercises.getCorrecta()){
					botonusuario.setBackgroundResource(R.drawable.fallo);

				}

				// Reaching question 2 makes going back possible. Reaching 10 hides forward
				// navigation because there is no eleventh slot.
				if(numeropregunta==2){

					ImageButton atras=(ImageButton)findViewById(R.id.atras);
					atras.setVisibility(View.VISIBLE);
					atras.setClickable(true);
				}else if(numeropregunta==10){
					ImageButton siguiente=(ImageButton)findViewById(R.id.siguiente);
					siguiente.setClickable(false);
					siguiente.setVisibility(View.INVISIBLE);
				}
				ScrollView s = (ScrollView) findViewById(R.id.scrollView1);
				s.fullScroll(ScrollView.FOCUS_UP);

			}
			break;

		case R.id.atras:

			//antes de retroceder comprobamos que no sea la primera pregunta
			if(numeropregunta>1){
				numeropregunta--;
				TextView preguntaatras=(TextView)findViewById(R.id.pregunta);	

				TextView enunciadoatras=(TextView)findViewById(R.id.enunciado);	

				//inicialización de las TextView de acertadas y falladas
				TextView aciertosd=(TextView)findViewById(R.id.acertadas);
				aciertosd.setText(aciertos[numeropregunta-1]);

				TextView fallosd=(TextView)findViewById(R.id.falladas);
				fallosd.setText(fallos[numeropregunta-1]);
				
				Button aatras=(Button)findViewById(R.id.botona);
				aatras.setBackgroundResource(R.drawable.respuestas);
				Button batras=(Button)findViewById(R.id.botonb);
				batras.setBackgroundResource(R.drawable.respuestas);
				Button catras=(Button)findViewById(R.id.botonc);
				catras.setBackgroundResource(R.drawable.respuestas);
				Button datras=(Button)findViewById(R.id.botond);
				datras.setBackgroundResource(R.drawable.respuestas);
				
				//cargamos la anterior pregunta y respuestas
				preguntaatras.setText(getString(R.string.pregunta)+" "+Integer.toString(numeropregunta)+":");
				exercises.RellenarPregunta(preguntas[numeropregunta-1],false,getApplicationContext());
				//buscamos el boton pulsado para darle un fondo rojo
				Button botonusuario=(Button)findViewById(respuestas[numeropregunta-1]);
				//buscamos el id del boton que contiene la respuesta correcta
				Button boton=(Button)findViewById(exercises.getCorrecta());
				enunciadoatras.setText(exercises.getEnunciado());
				aatras.setText(exercises.getRespuestaa());
				batras.setText(exercises.getRespuestab());
				catras.setText(exercises.getRespuestac());
				datras.setText(exercises.getRespuestad());
				
				boton.setBackgroundResource(R.drawable.acierto);
				//si hemos respondido mal
				if(botonusuario.getId() != exercises.getCorrecta()){

					botonusuario.setBackgroundResource(R.drawable.fallo);


				}

				// Leaving question 10 makes siguiente usable again. Reaching 1 hides atras.
				if(numeropregunta==9){

					ImageButton siguiente=(ImageButton)findViewById(R.id.siguiente);
					siguiente.setVisibility(View.VISIBLE);
					siguiente.setClickable(true);
				}else if(numeropregunta==1){
					ImageButton atras=(ImageButton)findViewById(R.id.atras);
					atras.setClickable(false);
					atras.setVisibility(View.INVISIBLE);
				}
				ScrollView s = (ScrollView) findViewById(R.id.scrollView1);
				s.fullScroll(ScrollView.FOCUS_UP);
				

			}
			break;

		// Any other id is treated as one of the four answers. They are made unclickable so a
		// second tap during the delay cannot score the same question twice.
		default:
			//ponemos el no clickable los botones
			Button a=(Button)findViewById(R.id.botona);
			a.setClickable(false);
			Button b=(Button)findViewById(R.id.botonb);
			b.setClickable(false);
			Button c=(Button)findViewById(R.id.botonc);
			c.setClickable(false);
			Button d=(Button)findViewById(R.id.botond);
			d.setClickable(false);

			Button imagen=(Button)findViewById(R.id.button1);
			imagen.setClickable(false);

			//si hemos respondido bien
			if(v.getId()==exercises.getCorrecta()){
				bien++;
				v.setBackgroundResource(R.drawable.acierto);

				//actualizamos la cantidad de acertadas
				TextView acertadas=(TextView)findViewById(R.id.acertadas);
				acertadas.setText(Integer.toString(bien));



			}
			else{
				//si hemos respondido mal
				mal++;
				v.setBackgroundResource(R.drawable.fallo);

				//buscamos el id del boton que contiene la respuesta correcta
				Button boton=(Button)findViewById(exercises.getCorrecta());
				boton.setBackgroundResource(R.drawable.acierto);
				//actualizamos la cantidad de falladas
				TextView falladas=(TextView)findViewById(R.id.falladas);
				falladas.setText(Integer.toString(mal));

			}
			// This records the answer under the question just answered, before the counter is
			// increased.
			respuestas[numeropregunta-1]=v.getId();

			aciertos[numeropregunta-1]=Integer.toString(bien);
			fallos[numeropregunta-1]=Integer.toString(mal);


			//activamos el temporizador
			numeropregunta++;
			// numeropregunta is already increased here, so the delayed CambiarPregunta loads the
			// next question. After answering question 10 it becomes 11, which makes
			// CambiarPregunta show the results dialog instead.
			CrearTemporizador();

			break;


		}

	}

	/**
	 * temporizador para el cambio de pregunta
	 */
	public void CrearTemporizador(){

		timer= new Timer();
		// The 2000 ms delay leaves the green and red backgrounds visible before the next question
		// replaces them.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				CambiarPregunta();

			}
		}, 2000);

	}

	/**
	 * Dependiendo de si se esta en la ultima pregunta o no se muestra si se cambia o se muestra un aviso
	 * para que el alumno confirme un reseteo
	 */
	public void CambiarPregunta(){
		// TimerTask runs on the Timer's own thread, so every view change is posted to the UI
		// thread.
		runOnUiThread(new Runnable() {
			public void run() {
				//si el test no se ha reiniciado
				if(numeropregunta!=1){
					timer.cancel();
					timer.purge();
					// Values 2 to 10 load a fresh question. Only 11, reached after the last
					// answer, falls through to the results dialog.
					if(numeropregunta<=10){
						TextView pregunta=(TextView)findViewById(R.id.pregunta);	
						TextView enunciado=(TextView)findViewById(R.id.enunciado);
						Button a=(Button)findViewById(R.id.botona);
						Button b=(Button)findViewById(R.id.botonb);
						Button c=(Button)findViewById(R.id.botonc);
						Button d=(Button)findViewById(R.id.botond);
						//seteamos la pregunta	
						pregunta.setText(PantallaAutoevaluacion.this.getString(R.string.pregunta)+" "+Integer.toString(numeropregunta)+":");

						//cargamos la siguiente pregunta						
						exercises.RellenarPregunta(numeropregunta,true,getApplicationContext());
						// Questions 2 to 10 are stored here. Question 1 is stored in
						// ComenzarAutoevaluacion.
						preguntas[numeropregunta-1]= exercises.getNumeropregunta();
						//mostramos la siguiente pregunta
						enunciado.setText(exercises.getEnunciado());

						//mostramos las respuestas
						a.setText(exercises.getRespuestaa());
						b.setText(exercises.getRespuestab());
						c.setText(exercises.getRespuestac());
						d.setText(exercises.getRespuestad());

						//ponemos el fondo del botón sin color (normal)
						a.setBackgroundResource(R.drawable.respuestas);
						a.setClickable(true);
						b.setBackgroundResource(R.drawable.respuestas);
						b.setClickable(true);
						c.setBackgroundResource(R.drawable.respuestas);
						c.setClickable(true);
						d.setBackgroundResource(R.drawable.respuestas);
						d.setClickable(true);
						ScrollView s = (ScrollView) findViewById(R.id.scrollView1);
						s.fullScroll(ScrollView.FOCUS_UP);

					}else{
						//mostramos el alert dialog con la cantidad de preguntas acertadas y ofrecemos el resetear el examen
						//o activar el botón de siguiente para ver los fallos que se cometieron
						AlertDialog.Builder dialogo1 = new AlertDialog.Builder(PantallaAutoevaluacion.this);
						dialogo1.setIcon(R.drawable.logo_superior);
						dialogo1.setTitle(PantallaAutoevaluacion.this.getString(R.string.autoevaluacion));
						// The score shown is the number of correct answers out of ten.
						dialogo1.setMessage(PantallaAutoevaluacion.this.getString(R.string.calificacion)+" "+Integer.toString(bien));
						dialogo1.setCancelable(false);
						dialogo1.setPositiveButton(PantallaAutoevaluacion.this.getString(R.string.repetir), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogo1, int id) {
								//repetir el test cargando la primera pregunta y reseteando las variables
								ComenzarAutoevaluacion();

							}
						});
						dialogo1.setNegativeButton(PantallaAutoevaluacion.this.getString(R.string.verresultados), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogo1, int id) {
								//desplegar el botón siguiente con la función de ver aciertos y fallos.
								ImageButton siguiente=(ImageButton)findViewById(R.id.siguiente);
								siguiente.setClickable(true);
								siguiente.setVisibility(View.VISIBLE);
								// Review starts again at question 1 and reuses the stored arrays.
								// From here, siguiente and atras only replay answers and never
								// count new ones.
								numeropregunta=1;
								//inicialización de las TextView de acertadas y falladas
								TextView acertadas=(TextView)findViewById(R.id.acertadas);
								acertadas.setText(Integer.toString(bien));

								TextView falladas=(TextView)findViewById(R.id.falladas);
								falladas.setText(Integer.toString(mal));

								TextView preguntadi=(TextView)findViewById(R.id.pregunta);	
								TextView enunciadodi=(TextView)findViewById(R.id.enunciado);	

								//inicialización de las TextView de acertadas y falladas
								TextView aciertosdi=(TextView)findViewById(R.id.acertadas);
								aciertosdi.setText(aciertos[numeropregunta-1]);

								TextView fallosdi=(TextView)findViewById(R.id.falladas);
								fallosdi.setText(fallos[numeropregunta-1]);

								Button adi=(Button)findViewById(R.id.botona);
								Button bdi=(Button)findViewById(R.id.botonb);
								Button cdi=(Button)findViewById(R.id.botonc);
								Button ddi=(Button)findViewById(R.id.botond);

								//seteamos la pregunta	
								preguntadi.setText(PantallaAutoevaluacion.this.getString(R.string.pregunta)+" "+Integer.toString(numeropregunta)+":");

								//cargamos la siguiente pregunta y respuestas
								exercises.RellenarPregunta(preguntas[numeropregunta-1],false,getApplicationContext());
								// buscamos el boton pulsado para darle un fondo rojo
								Button botonusuariodi=(Button)findViewById(respuestas[numeropregunta-1]);
								// buscamos el id del boton que contiene la respuesta correcta
								Button botondi=(Button)findViewById(exercises.getCorrecta());
								enunciadodi.setText(exercises.getEnunciado());
								adi.setText(exercises.getRespuestaa());
								bdi.setText(exercises.getRespuestab());
								cdi.setText(exercises.getRespuestac());
								ddi.setText(exercises.getRespuestad());
								adi.setBackgroundResource(R.drawable.respuestas);
								bdi.setBackgroundResource(R.drawable.respuestas);
								cdi.setBackgroundResource(R.drawable.respuestas);
								ddi.setBackgroundResource(R.drawable.respuestas);
								botondi.setBackgroundResource(R.drawable.acierto);

								//si hemos respondido mal
								if(botonusuariodi.getId() != exercises.getCorrecta()){
									botonusuariodi.setBackgroundResource(R.drawable.fallo);	  
								}
								ScrollView s = (ScrollView) findViewById(R.id.scrollView1);
								s.fullScroll(ScrollView.FOCUS_UP);

							}
						});
						dialogo1.setCancelable(false);
						dialogo1.show();
					}
				}

			}
		});
	}

	/**
	 * Only the default handling runs here, so any views created in onCreate are kept as they are.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * ocultado de la vista al destruir la pantalla
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		unbindDrawables(findViewById(R.id.RLmarco));
		System.gc(); 
	}

	/**
	 * 
	 * @param view
	 * ocultamos las vistas de la pantalla
	 */
	private void unbindDrawables(View view) {
		findViewById(R.id.falladas).setVisibility(View.GONE);
		findViewById(R.id.acertadas).setVisibility(View.GONE);
		findViewById(R.id.pregunta).setVisibility(View.GONE);
		findViewById(R.id.textView3).setVisibility(View.GONE);
		findViewById(R.id.botona).setVisibility(View.GONE);
		findViewById(R.id.botonb).setVisibility(View.GONE);
		findViewById(R.id.botonc).setVisibility(View.GONE);
		findViewById(R.id.botond).setVisibility(View.GONE);
		findViewById(R.id.siguiente).setVisibility(View.GONE);
		findViewById(R.id.atras).setVisibility(View.GONE);
		findViewById(R.id.scrollView1).setVisibility(View.GONE);
		findViewById(R.id.tabhost).setVisibility(View.GONE);
		findViewById(R.id.layoutinferior).setVisibility(View.GONE);
		findViewById(R.id.barrasuperior).setVisibility(View.GONE);
	}


	/**
	 * botón back: guardamos la pantalla actual en las preferencias y cerramos
	 */
	@Override
	public void onBackPressed() {
		SharedPreferences preferencias = getSharedPreferences("preferenciasDIV", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferencias.edit();
		// Stores 2 under "pantalla" in "preferenciasDIV" before closing.
		editor.putInt("pantalla",2);
		editor.commit();

		if(timer!=null){
			timer.cancel();
			timer.purge();
		}
		finish();

	}

}
