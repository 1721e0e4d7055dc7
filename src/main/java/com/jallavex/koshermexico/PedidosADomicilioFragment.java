/*
 * Shows a product list that the user narrows by a brand spinner, a category spinner, a supervisor
 * multi-choice dialog and a search box, and rotates two ad images on a timer. The fragment is the
 * listener for all of these widgets. It keeps the current filter in the fields marcaFiltro,
 * categoriaFiltro and supervicionesArray. Each change rebuilds the list by asking
 * AdaptersFromResourceFactory for a new adapter. onCreateView starts the ad timer and
 * onDestroyView cancels it. The timer task moves every view change onto the UI thread.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jallavex.factory.AdaptersFromResourceFactory;
import com.jallavex.factory.EnumsFactorysAdapters;
import com.jallavex.koshermexico.pojos.Publicidad;
import com.jallavex.publicidad.EnginePublicidad;
import com.jallavex.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Spinners, buttons, the supervisor dialog and the search field all call back into this fragment,
 * so the two onClick overloads are told apart only by their parameter lists.
 */
public class PedidosADomicilioFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener, View.OnClickListener,
		DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener,
		View.OnKeyListener, TextView.OnEditorActionListener {

	private static final String TAG = PedidosADomicilioFragment.class
			.getSimpleName();

	/**
	 * Item clicks on the product list act only while this list holds entries.
	 */
	private ArrayList<String> datosAprende = new ArrayList<String>();

	private Resources resources;

	private View viewFragmentLocal;

	/**
	 * These are the ads now shown in the header and footer. The timer task sets them and the image
	 * click listener reads them when a click happens.
	 */
	private Publicidad publicidadEsapcio1;
	private Publicidad publicidadEsapcio2;

	private String MarcaSelecionada = "";
	private String CategoriaSelecionada = "";

	/**
	 * These hold the active brand and category filters, with "" meaning no filter. onItemSelected
	 * writes them and the dialog's Okay reload reads them.
	 */
	private String marcaFiltro = "";
	private String categoriaFiltro = "";

	
	/**
	 * Holds the supervisor codes "1", "2" and "3" passed to the product adapter. A size of 3 is
	 * read as "all supervisors".
	 */
	private ArrayList supervicionesArray=new ArrayList();
	

	/**
	 * Holds the checked state of the three dialog items. Index i matches supervisor code i + 1.
	 */
	private boolean [] arrayEstadosSupervisor= new boolean[3];
	private Timer timer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.i(TAG, "onCreateView");
		Log.i(TAG, getActivity().toString());

		// Provide the data we want to show on the global view container
		container.setVisibility(View.VISIBLE);

		View AprendeViewFragment = inflater.inflate(
				R.layout.pedidos_domicilio_fragment_view, container, false);

		viewFragmentLocal = AprendeViewFragment;

		
		// The same list view is looked up again below as listView, and both variables refer to one
		// widget.
		ListView lv = (ListView) AprendeViewFragment.findViewById(R.id.lst_productos_id);
		
		// Evita que el contenedor padre intercepte el desplazamiento de la lista
		lv.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        v.getParent().requestDisallowInterceptTouchEvent(true);
		        // Returning false lets the list still handle the touch itself after the parent has
		        // been told not to intercept it.
		        return false;
		    }
		});
		
		// Views are not yet laid out inside onCreateView, so this height is normally 0.
		Log.i(TAG, "Esta es lo que mide el listView" + lv.getHeight());
		
		ListView listView = (ListView) AprendeViewFragment
				.findViewById(R.id.lst_productos_id);

		listView.setVisibility(View.VISIBLE);

		listView.getId();
		
		AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(
				getActivity());
		
		// A recreated view starts again with all three supervisors selected, matching the three
		// true dialog states set below.
		supervicionesArray.clear();
		supervicionesArray.add("1");
		supervicionesArray.add("2");
		supervicionesArray.add("3");
		
		// Pintamos los superisiores seleccionados
		arrayEstadosSupervisor[0]=true;
		arrayEstadosSupervisor[1]=true;
		arrayEstadosSupervisor[2]=true;

		// The initial load passes no brand, no category, all supervisors and true. These are the
		// same arguments as the "show all" branch of popularListViewFiltrado.
		listView.setAdapter(adapterFactory.getArrayAdapter(
				EnumsFactorysAdapters.PRODUCTOS, "", "",
				supervicionesArray, true));

		registerCallBack(listView);

		// Marcas
		Spinner spinner = (Spinner) AprendeViewFragment
				.findViewById(R.id.spinnerMarcas);
		// Position 0 of each spinner is treated as its title in onItemSelected.
		spinner.setAdapter(adapterFactory.getArrayAdapter(
				EnumsFactorysAdapters.MARCAS, "", "", null, true));
		spinner.setOnItemSelectedListener(this);

		// Categorias
		Spinner spinner1 = (Spinner) AprendeViewFragment
				.findViewById(R.id.spinnerCategorias);
		spinner1.setAdapter(adapterFactory.getArrayAdapter(
				EnumsFactorysAdapters.CATEGORIAS_PRODUCTOS, "", "", null, true));
		spinner1.setOnItemSelectedListener(this);

		Button botonSupervisores = (Button) AprendeViewFragment
				.findViewById(R.id.buttonSupervisores);
		
		botonSupervisores.setOnClickListener(this);
		
		EditText editTextSearch = (EditText) AprendeViewFragment.findViewById(R.id.editTextSearch);
		// The key listener consumes Enter key-down events, and the editor listener runs the search
		// on the Done action.
		editTextSearch.setOnKeyListener(this);
		
		editTextSearch.setOnEditorActionListener(this);
		
		// The btnSearch button clears the search text and reloads the list.
		Button botonCancelar = (Button) AprendeViewFragment.findViewById(R.id.btnSearch);
		botonCancelar.setOnClickListener(this);
		
		
		
		// This uses getActivity() directly, so it must run while the fragment is attached, as it
		// is during onCreateView.
		desplegarpPublicidadPeriodicamente();
		
		
		
		return AprendeViewFragment;
	}

	private void desplegarpPublicidadPeriodicamente() {
		// The task runs on the Timer's own thread and only posts the view work to the UI thread.
		TimerTask doAsynchronousTask = new TimerTask() {

			@Override
			public void run() {
				try {
					final Activity actividad = getActivity();
					if (actividad != null) {
						actividad.runOnUiThread(new Runnable() {
							public void run() {

								// The activity is checked again because the fragment can detach
								// between posting the Runnable and running it.
								Activity actividad = getActivity();
								if (actividad != null) {
									EnginePublicidad enginePublicidad = ((KosherMexicoApplication2) actividad
											.getApplication())
											.getEnginePublicidad();

									// Seteamos la primera Imagen
									ImageView imagenView = (ImageView) viewFragmentLocal
											.findViewById(R.id.imageViewProductosPublicidadHeader);
									imagenView
											.setImageBitmap(enginePublicidad
													.getBitmapImagenPublicidadPantalla1Espacio1());
									// The displayed ad is stored before the click listener is
									// attached, and the listener reads this field only when
									// clicked.
									publicidadEsapcio1 = enginePublicidad.getPublicidadDesplegadaP1E1();
									// Añadir listener para el click de la imagen
									addListenerRedireccionUrlInView(imagenView,getActivity());
									
									// Contabilizmos que se vio la imagen
									((KosherMexicoApplication2) actividad
											.getApplication())
											.acutlizarVista(publicidadEsapcio1, actividad,"1");

									// Seteamos la segunda Imagen
									ImageView imagenView2 = (ImageView) viewFragmentLocal
											.findViewById(R.id.imageViewProductosPublicidadFooter);
									imagenView2
											.setImageBitmap(enginePublicidad
													.getBitmapImagenPublicidadPantalla1Espacio2());
									
									// Cargamos el pojos
									publicidadEsapcio2 = enginePublicidad.getPublicidadDesplegadaP1E2();
									addListenerRedireccionUrlInView(imagenView2,getActivity());
									// Contabilizmos que se vio la imagen
									((KosherMexicoApplication2) actividad
											.getApplication())
											.acutlizarVista(publicidadEsapcio2, actividad,"1");
								}
							}
						});
					}

				} catch (Exception e) {
					// This catch covers only the posting step. Exceptions thrown later inside the
					// UI-thread Runnable are not caught here.
					Log.e(TAG, "Error al actulizar la publicidad: "
							+ e.toString());
				}

			}

			

		};

		timer = new Timer();
		int intervalosPublicidad = ((KosherMexicoApplication2) getActivity().getApplication()).getIntervaloTiempoPublicidad();
		// Delay and period are both the application interval in milliseconds, so the first ads
		// appear only after one full interval. scheduleAtFixedRate throws IllegalArgumentException
		// if the period is zero or negative. onDestroyView cancels the timer.
		timer.scheduleAtFixedRate(doAsynchronousTask, intervalosPublicidad, intervalosPublicidad);
	}
	
	
	/**
	 * The listener reads publicidadEsapcio1/2 at click time, so a click always opens whichever ad
	 * the timer set last.
	 */
	private void addListenerRedireccionUrlInView(ImageView imagenView, final Activity actividad ){
		
		
		imagenView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The header image maps to the first ad. Any other view, here the footer, maps to
				// the second.
				if (v.getId() == R.id.imageViewProductosPublicidadHeader) {
					Log.i(TAG, "va direccionar a -->"
							+ (publicidadEsapcio1 != null ? publicidadEsapcio1.getUrl() : null));
					redirreccionarAUrl(actividad,publicidadEsapcio1);
				} else {
					Log.i(TAG, "va direccionar a -->"
							+ (publicidadEsapcio2 != null ? publicidadEsapcio2.getUrl() : null));
					redirreccionarAUrl(actividad,publicidadEsapcio2);
				}
			}

			// Nothing happens for a null ad or a URL that is blank after trimming. Otherwise the
			// click is counted and then the browser is opened.
			private void redirreccionarAUrl(Activity actividad,Publicidad publicidad) {
				if (publicidad != null) {
					String urlPublicidad = publicidad.getUrl();
					if (!publicidad.getUrl().trim().equals("")) {
						// Abrir navegador con Url.
						try {
							// Contabilizamos el click
							((KosherMexicoApplication2) actividad
									.getApplication()).acutlizarVista(
									publicidad, actividad,"0");
							Log.i(TAG, "click-->" + publicidad.getId());
							Log.i(TAG, "click-->" + publicidad.getImagen());
							Log.i(TAG, "clickDireccionar a -->" + publicidad.getUrl());
							Log.i(TAG, "click-->" + publicidad.getImagen());
							// If startActivity throws, for example because no app handles the URL,
							// the error is only logged.
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW, Uri
											.parse(urlPublicidad));
							startActivity(browserIntent);

						} catch (Exception e) {
							Log.e(TAG, "ERRRO: al abrir pagina:"
									+ urlPublicidad);
						}
						 
						// This log runs whether or not the browser opened.
						Log.i(TAG,
								"Aqui es donde tenemos qyue redirecionar. "
										+ publicidad.getUrl());
					}
				}
			}
			
		});
		
		
	}
	
	/**
	 * A clicked row hides the list, the row itself and the header ad, but only when datosAprende
	 * is not empty.
	 */
	private void registerCallBack(ListView aprendeListView) {

		aprendeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Log.i(TAG, "onItemClick");

				if (!datosAprende.isEmpty()) {
					getChildFragmentManager().beginTransaction();

					Log.i(TAG, "Esta es la posicion" + position);

					parent.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
					getView().findViewById(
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
		// Pull-to-refresh only logs here.
		Log.i(TAG, "onRefresh");
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The timer is created in onCreateView, so it exists by the time the view is destroyed.
		// cancel() stops any further runs.
		timer.cancel();
	}

	private void mostrarSeleccionSupervisores() {
		final CharSequence[] items = { "OneKosher", "Maguen David",
				"Alef Alef" };

		// The dialog gets a copy of the states. arrayEstadosSupervisor is rewritten by
		// onClick(DialogInterface, int, boolean) on every toggle, so Cancel puts back the choices
		// saved here. Only Okay reloads the list.
		final boolean[] estadosAntes = arrayEstadosSupervisor.clone();
		// Each toggle replaces supervicionesArray with a new list (see the multi-choice onClick),
		// so this reference keeps the earlier contents for Cancel.
		final ArrayList supervisoresAntes = supervicionesArray;
		// The dialog gets its own array, and its list view tracks the checks read by the
		// multi-choice callback.
		boolean[] currentStates = { arrayEstadosSupervisor[0], arrayEstadosSupervisor[1], arrayEstadosSupervisor[2] };
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Seleccione Supervisores");
		builder.setMultiChoiceItems(items, currentStates,
				PedidosADomicilioFragment.this);
		
		// Okay is handled by onClick(DialogInterface, int) of this fragment. Cancel has its own
		// listener, so only Okay reaches that method.
		builder.setPositiveButton("Okay", this);
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						arrayEstadosSupervisor = estadosAntes;
						supervicionesArray = supervisoresAntes;
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * API 11 and above use Display.getSize. Older versions fall back to getWidth. The -1 start
	 * value is overwritten in both branches.
	 */
	@SuppressLint("NewApi")
	public static int getDeviceWidth(Activity activity) {
		int deviceWidth = -1;
		Point size = new Point();
		WindowManager wm = activity.getWindowManager();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			wm.getDefaultDisplay().getSize(size);
			deviceWidth = size.x;

		} else {
			Display d = wm.getDefaultDisplay();
			deviceWidth = d.getWidth();
		}
		return deviceWidth;
	}

	@SuppressLint("NewApi")
	public static int getDeviceHeight(Activity activity) {
		int deviceHeight = -1;
		Point size = new Point();
		WindowManager wm = activity.getWindowManager();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			wm.getDefaultDisplay().getSize(size);
			deviceHeight = size.y;

		} else {
			Display d = wm.getDefaultDisplay();
			deviceHeight = d.getHeight();
		}
		return deviceHeight;
	}

	/**
	 * Position 0 is the spinner title. Picking a real brand resets the category spinner to 0 and
	 * clears categoriaFiltro, and the reverse happens for a category, so at most one of the two
	 * filters is active.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

		Log.i(TAG, "-->" + parent + "<-- -->" + view + "<-- -->" + pos
				+ "<-- -->" + id);

		// Menus desplegabale con Marcas y categorias de productos
		if (parent.getId() == R.id.spinnerMarcas && pos != 0) {

			marcaFiltro = parent.getItemAtPosition(pos).toString();
			
			marcaFiltro = Utils.unaccent(marcaFiltro);
			
			if ( marcaFiltro.trim().toLowerCase().equals("todos") || marcaFiltro.trim().toLowerCase().equals("marcas") ){
				marcaFiltro = "";
			}

			Log.i(TAG, "Filtramos por la Marca --> "
					+ Utils.unaccent(marcaFiltro) + "<-->" + marcaFiltro);

			// TODO: hack, hack, hack...
			// bloqueamos el otro Selector
			Spinner spinner = (Spinner)viewFragmentLocal.findViewById( R.id.spinnerCategorias);
			// setSelection(0) can fire this method again for the category spinner with pos 0,
			// which reaches the last branch.
			spinner.setSelection(0);
			categoriaFiltro = "";
			
			// The filter stays set, so the Okay reload in onClick(DialogInterface, int) applies it
			// with the supervisor selection.
			popularListViewFiltrado(parent, pos, marcaFiltro, categoriaFiltro);


		} else if (parent.getId() == R.id.spinnerCategorias && pos != 0) {

			Log.i(TAG, "Filtramos por la CAtegoria --> "
					+ parent.getItemAtPosition(pos).toString());

			categoriaFiltro = parent.getItemAtPosition(pos).toString();
			categoriaFiltro = Utils.unaccent(categoriaFiltro);
			
			if ( categoriaFiltro.trim().toLowerCase().equals("todos") || categoriaFiltro.trim().toLowerCase().equals("categorias") ){
				categoriaFiltro = "";
			}
			
			// TODO: hack, hack, hack...
			// bloqueamos el otro Selector
			Spinner spinner = (Spinner)viewFragmentLocal.findViewById( R.id.spinnerMarcas);
			spinner.setSelection(0);
			marcaFiltro = "";
			
			popularListViewFiltrado(parent, pos, marcaFiltro, categoriaFiltro);
			
		// A spinner put back on its title because the other one was chosen keeps that filter.
		} else if(((Spinner) viewFragmentLocal.findViewById(parent.getId() == R.id.spinnerMarcas ? R.id.spinnerCategorias : R.id.spinnerMarcas)).getSelectedItemPosition() == 0) {
			Log.i(TAG, "No macheo con ninguna");
			popularListViewFiltrado(parent, pos, "", "");
		   	
			categoriaFiltro = "";
        	marcaFiltro ="";
        	
		}

	}

	/**
	 * Only Marca, Categoria and the current supervicionesArray decide the adapter. parent and pos
	 * play no part in it.
	 */
	private void popularListViewFiltrado(AdapterView<?> parent, int pos,
			String Marca, String Categoria) {
		Log.i(TAG, "Filtramos por la Marca --> " + Utils.unaccent(Marca) + "<-->"
				+ Marca);

		ListView listView;
		AdaptersFromResourceFactory adapterFactory;
		listView = (ListView) viewFragmentLocal
				.findViewById(R.id.lst_productos_id);
		listView.setVisibility(View.VISIBLE);

		listView.getId();

		adapterFactory = new AdaptersFromResourceFactory(getActivity());

		// Valida para determinar su trae todo
		if ( Marca.equals("") && Categoria.equals("") && supervicionesArray.size() == 3 ){
			listView.setAdapter(adapterFactory.getArrayAdapter(
					EnumsFactorysAdapters.PRODUCTOS, Marca,
					Categoria, supervicionesArray, true));
				Log.i(TAG,
						String.format("Mostramos todo Marca '%s' y  Categoria '%s' :D",
								Marca, Categoria));

			
		} else{
			// Filtramos por Marca y Categoria
			listView.setAdapter(adapterFactory.getArrayAdapter(
					EnumsFactorysAdapters.PRODUCTOS, Marca,
					Categoria, supervicionesArray, false));
			
			Log.i(TAG,
					String.format("Filtramos por Marca '%s' y  Categoria '%s' :D",
							Marca, Categoria));

			
		}
		// Forces every visible row to redraw with the new adapter.
		listView.invalidateViews();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Log.i(TAG, "onNothingSelected" + "-->" + parent);
	}

	@Override
	public void onClick(View vista) {
		
		if ( vista.getId() == R.id.buttonSupervisores  ){
			Log.i(TAG, "Hizo Click sobre el boton supervisores.  :D");
			mostrarSeleccionSupervisores();
		}
		else if ( vista.getId() == R.id.btnSearch  ){
			Log.i(TAG, "Hizo Click sobre el boton Cancelar.  :D");

			((EditText)viewFragmentLocal.findViewById(R.id.editTextSearch)).setText("");

			// Only the search text is cleared. The reload passes empty brand and category but the
			// current supervisors, and leaves the spinners and marcaFiltro/categoriaFiltro as they
			// are.
			popularListViewFiltrado(null, 0, "", "");
		}
	}

	/**
	 * The which and isChecked arguments are ignored. The whole state is rebuilt from the dialog
	 * list's checked positions. Example: unchecking the second item gives ["1","3"] and states
	 * {true,false,true}.
	 */
	@Override
		public void onClick(DialogInterface dialog, int which,
				boolean isChecked) {

			SparseBooleanArray CheCked = ((AlertDialog) dialog).getListView()
					.getCheckedItemPositions();

			// A new list is built instead of clearing the old one, so the reference saved for
			// Cancel in mostrarSeleccionSupervisores keeps the previous codes.
			supervicionesArray=new ArrayList();
			// Supervisor 1
			if (CheCked.get(0)) {
				supervicionesArray.add("1");
				// Tildar el boton de supervisores
				arrayEstadosSupervisor[0]=true;
			}
			else{
				// destildamos el supervisor 1
				arrayEstadosSupervisor[0]=false;
			}

			// Supervisor 2
			if (CheCked.get(1) ) {
				supervicionesArray.add("2");
				// Tildar el boton de supervisores
				arrayEstadosSupervisor[1]=true;
			}
			else{
				// destildamos el supervisor 2
				arrayEstadosSupervisor[1]=false;
			}
				
			// Supervisor 3
			if (CheCked.get(2) ) {
				supervicionesArray.add("3");
				// Tildar el boton de supervisores
				arrayEstadosSupervisor[2]=true;
			}
			
			else{
				// destildamos el supervisor 3
				arrayEstadosSupervisor[2]=false;
			}
		}

	/**
	 * Reloads the list with the same rule as popularListViewFiltrado, but uses the stored spinner
	 * filters and the supervisors chosen in the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		Log.i(TAG, "Filtramos por la Marca --> " + Utils.unaccent(marcaFiltro)
				+ "<-->" + marcaFiltro);

		ListView listView;
		AdaptersFromResourceFactory adapterFactory;
		listView = (ListView) viewFragmentLocal
				.findViewById(R.id.lst_productos_id);
		listView.setVisibility(View.VISIBLE);

		listView.getId();

		adapterFactory = new AdaptersFromResourceFactory(getActivity());

		// Valida para determinar su trae todo
		if ( marcaFiltro.equals("") && categoriaFiltro.equals("") && supervicionesArray.size() == 3 ){
			listView.setAdapter(adapterFactory.getArrayAdapter(
					EnumsFactorysAdapters.PRODUCTOS, marcaFiltro,
					categoriaFiltro, supervicionesArray, true));
				Log.i(TAG,
						String.format("Mostramos todo Marca '%s' y  Categoria '%s' :D",
								marcaFiltro, categoriaFiltro));

			
		} else{
			// Filtramos por Marca y Categoria
			listView.setAdapter(adapterFactory.getArrayAdapter(
					EnumsFactorysAdapters.PRODUCTOS, marcaFiltro,
					categoriaFiltro, supervicionesArray, false));
			
			Log.i(TAG,
					String.format("Filtramos por Marca '%s' y  Categoria '%s' :D",
							marcaFiltro, categoriaFiltro));

			
		}
		listView.invalidateViews();

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Log.i(TAG, "Se presiono" + v.toString() + " " + keyCode + " " + event);
		// Only Enter key-down is consumed. Key-up and all other keys return false and go on to the
		// EditText.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
			Log.i(TAG, "Se presiono" + v.toString() + " " + keyCode + " " + event);
			return true;
		}
		return false;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		// The mask drops IME flag bits, so a Done action sent with extra flags still matches
		// IME_ACTION_DONE.
		switch (actionId & EditorInfo.IME_MASK_ACTION) {
		case EditorInfo.IME_ACTION_DONE:
			Log.i(TAG, "Se presiono IME_ACTION_DONE" + v.toString() + " " + actionId + " " + event);
			
			String MarcayCategoria = v.getText().toString();
			
			Log.i(TAG, "Filtramos por la MarcayCategoria --> " + Utils.unaccent(MarcayCategoria) + "<-->"
					+ MarcayCategoria);

			ListView listView;
			AdaptersFromResourceFactory adapterFactory;
			listView = (ListView) viewFragmentLocal
					.findViewById(R.id.lst_productos_id);
			listView.setVisibility(View.VISIBLE);

			listView.getId();

			adapterFactory = new AdaptersFromResourceFactory(getActivity());

			// The typed text is passed as both the brand and the category argument of the search
			// cursor adapter, together with the current supervisors.
			listView.setAdapter(adapterFactory.getCursorAdapter(
					EnumsFactorysAdapters.BUSCADOR_PRODUCTOS, MarcayCategoria, MarcayCategoria,
					supervicionesArray, false));
			
			Log.i(TAG,
					String.format("Filtramos por Marca '%s' y  Categoria '%s' :D",
							MarcayCategoria, MarcayCategoria));
			
			listView.invalidateViews();
			
			break;
		// Next only logs and changes nothing.
		case EditorInfo.IME_ACTION_NEXT:
			Log.i(TAG, "Se presiono IME_ACTION_NEXT" + v.toString() + " " + actionId + " " + event);
			break;
		}
		
		
		// Returning false lets the widget run its default handling for the action as well.
		return false;
	}
	
	
	
	
}
