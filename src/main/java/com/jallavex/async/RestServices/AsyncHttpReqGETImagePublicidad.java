/*
 * Loads an ad image in the background: the ad's imagen path is appended to the application's web
 * host, fetched with descargar and decoded. On the UI thread the bitmap is set on the ad, and no
 * listener is told on success. Callers see the image only by reading the ad's bitmap later.
 */
package com.jallavex.async.RestServices;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.jallavex.koshermexico.KosherMexicoApplication2;
import com.jallavex.koshermexico.pojos.Publicidad;
import com.jallavex.publicidad.EnginePublicidad;

import org.apache.http.client.HttpClient;

/**
 * Downloads an ad's image from the images host and gives the decoded bitmap to the ad. A failure
 * is told to the engine and leaves the ad without a bitmap.
 */
public class AsyncHttpReqGETImagePublicidad extends AsyncTask<HttpClient, Void, Bitmap>{

	private Publicidad publicidad;
	private EnginePublicidad engine;
	/**
	 * Read once in the constructor, so a later change of the application's host does not reach
	 * this task.
	 */
	private String hostLocal = "";

	/**
	 * The activity's application must be a KosherMexicoApplication2, or the cast throws.
	 */
	public AsyncHttpReqGETImagePublicidad(Publicidad publicidad, Activity activity, EnginePublicidad engine){
		this.publicidad = publicidad;
		this.engine = engine;
		this.hostLocal = ((KosherMexicoApplication2) activity.getApplication()).getHostpaginaKosdherMexico();
	}

	@Override
	protected Bitmap doInBackground(HttpClient... arg0) {
		// Plain concatenation: no slash is added between host and path, so the host must end in
		// one or the path must start with one.
		byte[] imagen = AsyncHttpReqGETJson.descargar(hostLocal + publicidad.getImagen());
		// decodeByteArray gives null for bytes it cannot decode, so an undecodable body is
		// reported the same way as a failed download.
		return imagen == null ? null : BitmapFactory.decodeByteArray(imagen, 0, imagen.length);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		if (result == null) {
			engine.returnError(publicidad.getImagen());
		} else {
			publicidad.setBitmapImageView(result);
		}
	}
}
