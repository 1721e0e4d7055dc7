/*
 * Shows the reservation screen for one establishment. The establishment is found by the id passed
 * in the intent extras. The screen offers three arrival times, 15, 30 and 45 minutes from now, and
 * places the establishment on a map. If no image is stored yet, it downloads one in the
 * background, and the listener callbacks at the end save the result through the same controller.
 * On the button tap, the inputs are checked and gathered into a MailInfo, and SendMailTask sends
 * them as an email off the UI thread while a blocking progress dialog shows.
 */
package com.jallavex.koshermexico;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jallavex.async.RestServices.AsyncHttpReqGETImageEstablecimiento;
import com.jallavex.async.RestServices.RequestsListenerGetImageEst;
import com.jallavex.controller.ComandControllerEstablecimiento;
import com.jallavex.koshermexico.pojos.Establecimiento;
import com.jallavex.util.GMailSender;
import com.jallavex.util.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReservacionesInfoActivity extends Activity implements View.OnClickListener, RequestsListenerGetImageEst {

	private static final String TAG = ReservacionesInfoActivity.class.getSimpleName();
	/**
	 * Stays -1 until onCreate reads the id from the intent extras.
	 */
	private long idEstablecimiento = -1;
	private String strTelefono = "";
	private Establecimiento establecimiento;
	private Button buttonEstablecimientoreservacion;
	private RadioButton radioButton;
	private Date horaActual;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reservaciones_info_actv_view);

		Bundle extras = getIntent().getExtras();
		idEstablecimiento = extras.getLong(ReservacionesFragment.ID_ESTABLECIMIENTO);
		// The lookup result is used without a null check by the image and map code below.
		establecimiento = ComandControllerEstablecimiento.getInstanceComandController(this)
		        .findEstablecimiento(idEstablecimiento);

		buttonEstablecimientoreservacion = (Button) findViewById(R.id.buttonEstablecimientoReservacion);
		buttonEstablecimientoreservacion.setOnClickListener(this);
		try {
			// Only the current hour and minute are kept, rebuilt as an "HH:mm" string, so the date
			// part is dropped before the slots are computed.
			horaActual = new Date();
			String myTime = new StringBuilder().append(String.format("%02d", horaActual.getHours())).append(":")
			        .append(String.format("%02d", horaActual.getMinutes())).toString();
			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			SimpleDateFormat dfAmPm = new SimpleDateFormat("hh:mm a");
			// Parsing "HH:mm" gives a Date on the epoch day; only its time of day is formatted
			// later.
			java.util.Date d = df.parse(myTime);
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);
			// Example: at 23:50 the slots become 12:05 AM, 12:20 AM and 12:35 AM in an English
			// locale, since the day rollover is never shown.
			cal.add(Calendar.MINUTE, 15);
			String newTime = dfAmPm.format(cal.getTime());

			radioButton = (RadioButton) findViewById(R.id.radio0);
			radioButton.setText(newTime);

			// The minute adds build on each other, so radio1 is 30 minutes and radio2 is 45
			// minutes after the current time.
			cal.add(Calendar.MINUTE, 15);
			newTime = dfAmPm.format(cal.getTime());
			radioButton = (RadioButton) findViewById(R.id.radio1);
			radioButton.setText(newTime);

			cal.add(Calendar.MINUTE, 15);
			newTime = dfAmPm.format(cal.getTime());
			radioButton = (RadioButton) findViewById(R.id.radio2);
			radioButton.setText(newTime);

		} catch (Exception e) {
		}
		// The download runs only when no image bytes are stored. Its result comes back through
		// returnActualizarImagenenDB or returnError.
		if (establecimiento.getImagenBytes() == null) {
			establecimiento.setImagenUrl("http://media.example/kosher_mexico/restaurantes3.jpg");
			new AsyncHttpReqGETImageEstablecimiento(establecimiento, this).execute();
		}

		GoogleMap map = ((MapFragment) getFragmentManager().findFragmentById(R.id.fragment1)).getMap();
		LatLng ubicacionEstablecimiento = new LatLng(establecimiento.getLatitude(), establecimiento.getLongitude());
		map.setMyLocationEnabled(true);
		// Zoom level 15 centers the camera on the establishment's coordinates before the marker is
		// added.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(ubicacionEstablecimiento, 15));

		map.addMarker(new MarkerOptions().title(establecimiento.getNombre_establecimento()).snippet(establecimiento.getDescripcion())
		        .position(ubicacionEstablecimiento));
	}

	@Override
	public void onClick(View arg0) {
		System.out.println("fdgdfgf");
		RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup1);
		// The time sent in the mail is the label text of the checked radio button, e.g. "02:05
		// PM", not a Date.
		String value = ((RadioButton) findViewById(rg.getCheckedRadioButtonId())).getText().toString();
		EditText textNombrePersona = (EditText) findViewById(R.id.editTextNombrePersonaReserva);
		EditText textNumeroPersonas = (EditText) findViewById(R.id.editTextNumeroPersonas);
		MailInfo mailinfo = new MailInfo();
		mailinfo.setHoraReservacion(value);
		mailinfo.setNombrePersonaReserva(textNombrePersona.getText().toString());
		int numeroPersona;
		// The person count is checked before the name. An empty or non-numeric field shows an
		// alert and stops here, so the name check is never reached.
		try {
			numeroPersona = Integer.parseInt(textNumeroPersonas.getText().toString());
		} catch (NumberFormatException e) {
			Utils.desplegarAlerta("Ingresar Personas", "Por favor ingrese el numero de personas para la reservacion", "Continuar", this);
			return;
		}
		mailinfo.setNumeroDePersonas(numeroPersona);
		// A name made only of spaces counts as empty and blocks sending.
		if (mailinfo.getNombrePersonaReserva().trim().equals("")) {
			Utils.desplegarAlerta("Ingresar Nombre", "Por favor ingrese nombre para la reservacion", "Continuar", this);
		} else {
			try {
				new SendMailTask(mailinfo, this).execute();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}

		}

	}

	/**
	 * Sends the reservation in doInBackground. Any failure is kept in error, so that
	 * onPostExecute, back on the UI thread, can pick the failure or success alert.
	 */
	private class SendMailTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog progressDialog;
		private MailInfo mailInfo;
		private Context contexto;
		private Exception error;
		
		public SendMailTask(MailInfo mailinfo, Context context) {
			this.mailInfo = mailinfo;
			this.contexto = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Indeterminate and not cancelable, so the user cannot leave the form while the mail
			// is in flight.
			progressDialog = ProgressDialog.show(ReservacionesInfoActivity.this, "Please wait", "Sending mail", true,
			        false);
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			progressDialog.dismiss();
			
			// error is written only in doInBackground and read here after it finishes, so no other
			// synchronization is needed.
			if (error != null) {
				Utils.desplegarAlerta("Mensaje No Enviado", "No se pudo enviar su reservaciòn. Intente de nuevo.", "Continuar", contexto);
				return;
			}
			Utils.desplegarAlerta("Mesnaje Enviado", "Espere confirmaciòn del establecimiento para su reservaciòn.", "Continuar", contexto);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The placeholders are filled in order: quoted name, reservation time label, then
				// person count as an integer.
				String mensaje = "\"%s\" Desea hacer una reservacion a su nombre. para las %s para %d Personas";
				GMailSender sender = new GMailSender("reservaciones@mail.example", "YOUR_MAIL_PASSWORD");
				sender.sendMail("Reservacion hecha desde Kosher Mexico.", String.format(mensaje,
				        mailInfo.getNombrePersonaReserva(), mailInfo.getHoraReservacion(), mailInfo.getNumeroDePersonas()),
				        "reservaciones@mail.example", "establecimiento@mail.example");

			} catch (Exception e) {
				e.printStackTrace();
				// The exception is kept rather than rethrown, so the task always completes and
				// onPostExecute always runs.
				error = e;
			}
			return null;
		}
	}

	/******************************************************************
	 * 
	 * Esta clase es usada para enviar el mensaje de la reservacion por mail !
	 * 
	 *******************************************************************/
	private class MailInfo {
		/**
		 * Holds the three values read from the form in onClick. Their order and format match the
		 * message template in doInBackground.
		 */
		private String horaReservacion;
		private String nombrePersonaReserva;
		private int numeroDePersonas;

		public String getHoraReservacion() {
			return horaReservacion;
		}

		public void setHoraReservacion(String horaReservacion) {
			this.horaReservacion = horaReservacion;
		}

		public String getNombrePersonaReserva() {
			return nombrePersonaReserva;
		}

		public void setNombrePersonaReserva(String nombrePersonaReserva) {
			this.nombrePersonaReserva = nombrePersonaReserva;
		}

		public int getNumeroDePersonas() {
			return numeroDePersonas;
		}

		public void setNumeroDePersonas(int numeroDePersonas) {
			this.numeroDePersonas = numeroDePersonas;
		}
	}

	@Override
	public void returnError(String informacionwebService) {
		// A failed image download is only logged, so the establishment keeps no image bytes and
		// the download repeats on the next onCreate.
		Log.e(TAG, "ERROR al descargar la base de datos");
	}

	@Override
	public void returnActualizarImagenenDB(Establecimiento establecimiento) {
		// Persists the establishment whose image was filled in by the download. The result is only
		// logged either way.
		boolean actualizo = ComandControllerEstablecimiento.getInstanceComandController(this).actualizarEstablecimiento(
		        establecimiento);
		if (actualizo) {
			Log.i(TAG, "Se actulizo el establoecimiento");
		} else {
			Log.e(TAG, "ERROR al descargar la base de datos");

		}
	}

}
