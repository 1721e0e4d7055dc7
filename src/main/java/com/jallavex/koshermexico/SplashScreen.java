/*
 * Acts as the splash screen. It registers the ad engine, then chains network calls through
 * listener callbacks before opening MainActivity. When connected, a HEAD request checks the remote
 * database. Its success stores the returned value and triggers a GET of the file, and the file
 * callback imports it and saves that value in preferences. Every end path, including no connection
 * and errors, starts Task. Task loads the product data, unless the application's loading flag
 * shows it is already running, and then opens MainActivity.
 */
package com.jallavex.koshermexico;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.async.RestServices.AsyncHttpReqGETJson;
import com.jallavex.async.RestServices.AsyncHttpReqGETKosherBD;
import com.jallavex.async.RestServices.AsyncHttpReqHEADKhosherBD;
import com.jallavex.async.RestServices.RequestsListenerGetImage;
import com.jallavex.async.RestServices.RequestsListenerGetJson;
import com.jallavex.async.RestServices.RequestsListenerGetKosherBD;
import com.jallavex.async.RestServices.RequestsListenerHeadKosherBD;
import com.jallavex.koshermexico.pojos.Notificacion;
import com.jallavex.koshermexico.pojos.ParserJsonProductos;
import com.jallavex.publicidad.EnginePublicidad;
import com.jallavex.util.DataBaseImporter;
import com.jallavex.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends Activity implements RequestsListenerGetImage, RequestsListenerGetJson, RequestsListenerGetKosherBD, RequestsListenerHeadKosherBD {
	private static final String TAG = SplashScreen.class.getSimpleName();
	private static int SPLASH_TIME_OUT = 1500;
	private ProgressBar bar;
	/**
	 * Filled by the HEAD callback and written to preferences only after the later GET imports the
	 * database, linking the two responses.
	 */
	private String lastModifiedDateBDInternet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "Oncreate");
		setContentView(R.layout.activity_splash);
		bar = (ProgressBar) findViewById(R.id.progressBar1);

		// The engine is stored on the application object so that other screens can share it.
		EnginePublicidad enginePublicidad = new EnginePublicidad(this);
		((KosherMexicoApplication2) this.getApplication()).setEnginePublicidad(enginePublicidad);

		// Without a connection only an alert is shown here. onResume still starts Task on the same
		// condition.
		if (!((KosherMexicoApplication2) this.getApplication()).isWifiOr3GConnected()) {
			Utils.desplegarAlerta(getString(R.string.check_netwotk_connection_title), getString(R.string.check_netwotk_connection_message),
			        "Continue", SplashScreen.this);
		} else {
			//Verificar si la base de datos en el internet cambio
			new AsyncHttpReqHEADKhosherBD("/koshermexico.db", this).execute();
		}
	}

	/**
	 * Carga los productos desde el archivo json de los assets y los filtra
	 * por supervisores.
	 */
	private void cargarProductosFromBaseDatos() {
		KosherMexicoApplication2 aplicacionObject = (KosherMexicoApplication2) SplashScreen.this.getApplication();
		aplicacionObject.setCargandoBD(true);
		bar.setProgress(1);

		SharedPreferences prefs = this.getSharedPreferences(
		        "com.jallavex.koshermexico", Context.MODE_PRIVATE);
		String keyPreferenceBD = "com.jallavex.koshermexico.actualizarbd";

		// The flag defaults to true, so only the first run populates the product database. After
		// that it is set to false and later runs only parse and filter.
		if (prefs.getBoolean(keyPreferenceBD, true)) {
			bar.setProgress(2);
			String nombreArchivojson = "informacionBDJsonLight.txt";
			String jsonParaParsear = leerArchivoJson(nombreArchivojson);

			bar.setProgress(5);
			ParserJsonProductos parser = new ParserJsonProductos(
			        jsonParaParsear, getApplicationContext());

			// The parsed products replace the application's product database object on every run,
			// in both branches.
			aplicacionObject.setDbProductos(parser.parsear());
			aplicacionObject.getDbProductos().popularBaseDeDatos();
			bar.setProgress(8);

			ArrayList<String> idSupervisores = new ArrayList<String>();
			idSupervisores.add("1");
			idSupervisores.add("2");
			idSupervisores.add("3");

			bar.setProgress(5);
			// Both branches apply the same filter: empty strings for the first two arguments and
			// supervisor ids "1", "2" and "3".
			aplicacionObject.getDbProductos().filtrarBaseDeDatos("", "",
			        idSupervisores, true);
			
			// The flag is cleared only after populating and filtering have finished, so an
			// exception before this point leaves the first-run path to repeat.
			prefs.edit().putBoolean(keyPreferenceBD, false).commit();
			Log.i(TAG, "Hizo el comit" + prefs.edit().commit());
			bar.setProgress(9);

		} else {

			String nombreArchivojson = "informacionBDJsonLight.txt";
			bar.setProgress(3);
			String jsonParaParsear = leerArchivoJson(nombreArchivojson);
			ParserJsonProductos parser = new ParserJsonProductos(
			        jsonParaParsear, getApplicationContext());

			aplicacionObject.setDbProductos(parser.parsear());

			bar.setProgress(4);
			ArrayList<String> idSupervisores = new ArrayList<String>();
			idSupervisores.add("1");
			idSupervisores.add("2");
			idSupervisores.add("3");
			bar.setProgress(5);

			aplicacionObject.getDbProductos().filtrarBaseDeDatos("", "",
			        idSupervisores, true);

			bar.setProgress(5);
		}

		bar.setProgress(9);

		bar.setProgress(9);
		aplicacionObject.setCargandoBD(false);
	}

	/**
	 * Returns an empty string when the asset cannot be opened or read, and the parser then
	 * receives "".
	 */
	private String leerArchivoJson(String nombreArchivojson) {
		AssetManager am = getAssets();
		String jsonParaParsear = "";
		try {
			InputStream is = am.open(nombreArchivojson);
			// The buffer is sized from available(), the whole asset is read in one call, and the
			// bytes are decoded with the platform default charset.
			byte[] b = new byte[is.available()];
			is.read(b);
			is.close();

			jsonParaParsear = new String(b);
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "ERROR al leer el Json de los assets.  :D" + e.toString());
		}
		return jsonParaParsear;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "Resumimos las activiades.  :D");
		bar.setProgress(0);

		// Offline, Task starts at once. Online, the notifications request runs first.
		if (!((KosherMexicoApplication2) this.getApplication()).isWifiOr3GConnected()) {
			new Thread(new Task()).start();
		} else {
			new AsyncHttpReqGETJson("/notificaciones.php", this).execute();
		}
	}

	@Override
	public void returnError(String informacionwebService) {
		Log.e(TAG, "ERROR AL LLAMAR EL WEBSERCVICE dde las imagenes" + informacionwebService);
		new Thread(new Task()).start();
	}

	@Override
	public void returnExitoso(String informacionwebService, String webResource) {
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();
		// Both request types report here, and webResource tells them apart. Any other resource is
		// ignored.
		if("/notificaciones.php".equals(webResource)){
			try {
				// A null result, as for empty input, leaves the stored list unchanged. Malformed
				// JSON is printed and skipped.
				List<Notificacion> notificaciones = gson.fromJson(informacionwebService, new TypeToken<List<Notificacion>>() {
				}.getType());
				if (notificaciones != null) {
					((KosherMexicoApplication2) this.getApplication()).setListNotificaciones(notificaciones);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if("/koshermexico.db".equals(webResource)){
			// For the database resource, informacionwebService holds the value returned by the
			// HEAD request, which is saved only after a successful import.
			lastModifiedDateBDInternet = informacionwebService;
			new AsyncHttpReqGETKosherBD("/koshermexico.db", this).execute();
		}
		
	}

	@Override
	public void returnCambiarActivity() {

		new Thread(new Task()).start();

	}

	/**
	 * Runs off the UI thread. The application's isCargandoBD flag keeps two runs from loading
	 * products at the same time.
	 */
	class Task implements Runnable {
		@Override
		public void run() {
			// If another load is still running, this run skips loading but still opens
			// MainActivity.
			KosherMexicoApplication2 applicacion = (KosherMexicoApplication2) SplashScreen.this.getApplication();
			// Caundo ya no esta cargando, vamos a cargar la bases de datos.
			// :D
			if (!applicacion.isCargandoBD()) {

				Log.i(TAG, " Empezo a cargar la base de Datos -->Cargando Base de Datos. :D");
				cargarProductosFromBaseDatos();
			}
			// Every path that starts Task opens MainActivity, so more than one callback starting
			// Task opens it more than once.
			Intent i = new Intent(SplashScreen.this, MainActivity.class);
			SplashScreen.this.startActivity(i);

		}
	}

	@Override
	public void returnExitoso(File respuesta, String resource) {
		try {
			// Opens or creates the local SQLite connection before importing the downloaded file
			// into it.
			DataBaseImporter importerDB = new DataBaseImporter(respuesta);
			SQliteDAOFactory.createBaseDatosOrOpenConnection(this);
			// The remote date is saved only when the import reports success, so a failed import
			// leaves the previous stored value.
			if (importerDB.importDatabase()) {
				KosherMexicoApplication2 aplicaion = ((KosherMexicoApplication2) SplashScreen.this.getApplication());
				aplicaion.getPrefs().edit().putString(KosherMexicoApplication2.KEYPREFERNECE_LastModifiedBD, lastModifiedDateBDInternet).commit();
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "Error al importar la base de Datos.  :D" + e.toString());
		}
		// Imported or not, the app goes on with the database it has.
		new Thread(new Task()).start();
	}

}
