package com.jallavex.async.RestServices;

/**
 * Used by AsyncHttpReqHEADImagenEst. returnError gets the stored date.
 */
public interface RequestsListenerHeadImagenEst {

	public abstract void returnExitoso(String lasModified, String webResource );
	
	public abstract void returnError(String strError);
	
}
