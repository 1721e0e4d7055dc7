/*
 * Loads ads from the ad web service and serves their bitmaps to two screens with two slots each.
 * The constructor sends the JSON request with this engine as listener. returnExitoso parses the
 * reply, requests each ad's image, indexes ads by id and replaces both Pantalla objects. The four
 * getBitmap methods step through their slot's list in turn and remember the ad they picked, which
 * the matching getPublicidadDesplegada method reports.
 */
package com.jallavex.publicidad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.jallavex.async.RestServices.AsyncHttpReqGETImagePublicidad;
import com.jallavex.async.RestServices.AsyncHttpReqGETJson;
import com.jallavex.async.RestServices.RequestsListenerGetJson;
import com.jallavex.koshermexico.KosherMexicoApplication2;
import com.jallavex.koshermexico.pojos.Publicidad;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class EnginePublicidad implements RequestsListenerGetJson{

	private static final String TAG = EnginePublicidad.class.getSimpleName();

	/**
	 * Relative resource path handed to AsyncHttpReqGETJson; returnExitoso checks the webResource
	 * it receives against this same field to recognise the ad reply.
	 */
	private String urlWebservicePublicicad = "/publicidad_kosher2.php";
	
	private Activity activity;

	/**
	 * Ads keyed by their id string; when two ads share an id, only the one put last is kept.
	 */
	private HashMap<String, Publicidad> hashMapPublicidad;

	private Pantalla pantalla1;
	private Pantalla pantalla2;

	/**
	 * Shared by all four getters. Each getter overwrites it only when its slot has ads, so a
	 * getter whose slot is empty returns the last bitmap any getter stored, or null if none has.
	 */
	private Bitmap bitmapImagenPublicidad;


	/**
	 * Rotation counters, one per screen and slot; each grows by one per call and is taken modulo
	 * the slot's list size to pick the ad.
	 */
	private int indiceRotatorioPublicdadP1E1;
	private int indiceRotatorioPublicdadP1E2;

	private int indiceRotatorioPublicdadP2E1;
	private int indiceRotatorioPublicdadP2E2;

	private Publicidad publicidadDesplegada;

	/**
	 * Last ad picked by each getter, null until that getter has seen a non-empty list.
	 */
	private Publicidad publicidadDesplegadaP1E1;
	private Publicidad publicidadDesplegadaP1E2;

	private Publicidad publicidadDesplegadaP2E1;
	private Publicidad publicidadDesplegadaP2E2;
	

	public EnginePublicidad(Activity activity) {
		super();
		this.activity = activity;

		this.hashMapPublicidad = new HashMap<String, Publicidad>();

		this.indiceRotatorioPublicdadP1E1 = 0;
		this.indiceRotatorioPublicdadP1E2 = 0;

		this.indiceRotatorioPublicdadP2E1 = 0;
		this.indiceRotatorioPublicdadP2E2 = 0;


		// The screens set below start empty, so the getters see size 0 and skip the pick until
		// returnExitoso swaps in the parsed screens.
		this.consultarWebServicePublicidad();

		this.pantalla1 = new Pantalla();
		this.pantalla2 = new Pantalla();


	}

	public void consultarWebServicePublicidad(){

		Log.i(TAG,"-------------Consultando Informacion del Webservice de Publicidad");

		AsyncHttpReqGETJson asyncHttpReqGETJson = new AsyncHttpReqGETJson(urlWebservicePublicicad, activity, this);	
		asyncHttpReqGETJson.execute();

	}

	private void obtenerImagenesPublicidad(Publicidad publicidad){
		Log.i(TAG,"-------------Obteniendo imagen para " + publicidad.getUrl());
		AsyncHttpReqGETImagePublicidad asyncHttpReqGETImagePublicidad = new AsyncHttpReqGETImagePublicidad(publicidad, activity, this);
		asyncHttpReqGETImagePublicidad.execute();
	}


	/**
	 * Returns the live map, so changes made by a caller show up here.
	 */
	public HashMap<?, ?> getHashMapPublicidad() {
		return hashMapPublicidad;
	}

	public void setHashMapPublicidad(HashMap<String, Publicidad> hashMapPublicidad) {
		this.hashMapPublicidad = hashMapPublicidad;
	}

	/**
	 * Callback for a successful GET: it closes the shared progress dialog, then parses the reply,
	 * but only for the ad resource.
	 */
	@Override
	public void returnExitoso(String informacionwebService, String webResource) {
		Log.i(TAG,"Informacion del Web Service -->" + informacionwebService);


		// Closing the application-wide dialog is guarded so that a failure there is only logged
		// and parsing still runs.
		try {
			if(KosherMexicoApplication2.dialog != null){
				if(KosherMexicoApplication2.dialog.isShowing()){
					KosherMexicoApplication2.dialog.dismiss();
				}
				
			}

		} catch (Exception e) {
			Log.i(TAG,"ERROR al dejar de mostra el Dialog." + e.toString());
		}


		/************Cuando se  invoca el webservice de Publicidad********************/

		if (webResource == urlWebservicePublicicad){
			try {
				// If parsing stops part way, the parser logs the error and returns the ads read so
				// far, so the loops below still run on partial data; an exception thrown here
				// instead skips the rest of this block and is logged.
				ParserJsonPublicidad parserJson = new ParserJsonPublicidad(informacionwebService);
				List<Publicidad> listPublicidad	 = parserJson.parsear(); //Tengo la publicidad del webservice en el list


				for (final Publicidad publicidad : listPublicidad){
					obtenerImagenesPublicidad(publicidad);

					hashMapPublicidad.put(publicidad.getId(), publicidad);
				}

				// The screens are replaced, not merged. The rotation counters are kept, and the
				// modulo in each getter brings them back in range for the new list sizes.
				pantalla1 = parserJson.getPantalla1();
				pantalla2 = parserJson.getPantalla2();

				for (final Publicidad publicidad : pantalla1.getListPublicidadEspacio1()){
					obtenerImagenesPublicidad(publicidad);

				}

				for (final Publicidad publicidad : pantalla1.getListPublicidadEspacio2()){
					obtenerImagenesPublicidad(publicidad);

				}

				for (final Publicidad publicidad : pantalla2.getListPublicidadEspacio1()){
					obtenerImagenesPublicidad(publicidad);
				}

				for (final Publicidad publicidad : pantalla2.getListPublicidadEspacio2()){
					obtenerImagenesPublicidad(publicidad);
				}

				return;

			}catch(Exception e){
				e.printStackTrace();
				Log.i(TAG,"Error la parsear informacion del Webservice" + e.toString());

			}


		}




	}

	/**
	 * Errors are only logged; the map and screens keep whatever they held before.
	 */
	@Override
	public void returnError(String informacionwebService) {
		Log.i(TAG,"Error al invocar el Webservice" + informacionwebService);
	}

	/**
	 * Round-robin pick for screen 1, slot 1: with 3 ads, successive calls use indices 0, 1, 2, 0
	 * and so on. The chosen ad's current bitmap goes into the shared field; a null bitmap is only
	 * logged and still returned.
	 */
	public Bitmap getBitmapImagenPublicidadPantalla1Espacio1(){
		if ((pantalla1.getListPublicidadEspacio1().size() > 0)){
			Random randomPantalla = new Random(System.nanoTime());	

			int indiceLLave = indiceRotatorioPublicdadP1E1 % pantalla1.getListPublicidadEspacio1().size();

			indiceRotatorioPublicdadP1E1 = indiceRotatorioPublicdadP1E1 +  1;

			final Publicidad publicidad = pantalla1.getListPublicidadEspacio1().get(indiceLLave);

			publicidadDesplegadaP1E1 =  publicidad;

			bitmapImagenPublicidad = publicidad.getBitmapImageView();

		}

		if(bitmapImagenPublicidad == null){
			Log.i(TAG,"El bitmap de la imgen de publiicdad es null.  :D");
		}

		return bitmapImagenPublicidad;
	}

	/**
	 * Same rotation as the screen 1 slot 1 getter, using the screen 1 slot 2 list and counter.
	 */
	public Bitmap getBitmapImagenPublicidadPantalla1Espacio2(){
		if ((pantalla1.getListPublicidadEspacio2().size() > 0)){
			Random randomPantalla = new Random(System.nanoTime());	

			int indiceLLave = indiceRotatorioPublicdadP1E2 % pantalla1.getListPublicidadEspacio2().size();

			indiceRotatorioPublicdadP1E2 = indiceRotatorioPublicdadP1E2 +  1;


			final Publicidad publicidad = pantalla1.getListPublicidadEspacio2().get(indiceLLave);

			publicidadDesplegadaP1E2 =  publicidad;

			bitmapImagenPublicidad = publicidad.getBitmapImageView();

		}

		if(bitmapImagenPublicidad == null){
			Log.i(TAG,"El bitmap de la imgen de publiicdad es null.  :D");
		}

		return bitmapImagenPublicidad;
	}

		/**
		 * Same rotation, using the screen 2 slot 1 list and counter.
		 */
		public Bitmap getBitmapImagenPublicidadPantalla2Espacio1(){
		if ((pantalla2.getListPublicidadEspacio1().size() > 0)){
			Random randomPantalla = new Random(System.nanoTime());	

			int indiceLLave = indiceRotatorioPublicdadP2E1 % pantalla2.getListPublicidadEspacio1().size();


			indiceRotatorioPublicdadP2E1 = indiceRotatorioPublicdadP2E1 +  1;

			final Publicidad publicidad = pantalla2.getListPublicidadEspacio1().get(indiceLLave);

			publicidadDesplegadaP2E1 =  publicidad;

			bitmapImagenPublicidad = publicidad.getBitmapImageView();

		}

		if(bitmapImagenPublicidad == null){
			Log.i(TAG,"El bitmap de la imgen de publiicdad es null.  :D");
		}

		return bitmapImagenPublicidad;
	}

	/**
	 * Same rotation, using the screen 2 slot 2 list and counter.
	 */
	public Bitmap getBitmapImagenPublicidadPantalla2Espacio2(){
		if ((pantalla2.getListPublicidadEspacio2().size() > 0)){
			Random randomPantalla = new Random(System.nanoTime());	

			int indiceLLave = indiceRotatorioPublicdadP2E2 % pantalla2.getListPublicidadEspacio2().size();


			indiceRotatorioPublicdadP2E2 = indiceRotatorioPublicdadP2E2 +  1;

			final Publicidad publicidad = pantalla2.getListPublicidadEspacio2().get(indiceLLave);

			publicidadDesplegadaP2E2 =  publicidad;

			bitmapImagenPublicidad = publicidad.getBitmapImageView();

		}

		if(bitmapImagenPublicidad == null){
			Log.i(TAG,"El bitmap de la imgen de publiicdad es null.  :D");
		}

		return bitmapImagenPublicidad;
	}

	
		/**
		 * These report the ad last picked by the matching getter, so a caller can identify the ad
		 * behind the bitmap it received.
		 */
		public Publicidad getPublicidadDesplegadaP1E1() {
		return publicidadDesplegadaP1E1;
	}

	public Publicidad getPublicidadDesplegadaP1E2() {
		return publicidadDesplegadaP1E2;
	}

	public Publicidad getPublicidadDesplegadaP2E1() {
		return publicidadDesplegadaP2E1;
	}

	public Publicidad getPublicidadDesplegadaP2E2() {
		return publicidadDesplegadaP2E2;
	}


}
