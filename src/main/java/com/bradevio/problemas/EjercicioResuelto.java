/*
 * Holds one multiple-choice question: CrearPregunta fills the statement and four answer texts from
 * string resources through the given Context, and the getters return them. Call CrearPregunta
 * before reading; a fresh object returns null texts and 0.
 */
package com.bradevio.problemas;

import android.content.Context;

import com.bradevio.principal.R;

public class EjercicioResuelto {

	protected String enunciado, respuestaa, respuestab, respuestac, respuestad;
	/**
	 * Holds a layout view id (R.id.radio4), not a position among the answers.
	 */
	protected int correcta;


	public void CrearPregunta(int numero, Context contexto){
		
		// Only number 1 is handled; any other value leaves every field unchanged.
		switch(numero){
		case 1: 
			this.enunciado=contexto.getString(R.string.preguntaresuelto1);
			this.respuestaa=contexto.getString(R.string.respuestaresuelto1a);
			this.respuestab=contexto.getString(R.string.respuestaresuelto1b);
			this.respuestac=contexto.getString(R.string.respuestaresuelto1c);
			this.respuestad=contexto.getString(R.string.respuestaresuelto1d);
			this.correcta=R.id.radio4;
			break;
		}
	}


	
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
