package com.jallavex.async.RestServices;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.jallavex.koshermexico.KosherMexicoApplication2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fires a GET at the web-service host plus the given resource and only logs the outcome. No
 * listener is told of the result.
 */
public class AsyncHttpReqGETUpdateView extends AsyncTask<HttpClient, Void, HttpResponse>{


	private final static String TAG = AsyncHttpReqGETUpdateView.class.getSimpleName();
	private String webResource = "";
	private String hostLocal = "";

	/**
	 * The activity's application must be a KosherMexicoApplication2, or the cast throws
	 * ClassCastException. Only the host string is kept, not the activity.
	 */
	public AsyncHttpReqGETUpdateView(String strWebResource, Activity activity){
		this.hostLocal = ((KosherMexicoApplication2) activity.getApplication()).getHostWebServiceKosherMexico();

		webResource = strWebResource;
	}



	@Override
	protected HttpResponse doInBackground(HttpClient... arg0) {

		HttpResponse getResponse = null;
		
		// The client passed to execute is ignored. Each run builds its own DefaultHttpClient.
		HttpClient httpclient = new DefaultHttpClient();

		// The resource comes already formatted, so a "%" in it is sent as it is.
		HttpGet httpget = new HttpGet(hostLocal+webResource);

		httpget.addHeader("accept", "application/json");

		
		try {
			getResponse = httpclient.execute(httpget);
			// The body is read here, off the main thread; onPostExecute reads it from memory.
			getResponse.setEntity(new BufferedHttpEntity(getResponse.getEntity()));
			
			Log.i(TAG, "Llamamos el webservcei-->" + httpget.getURI() );

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.e(TAG, "doInBackground:" + e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "doInBackground:" + e.toString());
		}catch (Exception e){
			e.printStackTrace();
			Log.e(TAG, "doInBackground:" + e.toString());
		}

		httpclient.getConnectionManager().shutdown();
		// This is null when execute threw, which is the case onPostExecute checks first.
		return getResponse;
	}


	//runs on the UI thread after publishProgress(Progress...). 
	//The timing of the execution is undefined.
	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);

	}

	// runs on the UI thread after cancel(boolean) is invoked and doInBackground(Object[]) has finished.
	@Override
	protected void onCancelled(HttpResponse result) {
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

	// runs on the UI thread after doInBackground(Params...). 
	// The specified result is the value returned by doInBackground(Params...)
	@Override
	protected void onPostExecute(HttpResponse result) {
		super.onPostExecute(result);

		// the request failed in doInBackground, there is no response to read
		if (result == null) {
			Log.e(TAG, "onPostExecute: sin respuesta del webservice");
			return;
		}
		
		String resultado = ""; 

		HttpEntity entity = null;
		InputStream contenidoPagina = null;

		try {
			entity = result.getEntity();
			
			if (entity != null) {
				contenidoPagina = entity.getContent();
	
				resultado = convertStreamToString(contenidoPagina);
				contenidoPagina.close();
	
			}

		} catch (ClientProtocolException e) {
			
			e.printStackTrace();
			Log.e(TAG, "onPostExecute" + e.toString());
		} catch (IOException e) {
	
			e.printStackTrace();
			Log.e(TAG, "onPostExecute" + e.toString());
		}catch (Exception e){
			e.printStackTrace();
			Log.e(TAG, "onPostExecute" + e.toString());
		}


			// The status is read even when reading the body failed. Then resultado stays "" and
			// only the code is logged.
			if(result.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				Log.i(TAG,"Si Existe QRCODE-->" + result.getStatusLine().getStatusCode()+"<--" + resultado);
			}else{
				Log.e(TAG,"NO Existe QRCODE--> " + result.getStatusLine().getStatusCode()+"<--" + resultado);
			}
			
	}


	/**
	 * Reads the whole stream line by line and ends every line with "\n", so "a\r\nb" becomes
	 * "a\nb\n". It uses the platform default charset. On a read error it returns what was read so
	 * far, and it always closes the stream.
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
