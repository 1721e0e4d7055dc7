// Stand-in for Google Maps' MapFragment (Google Play services is not served here). It shows a
// plain grey box and hands out one GoogleMap stand-in, which keeps what the app gives it.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vista = new View(inflater.getContext());
		vista.setBackgroundColor(Color.LTGRAY);
		return vista;
	}

	/**
	 * This stub never returns null, unlike Google Maps, whose getMap may return null.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
