/*
 * The success callback gets a string and a web resource; the failure callback gets one string.
 */
package com.jallavex.async.RestServices;

public interface RequestsListenerGetJson {
	
	public abstract void returnExitoso(String jSon, String webResource );
	
	public abstract void returnError(String strError);

}
