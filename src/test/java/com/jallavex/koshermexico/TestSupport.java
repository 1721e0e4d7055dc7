/*
 * reiniciar clears the statics that outlive one Robolectric application and tears down every
 * activity opened through abrir. arrancarSplash and abrirMain run the splash up to the main
 * screen. pestana, elegir, dibujar and desmarcarSupervisores drive the UI and then idle the paused
 * main looper. esperar polls a condition, and leer and poner reach private fields by reflection.
 * Activities have to be opened through abrir for reiniciar to close them.
 */
package com.jallavex.koshermexico;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.Spinner;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.controller.ComandControllerCategoria;
import com.jallavex.controller.ComandControllerEstablecimiento;
import com.jallavex.controller.ComandControllerProducto;
import com.jallavex.controller.ComandControllerZona;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInWebServer;

/** Shared steps of the tests: fresh static state, the stand-in web server, and waiting. */
public final class TestSupport {

	/**
	 * Every controller abrir has built since the last reiniciar; reiniciar destroys them and
	 * empties the list.
	 */
	private static final List<ActivityController<?>> abiertas = new ArrayList<>();

	private TestSupport() {
	}

	public static StandInWebServer servidor() throws Exception {
		// The document root comes from the standin.www system property; without it, new File
		// throws NullPointerException.
		return StandInWebServer.start(new File(System.getProperty("standin.www")), 80);
	}

	/**
	 * Each test starts on a new application, so the statics that outlive it are cleared; the
	 * stand-in web server keeps running.
	 */
	public static void reiniciar() throws Exception {
		servidor();
		for (ActivityController<?> controller : abiertas) {
			// Errors are swallowed per controller so one failed teardown does not leave the rest
			// open.
			try {
				controller.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished
			}
		}
		abiertas.clear();
		// The database is closed before the reference is dropped, so the old connection is not
		// left open behind the new application.
		SQLiteDatabase db = (SQLiteDatabase) leer(SQliteDAOFactory.class, "db");
		if (db != null && db.isOpen()) {
			db.close();
		}
		// Clears the factory's statics so nothing tied to the previous application's context is
		// reused.
		for (String campo : new String[] {"ContextoSqliteFactory", "usdbh", "db"}) {
			poner(SQliteDAOFactory.class, campo, null);
		}
		for (Class<?> clase : new Class<?>[] {ComandControllerProducto.class, ComandControllerEstablecimiento.class,
				ComandControllerZona.class, ComandControllerCategoria.class}) {
			poner(clase, "controler", null);
		}
	}

	public static <T extends android.app.Activity> ActivityController<T> abrir(Class<T> clase, Intent intent) {
		// setup() takes the activity through create, start, post-create, resume and visible before
		// it is returned.
		ActivityController<T> controller = Robolectric.buildActivity(clase, intent).setup();
		abiertas.add(controller);
		return controller;
	}

	/** Runs SplashScreen and returns the intent it starts MainActivity with. */
	public static Intent arrancarSplash() {
		final SplashScreen splash = abrir(SplashScreen.class, null).get();
		final Intent[] siguiente = new Intent[1];
		// Polls until the splash starts another activity; the assignment inside the condition
		// keeps that intent, since getNextStartedActivity removes it from the queue.
		esperar(() -> (siguiente[0] = shadowOf(splash).getNextStartedActivity()) != null);
		return siguiente[0];
	}

	/** Runs the splash online and opens the main screen it starts. */
	public static MainActivity abrirMain() {
		return abrir(MainActivity.class, arrancarSplash()).get();
	}

	/** Shows the tab with that tag and returns its fragment's view. */
	public static View pestana(MainActivity main, String tag) {
		FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		tabHost.setCurrentTabByTag(tag);
		// Idles so the tab switch's fragment transaction has run and the fragment has a view to
		// return.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	/**
	 * Lets a frame with its layout pass run: that tells a spinner's listener of a new selection
	 * and fills a dialog's list, as on a device before the next touch.
	 */
	public static void dibujar() {
		// Advances the main looper's clock by 100 ms, running everything posted within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Picks a spinner's entry as a person would. */
	public static void elegir(View vista, int spinner, int posicion) {
		((Spinner) vista.findViewById(spinner)).setSelection(posicion);
		dibujar();
	}

	/** Opens the supervisors dialog of a tab, unchecks the given entries and presses Okay. */
	public static void desmarcarSupervisores(View vista, int... posiciones) {
		vista.findViewById(R.id.buttonSupervisores).performClick();
		dibujar();
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		for (int posicion : posiciones) {
			// The position is passed as both position and row id; the view argument is null.
			dialogo.getListView().performItemClick(null, posicion, posicion);
		}
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so the positive button's handler, with its refiltering or toasts, has run before
		// the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many requests the stand-in web server got that start and end so. */
	public static int peticiones(String inicio, String fin) throws Exception {
		int total = 0;
		for (String peticion : servidor().requests()) {
			// Both ends must match; an empty fin matches every request with that start.
			if (peticion.startsWith(inicio) && peticion.endsWith(fin)) {
				total++;
			}
		}
		return total;
	}

	/** Idles the main looper until the condition holds, for 20 seconds at the most. */
	public static void esperar(Callable<Boolean> condicion) {
		// The deadline is wall-clock time, 20000 ms from now, not the looper's clock.
		long fin = System.currentTimeMillis() + 20000;
		try {
			while (true) {
				// The looper is idled before each check, so work that background threads post to
				// the main thread gets to run.
				shadowOf(Looper.getMainLooper()).idle();
				if (condicion.call()) {
					return;
				}
				if (System.currentTimeMillis() > fin) {
					// fail throws AssertionError, which the first handler below rethrows unchanged
					// instead of wrapping it.
					fail("timed out waiting");
				}
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			// Any other exception from the condition, or an interrupted sleep, becomes an
			// AssertionError so callers need not declare it.
			throw new AssertionError(e);
		}
	}

	/** A field's value, of an object or, given a class, a static one. */
	public static Object leer(Object objeto, String campo) throws Exception {
		// A Class argument selects one of its static fields, for which field.get ignores the
		// receiver; getDeclaredField only sees fields declared on that exact class, not inherited
		// ones.
		Class<?> clase = objeto instanceof Class ? (Class<?>) objeto : objeto.getClass();
		Field field = clase.getDeclaredField(campo);
		field.setAccessible(true);
		return field.get(objeto);
	}

	private static void poner(Class<?> clase, String campo, Object valor) throws Exception {
		Field field = clase.getDeclaredField(campo);
		field.setAccessible(true);
		// The null target means only static fields can be set this way.
		field.set(null, valor);
	}
}
