/*
 * Tests for the step-by-step text that Funciones builds. The text covers prime factorisation,
 * prime-or-composite, multiple-and-divisor by long division, and the lcm and gcd that come from
 * merging two factorisations. Expected strings are the exact Spanish output, with tab indents,
 * numbers right-aligned to five characters and a vertical bar before each prime.
 */
package com.bradevio.resolucion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradevio.principal.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the explanations rest on. */
@RunWith(RobolectricTestRunner.class)
public class FuncionesTest {

	/**
	 * The application context lets Funciones and the tests resolve the same string resources.
	 */
	private final Context contexto = RuntimeEnvironment.getApplication();
	private final Funciones funciones = new Funciones(contexto);

	@Test
	public void descomponeConPrimosRepetidosYSueltos() {
		ArrayList<String> factores = new ArrayList<String>();
		ArrayList<String> exponentes = new ArrayList<String>();
		// The factor and exponent lists are filled in parallel as outputs; 360 = 2^3·3^2·5, and
		// the table ends at 1 with no prime.
		String tabla = funciones.CalculoDescomposicionFactorial(360, factores, exponentes);
		assertEquals(Arrays.asList("2", "3", "5"), factores);
		assertEquals(Arrays.asList("3", "2", "1"), exponentes);
		assertEquals("\t  360 │ 2\n\t  180 │ 2\n\t   90 │ 2\n\t   45 │ 3\n\t   15 │ 3\n\t    5 │ 5\n\t    1 │\n", tabla);

		// The lists are cleared so the second call's result is checked on its own.
		factores.clear();
		exponentes.clear();
		// 9973 is prime, so division must go up to the number itself and give one factor with
		// exponent 1.
		funciones.CalculoDescomposicionFactorial(9973, factores, exponentes);
		assertEquals(Arrays.asList("9973"), factores);
		assertEquals(Arrays.asList("1"), exponentes);
	}

	@Test
	public void primoOCompuesto() {
		String doce = funciones.PrimoOCompuesto(12);
		assertTrue(doce.contains("\t   12 │ 2\n\t    6 │ 2\n\t    3 │ 3\n\t    1 │\n"));
		// The compact form joins factors with · and leaves out an exponent of 1.
		assertTrue(doce.contains("\t12 = 2^2·3"));
		assertTrue(doce.endsWith("Como hemos visto, 12 es un número compuesto."));
		assertTrue(funciones.PrimoOCompuesto(13).endsWith("Como hemos visto, 13 es un número primo."));
		// 4 = 2^2 has only one distinct prime yet is still composite.
		assertTrue(funciones.PrimoOCompuesto(4).endsWith("4 es un número compuesto."));
		// For 1 the whole answer is the single resource text.
		assertEquals(contexto.getString(R.string.pocpaso0), funciones.PrimoOCompuesto(1));
	}

	@Test
	public void multiploYDivisor() {
		// Argument order does not matter, because the larger number becomes the dividend: 12 / 4
		// gives quotient 3 and remainder 0.
		String exacta = funciones.MultiploYDivisor(4, 12);
		assertTrue(exacta.contains("Usamos como dividendo el 12 por ser el mayor y como divisor el 4 para hacer la división."));
		assertTrue(exacta.contains("\t12   │ 4\n"));
		assertTrue(exacta.contains("\t       3\n\t 0\n"));
		assertTrue(exacta.endsWith("El resto es 0, por lo que 12 es múltiplo de 4, así que 4 es divisor de 12."));

		// 12 / 5 gives quotient 2 and remainder 2, so the wording turns negative.
		String conResto = funciones.MultiploYDivisor(12, 5);
		assertTrue(conResto.contains("\t       2\n\t 2\n"));
		assertTrue(conResto.endsWith("El resto no es 0, por lo que 12 no es múltiplo de 5, así que tampoco 5 es divisor de 12."));

		String iguales = funciones.MultiploYDivisor(7, 7);
		assertTrue(iguales.contains("Los dos números son iguales, 7 = 7, así que da igual cuál usemos como dividendo."));
		assertTrue(iguales.endsWith("7 es múltiplo de 7, así que 7 es divisor de 7."));
	}

	@Test
	public void mcmYMcdMezclanLasDosDescomposiciones() {
		// The lcm takes each prime at its highest exponent (2^2·3^2 = 36) and the gcd takes shared
		// primes at their lowest (2·3 = 6).
		String doceYDieciocho = funciones.Calcularmcmmcd(12, 18);
		assertTrue(doceYDieciocho.contains("\t12 = 2^2·3\n\t18 = 2·3^2"));
		assertTrue(doceYDieciocho.contains("\tm.c.m.(12,18) = 2^2·3^2 = 36"));
		assertTrue(doceYDieciocho.endsWith("\tm.c.d.(12,18) = 2·3 = 6"));

		// The first list runs out first: the rest of the second is copied into the lcm.
		String ochoYQuince = funciones.Calcularmcmmcd(8, 15);
		// 8 = 2^3 and 15 = 3·5 share no prime, so the gcd is 1 followed by the no-common-factor
		// text.
		assertTrue(ochoYQuince.contains("m.c.m.(8,15) = 2^3·3·5 = 120"));
		assertTrue(ochoYQuince.endsWith("m.c.d.(8,15) = 1" + contexto.getString(R.string.nofactor)));
		// The second list runs out first.
		String treintaYCuatro = funciones.Calcularmcmmcd(30, 4);
		// 30 = 2·3·5 and 4 = 2^2 give lcm 2^2·3·5 = 60 and gcd 2, and the no-common-factor text
		// does not appear.
		assertTrue(treintaYCuatro.contains("m.c.m.(30,4) = 2^2·3·5 = 60"));
		assertTrue(treintaYCuatro.endsWith("m.c.d.(30,4) = 2"));
		assertFalse(treintaYCuatro.contains(contexto.getString(R.string.nofactor)));
	}

	@Test
	public void mcmYMcdDeNumerosIgualesOConUnUno() {
		// Equal numbers give the number itself for both results; with 7 and 1 the output lists the
		// smaller number first.
		assertTrue(funciones.Calcularmcmmcd(9, 9).endsWith("\tm.c.m.(9,9) = 9\n\tm.c.d.(9,9) = 9"));
		assertTrue(funciones.Calcularmcmmcd(7, 1).endsWith("\tm.c.m.(1,7) = 7\n\tm.c.d.(1,7) = 1"));
	}
}
