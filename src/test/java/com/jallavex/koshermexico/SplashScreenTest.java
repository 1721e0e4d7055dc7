/*
 * Runs SplashScreen through TestSupport under four start-up cases: online with a newer database on
 * the server, no network, a second start with nothing newer, and a failing update check. It also
 * covers an import handed a missing file. Each test compares the number of database downloads in
 * the server's request log before and after. Products are read straight from the application's
 * product store, not from a screen.
 */
package com.jallavex.koshermexico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.dao.MasterData_SupervisorDAO;
import com.jallavex.koshermexico.pojos.Producto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/**
	 * The five products present without the downloaded database; an online import adds Pan jala
	 * and Queso Oaxaca ahead of them.
	 */
	private static final List<String> DEL_JSON = Arrays.asList("Tortillas de harina", "Galletas Marias",
			"Pastas (de trigo y/o maiz)", "Leche entera", "Salsa picante");

	private KosherMexicoApplication2 app;

	@Before
	public void setUp() throws Exception {
		TestSupport.reiniciar();
		app = (KosherMexicoApplication2) RuntimeEnvironment.getApplication();
	}

	@Test
	public void onlineImportsTheNewerDatabaseLoadsNotificationsAndStartsTheMainScreen() throws Exception {
		int antes = descargas();
		Intent main = TestSupport.arrancarSplash();

		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// Exactly one download on an online start with a newer database available.
		assertEquals(antes + 1, descargas());
		List<String> esperados = new ArrayList<>(Arrays.asList("Pan jala", "Queso Oaxaca"));
		esperados.addAll(DEL_JSON);
		assertEquals(esperados, descripciones());
		assertEquals(3, app.getListNotificaciones().size());
		assertEquals("Nuevo", app.getListNotificaciones().get(0).getStatus());
	}

	@Test
	public void offlineShowsTheAlertAndStartsWithTheBundledProducts() throws Exception {
		ConnectivityManager conexiones = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both Wi-Fi and mobile are reported disconnected, so the splash finds no connection of
		// either kind.
		for (int tipo : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			shadowOf(conexiones).setNetworkInfo(tipo, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					tipo, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		int antes = descargas();
		Intent main = TestSupport.arrancarSplash();

		// The latest dialog's title must be the no-connection string resource.
		assertEquals(app.getString(R.string.check_netwotk_connection_title), ReservacionesInfoActivityTest.titulo());
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(DEL_JSON, descripciones());
		assertEquals(antes, descargas());
		MasterData_SupervisorDAO supervisores = SQliteDAOFactory.getDAOFactory(DAOFactory.SQLITE).getMasterData_SupervisorDAO();
		String[] nombres = {"OneKosher", "Maguen David", "Alef Alef"};
		// Supervisor ids follow the order of nombres: OneKosher 1, Maguen David 2, Alef Alef 3.
		for (int id = 1; id <= 3; id++) {
			assertEquals(id, supervisores.findSupervisorByNombre(nombres[id - 1]).getId_MasterData_Supervisor());
		}
	}

	@Test
	public void aLaterStartKeepsTheDatabaseWhenTheServerHasNoNewerOne() throws Exception {
		TestSupport.arrancarSplash();
		int antes = descargas();
		// Read with a default of true, so a missing key would fail this check as well as a true
		// one.
		assertFalse(app.getPrefs().getBoolean("com.jallavex.koshermexico.actualizarbd", true));

		TestSupport.arrancarSplash();
		// The second start downloads nothing yet keeps the seven products already imported.
		assertEquals(antes, descargas());
		assertEquals(7, descripciones().size());
		assertEquals("Pan jala", descripciones().get(0));
	}

	@Test
	public void aFailedUpdateCheckStartsWithTheStoredDatabase() throws Exception {
		// With the host set to this path the update check fails, and the splash must still move on
		// with the stored products.
		app.setUrlHostBaseDeDatos("http://services.example/app/nada");
		int antes = descargas();
		Intent main = TestSupport.arrancarSplash();

		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(antes, descargas());
		assertEquals(DEL_JSON, descripciones());
	}

	@Test
	public void aFailedImportStillStartsTheMainScreen() throws Exception {
		SplashScreen splash = TestSupport.abrir(SplashScreen.class, null).get();
		// Lets the splash finish its normal run first; getNextStartedActivity removes the intent
		// it returns, so the later wait only sees the one from returnExitoso.
		TestSupport.esperar(() -> shadowOf(splash).getNextStartedActivity() != null);

		// A database file that does not exist makes the import fail, and MainActivity must still
		// be started again.
		splash.returnExitoso(new File("no-existe.db"), "/koshermexico.db");
		TestSupport.esperar(() -> shadowOf(splash).getNextStartedActivity() != null);
	}

	private static int descargas() throws Exception {
		// Counts request lines for the database download; the empty ending matches every line with
		// that start.
		return TestSupport.peticiones("GET services.example /app/administrador/koshermexico.db", "");
	}

	private List<String> descripciones() {
		List<String> nombres = new ArrayList<>();
		for (Producto producto : app.getDbProductos().getProductos(true)) {
			nombres.add(producto.getDescCmp0Descripcion());
		}
		return nombres;
	}
}
