/*
 * Holds the ads for one screen, split into two slots, each an ordered list that
 * ParserJsonPublicidad fills and EnginePublicidad rotates through by index.
 */
package com.jallavex.publicidad;

import com.jallavex.koshermexico.pojos.Publicidad;

import java.util.ArrayList;
import java.util.List;

public class Pantalla {

	private List<Publicidad> listPublicidadEspacio1;
	private List<Publicidad> listPublicidadEspacio2;
	
	
	/**
	 * Both lists start empty rather than null, so callers can call size() and iterate over them
	 * before any data arrives.
	 */
	public Pantalla(){
		
		listPublicidadEspacio1 = new ArrayList<Publicidad>();
		listPublicidadEspacio2 = new ArrayList<Publicidad>();
		
	}

	/**
	 * @return the listPublicidadEspacio1
	 */
	public List<Publicidad> getListPublicidadEspacio1() {
		return listPublicidadEspacio1;
	}

	/**
	 * @param listPublicidadEspacio1 the listPublicidadEspacio1 to set
	 */
	public void setListPublicidadEspacio1(
			List<Publicidad> listPublicidadEspacio1) {
		this.listPublicidadEspacio1 = listPublicidadEspacio1;
	}

	/**
	 * @return the listPublicidadEspacio2
	 */
	public List<Publicidad> getListPublicidadEspacio2() {
		return listPublicidadEspacio2;
	}

	/**
	 * @param listPublicidadEspacio2 the listPublicidadEspacio2 to set
	 */
	public void setListPublicidadEspacio2(
			List<Publicidad> listPublicidadEspacio2) {
		this.listPublicidadEspacio2 = listPublicidadEspacio2;
	}
    
	
}
