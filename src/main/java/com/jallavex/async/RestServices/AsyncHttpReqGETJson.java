/*
 * Fetches a JSON text from the local host and routes the result to a RequestsListenerGetJson,
 * which is either the calling activity or an EnginePublicidad. Both public constructors funnel
 * into the private one, which reads the host from the application. doInBackground downloads
 * through the static descargar, which the other GET tasks of the package also call, and decodes
 * the bytes as UTF-8. onPostExecute then picks returnError or returnExitoso depending on whether
 * text came out.
 */
package com.jallavex.async.RestServices;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.jallavex.koshermexico.KosherMexicoApplication2;
import com.jallavex.publicidad.EnginePublicidad;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * GETs a JSON resource from the application's local host and hands the body to the listener,
 * together with the very resource String it was given.
 */
public class AsyncHttpReqGETJson extends AsyncTask<HttpClient, Void, String>{

	private static final String TAG = AsyncHttpReqGETJson.class.getSimpleName();
	private RequestsListenerGetJson listener = null;
	private String webResource = "";
	private String hostLocal = "";

	/**
	 * The activity must implement RequestsListenerGetJson and its application must be a
	 * KosherMexicoApplication2, or a cast throws.
	 */
	public AsyncHttpReqGETJson(String strWebResource, Activity activity){
		// The activity serves as both listener and host source here.
		this((RequestsListenerGetJson) activity, strWebResource, activity);
	}

	/**
	 * Results go to the engine. The activity still supplies the host.
	 */
	public AsyncHttpReqGETJson(String strWebResource, Activity activity, EnginePublicidad engine){
		// This compiles only because EnginePublicidad is a RequestsListenerGetJson.
		this(engine, strWebResource, activity);
	}

	private AsyncHttpReqGETJson(RequestsListenerGetJson listener, String strWebResource, Activity activity){
		this.listener = listener;
		this.hostLocal = ((KosherMexicoApplication2) activity.getApplication()).getHostlocal();
		this.webResource = strWebResource;
	}

	@Override
	protected String doInBackground(HttpClient... arg0) {
		// The "" argument blanks a "%s" in host plus resource, as in the HEAD tasks.
		byte[] cuerpo = descargar(String.format(hostLocal+webResource, ""));
		try {
			// A null body short-circuits to null, and a decoding exception also gives null, so
			// both end in returnError.
			return cuerpo == null ? null : new String(cuerpo, "UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "doInBackground:" + e.toString());
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result == null) {
			// The resource as it was given, not the formatted URL, goes back so the listener can
			// tell which request this was.
			listener.returnError(webResource);
		} else {
			listener.returnExitoso(result, webResource);
		}
	}

	/**
	 * GETs the url and returns the body of a 200 answer; null when the request fails or the server
	 * answers with another status. The GET tasks of this package share it.
	 */
	static byte[] descargar(String url) {
		// A new client for each call. The finally block shuts it down whether the request
		// succeeded, got another status or threw.
		DefaultHttpClient cliente = new DefaultHttpClient();
		try {
			HttpResponse response = cliente.execute(new HttpGet(url));
			Log.i(TAG, "Llamamos el webservice-->" + url + " " + response.getStatusLine());
			// Any other status, even another 2xx such as 204, falls through to return null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// The entity is read fully here, before the finally block shuts the client down.
				return EntityUtils.toByteArray(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "descargar:" + url + " " + e.toString());
		} finally {
			cliente.getConnectionManager().shutdown();
		}
		return null;
	}
}
