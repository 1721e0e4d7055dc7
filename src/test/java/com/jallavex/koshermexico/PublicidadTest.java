/*
 * Runs the splash so the ad engine fetches ads and their bitmaps, shortens the rotation interval,
 * then opens MainActivity and watches the products header. It checks that the header rotates
 * through the ads and reports each display and click to the server. It also checks that a click
 * opens the shown ad's page, and that a click does nothing when the engine holds no ad.
 * Server-side effects are counted from the StandInWebServer's request log through vistas.
 */
package com.jallavex.koshermexico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.jallavex.koshermexico.pojos.Publicidad;
import com.jallavex.publicidad.EnginePublicidad;
import com.jallavex.publicidad.Pantalla;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads that the splash fetches, as the products tab's header shows them. */
@RunWith(RobolectricTestRunner.class)
public class PublicidadTest {

	private EnginePublicidad engine;
	private MainActivity main;
	private ImageView cabecera;

	@Before
	public void setUp() throws Exception {
		TestSupport.reiniciar();
		Intent intent = TestSupport.arrancarSplash();
		KosherMexicoApplication2 app = (KosherMexicoApplication2) RuntimeEnvironment.getApplication();
		engine = app.getEnginePublicidad();
		// Waits for the bitmaps of ads 11, 12 and 13 before MainActivity opens, so the header has
		// images from its first turn.
		TestSupport.esperar(() -> anuncio("11") != null && anuncio("11").getBitmapImageView() != null
				&& anuncio("12").getBitmapImageView() != null && anuncio("13").getBitmapImageView() != null);
		// Set before MainActivity starts so the header changes ads well within the 20-second limit
		// of esperar.
		app.setIntervaloTiempoPublicidad(300);
		main = TestSupport.abrir(MainActivity.class, intent).get();
		cabecera = (ImageView) main.findViewById(R.id.imageViewProductosPublicidadHeader);
	}

	@Test
	public void headerShowsEachAdInTurnAndRecordsEachDisplay() throws Exception {
		// Bitmaps are compared by identity: the header must hold the very Bitmap object stored in
		// the ad.
		TestSupport.esperar(() -> imagen() == anuncio("11").getBitmapImageView());
		TestSupport.esperar(() -> imagen() == anuncio("12").getBitmapImageView());
		TestSupport.esperar(() -> vistas("respuesta=1&id=11") > 0 && vistas("respuesta=1&id=12") > 0);
	}

	@Test
	public void clickRecordsTheClickAndOpensTheAdsUrl() throws Exception {
		TestSupport.esperar(() -> imagen() != null);
		// The header may be on either ad when clicked, so the expected ad is taken from what it
		// shows.
		Publicidad mostrada = imagen() == anuncio("11").getBitmapImageView() ? anuncio("11") : anuncio("12");
		cabecera.performClick();

		Intent abierta = shadowOf(main).getNextStartedActivity();
		assertNotNull(abierta);
		assertEquals(Intent.ACTION_VIEW, abierta.getAction());
		assertEquals("http://www.appvendor.example/app/anuncios/" + mostrada.getId(), abierta.getDataString());
		TestSupport.esperar(() -> vistas("respuesta=0&id=" + mostrada.getId()) > 0);
	}

	@Test
	public void anIdWithAPercentSignIsSentAsItIs() throws Exception {
		Publicidad publicidad = new Publicidad();
		publicidad.setId("a%20b");
		((KosherMexicoApplication2) main.getApplication()).acutlizarVista(publicidad, main, "1");
		// The id reaches the query string unchanged, so the count matches the literal "%20" and
		// not a decoded space.
		TestSupport.esperar(() -> vistas("respuesta=1&id=a%20b") > 0);
	}

	@Test
	public void aClickWithNoAdShownOpensNothing() throws Exception {
		// The feed came back empty: the engine has no ad to show.
		java.lang.reflect.Field pantalla = EnginePublicidad.class.getDeclaredField("pantalla1");
		pantalla.setAccessible(true);
		pantalla.set(engine, new Pantalla());
		// Waits until the header has a listener, so the click reaches the app's handler rather
		// than a bare view.
		TestSupport.esperar(() -> cabecera.hasOnClickListeners());
		cabecera.performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** The display ("1") or click ("0") updates of an ad that the server got. */
	private static int vistas(String respuestaEId) throws Exception {
		// Matches request lines by their start and by the trailing response-and-id part, so the
		// fecha value between them can be anything.
		return TestSupport.peticiones("GET services.example /app/webservice/webservice_updateview.php?fecha=", respuestaEId);
	}

	private Publicidad anuncio(String id) {
		return (Publicidad) engine.getHashMapPublicidad().get(id);
	}

	private Bitmap imagen() {
		return cabecera.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) cabecera.getDrawable()).getBitmap() : null;
	}
}
