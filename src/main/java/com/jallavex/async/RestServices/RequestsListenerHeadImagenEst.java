package com.jallavex.async.RestServices;

/**
 * Used by AsyncHttpReqHEADImagenEst. returnError gets the stored date, or the resource when the
 * request failed.
 */
public interface RequestsListenerHeadImagenEst {

	public abstract void returnExitoso(String lasModified, String webResource );
	
	public abstract void returnError(String strError);
	
}
