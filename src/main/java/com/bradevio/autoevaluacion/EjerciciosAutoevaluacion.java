/*
 * Loads one multiple-choice question from string resources into fields: a statement, four answer
 * texts and the view id of the button holding the right answer. RellenarPregunta must run before
 * the getters, which just return whatever the last call left. With rellenar true, the argument
 * picks a pair of questions and one of the two is drawn at random. With rellenar false, the
 * argument is the question number itself. Twenty questions are defined, numbered 1 to 20.
 */
package com.bradevio.autoevaluacion;

import android.content.Context;

import com.bradevio.principal.R;

import java.util.Random;

/**
 * Clase que carga los datos del Ejercicio de Autoevaluacion "num".
 */

public class EjerciciosAutoevaluacion  {
	
	/**
	 * Set only when rellenar is true. A call with rellenar false loads another question but leaves
	 * this at its previous value, or at zero on a fresh object.
	 */
	protected int num;
	protected String enunciado;
	protected String respuestaa;
	protected String respuestab;
	protected String respuestac;
	protected String respuestad;
	/**
	 * Holds a view id such as R.id.botona, not an index, so a caller can compare it with the id of
	 * the button that was clicked.
	 */
	protected int correcta;

	/**
	 * The Context is used only to look up strings. numero serves as the switch key and may be
	 * replaced by the drawn number before the switch runs.
	 */
	public void RellenarPregunta(int numero, boolean rellenar, Context context){
		if(rellenar==true){
			
			Random aleatorio = new Random();
			// nextInt(2) yields 0 or 1, choosing the first or second question of a pair with equal
			// chance.
			int alea1 = aleatorio.nextInt(2);

	    	
			// Maps a group number to one of two adjacent questions. For example, numero 1 gives 1
			// or 2, and numero 4 gives 1+alea1+6, so 7 or 8. numero 10 gives 19 or 20, numero 11
			// or more gives 21 or above, and numero 0 gives -1 or 0.
			int pos=1+alea1+(numero-1)*2;
	    	
			num=pos;
	    	numero=pos;
	    	
		}
		
		// A number outside 1 to 20 matches no case, so every field keeps its earlier value, which
		// is null or zero on a fresh object.
		switch(numero){
			// Questions 1 and 2 form group 1. Each case loads the five texts and sets the right
			// button: here botona for 1 and botonc for 2.
			case 1: {
				enunciado =context.getString(R.string.preguntaautoevaluacion1);
				respuestaa=context.getString(R.string.respuestaaautoevaluacion1);
				respuestab=context.getString(R.string.respuestabautoevaluacion1);
				respuestac=context.getString(R.string.respuestacautoevaluacion1);
				respuestad=context.getString(R.string.respuestadautoevaluacion1);
				correcta=R.id.botona;
			}break;
			case 2:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion2);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion2);
				respuestab = context.getString(R.string.respuestabautoevaluacion2);
				respuestac = context.getString(R.string.respuestacautoevaluacion2);	
				respuestad = context.getString(R.string.respuestadautoevaluacion2);
				correcta=R.id.botonc;
				} break;
			// Questions 3 and 4 form group 2, answered by botond and botonb.
			case 3:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion3);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion3);
				respuestab = context.getString(R.string.respuestabautoevaluacion3);
				respuestac = context.getString(R.string.respuestacautoevaluacion3);	
				respuestad = context.getString(R.string.respuestadautoevaluacion3);
				correcta=R.id.botond;
				}break;
			case 4:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion4);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion4);
				respuestab = context.getString(R.string.respuestabautoevaluacion4);
				respuestac = context.getString(R.string.respuestacautoevaluacion4);	
				respuestad = context.getString(R.string.respuestadautoevaluacion4);
				correcta=R.id.botonb;}break;
			// Questions 5 and 6 form group 3, and both are answered by botonc.
			case 5:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion5);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion5);
				respuestab = context.getString(R.string.respuestabautoevaluacion5);
				respuestac = context.getString(R.string.respuestacautoevaluacion5);	
				respuestad = context.getString(R.string.respuestadautoevaluacion5);
				correcta=R.id.botonc;}break;
			case 6:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion6);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion6);
				respuestab = context.getString(R.string.respuestabautoevaluacion6);
				respuestac = context.getString(R.string.respuestacautoevaluacion6);	
				respuestad = context.getString(R.string.respuestadautoevaluacion6);
				correcta=R.id.botonc;}break;
			// Questions 7 and 8 form group 4, answered by botond and botonb.
			case 7:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion7);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion7);
				respuestab = context.getString(R.string.respuestabautoevaluacion7);
				respuestac = context.getString(R.string.respuestacautoevaluacion7);	
				respuestad = context.getString(R.string.respuestadautoevaluacion7);
				correcta=R.id.botond;}break;
			case 8:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion8);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion8);
				respuestab = context.getString(R.string.respuestabautoevaluacion8);
				respuestac = context.getString(R.string.respuestacautoevaluacion8);	
				respuestad = context.getString(R.string.respuestadautoevaluacion8);
				correcta=R.id.botonb;}break;
			// Questions 9 and 10 form group 5, answered by botonc and botona.
			case 9:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion9);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion9);
				respuestab = context.getString(R.string.respuestabautoevaluacion9);
				respuestac = context.getString(R.string.respuestacautoevaluacion9);	
				respuestad = context.getString(R.string.respuestadautoevaluacion9);
				correcta=R.id.botonc;}break;
			case 10:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion10);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion10);
				respuestab = context.getString(R.string.respuestabautoevaluacion10);
				respuestac = context.getString(R.string.respuestacautoevaluacion10);	
				respuestad = context.getString(R.string.respuestadautoevaluacion10);
				correcta=R.id.botona;}break;
			// Questions 11 and 12 form group 6, answered by botond and botonc.
			case 11:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion11);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion11);
				respuestab = context.getString(R.string.respuestabautoevaluacion11);
				respuestac = context.getString(R.string.respuestacautoevaluacion11);	
				respuestad = context.getString(R.string.respuestadautoevaluacion11);
				correcta=R.id.botond;}break;
			case 12:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion12);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion12);
				respuestab = context.getString(R.string.respuestabautoevaluacion12);
				respuestac = context.getString(R.string.respuestacautoevaluacion12);	
				respuestad = context.getString(R.string.respuestadautoevaluacion12);
				correcta=R.id.botonc;}break;
			// Questions 13 and 14 form group 7, and both are answered by botonb.
			case 13:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion13);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion13);
				respuestab = context.getString(R.string.respuestabautoevaluacion13);
				respuestac = context.getString(R.string.respuestacautoevaluacion13);	
				respuestad = context.getString(R.string.respuestadautoevaluacion13);
				correcta=R.id.botonb;}break;
			case 14:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion14);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion14);
				respuestab = context.getString(R.string.respuestabautoevaluacion14);
				respuestac = context.getString(R.string.respuestacautoevaluacion14);	
				respuestad = context.getString(R.string.respuestadautoevaluacion14);
				correcta=R.id.botonb;}break;
			// Questions 15 and 16 form group 8, answered by botonc and botona.
			case 15:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion15);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion15);
				respuestab = context.getString(R.string.respuestabautoevaluacion15);
				respuestac = context.getString(R.string.respuestacautoevaluacion15);	
				respuestad = context.getString(R.string.respuestadautoevaluacion15);
				correcta=R.id.botonc;}break;
			case 16:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion16);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion16);
				respuestab = context.getString(R.string.respuestabautoevaluacion16);
				respuestac = context.getString(R.string.respuestacautoevaluacion16);	
				respuestad = context.getString(R.string.respuestadautoevaluacion16);
				correcta=R.id.botona;}break;
			// Questions 17 and 18 form group 9, answered by botonc and botonb.
			case 17:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion17);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion17);
				respuestab = context.getString(R.string.respuestabautoevaluacion17);
				respuestac = context.getString(R.string.respuestacautoevaluacion17);	
				respuestad = context.getString(R.string.respuestadautoevaluacion17);
				correcta=R.id.botonc;}break;
			case 18:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion18);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion18);
				respuestab = context.getString(R.string.respuestabautoevaluacion18);
				respuestac = context.getString(R.string.respuestacautoevaluacion18);	
				respuestad = context.getString(R.string.respuestadautoevaluacion18);
				correcta=R.id.botonb;}break;
			// Questions 19 and 20 form group 10, the last pair the random draw can reach, answered
			// by botond and botonc.
			case 19:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion19);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion19);
				respuestab = context.getString(R.string.respuestabautoevaluacion19);
				respuestac = context.getString(R.string.respuestacautoevaluacion19);	
				respuestad = context.getString(R.string.respuestadautoevaluacion19);
				correcta=R.id.botond;}break;
			case 20:	{
		        enunciado = context.getString(R.string.preguntaautoevaluacion20);
		        respuestaa = context.getString(R.string.respuestaaautoevaluacion20);
				respuestab = context.getString(R.string.respuestabautoevaluacion20);
				respuestac = context.getString(R.string.respuestacautoevaluacion20);	
				respuestad = context.getString(R.string.respuestadautoevaluacion20);
				correcta=R.id.botonc;}break;
		}	
	}

	/**
	 * Returns the number drawn by the last call with rellenar true. It matches the loaded question
	 * only if no call with rellenar false has come since.
	 */
	public int getNumeropregunta(){
		return num;
	}
	
	/**
	 * The getters load nothing themselves. Called before RellenarPregunta, they return null for
	 * the texts and zero for the ints.
	 */
	public String getEnunciado(){
		return enunciado;
	}

	public String getRespuestaa(){
		return respuestaa;
	}
	
	public String getRespuestab(){
		return respuestab;
	}
	
	public String getRespuestac(){
		return respuestac;
	}
	
	public String getRespuestad(){
		return respuestad;
	}
	
	public int getCorrecta(){
		return correcta;
	}

}
