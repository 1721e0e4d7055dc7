/*
 * Callbacks from AsyncHttpReqHEADKhosherBD for a newer server date, a date that is not newer, or a
 * missing date.
 */
package com.jallavex.async.RestServices;

public interface RequestsListenerHeadKosherBD {
	
	public abstract void returnExitoso(String lasModified, String webResource );
	
	public abstract void returnCambiarActivity();
	
	public abstract void returnError(String strError);
	
}
