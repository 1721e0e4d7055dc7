/*
 * A callback interface with one method that receives a message string.
 */
package com.jallavex.async.RestServices;

public interface RequestsListenerGetImage {

	public abstract void returnError(String mensaje);

}
