/*
 * Downloads the database file in the background. The URL is the application's database host plus
 * the resource, fetched with the shared descargar, and the body is written under a fixed name in
 * the app cache folder. On the UI thread the listener gets the File, or the resource string when
 * the download or the write failed. Each run overwrites the same cache file.
 */
package com.jallavex.async.RestServices;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jallavex.koshermexico.KosherMexicoApplication2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.client.HttpClient;

/**
 * Downloads the database from the database host (the one the HEAD task asks) into the cache
 * folder and hands the file to the listener.
 */
public class AsyncHttpReqGETKosherBD extends AsyncTask<HttpClient, Void, File>{

	private static final String TAG = AsyncHttpReqGETKosherBD.class.getSimpleName();
	private RequestsListenerGetKosherBD listener = null;
	/**
	 * Used only for getCacheDir; because it is the activity, the task holds that activity until it
	 * ends.
	 */
	private Context contexto;
	private String webResource = "";
	private String hostLocal = "";

	/**
	 * The activity must implement RequestsListenerGetKosherBD and its application must be a
	 * KosherMexicoApplication2, or a cast throws.
	 */
	public AsyncHttpReqGETKosherBD(String strWebResource, Activity activity){
		this.listener = (RequestsListenerGetKosherBD) activity;
		this.hostLocal = ((KosherMexicoApplication2) activity.getApplication()).getUrlHostBaseDeDatos();
		this.webResource = strWebResource;
		this.contexto = activity;
	}

	@Override
	protected File doInBackground(HttpClient... arg0) {
		byte[] cuerpo = AsyncHttpReqGETJson.descargar(String.format(hostLocal+webResource, ""));
		// A failed download returns before any stream is opened, so a file already in the cache is
		// left untouched.
		if (cuerpo == null) {
			return null;
		}
		File archivo = new File(contexto.getCacheDir(), KosherMexicoApplication2.NOMBRE_BD_INTERNET);
		try {
			FileOutputStream salida = new FileOutputStream(archivo);
			try {
				salida.write(cuerpo);
			} finally {
				// Closed in finally so a write error still releases the file; that IOException
				// then reaches the catch below.
				salida.close();
			}
			return archivo;
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "doInBackground:" + e.toString());
			return null;
		}
	}

	@Override
	protected void onPostExecute(File result) {
		super.onPostExecute(result);
		if (result == null) {
			listener.returnError(webResource);
		} else {
			listener.returnExitoso(result, webResource);
		}
	}
}
