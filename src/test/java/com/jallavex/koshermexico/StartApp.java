/*
 * Asserts nothing: starts the StandInWebServer, opens the main screen through the splash and
 * prints each of the five tabs' titles, then one line per list row. Rows come fresh from the
 * adapter and are walked recursively by describir, which collects only visible texts and logo
 * names.
 */
package com.jallavex.koshermexico;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (left out of the test run): SplashScreen under Robolectric with the
 * stand-in web server up, followed to the main screen, printing what each tab lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.servidor();
		MainActivity main = TestSupport.abrirMain();
		String[] pestanas = {"productos", "establecimientos", "reservaciones", "pedidos", "notificaciones"};
		int[] titulos = {R.string.tab_productos, R.string.tab_establecimientos, R.string.tab_reservaciones, R.string.tab_pedidos,
				R.string.tab_notificaciones};
		for (int i = 0; i < pestanas.length; i++) {
			View vista = TestSupport.pestana(main, pestanas[i]);
			// Same list-id choice as the tests: the notifications tab has its own ListView.
			ListView lista = (ListView) vista.findViewById(pestanas[i].equals("notificaciones") ? R.id.lst_notificaciones_id : R.id.lst_productos_id);
			System.out.println("== " + main.getString(titulos[i]));
			Adapter adapter = lista.getAdapter();
			for (int fila = 0; fila < adapter.getCount(); fila++) {
				StringBuilder linea = new StringBuilder("  ");
				describir(adapter.getView(fila, null, lista), linea);
				System.out.println(linea);
			}
		}
	}

	/** The row's visible texts and the names of its visible logos. */
	private static void describir(View vista, StringBuilder linea) {
		// A view that is not VISIBLE stops the walk, so the children of a hidden group and the
		// hidden logos are left out.
		if (vista.getVisibility() != View.VISIBLE) {
			return;
		}
		if (vista instanceof TextView) {
			linea.append(((TextView) vista).getText()).append(" | ");
		} else if (vista instanceof ImageView) {
			// Prints the logo's resource entry name with the imageView prefix removed; for
			// example, imageViewOneKosher becomes [OneKosher].
			linea.append("[").append(vista.getResources().getResourceEntryName(vista.getId()).replace("imageView", "")).append("] ");
		} else if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				describir(((ViewGroup) vista).getChildAt(i), linea);
			}
		}
	}
}
