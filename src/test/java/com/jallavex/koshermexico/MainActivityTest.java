/*
 * Opens the main screen through the splash and switches across its five tabs. It checks the row
 * count each tab's list shows, and that two full rounds of tab switches leave the number of live
 * java.util.Timer threads where it started.
 */
package com.jallavex.koshermexico;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.reiniciar();
	}

	@Test
	public void eachTabOpensAndShowsItsList() {
		MainActivity main = TestSupport.abrirMain();
		String[] pestanas = {"productos", "establecimientos", "reservaciones", "pedidos", "notificaciones"};
		// Row counts match pestanas by index. The notifications tab keeps its rows in a different
		// ListView id, so the id is chosen per tab.
		int[] filas = {7, 4, 4, 7, 3};
		for (int i = 0; i < pestanas.length; i++) {
			int lista = pestanas[i].equals("notificaciones") ? R.id.lst_notificaciones_id : R.id.lst_productos_id;
			ListView vista = (ListView) TestSupport.pestana(main, pestanas[i]).findViewById(lista);
			assertEquals(pestanas[i], filas[i], vista.getAdapter().getCount());
		}
	}

	@Test
	public void aTabLeftStopsItsAdTimer() throws Exception {
		MainActivity main = TestSupport.abrirMain();
		// Counted once the main screen is up, so any timer it starts at once is part of the
		// baseline the final count must equal.
		int antes = temporizadores();
		for (int vuelta = 0; vuelta < 2; vuelta++) {
			for (String pestana : new String[] {"establecimientos", "reservaciones", "pedidos", "notificaciones", "productos"}) {
				TestSupport.pestana(main, pestana);
			}
		}
		// Gives cancelled timers time for their threads to end before they are counted again.
		Thread.sleep(200);
		assertEquals(antes, temporizadores());
	}

	/** The live threads of java.util.Timer. */
	private static int temporizadores() {
		int total = 0;
		for (Thread hilo : Thread.getAllStackTraces().keySet()) {
			if (hilo.getName().startsWith("Timer-") && hilo.isAlive()) {
				total++;
			}
		}
		return total;
	}
}
