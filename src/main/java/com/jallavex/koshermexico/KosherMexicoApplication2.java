package com.jallavex.koshermexico;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.jallavex.async.RestServices.AsyncHttpReqGETUpdateView;
import com.jallavex.koshermexico.pojos.DBProductos;
import com.jallavex.koshermexico.pojos.Notificacion;
import com.jallavex.koshermexico.pojos.Publicidad;
import com.jallavex.publicidad.EnginePublicidad;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Clase para aplicacion para compartir datos entre aplicacion.
 * 
 */
public class KosherMexicoApplication2 extends Application {

	// Nombre de la base de datos.
	public static final String NOMBRE_BD_INTERNET = "koshermexico.db";

	/**
	 * prefs referencia de los SharedPreferences.
	 */
	private SharedPreferences prefs;

	// Indica si tenemos que actualizar la base de datos.
	public static final String KEYPREFERNECE_LastModifiedBD = "com.jallavex.koshermexico.lastmodifiedbd";
	public static ProgressDialog dialog; // Barre de espera

	private DBProductos dbProductos;

	/**
	 * Set in onCreate. isTablet dereferences it, so it must not be called before the Application
	 * is created.
	 */
	private static Context contextoApp = null;

	private EnginePublicidad enginePublicidad;

	// Indica si el API es 11 o superior.
	private boolean shinyNewAPIS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	// Resources Recursos de la aplicación.
	private Resources resources;

	// Contenedor de Publidad al igual que las notificaciones...
	private HashMap<String, Publicidad> hashMapPublicidadEnTabs;

	// Debe de ser el intervalo de tiempo para mostrar la publidad por cada tab.
	private int intervaloTiempoPublicidad = 15000;

	private String hostlocal = "http://www.appvendor.example/app";

	// Url donde se encuentra el servicio.
	private String hostWebServiceKosherMexico =  "http://services.example/app/";
	// url donde eestan las imagenes
	private String hostpaginaKosdherMexico = "http://www.appvendor.example/app";

	private String urlHostBaseDeDatos = "http://services.example/app/administrador";

	// Contenedor notificaciones
	private List<Notificacion> listNotificaciones;

	private boolean isCargandoBD = false;

	private static final String TAG = KosherMexicoApplication2.class
			.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		contextoApp = getApplicationContext();
		resources = getResources();

		Log.i(TAG, "Entro En Crear APP.  :D");

		// The ad map and notification list are created here, so their getters return null until
		// onCreate has run.
		setHashMapPublicidadEnTabs(new HashMap<String, Publicidad>());

		setListNotificaciones(new ArrayList<Notificacion>());

		// Private preferences file shared by everything that calls getPrefs.
		prefs = this.getSharedPreferences("com.jallavex.koshermexico",
				Context.MODE_PRIVATE);

	}

	/**
	 * Registra en el backend una vista o un click sobre la publicidad.
	 * 
	 * @param publicidadAController
	 *            publicidad desplegada.
	 * @param actividad
	 *            Actividad que se utilizara instaciar la actualizacion del
	 *            vistaso en backend..
	 * @param respuesta
	 */
	public void acutlizarVista(Publicidad publicidadAController,
			Activity actividad, String respuesta) {
		// A null ad sends no request.
		if (publicidadAController != null) {

			// Locale.US keeps the date digits ASCII whatever the device locale is.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			String fecha = sdf.format(new Date());
			String id = publicidadAController.getId();
			// Builds a path and query only, with no host. NotificacionesFragment passes respuesta
			// "1" when an ad is displayed and "0" when it is clicked.
			String request = String.format("/webservice/webservice_updateview.php?fecha='%s'&respuesta=%s&id=%s",fecha,respuesta,id );
			new AsyncHttpReqGETUpdateView(
					request,
					actividad).execute();

		}

	}

	public static Context getContextoApp() {
		return KosherMexicoApplication2.contextoApp;
	}

	public static boolean isTablet() {
		// Any screen that is large or extra large counts as a tablet.
		boolean xlarge = ((contextoApp.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((contextoApp.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	public boolean isShinyNewAPIS() {
		return shinyNewAPIS;
	}

	public String getHostlocal() {
		return hostlocal;
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so the null check means
		// offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Indica si hay conexion por wifi o por red movil.
	 * 
	 * @return boolean true si hay conexion false de lo contrario.
	 */
	public boolean isWifiOr3GConnected() {
		// Any exception thrown during the check leaves this false, so the method reports no
		// connection.
		boolean obtter = false;
		try {
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			NetworkInfo m3G = connManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			// A network that is still connecting counts as connected.
			obtter = (mWifi.isConnected() || m3G.isConnected()
					|| mWifi.isConnectedOrConnecting() || m3G
					.isConnectedOrConnecting());

		} catch (Exception e) {
			Log.e(TAG, "ERROR checking conection.  XD");
		}

		return obtter;
	}

	public DBProductos getDbProductos() {
		return dbProductos;
	}

	public void setDbProductos(DBProductos dbProductos) {
		this.dbProductos = dbProductos;
	}

	/**
	 * getEnginePublicidad recupera el objeto en memoria con la publicidad para
	 * mostrar en el main.
	 * 
	 * @return EnginePublicidad
	 */
	public EnginePublicidad getEnginePublicidad() {
		return enginePublicidad;
	}

	public void setEnginePublicidad(EnginePublicidad publicidad) {
		this.enginePublicidad = publicidad;
	}

	public HashMap<String, Publicidad> getHashMapPublicidadEnTabs() {
		return hashMapPublicidadEnTabs;
	}

	public void setHashMapPublicidadEnTabs(
			HashMap<String, Publicidad> hashMapPublicidadEnTabs) {
		this.hashMapPublicidadEnTabs = hashMapPublicidadEnTabs;
	}

	public List<Notificacion> getListNotificaciones() {
		return listNotificaciones;
	}

	public void setListNotificaciones(List<Notificacion> listNotificaciones) {
		this.listNotificaciones = listNotificaciones;
	}

	public boolean isCargandoBD() {
		return isCargandoBD;
	}

	public void setCargandoBD(boolean isCargandoBD) {
		this.isCargandoBD = isCargandoBD;
	}

	public int getIntervaloTiempoPublicidad() {
		return intervaloTiempoPublicidad;
	}

	public void setIntervaloTiempoPublicidad(int intervaloTiempoPublicidad) {
		this.intervaloTiempoPublicidad = intervaloTiempoPublicidad;
	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	public String getHostpaginaKosdherMexico() {
		return hostpaginaKosdherMexico;
	}

	public void setHostpaginaKosdherMexico(String hostpaginaKosdherMexico) {
		this.hostpaginaKosdherMexico = hostpaginaKosdherMexico;
	}

	public String getHostWebServiceKosherMexico() {
		return hostWebServiceKosherMexico;
	}

	public String getUrlHostBaseDeDatos() {
		return urlHostBaseDeDatos;
	}

	public void setUrlHostBaseDeDatos(String urlHostBaseDeDatos) {
		this.urlHostBaseDeDatos = urlHostBaseDeDatos;
	}
	
}
