/*
 * Keys that choose which adapter AdaptersFromResourceFactory builds.
 */
package com.jallavex.factory;

public enum EnumsFactorysAdapters {
	PRODUCTOS,MARCAS,
	CATEGORIAS_PRODUCTOS,
	NOTIFICACIONES,
	BUSCADOR_PRODUCTOS,
	ESTABLECIMIENTOS,CATEGORIAS_SERVICIO,
	ZONA,
	BUSCADOR_ESTABLECIMIENTOS;
}
