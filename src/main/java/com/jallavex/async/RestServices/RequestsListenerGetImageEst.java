/*
 * Callbacks that take either an Establecimiento object or an error message string.
 */
package com.jallavex.async.RestServices;

import com.jallavex.koshermexico.pojos.Establecimiento;

public interface RequestsListenerGetImageEst {

	public abstract void returnActualizarImagenenDB(Establecimiento establecimiento);
	
	public abstract void returnError(String mensaje);

}
