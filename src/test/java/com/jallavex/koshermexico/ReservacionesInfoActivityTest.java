/*
 * Opens a reservation screen from the reservations tab through
 * EstablemientoInfoActivityTest.abrirFila, with a GreenMail SMTP server started before and stopped
 * after each test. The tests check the three offered times, the map centre and marker, and the
 * sent mail's recipient and body. They also check the dialog shown on success, on a failed send
 * and on an empty field. Dialog titles are read through titulo, which SplashScreenTest also uses.
 */
package com.jallavex.koshermexico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.maps.model.LatLng;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReservacionesInfoActivityTest {

	private GreenMail correo;
	private ReservacionesInfoActivity reservacion;

	@Before
	public void setUp() throws Exception {
		TestSupport.reiniciar();
		// Authentication is turned off so the screen can send without credentials being checked.
		correo = new GreenMail(ServerSetupTest.SMTP).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		correo.start();
		Intent intent = EstablemientoInfoActivityTest.abrirFila(TestSupport.abrirMain(), "reservaciones");
		// Fails early if the tapped row started some other screen.
		assertEquals(ReservacionesInfoActivity.class.getName(), intent.getComponent().getClassName());
		reservacion = TestSupport.abrir(ReservacionesInfoActivity.class, intent).get();
	}

	@After
	public void tearDown() {
		// Stops the mail server so the next test can start it again on the same fixed test port.
		correo.stop();
	}

	@Test
	public void offersTheNextThreeQuarterHoursAndCentresTheMap() throws Exception {
		List<String> horas = Arrays.asList(texto(R.id.radio0), texto(R.id.radio1), texto(R.id.radio2));
		// The screen was opened in this minute or, just before it turned, in the one before.
		assertTrue(horas.toString(), horas.equals(cuartosDesde(0)) || horas.equals(cuartosDesde(-1)));

		Object[] mapa = EstablemientoInfoActivityTest.mapa(reservacion);
		// A tolerance of 1e-9 means the centre must be exactly the stored coordinates.
		assertEquals(19.4167, ((LatLng) mapa[0]).latitude, 1e-9);
		assertEquals(-99.2281, ((LatLng) mapa[0]).longitude, 1e-9);
		// The marker comes back as a plain Object, so title and snippet are read by field name.
		Object marcador = ((List<?>) mapa[1]).get(0);
		assertEquals("Panaderia Jerusalem", TestSupport.leer(marcador, "title"));
		assertEquals("Jala y pan dulce todos los dias", TestSupport.leer(marcador, "snippet"));
	}

	@Test
	public void sendsTheReservationByMailAndTellsItWasSent() throws Exception {
		((RadioGroup) reservacion.findViewById(R.id.radioGroup1)).check(R.id.radio1);
		((EditText) reservacion.findViewById(R.id.editTextNombrePersonaReserva)).setText("Ana Levy");
		((EditText) reservacion.findViewById(R.id.editTextNumeroPersonas)).setText("4");
		reservacion.findViewById(R.id.buttonEstablecimientoReservacion).performClick();

		// Waits up to 15000 ms for exactly one message to arrive.
		assertTrue(correo.waitForIncomingEmail(15000, 1));
		MimeMessage mensaje = correo.getReceivedMessages()[0];
		assertEquals("establecimiento@mail.example", mensaje.getAllRecipients()[0].toString());
		assertEquals("\"Ana Levy\" Desea hacer una reservacion a su nombre. para las " + texto(R.id.radio1) + " para 4 Personas",
				GreenMailUtil.getBody(mensaje).trim());
		// The success dialog may appear after the mail arrives, so it is polled for rather than
		// asserted at once.
		TestSupport.esperar(() -> "Mesnaje Enviado".equals(titulo()));
	}

	@Test
	public void aMailThatCannotBeSentIsToldSo() throws Exception {
		// With the server stopped before the click, the send cannot connect, which must lead to
		// the failure dialog.
		correo.stop();
		((EditText) reservacion.findViewById(R.id.editTextNombrePersonaReserva)).setText("Ana Levy");
		((EditText) reservacion.findViewById(R.id.editTextNumeroPersonas)).setText("4");
		reservacion.findViewById(R.id.buttonEstablecimientoReservacion).performClick();
		TestSupport.esperar(() -> "Mensaje No Enviado".equals(titulo()));
	}

	@Test
	public void anEmptyNameOrNumberOfPersonsAsksForItAndSendsNothing() throws Exception {
		((EditText) reservacion.findViewById(R.id.editTextNumeroPersonas)).setText("2");
		reservacion.findViewById(R.id.buttonEstablecimientoReservacion).performClick();
		// Lets queued work run so the validation dialog is the latest one when its title is read.
		TestSupport.dibujar();
		assertEquals("Ingresar Nombre", titulo());
		((EditText) reservacion.findViewById(R.id.editTextNombrePersonaReserva)).setText("Ana Levy");
		((EditText) reservacion.findViewById(R.id.editTextNumeroPersonas)).setText("");
		reservacion.findViewById(R.id.buttonEstablecimientoReservacion).performClick();
		TestSupport.dibujar();
		assertEquals("Ingresar Personas", titulo());
		// Waits half a second so a mail sent in the background would have arrived before the count
		// of zero is checked.
		Thread.sleep(500);
		assertEquals(0, correo.getReceivedMessages().length);
	}

	/**
	 * Returns the times 15, 30 and 45 minutes after now plus minutos, in the default locale's
	 * "hh:mm a" form. For example, at 10:07 with minutos 0 it gives 10:22, 10:37 and 10:52 with
	 * the AM marker, because each pass adds another 15 minutes.
	 */
	private static List<String> cuartosDesde(int minutos) {
		SimpleDateFormat formato = new SimpleDateFormat("hh:mm a");
		Calendar hora = Calendar.getInstance();
		hora.add(Calendar.MINUTE, minutos);
		List<String> cuartos = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			hora.add(Calendar.MINUTE, 15);
			cuartos.add(formato.format(hora.getTime()));
		}
		return cuartos;
	}

	static String titulo() {
		// Returns null while no dialog has been shown, so callers can poll it inside esperar.
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		return dialogo == null ? null : shadowOf(dialogo).getTitle().toString();
	}

	private String texto(int id) {
		return ((RadioButton) reservacion.findViewById(id)).getText().toString();
	}
}
