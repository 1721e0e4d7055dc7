// Stand-in for Google Maps' GoogleMap: no tiles are drawn; it keeps the camera position, the
// my-location setting and the markers it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	private LatLng cameraTarget;
	private float cameraZoom;
	private boolean myLocationEnabled;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void moveCamera(CameraUpdate update) {
		cameraTarget = update.target;
		cameraZoom = update.zoom;
	}

	/**
	 * This stub returns nothing, unlike Google Maps, which returns the added Marker.
	 */
	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}
}
