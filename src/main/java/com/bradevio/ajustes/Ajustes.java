/*
 * Holds the app's settings and session values in static fields, so every part of the program reads
 * and writes one shared copy through static getters and setters without keeping an instance. The
 * constructor is the only instance member. Each call to it overwrites every static field at once,
 * so it works as a reset of the whole shared state. After that, the setters change one value at a
 * time.
 */
package com.bradevio.ajustes;

/**
 * Clase para almacenar los parametros de configuracion.
 */
public class Ajustes {
		
	private static int x,y;
	private static int longitud;
	/**
	 * The preferences screen updates this from the parsed pasoapaso value right after saving it to
	 * its private store.
	 */
	private static int velocidad;
	/**
	 * The preferences screen sets its start checkbox from this value and writes it back whenever
	 * that checkbox changes.
	 */
	private static boolean inicio;
	private static int problema;
	private static int pantalla;
	/**
	 * Static String fields default to null, so until the constructor runs, geta, getb, getc and
	 * getecuacion return null rather than an empty string.
	 */
	private static String textoA,textoB,textoC,ecuacion;
	/**
	 * Eight counters with a getter and a setter each and no range checks; the constructor sets all
	 * of them to zero.
	 */
	private static int p_primera_e,p_primera_e1,p_primera_e2,p_primera_e3,p_actual_e,p_actual_e1,p_actual_e2,p_actual_e3;
	
	
	/**
	 * Creating an instance rewrites every static field. The seven arguments fill the first seven
	 * values, the four text fields become empty strings and the eight counters become zero, so
	 * anything set earlier through a setter is lost.
	 */
	public Ajustes(int px, int py,int l,int v,boolean i, int p, int pt){
		
		x = px;
		y = py;
		longitud = l;
		velocidad = v;
		inicio = i;
		problema = p;
		pantalla = pt;
		textoA = "";
		textoB = "";
		textoC = "";
		ecuacion = "";
		p_primera_e = 0; p_primera_e1 = 0; p_primera_e2 = 0; p_primera_e3 = 0;
		p_actual_e = 0;  p_actual_e1 = 0;  p_actual_e2 = 0;  p_actual_e3 = 0;
		
	}
	
	
	public static int getx(){
		
		return x;
		
	}
	
	public static int gety(){
		
		return y;
		
	}
	
	public static int getlongitud(){
		
		return longitud;
		
	}
	
	
	public static void setx(int p){
		
		x = p;
		
	}
	
	public static void sety(int p){
		
		y = p;
		
	}
	
	public static void setlongitud(int p){
		
		longitud = p;
		
	}
	
	public static int getvelocidad(){
		
		return velocidad;
		
	}
	
	public static void setvelocidad(int v){

		velocidad = v;
	
	}

	public static boolean getinicio(){
		
		return inicio;
		
	}
	
	public static void setinicio(boolean i){

		inicio = i;
	
	}
	
	public static int getproblema(){
		
		return problema;
		
	}
	
	public static void setproblema(int p){

		problema = p;
	
	}

	public static int getpantalla(){
		
		return pantalla;
		
	}
	
	
	public static void setpantalla(int pt){

		pantalla = pt;
	
	}
	

	public static String geta(){
		
		return textoA;
		
	}
	
	public static String getb(){
		
		return textoB;
		
	}
	
	
	public static String getc(){
		
		return textoC;
		
	}
	
	public static String getecuacion(){
		
		return ecuacion;
		
	}
	
	
	public static void seta(String p){
		
		textoA = p;
		
	}
	
	public static void setb(String p){
		
		textoB = p;
		
	}
	
	public static void setc(String p){
		
		textoC = p;
		
	}
	
	public static void setecuacion(String p){
		
		ecuacion = p;
		
	}
	
	public static int getp_primera(){
		return p_primera_e;
	}
	public static int getp_primera1(){
		return p_primera_e1;
	}
	public static int getp_primera2(){
		return p_primera_e2;
	}
	public static int getp_primera3(){
		return p_primera_e3;
	}
	

	public static int getp_actual(){
		return p_actual_e;
	}
	public static int getp_actual1(){
		return p_actual_e1;
	}
	public static int getp_actual2(){
		return p_actual_e2;
	}
	public static int getp_actual3(){
		return p_actual_e3;
	}
	
	
	public static void setp_primera(int n){
		p_primera_e = n;
	}
	public static void setp_primera1(int n){
		p_primera_e1 = n;
	}
	public static void setp_primera2(int n){
		p_primera_e2 = n;
	}
	public static void setp_primera3(int n){
		p_primera_e3 = n;
	}
	

	public static void setp_actual(int n){
		p_actual_e = n;
	}
	public static void setp_actual1(int n){
		p_actual_e1 = n;
	}
	public static void setp_actual2(int n){
		p_actual_e2 = n;
	}
	public static void setp_actual3(int n){
		p_actual_e3 = n;
	}
	
}
