/*
 * Fetches an establishment's image off the UI thread with the shared descargar helper. Back on the
 * UI thread it either stores the bytes in the object and passes the object to the listener to
 * save, or reports the address that failed.
 */
package com.jallavex.async.RestServices;

import android.app.Activity;
import android.os.AsyncTask;

import com.jallavex.koshermexico.pojos.Establecimiento;

import org.apache.http.client.HttpClient;

/**
 * Downloads the image at the establishment's imagenUrl, puts its bytes into the establishment and
 * hands it to the listener, which stores it.
 */
public class AsyncHttpReqGETImageEstablecimiento extends AsyncTask<HttpClient, Void, byte[]>{

	private RequestsListenerGetImageEst listener = null;
	private Establecimiento establecimiento;

	/**
	 * The activity must implement RequestsListenerGetImageEst, or the cast throws.
	 */
	public AsyncHttpReqGETImageEstablecimiento(Establecimiento establecimiento, Activity activity){
		this.listener = (RequestsListenerGetImageEst) activity;
		this.establecimiento = establecimiento;
	}

	@Override
	protected byte[] doInBackground(HttpClient... arg0) {
		// The HttpClient arguments are ignored; descargar builds its own client and gives null on
		// any exception or any status other than 200.
		return AsyncHttpReqGETJson.descargar(establecimiento.getImagenUrl());
	}

	@Override
	protected void onPostExecute(byte[] result) {
		super.onPostExecute(result);
		if (result == null) {
			listener.returnError(establecimiento.getImagenUrl());
		} else {
			// The bytes are set before the callback, so the listener gets an object that already
			// carries the image.
			establecimiento.setImagenBytes(result);
			listener.returnActualizarImagenenDB(establecimiento);
		}
	}
}
