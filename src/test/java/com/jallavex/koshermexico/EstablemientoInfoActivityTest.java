/*
 * Opens the detail screen of one establishment from the establishments tab and checks what it
 * shows and does: the texts, the map's centre and marker, the location updates it asks for, the
 * one-time image download, and the phone and navigate buttons. abrirFila clicks the list row and
 * captures the intent it starts, which TestSupport.abrir then uses to build the detail activity,
 * so every test reaches the detail through the list. The map and download checks read recorded
 * state through TestSupport: named fields of the map object, and the count of GET requests for a
 * path.
 */
package com.jallavex.koshermexico;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.jallavex.controller.ComandControllerEstablecimiento;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EstablemientoInfoActivityTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		TestSupport.reiniciar();
		main = TestSupport.abrirMain();
	}

	/** Clicks the row of Panaderia Jerusalem in a tab and returns the intent that it starts. */
	static Intent abrirFila(MainActivity main, String pestana) {
		ListView lista = (ListView) TestSupport.pestana(main, pestana).findViewById(R.id.lst_productos_id);
		// Row position 1 is clicked with id 2, the same id the image test later passes to
		// findEstablecimiento.
		lista.performItemClick(lista.getAdapter().getView(1, null, lista), 1, 2);
		// Robolectric does not start the activity; it records the intent, and this returns it, or
		// null if no activity was started.
		return shadowOf(main).getNextStartedActivity();
	}

	/** The camera target and the markers that the map stand-in was given. */
	static Object[] mapa(android.app.Activity actividad) throws Exception {
		// TestSupport.leer reads fields by name from the object getMap returns: its camera target
		// and its marker list.
		Object mapa = ((MapFragment) actividad.getFragmentManager().findFragmentById(R.id.fragment1)).getMap();
		return new Object[] {TestSupport.leer(mapa, "cameraTarget"), TestSupport.leer(mapa, "markers")};
	}

	@Test
	public void detailShowsTheEstablishmentAndCentresTheMapOnIt() throws Exception {
		Intent intent = abrirFila(main, "establecimientos");
		assertEquals(EstablemientoInfoActivity.class.getName(), intent.getComponent().getClassName());
		EstablemientoInfoActivity detalle = TestSupport.abrir(EstablemientoInfoActivity.class, intent).get();

		assertEquals("Panaderia Jerusalem", texto(detalle, R.id.textViewEstabelcimientoNombre));
		assertEquals("Jala y pan dulce todos los dias", texto(detalle, R.id.textViewEstableimientoDescripcion));
		assertEquals("Fuente de Templanza 15, Tecamachalco", texto(detalle, R.id.editTextEstablecimientoDireccion));
		assertEquals("TEL: 5552945678", texto(detalle, R.id.buttonEstablecimientoTelefono));
		Object[] mapa = mapa(detalle);
		LatLng centro = (LatLng) mapa[0];
		// A delta of 1e-9 allows only floating rounding, so the centre has to be the stored
		// coordinates themselves.
		assertEquals(19.4167, centro.latitude, 1e-9);
		assertEquals(-99.2281, centro.longitude, 1e-9);
		Object marcador = ((List<?>) mapa[1]).get(0);
		assertEquals(centro, TestSupport.leer(marcador, "position"));
		assertEquals("Panaderia Jerusalem", TestSupport.leer(marcador, "title"));
		assertEquals("Jala y pan dulce todos los dias", TestSupport.leer(marcador, "snippet"));
	}

	@Test
	public void leavingTheDetailStopsTheLocationUpdates() throws Exception {
		ActivityController<EstablemientoInfoActivity> detalle = TestSupport.abrir(EstablemientoInfoActivity.class,
				abrirFila(main, "establecimientos"));
		LocationManager ubicacion = (LocationManager) detalle.get().getSystemService(Context.LOCATION_SERVICE);
		// One listener is registered while the detail runs, and none remain after pause, stop and
		// destroy.
		assertEquals(1, shadowOf(ubicacion).getRequestLocationUpdateListeners().size());
		detalle.pause().stop().destroy();
		assertEquals(0, shadowOf(ubicacion).getRequestLocationUpdateListeners().size());
	}

	@Test
	public void imageIsDownloadedOnceAndStoredInTheDatabase() throws Exception {
		Intent intent = abrirFila(main, "establecimientos");
		ComandControllerEstablecimiento controller = ComandControllerEstablecimiento.getInstanceComandController(main);
		// Establishment 2 has no stored image before the detail opens, so the first opening has to
		// download it.
		assertNull(controller.findEstablecimiento(2).getImagenBytes());
		TestSupport.abrir(EstablemientoInfoActivity.class, intent);
		// The download runs as an AsyncTask, so the test waits through TestSupport.esperar until
		// the stored image is no longer null.
		TestSupport.esperar(() -> controller.findEstablecimiento(2).getImagenBytes() != null);
		byte[] imagen = Files.readAllBytes(new File(System.getProperty("standin.www"), "app/restaurantes3.jpg").toPath());
		// The stored bytes must equal the file byte for byte; a re-encoded image would fail here.
		assertArrayEquals(imagen, controller.findEstablecimiento(2).getImagenBytes());
		// Storing the image leaves the other columns as they were; the description still reads the
		// same.
		assertEquals("Jala y pan dulce todos los dias", controller.findEstablecimiento(2).getDescripcion());

		// Request count after the first download, kept to compare against once the detail has been
		// opened a second time.
		int descargas = TestSupport.peticiones("GET", "/restaurantes3.jpg");
		TestSupport.abrir(EstablemientoInfoActivity.class, intent);
		// The sleep and dibujar give a second download time to start before the count is read
		// again; an equal count means the stored bytes were used.
		Thread.sleep(300);
		TestSupport.dibujar();
		assertEquals(descargas, TestSupport.peticiones("GET", "/restaurantes3.jpg"));
	}

	@Test
	public void phoneButtonCallsAndNavigateButtonOpensTheCoordinates() throws Exception {
		EstablemientoInfoActivity detalle = TestSupport.abrir(EstablemientoInfoActivity.class, abrirFila(main, "establecimientos")).get();

		detalle.findViewById(R.id.buttonEstablecimientoTelefono).performClick();
		Intent llamada = shadowOf(detalle).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, llamada.getAction());
		assertEquals("tel:5552945678", llamada.getDataString());

		boton(detalle.getWindow().getDecorView(), "Navegar").performClick();
		Intent navegar = shadowOf(detalle).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navegar.getAction());
		// The expected string has a space after "geo:", followed by latitude and longitude joined
		// by a comma.
		assertEquals("geo: 19.4167,-99.2281", navegar.getDataString());
	}

	private static String texto(android.app.Activity actividad, int id) {
		return ((TextView) actividad.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search of the view tree for the first Button whose text equals the given string;
	 * returns null when none matches.
	 */
	private static Button boton(View vista, String texto) {
		if (vista instanceof Button && texto.contentEquals(((Button) vista).getText())) {
			return (Button) vista;
		}
		if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				Button boton = boton(((ViewGroup) vista).getChildAt(i), texto);
				if (boton != null) {
					return boton;
				}
			}
		}
		return null;
	}
}
