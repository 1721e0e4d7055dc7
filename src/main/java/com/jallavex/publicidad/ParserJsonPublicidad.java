/*
 * Turns the ad service's JSON reply into Publicidad objects. parsear reads the top-level pantalla1
 * and pantalla2 objects, each holding arrays under keys 1 and 2. Each array element becomes one
 * Publicidad, added both to the matching slot list and to the flat list that parsear returns. Call
 * parsear before getPantalla1 and getPantalla2, which otherwise return empty screens.
 */
package com.jallavex.publicidad;

import android.util.Log;

import com.jallavex.koshermexico.pojos.Publicidad;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParserJsonPublicidad {

	private static final String TAG = ParserJsonPublicidad.class.getSimpleName();

	private String strJson;
	private List<Publicidad> listPublicidad;

	private Pantalla pantalla1;
	private Pantalla pantalla2;


	public ParserJsonPublicidad(String jsonparaparsear){	
		this.strJson = jsonparaparsear;
		this.listPublicidad = new ArrayList<Publicidad>();
		this.setPantalla1(new Pantalla());
		this.setPantalla2(new Pantalla());
	}

	public List<Publicidad> parsear(){
		GsonBuilder gsonb = new GsonBuilder();
		gsonb.create();


		// Any exception, such as a missing screen, a missing key or JSON that is not an object, is
		// caught and logged. The list is then returned with the ads read up to that point, and
		// screens filled before the failure stay filled.
		try {

			JsonParser parser = new JsonParser();
			JsonElement elemtoJson = parser.parse(this.strJson);

			JsonObject objetoJson = elemtoJson.getAsJsonObject();

			JsonElement elementoPantalla1 = objetoJson.get("pantalla1");
			JsonElement elementoPantalla2 = objetoJson.get("pantalla2");


			// pantalla1 is processed fully before pantalla2, and slot 1 before slot 2, which fixes
			// the order of the returned list.
			procesarPantalla(elementoPantalla1, "pantalla1");
			procesarPantalla(elementoPantalla2, "pantalla2");

		} catch (Exception e) {
			Log.e(TAG,"Error al parsear el JSON" + e.toString());
		}


		return listPublicidad;

	}

	private void procesarPantalla(JsonElement elementoPantalla, String pantalla){


		JsonObject objetoJson = elementoPantalla.getAsJsonObject();

		JsonElement indice1 = objetoJson.get("1");
		JsonElement indice2 = objetoJson.get("2");
		
		procesarIndice(indice1, pantalla, "1");
		procesarIndice(indice2, pantalla,"2");
		
	}

	private void procesarIndice(JsonElement indice, String pantalla, String espacio){


		JsonArray arrayConPublicidad = indice.getAsJsonArray();
		Iterator<JsonElement> it = arrayConPublicidad.iterator();
		JsonElement jsonElement;
		JsonObject objetoPublicidad;
		Publicidad publicidad;

		while (it.hasNext()) {
			jsonElement =  it.next();
			objetoPublicidad = jsonElement.getAsJsonObject();

			publicidad = new Publicidad();

			// Each field is read with toString and all double quotes are stripped. A string value
			// 7 prints with its quotes, which are removed to give 7, and a number 7 prints as 7.
			// Quotes inside a value are removed too. A missing field makes get return null and
			// throws, which ends the parse.
			publicidad.setId(objetoPublicidad.get("id").toString().replace("\"", ""));
			publicidad.setImagen(objetoPublicidad.get("imagen").toString().replace("\"", ""));
			publicidad.setNombre(objetoPublicidad.get("nombre").toString().replace("\"", ""));

			publicidad.setEspacio(objetoPublicidad.get("espacio").toString().replace("\"", ""));			
			publicidad.setUrl(objetoPublicidad.get("url").toString().replace("\"", ""));

			// The list is chosen by the screen and slot names passed down from procesarPantalla,
			// not by the espacio field read above.
			if (pantalla == "pantalla1" && espacio == "1") {
				pantalla1.getListPublicidadEspacio1().add(publicidad);
			} else if (pantalla == "pantalla1" && espacio == "2") {
				pantalla1.getListPublicidadEspacio2().add(publicidad);
			} else if (pantalla == "pantalla2" && espacio == "1") {
				pantalla2.getListPublicidadEspacio1().add(publicidad);
			} else if (pantalla == "pantalla2" && espacio == "2"){
				pantalla2.getListPublicidadEspacio2().add(publicidad);
			}
		

			// Every ad also goes into the flat list, so the same object is held by both that list
			// and its slot list.
			listPublicidad.add(publicidad);


		}

	}


	/**
	 * @return the pantalla1
	 */
	public Pantalla getPantalla1() {
		return pantalla1;
	}

	/**
	 * @param pantalla1 the pantalla1 to set
	 */
	public void setPantalla1(Pantalla pantalla1) {
		this.pantalla1 = pantalla1;
	}

	/**
	 * @return the pantalla2
	 */
	public Pantalla getPantalla2() {
		return pantalla2;
	}

	/**
	 * @param pantalla2 the pantalla2 to set
	 */
	public void setPantalla2(Pantalla pantalla2) {
		this.pantalla2 = pantalla2;
	}

}
