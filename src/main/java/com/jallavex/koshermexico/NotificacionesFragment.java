/*
 * Shows a list of notifications from an adapter factory, a button that opens a multi-choice
 * dialog, and an ad header image that is refreshed on a Timer. Each timer tick runs off the UI
 * thread and posts a Runnable to the UI thread. That Runnable reads the current bitmap and
 * Publicidad from the application's EnginePublicidad, shows the image and reports a view with "1".
 * Tapping the image reports "0" and opens the ad's URL. The Timer is created in onCreateView and
 * cancelled in onDestroyView, and the static helpers report the screen size.
 */
package com.jallavex.koshermexico;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jallavex.factory.AdaptersFromResourceFactory;
import com.jallavex.factory.EnumsFactorysAdapters;
import com.jallavex.koshermexico.pojos.Publicidad;
import com.jallavex.publicidad.EnginePublicidad;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NotificacionesFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener,
		View.OnClickListener {

	/**
	 * Keeps the inflated root so that the timer's Runnable can find the header image after
	 * onCreateView has returned.
	 */
	private View viewFragmentLocal;
	private ArrayList<String> datosAprende = new ArrayList<String>();;
	private static final String TAG = NotificacionesFragment.class
			.getSimpleName();

	private Resources resources;

	/**
	 * Overwritten on every timer tick. The click handler reads this field when the tap happens, so
	 * it opens the ad shown at that moment.
	 */
	private Publicidad publicidadEsapcio1;
	private Publicidad publicidadEsapcio2;
	private Timer timer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.i(TAG, "onCreateView");
		Log.i(TAG, getActivity().toString());
		
		container.setVisibility(View.VISIBLE);
		View aprendeViewFragment = inflater.inflate(
				R.layout.notificaciones_fragment_view, container,
				false);

		viewFragmentLocal = aprendeViewFragment;

		ListView lv = (ListView) aprendeViewFragment
				.findViewById(R.id.lst_notificaciones_id);
		
		// Stops the scrolling parent from taking touches that start on the list. Returning false
		// lets the list still handle the event itself.
		lv.setOnTouchListener(new View.OnTouchListener() {
		    // Setting on Touch Listener for handling the touch inside ScrollView
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    // Disallow the touch request for parent scroll on touch of child view
		        v.getParent().requestDisallowInterceptTouchEvent(true);
		        return false;
		    }
		});
		
		Log.i(TAG, "Esta es lo que mide el listView" + lv.getHeight());

		ListView listView = (ListView) aprendeViewFragment
				.findViewById(R.id.lst_notificaciones_id);
		listView.setVisibility(View.VISIBLE);
		int id = listView.getId();
		AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(
				getActivity());
		// Fills the list from the factory's NOTIFICACIONES adapter.
		listView.setAdapter(adapterFactory.getArrayAdapter(
				EnumsFactorysAdapters.NOTIFICACIONES, "", "", null, true));
		registerCallBack(listView);
		aprendeViewFragment.findViewById(R.id.buttonSupervisores).setOnClickListener(this);

		desplegarpPublicidadPeriodicamente();

		return aprendeViewFragment;
	}

	private void desplegarpPublicidadPeriodicamente() {
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				try {
					// getActivity is checked once on the timer thread before posting and again
					// inside the Runnable. The fragment can be detached between the post and the
					// run.
					final Activity actividad = getActivity();
					if (actividad != null) {
						actividad.runOnUiThread(new Runnable() {
							public void run() {

								Activity actividad = getActivity();
								if (actividad != null) {
									EnginePublicidad enginePublicidad = ((KosherMexicoApplication2) actividad
											.getApplication())
											.getEnginePublicidad();

									ImageView imagenView1 = (ImageView) viewFragmentLocal
											.findViewById(R.id.imageViewNotificacionesPublicidadHeader);

									imagenView1
											.setImageBitmap(enginePublicidad
													.getBitmapImagenPublicidadPantalla1Espacio1());

									// --obtener la referencia
									publicidadEsapcio1 = enginePublicidad
											.getPublicidadDesplegadaP1E1();

									// Replaces the previous click listener on every tick, then
									// reports this impression to the backend with the response
									// value "1".
									addListenerRedireccionUrlInView(
											imagenView1, getActivity());

									((KosherMexicoApplication2) actividad
											.getApplication()).acutlizarVista(
											publicidadEsapcio1, actividad, "1");

								}
							}

						});
					}

				} catch (Exception e) {
					// Covers only failures while posting; the Runnable runs later on the UI
					// thread, outside this try.
					Log.e(TAG,
							"Error al actulizar la publicidad: " + e.toString());

				}

			}

		};
			
		int intervalosPublicidad = ((KosherMexicoApplication2) getActivity()
				.getApplication()).getIntervaloTiempoPublicidad();
		
		// Delay and period are both the application interval. With 15000 the first ad appears
		// after 15 s, then one every 15 s. Each onCreateView starts another Timer, which
		// onDestroyView cancels.
		timer = new Timer();
		timer.scheduleAtFixedRate(doAsynchronousTask, intervalosPublicidad, intervalosPublicidad);
		
	}

	/**
	 * Only attached to the header image, so in practice clicks take the first branch and use
	 * publicidadEsapcio1.
	 */
	private void addListenerRedireccionUrlInView(ImageView imagenView,
			Activity actividad) {
		imagenView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (v.getId() == R.id.imageViewNotificacionesPublicidadHeader) {
					Log.i(TAG, "va direccionar a -->"
							+ (publicidadEsapcio1 != null ? publicidadEsapcio1.getUrl() : null));
					redirreccionarAUrl(actividad, publicidadEsapcio1);
				} else {
					Log.i(TAG, "va direccionar a -->"
							+ (publicidadEsapcio2 != null ? publicidadEsapcio2.getUrl() : null));
					redirreccionarAUrl(actividad, publicidadEsapcio2);
				}

			}

			/**
			 * Funcion que se encarga de redireccionar a una publicidad, y
			 * actuliza el vistazo a la publicidad como que el usuario haya
			 * hecho link sobre el mismo, si la publicidad tiene una url.
			 * 
			 * @param actividad
			 *            actividad
			 * @param publicidadAController
			 */
			private void redirreccionarAUrl(Activity actividad,
					Publicidad publicidadAController) {

				// Does nothing for a null ad or for a URL that is blank after trim, such as "  ".
				// Otherwise it reports a click with "0" and then opens the URL.
				if (publicidadAController != null) {

					String urlPublicidad = publicidadAController.getUrl();
					if (!publicidadAController.getUrl().trim().equals("")) {

						try {
							((KosherMexicoApplication2) actividad
									.getApplication()).acutlizarVista(
									publicidadAController, actividad, "0");

							Log.i(TAG, "click-->" + publicidadAController.getId());
							Log.i(TAG, "click-->"
									+ publicidadAController.getImagen());
							Log.i(TAG, "clickDireccionar a -->"
									+ publicidadAController.getUrl());
							Log.i(TAG, "click-->"
									+ publicidadAController.getImagen());

							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW, Uri
											.parse(urlPublicidad));
							startActivity(browserIntent);
						} catch (Exception e) {
							// Errors from the report or from opening the page are caught together,
							// so either one skips the browser but still reaches the log below.
							Log.e(TAG, "ERRRO: al abrir pagina:" + urlPublicidad);
						}

						Log.i(TAG,
								"Aqui es donde tenemos qyue redirecionar. "
										+ publicidadAController.getUrl());

					}
				}

			}
		});
	}

	/**
	 * A tapped item acts only while datosAprende has entries. It then hides the list, the tapped
	 * row and the image with id imageViewProductosPublicidadHeader inside this fragment's view.
	 */
	private void registerCallBack(ListView aprendeListView) {
		aprendeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View vista,
					int position, long id) {
				Log.i(TAG, "onItemClick");
				if (!datosAprende.isEmpty()) {

					getChildFragmentManager().beginTransaction();

					Log.i(TAG, "Esta es la posicion" + position);

					parent.setVisibility(View.GONE);
					vista.setVisibility(View.GONE);

					View viewLocal = getView();
					viewLocal.findViewById(
							R.id.imageViewProductosPublicidadHeader)
							.setVisibility(View.GONE);

				}
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i(TAG, "onAttach");
	}

	@Override
	public void onRefresh() {
		Log.i(TAG, "onRefresh");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops future ticks, matching the Timer that onCreateView started.
		timer.cancel();
	}

	/**
	 * Builds a dialog of three fixed labels, all checked at first. Toggles are not tracked in the
	 * empty multi-choice callback; the state is read only when OK is pressed.
	 */
	private void mostrarSeleccionSupervisores() {

		CharSequence[] items = { "alef alef", "onekosher", "maguen david" };

		boolean[] itemsChecked = new boolean[items.length];

		for (int i = 0; i < itemsChecked.length; i++) {
			itemsChecked[i] = true;

		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Seleccione Supervisores");
		builder.setMultiChoiceItems(items, itemsChecked,
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface,
							int item, boolean b) {

					}
				});

		builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {

				// Reflects the user's toggles. Unchecking only the second item leaves positions 0
				// and 2 true, which shows two toasts.
				SparseBooleanArray CheCked = ((AlertDialog) dialog)
						.getListView().getCheckedItemPositions();

				if (CheCked.get(0)) {
					Toast.makeText(getActivity(), "alef alef",
							Toast.LENGTH_SHORT).show();
				}
				if (CheCked.get(1)) {
					Toast.makeText(getActivity(), "onekosher",
							Toast.LENGTH_SHORT).show();
				}
				if (CheCked.get(2)) {
					Toast.makeText(getActivity(), "maguen david",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();

		alert.show();

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View vista, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public void onClick(View vista) {

		// Reacts only to the supervisors button.
		if (vista.getId() == R.id.buttonSupervisores) {
			Log.i(TAG, "Hizo Click sobre el boton supervisores.  :D");
			mostrarSeleccionSupervisores();
		}

	}

	/**
	 * Returns the default display's width in pixels. The SDK level picks between Display.getSize
	 * and the older Display.getWidth.
	 */
	@SuppressLint("NewApi")
	public static int getDeviceWidth(Activity act) {
		Point size = new Point();
		WindowManager w = act.getWindowManager();
		int width = 0;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			w.getDefaultDisplay().getSize(size);

			width = size.x;

		} else {
			Display d = w.getDefaultDisplay();
			size.x = d.getWidth();
			width = size.x;
		}

		return width;
	}

	/**
	 * Returns the default display's height in pixels, choosing between Display.getSize and
	 * Display.getHeight in the same way as getDeviceWidth.
	 */
	@SuppressLint("NewApi")
	public static int getDeviceHeight(Activity act) {
		Point size = new Point();
		WindowManager w = act.getWindowManager();
		int height = 0;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			w.getDefaultDisplay().getSize(size);

			height = size.y;

		} else {
			Display d = w.getDefaultDisplay();
			size.y = d.getHeight();
			height = size.y;
		}

		return height;
	}

}
