/*
 * Holds a two-part numeric word problem: CrearProblema fills a title, a statement, two prompt
 * texts and two integer answers for problem 2, 3, 4 or 5, reading the texts from string resources
 * through the given Context. The getters only return what that call stored, so it must run first.
 * A fresh object returns null texts and zero answers.
 */
package com.bradevio.problemas;

import android.content.Context;

import com.bradevio.principal.R;

public class EjerciciosProblemas {

	protected String titulo, enunciado, textoprimera, textosegunda;
	protected int respuestaprimera, respuestasegunda, imagen;
	
	public void CrearProblema(int numero, Context contexto) {

		// Number 1 and anything outside 2 to 5 match no case, so the fields keep their earlier
		// values.
		switch (numero) {
		case 2:
			this.titulo = contexto.getString(R.string.tituloproblema2);
			this.enunciado = contexto.getString(R.string.preguntaproblema2);
			this.textoprimera = contexto.getString(R.string.textoproblema2a);
			this.textosegunda = contexto.getString(R.string.textoproblema2b);
			this.respuestaprimera = 3;
			this.respuestasegunda = 5;
			break;
		case 3:
			this.titulo = contexto.getString(R.string.tituloproblema3);
			this.enunciado = contexto.getString(R.string.preguntaproblema3);
			this.textoprimera = contexto.getString(R.string.textoproblema3a);
			this.textosegunda = contexto.getString(R.string.textoproblema3b);
			// Answers are exact ints: problem 3, for example, stores 552 for the first part and
			// 1152 for the second.
			this.respuestaprimera = 552;
			this.respuestasegunda = 1152;
			break;
		case 4:
			this.titulo = contexto.getString(R.string.tituloproblema4);
			this.enunciado = contexto.getString(R.string.preguntaproblema4);
			this.textoprimera = contexto.getString(R.string.textoproblema4a);
			this.textosegunda = contexto.getString(R.string.textoproblema4b);
			this.respuestaprimera = 40000;
			this.respuestasegunda = 40;
			break;
		case 5:
			this.titulo = contexto.getString(R.string.tituloproblema5);
			this.enunciado = contexto.getString(R.string.preguntaproblema5);
			this.textoprimera = contexto.getString(R.string.textoproblema5a);
			this.textosegunda = contexto.getString(R.string.textoproblema5b);
			this.respuestaprimera = 5;
			this.respuestasegunda = 0;
			break;
		}
	}

	public String getTitulo() {

		return titulo;
	}

	public String getEnunciado() {

		return enunciado;
	}

	public String getTextoPrimera() {

		return textoprimera;
	}
	
	public String getTextoSegunda() {

		return textosegunda;
	}

	public int getRespuestaPrimera() {

		return respuestaprimera;
	}

	public int getRespuestaSegunda() {

		return respuestasegunda;
	}


}
