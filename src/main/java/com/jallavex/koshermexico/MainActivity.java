/*
 * Builds the main screen as a fragment tab host with five tabs (products, establishments,
 * reservations, home orders and notifications), each backed by its fragment class.
 */
package com.jallavex.koshermexico;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;

/**
 * Main screen that SplashScreen opens: one tab for each of the app's lists.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		FragmentTabHost tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup has to run before any addTab; the tab fragments are placed in realtabcontent by
		// the support fragment manager.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// The tests pass these tag strings, e.g. "establecimientos", to TestSupport.pestana, and
		// the order of the addTab calls is the order of the tabs.
		tabHost.addTab(tabHost.newTabSpec("productos").setIndicator(getString(R.string.tab_productos)), ProductosFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("establecimientos").setIndicator(getString(R.string.tab_establecimientos)), EstablecimientoFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("reservaciones").setIndicator(getString(R.string.tab_reservaciones)), ReservacionesFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("pedidos").setIndicator(getString(R.string.tab_pedidos)), PedidosADomicilioFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("notificaciones").setIndicator(getString(R.string.tab_notificaciones)), NotificacionesFragment.class, null);
	}
}
