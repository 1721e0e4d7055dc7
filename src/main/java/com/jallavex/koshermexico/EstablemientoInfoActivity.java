/*
 * Shows the details of one establishment, found by the id passed in the launching Intent. It fills
 * the name, description, address and phone views, centres a map on the establishment's coordinates
 * and places a marker there. When the stored record has no image bytes, it starts an asynchronous
 * download, and the callback writes the record back through the controller. The phone button
 * places a call, and navegarToDireccion hands the coordinates to a maps app. GPS updates are
 * registered in onCreate and removed in onDestroy.
 */
package com.jallavex.koshermexico;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavex.async.RestServices.AsyncHttpReqGETImageEstablecimiento;
import com.jallavex.async.RestServices.RequestsListenerGetImageEst;
import com.jallavex.controller.ComandControllerEstablecimiento;
import com.jallavex.koshermexico.pojos.Establecimiento;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The activity is its own listener for the phone button, the image download and GPS fixes, so all
 * three kinds of callback arrive on this one instance.
 */
public class EstablemientoInfoActivity extends Activity implements
		View.OnClickListener, RequestsListenerGetImageEst , LocationListener {

	/**
	 * Assigned in onCreate; onDestroy calls removeUpdates on it, which pairs with the request made
	 * there.
	 */
	protected LocationManager locationManager;
	protected LocationListener locationListener;
	protected String latitude, longitude; 
	protected boolean gps_enabled,network_enabled;
	String lat;
	String provider;
	
	private Establecimiento establecimiento;
	
	private EditText editTextEstablecimientoDireccion;
	private TextView texviewEstablecimientoNombre, texviewEstablecimientoDescripcion;
	private Button  buttonEstablecimientoTelefono;
	
	/**
	 * Stays -1 until onCreate reads the long extra under
	 * EstablecimientoFragment.ID_ESTABLECIMIENTO.
	 */
	private long idEstablecimiento = -1;
	/**
	 * Holds the raw phone number, which onClick uses to build the dial URI.
	 */
	private String strTelefono = "";
	
	private static final String TAG = EstablemientoInfoActivity.class
			.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicios_info_actv_view);

		// Siempre va a de correr el id del establecimiento
		idEstablecimiento = getIntent().getExtras().getLong(
				EstablecimientoFragment.ID_ESTABLECIMIENTO);
		
		// Everything below dereferences the result without a null check, so the id from the extras
		// must resolve to a stored record.
		establecimiento = ComandControllerEstablecimiento
				.getInstanceComandController(this).findEstablecimiento(
						idEstablecimiento);

		texviewEstablecimientoNombre = (TextView)findViewById(R.id.textViewEstabelcimientoNombre); 
		texviewEstablecimientoDescripcion = (TextView)findViewById(R.id.textViewEstableimientoDescripcion);
		editTextEstablecimientoDireccion = (EditText) findViewById(R.id.editTextEstablecimientoDireccion);
		buttonEstablecimientoTelefono = (Button)findViewById(R.id.buttonEstablecimientoTelefono);
			
		texviewEstablecimientoNombre.setText(establecimiento.getNombre_establecimento());
		texviewEstablecimientoDescripcion.setText(establecimiento.getDescripcion());
		editTextEstablecimientoDireccion.setText(establecimiento.getDireccion());
		// Only the label carries the "TEL: " prefix; strTelefono keeps the bare number, so the
		// tel: URI is built without it.
		buttonEstablecimientoTelefono.setText("TEL: " + establecimiento.getTelefono());
		
		strTelefono = establecimiento.getTelefono();
		
		buttonEstablecimientoTelefono.setOnClickListener(this);
		
		// The URL is set on the same record object that is handed to the task. The outcome comes
		// back through returnActualizarImagenenDB or returnError.
		if (establecimiento.getImagenBytes() == null) {
			establecimiento.setImagenUrl("http://www.appvendor.example/app/restaurantes3.jpg");
			new AsyncHttpReqGETImageEstablecimiento(establecimiento, this).execute();
		} 
		
		//Setear la localizacion: 
		 // Getting LocationManager object 
        locationManager = (LocationManager)getSystemService(LOCATION_SERVICE); 
        
	    // A minimum time and distance of 0 ask for every GPS fix. This activity receives them
	    // through onLocationChanged until onDestroy removes it.
	    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
		
		//Linkear el mapa: 
	    GoogleMap googleMap = ((MapFragment) getFragmentManager()
				.findFragmentById(R.id.fragment1)).getMap();

		// Perform any camera updates here
	    LatLng SESION_INICIAL_MAP = new LatLng(establecimiento.getLatitude(), establecimiento.getLongitude());
		// Turns on the map's own device-location layer; the camera then jumps to the establishment
		// at zoom level 13.
		googleMap.setMyLocationEnabled(true);
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(SESION_INICIAL_MAP, 13));

		// The marker uses the name as its title and the description as its snippet, at the same
		// point the camera was centred on.
		googleMap.addMarker(new MarkerOptions()
		    .title(establecimiento.getNombre_establecimento())
		    .snippet(establecimiento.getDescripcion())
		    .position(SESION_INICIAL_MAP));
	}

	@Override
	public void onClick(View vista) {
		System.out.println("fdgdfgf");
		// ACTION_CALL dials at once rather than opening the dialer; for example, "5551234" becomes
		// "tel:5551234".
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + this.strTelefono));
		startActivity(callIntent);

	}

	/**
	 * Logs a fixed message and ignores the text passed in.
	 */
	@Override
	public void returnError(String informacionwebService) {
		Log.e(TAG, "ERROR al descargar la base de datos");
	}

	/**
	 * Persists the record that the image download returned. The result is only logged, and the
	 * views are not refreshed.
	 */
	@Override
	public void returnActualizarImagenenDB(Establecimiento establecimientoActualizacion) {
		boolean actualizo = ComandControllerEstablecimiento
				.getInstanceComandController(this).actualizarEstablecimiento(establecimientoActualizacion);

		if (actualizo) {
			Log.i(TAG, "Se actulizo el establoecimiento");
		} else {
			Log.e(TAG, "ERROR al descargar la base de datos");
		}

	}

	/**
	 * Takes a View so it can act as a click handler; the view itself is not read. Latitude 19.43
	 * and longitude -99.13 give "geo: 19.43,-99.13".
	 */
	public void navegarToDireccion(View view) {
		String uri=null;
		try
	    {
			uri = "geo: " + establecimiento.getLatitude() + "," + establecimiento.getLongitude();
			
			startActivity( new Intent( android.content.Intent.ACTION_VIEW, 
					Uri.parse( uri ) ) );
	    }
	    catch(ActivityNotFoundException e)
	    {
	    	// Sin aplicacion de mapas, abrir Waze en la tienda
	    	Intent intent = new Intent(Intent.ACTION_VIEW,
	    			Uri.parse("market://details?id=com.waze"));
	    	// Reached only when no installed app handles the geo URI; it opens a store listing
	    	// instead.
	    	startActivity(intent);
	    } 
	    
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with requestLocationUpdates in onCreate, so the listener stops receiving fixes
		// once the activity is gone.
		locationManager.removeUpdates(this);
	}

	/**
	 * Each GPS fix is received but not stored or shown here.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
	
}
