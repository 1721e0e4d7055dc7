/*
 * Uses an HTTP HEAD request to check whether the host given by getUrlHostBaseDeDatos reports a
 * Last-Modified date later than the one kept in the app preferences. doInBackground returns that
 * header value, or null. onPostExecute then compares it with the stored date on the UI thread and
 * calls returnExitoso, returnCambiarActivity or returnError on the listener given at construction.
 * The stored date shares its preference key with AsyncHttpReqHEADImagenEst, and this class never
 * writes it.
 */
package com.jallavex.async.RestServices;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jallavex.koshermexico.KosherMexicoApplication2;
import com.jallavex.publicidad.EnginePublicidad;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.DateParseException;

public class AsyncHttpReqHEADKhosherBD extends AsyncTask<HttpClient, Void, String>{


	/**
	 * Set to the activity or to an EnginePublicidad, depending on the constructor.
	 */
	private RequestsListenerHeadKosherBD listener = null;
	private static final String TAG = AsyncHttpReqHEADKhosherBD.class.getSimpleName();
	private Context contexto;
	private String webResource = "";
	private String hostLocal = "";

	/**
	 * The activity must implement RequestsListenerHeadKosherBD, or this cast throws
	 * ClassCastException at construction.
	 */
	public AsyncHttpReqHEADKhosherBD(String strWebResource, Activity activity){
		this.listener = (RequestsListenerHeadKosherBD)activity;
		this.hostLocal = ((KosherMexicoApplication2) activity.getApplication()).getUrlHostBaseDeDatos();
		this.webResource = strWebResource;
		this.contexto = activity;
	}
	
	
	/**
	 * Callbacks go to the engine, which must implement the listener interface; the activity is
	 * still needed for the host and preferences.
	 */
	public AsyncHttpReqHEADKhosherBD(String strWebResource, Activity activity, EnginePublicidad publicidad){
		this.listener = (RequestsListenerHeadKosherBD)publicidad;
		this.hostLocal = ((KosherMexicoApplication2) activity.getApplication()).getUrlHostBaseDeDatos();
		this.webResource = strWebResource;
		this.contexto = activity;
	}



	/**
	 * A new client is used instead of the ones passed to execute, and it is shut down after the
	 * header scan.
	 */
	@Override
	protected String doInBackground(HttpClient... arg0) {

		String resultado = null;

		HttpClient httpclient = new DefaultHttpClient();
		// String.format replaces a %s in the URL with nothing and turns %% into %, so "db/%s.zip"
		// becomes "db/.zip"; an invalid % sequence throws here.
		HttpHead httphead = new HttpHead(String.format(hostLocal+webResource, ""));

		HttpResponse response = null;

		try {
			// On failure response stays null, so getAllHeaders and the loop below each fail inside
			// their own catch, and null is returned.
			response = httpclient.execute(httphead);

			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.e(TAG, "doInBackground:" + e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "doInBackground:" + e.toString());
		}
		catch (Exception e){
			e.printStackTrace();
			Log.e(TAG, "doInBackground:" + e.toString());
		}

		Header[] cabeceras = null ;
		try{
			cabeceras = response.getAllHeaders();
		}catch(Exception e){
			Log.e(TAG,"ERRROR en doinbackground. " + e.toString());
		}

		Log.i(TAG, "El resultado del websercvice es-->" + resultado );
		String lastModified = null;
		try{

			// The last matching header wins, and the name match is case-sensitive.
			for(Header c:cabeceras){

				Log.i(TAG, c.getName()+"-->"+ c.getValue());
				if(c.getName().equals("Last-Modified")){
				lastModified = c.getValue();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Log.i(TAG , "ERROR al verificar latmodified");
		}
		httpclient.getConnectionManager().shutdown();

		return lastModified;

	}




	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);



		Log.i(TAG, "onPostExecute--> procesanod informacion del webservice");

		try {
			KosherMexicoApplication2 aplicaion = (KosherMexicoApplication2) ((Activity) contexto).getApplication();
			// When the key is unset, a fixed default date string is compared instead.
			String ultimaFechaModificadaENBD = aplicaion.getPrefs().getString(KosherMexicoApplication2.KEYPREFERNECE_LastModifiedBD,"Thu, 24 Jul 2000 14:49:22 GMT");
			Date lastDateModificadaENDB = org.apache.http.impl.cookie.DateUtils.parseDate(ultimaFechaModificadaENBD);
			Date lastModifiedWebService = org.apache.http.impl.cookie.DateUtils.parseDate(result);
		
			// Equal dates are not "after", so they lead to returnCambiarActivity.
			if(lastModifiedWebService.after(lastDateModificadaENDB)){
				Log.i(TAG , "DEvemos actulizar la base de Datos");
				listener.returnExitoso(result, webResource);
			}else{
				listener.returnCambiarActivity();
			}


		} catch (DateParseException e) {
			e.printStackTrace();
			Log.e(TAG,"ERROR:" + e.toString());
		} catch (IllegalArgumentException e) {
			// No Last-Modified came back (the request failed), so result is null.
			Log.e(TAG,"ERROR:" + e.toString());
			listener.returnError(webResource);
		}




	}


	//runs on the UI thread after publishProgress(Progress...). 
	//The timing of the execution is undefined.
	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);

	}

	// runs on the UI thread after cancel(boolean) is invoked and doInBackground(Object[]) has finished.
	@Override
	protected void onCancelled(String result) {
		super.onCancelled(result);
	}

	// runs on the UI thread after cancel(boolean) is invoked and doInBackground(Object[]) has finished.
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	//runs on the UI threadbefore doInBackground(Params...)
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}



	/**
	 * Every line gets a trailing \n, so "x\r\ny" becomes "x\ny\n". The stream is always closed in
	 * finally, and a read error returns the partial text.
	 */
	public static String convertStreamToString(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {

			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "convertStreamToString A:" + e.toString());
		} 
		catch (Exception e){
			e.printStackTrace();
			Log.e(TAG, "convertStreamToString B:" + e.toString());
		}

		finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(TAG, "convertStreamToString :" + e.toString());
			}
		}
		return sb.toString();
	}

}
