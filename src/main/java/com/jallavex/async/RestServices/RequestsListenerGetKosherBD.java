/*
 * Success gets a File and its web resource; failure gets a string.
 */
package com.jallavex.async.RestServices;

import java.io.File;

public interface RequestsListenerGetKosherBD {

	public abstract void returnExitoso(File zip,String webResource);
	
	public abstract void returnError(String strError);
}
