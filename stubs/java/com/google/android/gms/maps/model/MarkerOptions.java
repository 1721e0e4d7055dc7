// Stand-in for Google Maps' MarkerOptions: the title, snippet and position of one marker.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

	private String title;
	private String snippet;
	private LatLng position;

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		// This stub accepts null, unlike Google Maps, which throws on a null position.
		this.position = position;
		return this;
	}
}
