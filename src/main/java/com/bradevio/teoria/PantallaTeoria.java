/*
 * Shows the subject's theory screen as the first of four tabs and opens a bundled PDF from a
 * button. Picking a tab other than the current one starts that tab's screen (nothing is started
 * for "teoria"), strips the view tree's drawables and closes this screen, so the other tabs work
 * as launchers. AbrirPDF looks for the PDF on external storage and then in internal storage. When
 * the file is absent, CrearPDFExterna or CrearPDFInterna copies an asset folder into a Publisher
 * folder there through copyAssetFiles, and openPdfIntent then hands the file to a PDF viewer.
 * Going back stores 0 under "pantalla" in the preferenciasDIV preferences.
 */
package com.bradevio.teoria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.bradevio.ajustes.PantallaAutores;
import com.bradevio.autoevaluacion.PantallaAutoevaluacion;
import com.bradevio.principal.PantallaIntroducirEcuacion;
import com.bradevio.principal.R;
import com.bradevio.problemas.PantallaProblemas;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//Esta clase muestra en pantalla la información de la asignatura en el idioma del terminal.
public class PantallaTeoria extends Activity {

	/**
	 * Chunk size in bytes for each read and write in copyAssetFiles.
	 */
	private static final int BUFFER_SIZE = 1024;

	@Override
    public void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
		try{		
            this.setContentView(R.layout.teoria);
		}
		catch(Exception e)
		{
			// If inflating the layout throws, a garbage collection is requested and inflation is
			// retried once; a second failure is not caught.
			System.gc();
			System.runFinalization();
			System.gc();
			
			this.setContentView(R.layout.teoria);
		}
		
        Resources res = getResources();
        TabHost tabs = (TabHost) findViewById(R.id.tabhost);
        
        tabs.setup();
        
        // These tags are the values the tab-change listener compares against to decide which
        // screen to start.
        TabHost.TabSpec spec = tabs.newTabSpec("teoria");
        spec.setContent(R.id.tab1);
        spec.setIndicator(getString(R.string.teoriatab),res.getDrawable(R.drawable.selectortabteoria));
       
        tabs.addTab(spec);
        
        spec = tabs.newTabSpec("ecuaciones");
        spec.setContent(R.id.tab2);
        spec.setIndicator(getString(R.string.practicatab),res.getDrawable(R.drawable.selectortabpractica));
        tabs.addTab(spec);
        
        spec = tabs.newTabSpec("autoevaluacion");
        spec.setContent(R.id.tab3);
        spec.setIndicator(getString(R.string.testtab),res.getDrawable(R.drawable.selectortabtest));
        tabs.addTab(spec);
        
        spec = tabs.newTabSpec("problemas");
        spec.setContent(R.id.tab4);
        spec.setIndicator(getString(R.string.problemastab),res.getDrawable(R.drawable.selectortabproblemas));
        tabs.addTab(spec);
        
        // Every tab first gets the same background and the unselected title color; the selected
        // tab is recolored just after.
        for (int i=0; i<tabs.getTabWidget().getChildCount();i++) 
        { 
        	tabs.getTabWidget().getChildAt(i).setBackgroundColor(getResources().getColor(R.color.tabteoria));
        	
            TextView tv =  (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title); 
            tv.setTextColor(getResources().getColor(R.color.tabnoselected));
         
        }
        
        tabs.setCurrentTab(0);
        
        // Only the title of tab 0 gets the selected color.
        TextView tv =  (TextView) tabs.getCurrentTabView().findViewById(android.R.id.title); 
        tv.setTextColor(getResources().getColor(R.color.tabselected));
        
        // The listener is installed after the initial selection, so building the tabs does not
        // launch a screen.
        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

        	public void onTabChanged(String tabId) {
        		
        		if(tabId.equals("ecuaciones")){
        			
        				Intent i = new Intent(getApplicationContext(),PantallaIntroducirEcuacion.class);
        				startActivity(i);

        		}
        		else if(tabId.equals("autoevaluacion")){

        			Intent i = new Intent(getApplicationContext(),PantallaAutoevaluacion.class);
        			startActivity(i);
        			
        		}
        		else if(tabId.equals("problemas")){

        			Intent i = new Intent(getApplicationContext(),PantallaProblemas.class);
        			startActivity(i);
        		}
        		
        		// Drawables are unbound and the screen is finished on every tab change, including
        		// a change to "teoria", which starts nothing and only closes this screen.
        		unbindDrawables(findViewById(R.id.RLmarco)); 
		        System.gc();		

        		finish();
        	}
        	});
        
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
	       
	       imag.setOnClickListener(new View.OnClickListener(){
	           public void onClick(View v) {
	        	   try{
	           		Intent intent = new Intent(Intent.ACTION_VIEW);
	       			intent.setData(Uri.parse("http://www.publisher.example"));
	       			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	       			startActivity(intent);
	           		
	           		}
	       			catch(Exception e){

	       				AlertDialog.Builder dialogo = new AlertDialog.Builder(PantallaTeoria.this);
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
	       
        // Opens the subject's PDF, copying it from assets first when needed.
        Button libro = (Button)findViewById(R.id.botonpdf);
        
        libro.setOnClickListener(new View.OnClickListener() {

        	@Override
        	public void onClick(final View v) {

        		AbrirPDF();
        		
        	}
        });
    		
	}
	
/*******************************************************************************************************************************************************/
	@Override
    public void onResume(){

		super.onResume();
		 
        // Each time the screen comes back, the theory tab is made current again.
        TabHost tabs = (TabHost) findViewById(R.id.tabhost);
		
	    tabs.setup();
	    
	    tabs.setCurrentTab(0);	
	    
	}

	
/*******************************************************************************************************************************************************/
	private void AbrirPDF(){

		String pdf;
		String pdfruta ;
        File sdcard = Environment.getExternalStorageDirectory();
        
        // The string resource y decides the language: when it equals "y", the asset folder PDF and
        // the file DIV.pdf are used, otherwise PDF_en and DIV_en.pdf.
        if (getString(R.string.y).equals("y")){ 
     	   
         	pdf="PDF";
         	pdfruta = sdcard+"/Publisher/DIV.pdf";
        }
        else{
         	pdf="PDF_en";
         	pdfruta = sdcard+"/Publisher/DIV_en.pdf";
        }
		
		File pdfFile = new File(pdfruta);

		// An existing copy on external storage is opened directly. Otherwise the file is copied
		// from assets first, to the card if it is mounted, or else to the app's own files folder.
		if (pdfFile.exists()) {
			
			openPdfIntent(pdfruta);

		}
		else{
			
			////////////////////// CASO TARJETA /////////////////////////////////////////			
 			if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
 			{
 				
 				//Copiar el PDF a la tarjeta y abrirlo.
 				CrearPDFExterna(pdf, sdcard);
 				
 			}
 			else{

 				////////////////////// CASO MEMORIA /////////////////////////////////////////
 				String rutaalternativa = getFilesDir().getAbsolutePath();
 				// The same language choice is repeated for the app's files folder, used when
 				// external storage is not mounted.
 				String pdfcasoalternativo;
 				
 				if (getString(R.string.y).equals("y")){ 
 					pdfruta = rutaalternativa+"/Publisher/DIV.pdf";
 					pdfcasoalternativo = "PDF";
 				}
 				else{
 					pdfruta = rutaalternativa+"/Publisher/DIV_en.pdf";
 					pdfcasoalternativo = "PDF_en";
 				}
 				
 				
 				
 				pdfFile = new File(pdfruta);
 				
				if (pdfFile.exists()) {
					
					openPdfIntent(pdfruta);//Abrir el PDF en la memoria interna del sistema
				}
				else{
					
					// Reached only when the PDF is in neither place, so the assets are copied into
					// internal storage and then opened.
					CrearPDFInterna(pdfcasoalternativo,rutaalternativa);
				}
 				
 			} 						
		}
	}
	
/*******************************************************************************************************************************************************/
	//Copiar los archivos de la carpeta del PDF de assets a la sdcard.
	private void CrearPDFExterna(String pdf, File sdcard){
		
		try {
			//Copiar los archivos
			AssetManager assetFiles = getAssets();

			// Each entry listed in the chosen asset folder is copied, not just the PDF.
			String[] files = assetFiles.list(pdf);
	 
			InputStream in = null;
			OutputStream out = null;
			int i=0;
			
			File nuevo = new File(sdcard+"/Publisher");

			// The folder on the card is reused if it exists or created if it does not. If mkdirs
			// fails, the code falls back to the app's own files folder.
			if (nuevo.exists()){
				
				// After the loop i equals files.length, so files[i-1] is the last listed entry;
				// the opened name comes from the asset listing, not from the path built in
				// AbrirPDF, and an empty listing makes files[-1] throw into the generic catch.
				for (i=0; i < files.length; i++){
					in = assetFiles.open(pdf+"/"+files[i]);
					out = new FileOutputStream(sdcard+"/Publisher/"+files[i]);
					copyAssetFiles(in, out);
				}
				
				openPdfIntent(sdcard+"/Publisher/"+files[i-1]);
				
			}
			else if (nuevo.mkdirs()){ 			
				
				for (i = 0; i < files.length; i++){
					in = assetFiles.open(pdf+"/"+files[i]);
					out = new FileOutputStream(sdcard+"/Publisher/"+files[i]);
					copyAssetFiles(in, out);
				}
				
				openPdfIntent(sdcard+"/Publisher/"+files[i-1]);//Abrir el PDF de la tarjeta
				
			}else{
				////////////////////// CASO MEMORIA ////////////////////////////////////////////////
				String rutaalternativa = getFilesDir().getAbsolutePath();
 				// Repeats AbrirPDF's internal-storage fallback when the card folder can neither be
 				// found nor created.
 				String pdfcasoalternativo;
				String pdfruta;
				
 				if (getString(R.string.y).equals("y")){ 
 					pdfruta = rutaalternativa+"/Publisher/DIV.pdf";
 					pdfcasoalternativo = "PDF";
 				}
 				else{
 					pdfruta = rutaalternativa+"/Publisher/DIV_en.pdf";
 					pdfcasoalternativo = "PDF_en";
 				}
 				
 				
 				
				File pdfFile = new File(pdfruta);
				if (pdfFile.exists()) {
					
					openPdfIntent(pdfruta);
				}
				else{
					
					CrearPDFInterna(pdfcasoalternativo,rutaalternativa);
				}
				
			}			
		} catch (FileNotFoundException e) {
			// The catches run from specific to general: FileNotFoundException from opening an
			// asset or creating an output file shows pdfencontradotarjeta, and other failures show
			// their own message.
			Toast.makeText(getApplicationContext(), getString(R.string.pdfencontradotarjeta), Toast.LENGTH_LONG).show();
		} 
		catch (NullPointerException e) {
			Toast.makeText(getApplicationContext(), getString(R.string.pdferrortarjeta), Toast.LENGTH_LONG).show();
		}
		catch (Exception e) {
			Toast.makeText(getApplicationContext(), getString(R.string.pdfdesconocidotarjeta), Toast.LENGTH_LONG).show();
		}
		
	}

	private void CrearPDFInterna(String pdf, String rutaalternativa){
		try {
			
			//Copiar los archivos
			AssetManager assetFiles = getAssets();

			String[] files = assetFiles.list(pdf);
	 
			InputStream in = null;
			OutputStream out = null;
			int i=0;
			
			File nuevo = new File(rutaalternativa+"/Publisher");

			// The result of mkdirs is ignored; if the folder is still missing, FileOutputStream
			// throws FileNotFoundException and pdfencontrado is shown.
			if (!nuevo.exists()){
				
				nuevo.mkdirs();   
				
			}
				
				for (i=0; i < files.length; i++){
					in = assetFiles.open(pdf+"/"+files[i]);
					out = new FileOutputStream(rutaalternativa+"/Publisher/"+files[i]);
					copyAssetFiles(in, out);
				}

			// As in CrearPDFExterna, the last listed entry is opened, and an empty listing throws
			// into the generic catch, showing pdfdesconocido.
			openPdfIntent(rutaalternativa+"/Publisher/"+files[i-1]); //Abrir el PDF de la memoria interna
		} catch (FileNotFoundException e) {
			Toast.makeText(getApplicationContext(), getString(R.string.pdfencontrado), Toast.LENGTH_LONG).show();
		} 
		catch (NullPointerException e) {
			Toast.makeText(getApplicationContext(), getString(R.string.pdferror), Toast.LENGTH_LONG).show();
		}
		catch (Exception e) {
			Toast.makeText(getApplicationContext(), getString(R.string.pdfdesconocido), Toast.LENGTH_LONG).show();
		}
		
	}

	
/*******************************************************************************************************************************************************/
	private static void copyAssetFiles(InputStream in, OutputStream out) {
	    try {
	        // Streams are closed after the copy, also when it fails. Any exception is only logged,
	        // so the caller goes on to try opening a file that may be partial.
	        byte buffer[] = new byte[BUFFER_SIZE];
	        int read;
	        // read returns the count filled or -1 at the end; for example, a 2500-byte asset is
	        // written as 1024, 1024 and 452 bytes.
	        while ((read = in.read(buffer)) != -1) {
	            out.write(buffer, 0, read);
	        }
	        out.flush();
	    } catch (IOException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	    catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
/*******************************************************************************************************************************************************/
	private void openPdfIntent(String pdfruta) {
		try{
			File pdfFile = new File(pdfruta);
			// A missing file does nothing here, with no viewer and no message.
			if (pdfFile.exists()) {
				try{
					Uri path = Uri.fromFile(pdfFile);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The PDF MIME type lets the system pick a viewing app; if starting it throws,
					// a non-cancelable dialog offers the store page.
					intent.setDataAndType(path, "application/pdf");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				catch(Exception e){
					
					AlertDialog.Builder dialogo = new AlertDialog.Builder(PantallaTeoria.this);
					dialogo.setIcon(R.drawable.logo_superior);
					dialogo.setTitle(getString(R.string.pdfaplicacion));
					dialogo.setMessage(getString(R.string.apppdf));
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
		}
		catch(Exception e) {
			// Any other failure while building the URI or checking the file shows the pdflectura
			// message.
			Toast.makeText(getApplicationContext(), getString(R.string.pdflectura), Toast.LENGTH_LONG).show();
		}
	}
	
/*******************************************************************************************************************************************************/
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	   super.onConfigurationChanged(newConfig);
	}
	
/*******************************************************************************************************************************************************/
    @Override
    protected void onDestroy() {
    	super.onDestroy();

    	// The drawables are released on every destroy; after a tab change has already stripped the
    	// tree, this pass finds no children left.
    	unbindDrawables(findViewById(R.id.RLmarco)); 
    	System.gc();		
    }
    
    /**
     * Walks the tree depth-first, detaching each background drawable's callback, then removes the
     * children of every group after visiting them.
     */
    private void unbindDrawables(View view) {
    	if (view.getBackground() != null) {
    		view.getBackground().setCallback(null);
    	}
    	if (view instanceof ViewGroup) {
    		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
    			unbindDrawables(((ViewGroup) view).getChildAt(i));
    		}
    		((ViewGroup) view).removeAllViews();
    	}
    }
    
/*******************************************************************************************************************************************************/
    @Override
	public void onBackPressed(){

		// commit writes synchronously, so the value is stored before finish closes the screen.
		SharedPreferences preferencias=getSharedPreferences("preferenciasDIV",Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = preferencias.edit();
		editor.putInt("pantalla", 0);
		editor.commit();
		
		finish();
}
}
