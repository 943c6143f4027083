/*
 * Builds step-by-step text explanations for small integer problems: whether a number is prime or
 * composite, whether one number is a multiple or divisor of another, and the least common multiple
 * and greatest common divisor of two numbers. CalculoDescomposicionFactorial does the core work.
 * It finds successive primes through Primos, draws each division row through InsertarEspacios, and
 * fills two parallel lists of ascending primes and their exponents. PrimoOCompuesto and
 * Calcularmcmmcd turn those lists into products, and Calcularmcmmcd also merges two of them. Fixed
 * wording comes from string resources through the Context given to the constructor.
 */
package com.bradevio.resolucion;

import android.content.Context;

import com.bradevio.principal.R;

import java.util.ArrayList;

/*Clase utilizada para calcular las explicaciones a todo lo que el usuario pide
 */

public class Funciones {

    /**
     * Parallel lists for the first number's factorization, as decimal strings: index i of
     * factores1 holds a prime and the same index of exponente1 holds its exponent. They stay null
     * until PrimoOCompuesto or Calcularmcmmcd runs, and each such call replaces them.
     */
    ArrayList<String> factores1 = null;
    ArrayList<String> exponente1 = null;

    /**
     * Same layout for the second number; only Calcularmcmmcd fills these.
     */
    ArrayList<String> factores2 = null;
    ArrayList<String> exponente2 = null;

    /**
     * Source of the localized text; PrimoOCompuesto, MultiploYDivisor and Calcularmcmmcd read
     * their fixed phrases from it.
     */
    private Context context;

    public Funciones(Context c) {
        context = c;
    }

    /**
     * Uses lcm = x·y / gcd, dividing x by the gcd before multiplying so the intermediate value
     * stays smaller; for 4 and 6 the gcd is 2 and the result is 4 / 2 * 6 = 12.
     */
    public int Calcularmcm(int x, int y) {
        int mcd = Calcularmcd(x, y);

        return (x / mcd * y);
    }

    /**
     * Euclid's algorithm: replaces (x, y) with (y, x mod y) until y is 0; for 12 and 18 the pairs
     * go (18,12), (12,6), (6,0), giving 6. If y starts at 0, x is returned unchanged.
     */
    public int Calcularmcd(int x, int y) {
        int t;
        while (y != 0) {
            t = x % y;
            x = y;
            y = t;
        }

        return x;
    }

    /**
     * Returns the smallest prime that is at least n1, searching no further than 10000, and returns
     * 0 if none is found. Primality is tested by counting every divisor from 1 to i: exactly two
     * divisors means prime, so 1, which has one, is skipped and Primos(1) returns 2.
     */
    public int Primos(int n1) {
        int aux = 0;
        for (int i = n1; i <= 10000; i++) {
            aux = 0;
            for (int j = 1; j <= i; j++) {
                if (i % j == 0)
                    aux++;
            }
            if (aux == 2)
                return (i);
        }
        return 0;
    }

    /**
     * Formats one row of the factorization table: the number is right-aligned for 1 to 5 digits by
     * shrinking the padding after the tab, then comes the bar and, if primo is not 0, the prime it
     * is divided by. Passing 0 prints the closing row with no prime, and a digit count outside 1
     * to 5 adds nothing.
     */
    public String InsertarEspacios(int cifras, int numDesc, int primo) {
        String explicacion = "";
        if (primo == 0) {
            switch (cifras) {
                case 1:
                    explicacion += "\t    " + numDesc + " │\n";
                    break;
                case 2:
                    explicacion += "\t   " + numDesc + " │\n";
                    break;
                case 3:
                    explicacion += "\t  " + numDesc + " │\n";
                    break;
                case 4:
                    explicacion += "\t " + numDesc + " │\n";
                    break;
                case 5:
                    explicacion += "\t" + numDesc + " │\n";
                    break;
            }
        } else {
            switch (cifras) {
                case 1:
                    explicacion += "\t    " + numDesc + " │ " + primo + "\n";
                    break;
                case 2:
                    explicacion += "\t   " + numDesc + " │ " + primo + "\n";
                    break;
                case 3:
                    explicacion += "\t  " + numDesc + " │ " + primo + "\n";
                    break;
                case 4:
                    explicacion += "\t " + numDesc + " │ " + primo + "\n";
                    break;
                case 5:
                    explicacion += "\t" + numDesc + " │ " + primo + "\n";
                    break;
            }
        }
        return explicacion;
    }

    /**
     * Factorizes by trial division over primes in ascending order, so factores comes out sorted
     * ascending, which the merge in Calcularmcmmcd relies on. The input must be greater than 1
     * because the loop runs until the value reaches 1. For 12 it prints rows 12│2, 6│2, 3│3 and
     * 1│, leaving factores [2,3] and exponente [2,1].
     */
    public String CalculoDescomposicionFactorial(int numeroADescomponer, ArrayList<String> factores, ArrayList<String> exponente) {
        String cad = "";
        int primoUsado = 2;
        int ant = 0;
        int indice = -1;
        do {
            primoUsado = Primos(primoUsado);

            if ((numeroADescomponer % primoUsado) == 0) {
                // Digit count from log10: for 12, log10 is about 1.08, which truncates to 1, so 2
                // digits.
                int cifras = (int) Math.log10(numeroADescomponer);
                cifras += 1;

                cad += InsertarEspacios(cifras, numeroADescomponer, primoUsado);

                numeroADescomponer /= primoUsado;
                // Repeated hits on the same prime are consecutive, so comparing with the last
                // prime used is enough to decide between appending a new factor with exponent 1
                // and raising the exponent of the current index.
                if (primoUsado != ant) {
                    indice += 1;
                    factores.add(Integer.toString(primoUsado));
                    exponente.add("1");
                    ant = primoUsado;
                } else {
                    exponente.set(indice, Integer.toString(Integer.parseInt(exponente.get(indice)) + 1));
                }
            } else {
                // On a miss, the next pass asks Primos for the smallest prime at or above this
                // value, which moves the search on to the next prime.
                primoUsado += 1;
                ant = 0;
            }
        } while (numeroADescomponer != 1);
        // Closes the table with the final quotient, which is always 1 at this point.
        cad += InsertarEspacios(1, numeroADescomponer, 0);

        return (cad);
    }

    /**
     * Explains whether numero is prime: 1 gets its own message, and every other value is
     * factorized into factores1 and exponente1, printed as a product, and then judged. For 12 the
     * product line reads "12 = 2^2·3".
     */
    public String PrimoOCompuesto(int numero) {
        String explicacion = "";
        if (numero == 1) {
            explicacion = context.getString(R.string.pocpaso0);

        } else {
            explicacion = context.getString(R.string.pocpaso1);
            boolean exponente = false;
            factores1 = new ArrayList<String>();
            exponente1 = new ArrayList<String>();
            explicacion += CalculoDescomposicionFactorial(numero, factores1, exponente1);
            explicacion += context.getString(R.string.pocpaso2);

            explicacion += ("\t" + numero + " = ");
            if (numero == 1) {
                explicacion += "1";
            } else {
                // Exponents of 1 are left out and "·" separates factors, except after the last
                // one.
                for (int i = 0; i < factores1.size(); i++) {
                    if (i == (factores1.size() - 1)) {
                        if (Integer.parseInt(exponente1.get(i)) == 1) {
                            explicacion += (factores1.get(i));
                        } else {
                            explicacion += (factores1.get(i) + "^" + exponente1.get(i));
                            exponente = true;
                        }
                    } else {
                        if (Integer.parseInt(exponente1.get(i)) == 1) {
                            explicacion += (factores1.get(i) + "·");
                        } else {
                            explicacion += (factores1.get(i) + "^" + exponente1.get(i) + "·");
                            exponente = true;
                        }
                    }
                }
            }

            explicacion += context.getString(R.string.pocpaso3);
            // A prime factorizes to a single factor with exponent 1, for example 7 = 7; any other
            // shape, such as 9 = 3^2 or 6 = 2·3, is reported as composite.
            if (factores1.size() <= 1 && !exponente) {
                explicacion += context.getString(R.string.comohemos) + " " + numero + " " + context.getString(R.string.esprimo);
            } else {
                explicacion += context.getString(R.string.comohemos) + " " + numero + " " + context.getString(R.string.escompuesto);
            }
        }

        return explicacion;
    }

    /**
     * Explains, through a long-division layout, whether the larger number is a multiple of the
     * smaller, using the remainder of dividing the larger by the smaller. Equal inputs take method
     * 1 and divide a number by itself.
     */
    public String MultiploYDivisor(int num1, int num2) {
        int metodo;
        int dividendo = 0;
        int divisor = 0;

        String explicacion = context.getString(R.string.myv1);
        if (num1 > num2) {
            metodo = 1;
            explicacion += context.getString(R.string.usamosmayor) + " " + num1 + " " + context.getString(R.string.restante) + " " + num2 + " " + context.getString(R.string.paraladiv);
        } else {
            if (num2 > num1) {
                metodo = 2;
                explicacion += context.getString(R.string.usamosmayor) + " " + num2 + " " + context.getString(R.string.restante) + " " + num1 + " " + context.getString(R.string.paraladiv);
            } else {
                metodo = 1;
                explicacion += context.getString(R.string.ambosiguales) + ", " + num1 + " = " + num2 + ", " + context.getString(R.string.daigual);
            }
        }

        explicacion += context.getString(R.string.myv2);

        switch (metodo) {
            case 1:
                dividendo = num1;
                divisor = num2;
                break;
            case 2:
                dividendo = num2;
                divisor = num1;
                break;
            default:
                break;
        }

        explicacion += "\t" + dividendo + "   │ " + divisor + "\n";
        // Built only to measure where the bar falls; its spacing differs from the printed row and
        // it is never appended.
        String cad = "\t" + dividendo + "   │  " + divisor;

        int cociente = (dividendo / divisor);
        int resto = (dividendo % divisor);

        int cifras = (int) Math.log10(divisor);
        cifras += 1;
        int cifrascociente = (int) Math.log10(cociente);
        cifrascociente += 1;

        explicacion += "\t";
        // Column of the bar, which sets the indentation: for a dividend of 12, "\t12   │" puts the
        // bar at index 6.
        int range = cad.indexOf("│");
        for (int i = 0; i < range - 1; i++)
            explicacion += " ";
        explicacion += "¯";

        // The line under the divisor is one mark, then as many marks as the wider of the divisor
        // and the quotient, then two more; for 12 ÷ 5 that is 1 + 1 + 2 = 4 marks.
        if (cifrascociente >= cifras) {
            for (int i = 0; i < cifrascociente; i++) {
                explicacion += "¯";
            }
        } else {
            for (int i = 0; i < cifras; i++) {
                explicacion += "¯";
            }
        }
        explicacion += "¯¯\n";
        explicacion += "\t";
        for (int i = 0; i < range; i++) {
            explicacion += " ";
        }
        explicacion += " ";
        explicacion += cociente + "\n";
        explicacion += "\t " + resto + "\n";
        explicacion += "\t ";
        // log10(0) is not finite, so a zero remainder is given a width of 1 directly.
        if (resto != 0)  cifras = (int) Math.log10(resto) + 1;
        else cifras = 1;
        for (int i = 0; i < cifras; i++)
            explicacion += "¯";
        explicacion += "\n\n";

        if (resto != 0) {
            explicacion += context.getString(R.string.restodifcero) + " " + dividendo + " " + context.getString(R.string.nomultiplo) + " " + divisor + ", " + context.getString(R.string.asitamp) + " "
                    + divisor + " " + context.getString(R.string.esdivisor) + " " + dividendo + ".";
        } else {
            explicacion += context.getString(R.string.restoigualcero) + " " + dividendo + " " + context.getString(R.string.esmultiplo) + " " + divisor + ", " + context.getString(R.string.asi) + " " +
                    divisor + " " + context.getString(R.string.esdivisor) + " " + dividendo + ".";
        }

        return (explicacion);
    }

    /**
     * Explains the lcm and gcd of two numbers. Equal numbers and a 1 among the inputs take short
     * answers; otherwise both numbers are factorized, the lcm keeps every prime at its higher
     * exponent, and the gcd keeps only shared primes at their lower exponent.
     */
    public String Calcularmcmmcd(int num1, int num2) {
        String explicacion = "";
        // For equal inputs, both the lcm and the gcd are the number itself.
        if (num1 == num2) {
            explicacion = context.getString(R.string.mcmd01);
            explicacion += num1 + "," + num2 + ") = " + num1 + context.getString(R.string.mcmd010);
            explicacion += num1 + "," + num2 + ") = " + num1;
        } else if (num1 == 1 || num2 == 1) {
            int n = num1;
            if (n == 1) {
                n = num2;
            }
            explicacion = context.getString(R.string.mcmd0);
            explicacion += n + ") = " + n + context.getString(R.string.mcmd00);
            explicacion += n + ") = 1";
        } else {
            ArrayList<String> mcmd = new ArrayList<String>();
            ArrayList<String> mcmdExp = new ArrayList<String>();
            explicacion += context.getString(R.string.mcmd1);

            factores1 = new ArrayList<String>();
            exponente1 = new ArrayList<String>();
            explicacion += CalculoDescomposicionFactorial(num1, factores1, exponente1);
            explicacion += "\n";
            factores2 = new ArrayList<String>();
            exponente2 = new ArrayList<String>();
            explicacion += CalculoDescomposicionFactorial(num2, factores2, exponente2);
            explicacion += context.getString(R.string.mcmd2);
            explicacion += "\t" + num1 + " = ";
            if (num1 == 1) {
                explicacion += "1";
            } else {
                for (int i = 0; i < factores1.size(); i++) {
                    if (i == (factores1.size() - 1)) {
                        if (Integer.parseInt(exponente1.get(i)) == 1) {
                            explicacion += (factores1.get(i));
                        } else {
                            explicacion += (factores1.get(i) + "^" + exponente1.get(i));
                        }
                    } else {
                        if (Integer.parseInt(exponente1.get(i)) == 1) {
                            explicacion += (factores1.get(i) + "·");
                        } else {
                            explicacion += (factores1.get(i) + "^" + exponente1.get(i) + "·");
                        }
                    }
                }
            }
            explicacion += "\n";
            explicacion += "\t" + num2 + " = ";
            if (num2 == 1) {
                explicacion += "1";
            } else {
                for (int i = 0; i < factores2.size(); i++) {
                    if (i == (factores2.size() - 1)) {
                        if (Integer.parseInt(exponente2.get(i)) == 1) {
                            explicacion += (factores2.get(i));
                        } else {
                            explicacion += (factores2.get(i) + "^" + exponente2.get(i));
                        }
                    } else {
                        if (Integer.parseInt(exponente2.get(i)) == 1) {
                            explicacion += (factores2.get(i) + "·");
                        } else {
                            explicacion += (factores2.get(i) + "^" + exponente2.get(i) + "·");
                        }
                    }
                }
            }
            explicacion += context.getString(R.string.mcmd3);
            explicacion += "(" + num1 + "," + num2 + ") = ";
            int cont1 = 0;
            int cont2 = 0;
            // Two-pointer merge of the two ascending prime lists. The smaller prime is copied with
            // its exponent, and a shared prime takes the larger exponent. For 12 = 2^2·3 and 18 =
            // 2·3^2 this gives 2^2·3^2.
            while (cont1 < factores1.size() && cont2 < factores2.size()) {
                // Values are stored as strings, so they are parsed before comparing to get numeric
                // rather than alphabetical order, where "11" would sort before "3".
                if (Integer.parseInt(factores1.get(cont1)) < Integer.parseInt(factores2.get(cont2))) {
                    mcmd.add(factores1.get(cont1));
                    mcmdExp.add(exponente1.get(cont1));
                    cont1++;
                } else {
                    if (Integer.parseInt(factores1.get(cont1)) > Integer.parseInt(factores2.get(cont2))) {
                        mcmd.add(factores2.get(cont2));
                        mcmdExp.add(exponente2.get(cont2));
                        cont2++;
                    } else {
                        if (Integer.parseInt(exponente1.get(cont1)) < Integer.parseInt(exponente2.get(cont2))) {
                            mcmd.add(factores2.get(cont2));
                            mcmdExp.add(exponente2.get(cont2));
                        } else {
                            if (Integer.parseInt(exponente1.get(cont1)) > Integer.parseInt(exponente2.get(cont2))) {
                                mcmd.add(factores1.get(cont1));
                                mcmdExp.add(exponente1.get(cont1));
                            } else {
                                mcmd.add(factores1.get(cont1));
                                mcmdExp.add(exponente1.get(cont1));
                            }

                        }
                        cont2++;
                        cont1++;
                    }
                }
            }
            // Once one list is used up, the remaining primes of the other belong to the lcm
            // unchanged; if both end together, nothing is added.
            if (cont1 == factores1.size()) {
                for (int i = cont2; i < factores2.size(); i++) {
                    mcmd.add(factores2.get(i));
                    mcmdExp.add(exponente2.get(i));
                }
            } else {
                if (cont2 == factores2.size()) {
                    for (int i = cont1; i < factores1.size(); i++) {
                        mcmd.add(factores1.get(i));
                        mcmdExp.add(exponente1.get(i));
                    }
                }
            }
            if (mcmd.size() != 0) {
                boolean ap = false;
                for (int i = 0; i < mcmd.size(); i++) {
                    if (i == (mcmd.size() - 1)) {
                        if (Integer.parseInt(mcmdExp.get(i)) == 1) {
                            explicacion += (mcmd.get(i));
                        } else {
                            ap = true;
                            explicacion += (mcmd.get(i) + "^" + mcmdExp.get(i));
                        }
                    } else {
                        if (Integer.parseInt(mcmdExp.get(i)) == 1) {
                            explicacion += (mcmd.get(i) + "·");
                        } else {
                            ap = true;
                            explicacion += (mcmd.get(i) + "^" + mcmdExp.get(i) + "·");
                        }
                    }
                }
                // The numeric value is shown only when the product is not already a plain number,
                // meaning it has more than one factor or some exponent above 1.
                if (ap || (mcmd.size() > 1)) {
                    explicacion += " = " + Calcularmcm(num1, num2);
                }
            } else {
                explicacion += Calcularmcd(num1, num2);
            }

            explicacion += context.getString(R.string.mcmd4);
            explicacion += "(" + num1 + "," + num2 + ") = ";
            // Clears the result lists so they can be reused for the gcd.
            mcmd.removeAll(mcmd);
            mcmdExp.removeAll(mcmdExp);
            cont1 = 0;
            cont2 = 0;
            // Same walk, but unshared primes are skipped and a shared prime takes the smaller
            // exponent; for 12 and 18 this gives 2·3 = 6.
            while (cont1 < factores1.size() && cont2 < factores2.size()) {
                if (Integer.parseInt(factores1.get(cont1)) < Integer.parseInt(factores2.get(cont2))) {
                    cont1++;
                } else {
                    if (Integer.parseInt(factores1.get(cont1)) > Integer.parseInt(factores2.get(cont2))) {
                        cont2++;
                    } else {
                        if (Integer.parseInt(exponente1.get(cont1)) < Integer.parseInt(exponente2.get(cont2))) {
                            mcmd.add(factores1.get(cont1));
                            mcmdExp.add(exponente1.get(cont1));
                        } else {
                            if (Integer.parseInt(exponente1.get(cont1)) > Integer.parseInt(exponente2.get(cont2))) {
                                mcmd.add(factores2.get(cont2));
                                mcmdExp.add(exponente2.get(cont2));
                            } else {
                                mcmd.add(factores1.get(cont1));
                                mcmdExp.add(exponente1.get(cont1));
                            }
                        }
                        cont2++;
                        cont1++;
                    }
                }
            }
            if (mcmd.size() != 0) {
                boolean ap = false;
                for (int i = 0; i < mcmd.size(); i++) {
                    if (i == (mcmd.size() - 1)) {
                        if (Integer.parseInt(mcmdExp.get(i)) == 1) {
                            explicacion += (mcmd.get(i));
                        } else {
                            ap = true;
                            explicacion += (mcmd.get(i) + "^" + mcmdExp.get(i));
                        }
                    } else {
                        if (Integer.parseInt(mcmdExp.get(i)) == 1) {
                            explicacion += (mcmd.get(i) + "·");
                        } else {
                            ap = true;
                            explicacion += (mcmd.get(i) + "^" + mcmdExp.get(i) + "·");
                        }
                    }
                }
                if (ap || (mcmd.size() > 1)) {
                    explicacion += " = " + Calcularmcd(num1, num2);
                }
            } else {
                explicacion += Calcularmcd(num1, num2);
                explicacion += context.getString(R.string.nofactor);
            }
        }
        return (explicacion);
    }
}
