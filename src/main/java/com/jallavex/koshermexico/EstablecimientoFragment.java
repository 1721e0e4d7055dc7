/*
 * Shows the establishment list and lets the user filter it by zone spinner, category spinner, a
 * supervisor multi-choice dialog or a free-text search, opening a detail screen when a row is
 * tapped. Each filter builds a new cursor adapter from AdaptersFromResourceFactory and swaps it
 * into the same ListView, so the filter applied last replaces the one before. The two spinners
 * reset each other, the search box uses the text as both zone and category, and the supervisor
 * list kept in supervicionesArray is shared by the dialog and the text search. While the view
 * exists, a Timer refreshes two ad images from the application's EnginePublicidad, and
 * onDestroyView stops it.
 */
package com.jallavex.koshermexico;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jallavex.controller.ComandControllerCategoria;
import com.jallavex.controller.ComandControllerZona;
import com.jallavex.factory.AdaptersFromResourceFactory;
import com.jallavex.factory.EnumsFactorysAdapters;
import com.jallavex.koshermexico.pojos.Publicidad;
import com.jallavex.publicidad.EnginePublicidad;
import com.jallavex.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment que muestra y filtra la lista de establecimientos.
 * 
 */
public class EstablecimientoFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener, View.OnClickListener,
		DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener, View.OnKeyListener,
		TextView.OnEditorActionListener, AdapterView.OnItemClickListener  {
	/**
	 * El Log por el cual nos vamos a orintar en el sistema :D.
	 */
	private static final String TAG = EstablecimientoFragment.class
			.getSimpleName();

	/**
	 * Constante con la llave del id del establecimiento que se pasa a la actividad de detalle
	 */
	public static final String ID_ESTABLECIMIENTO = "com.jallavex.constantes.ID_ESTABLECIMIENTO";

	/**
	 * Vista inflada del fragment
	 */
	private View viewFragmentLocal;

	/**
	 * Array donde vamos a tener la lista de datos a mostrar. :D
	 */
	private ArrayList<String> datosAprende = new ArrayList<String>();

	private Resources resources;

	/**
	 * Esta es la marca seleccionda que se va a tener en un principio.
	 */
	private String MarcaSelecionada = "";

	private String CategoriaSelecionada = "";

	/**
	 * La marca por la cual vamos a filtrar
	 */
	private String marcaFiltro = "";

	/**
	 * Categoria por le cual vamos a filtrar :D
	 */
	private String categoriaFiltro = "";

	/**
	 * Ids de los supervisores seleccionados que se usan para filtrar
	 */
	private ArrayList supervicionesArray = new ArrayList();

	/**
	 * Estado de seleccion de cada supervisor en el dialogo
	 */
	private boolean arrayEstadosSupervisor[] = new boolean[3];

	/**
	 * Runs the ad refresh task; it is created in desplegarpPublicidadPeriodicamente and cancelled
	 * in onDestroyView.
	 */
	private Timer timer;
	
	/**
	 * Publicidad desplegada en el espacio 1
	 */
	private Publicidad publicidadEsapcio1;
	
	/**
	 * Publicidad desplegada en el espacio 2
	 */
	private Publicidad publicidadEsapcio2;

	/**
	 * Inflates the layout, loads the unfiltered establishment list and wires every control to this
	 * fragment, which acts as the listener for all of them. It then starts the ad timer, which
	 * looks up views through viewFragmentLocal, so that field must be set before the timer starts.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		Log.i(TAG, getActivity().toString());

		container.setVisibility(View.VISIBLE);
		View aprendeViewFragment = inflater.inflate(
				R.layout.servicios_fragment_view, container, false);
		this.viewFragmentLocal = aprendeViewFragment;

		ListView listaAprende = (ListView) aprendeViewFragment
				.findViewById(R.id.lst_productos_id);
		AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(
				getActivity());

		// The fields outlive a destroyed view, so they are reset here. All three supervisors start
		// selected, and the ids "1", "2" and "3" match positions 0, 1 and 2 of
		// arrayEstadosSupervisor.
		supervicionesArray.clear();
		supervicionesArray.add("1");
		supervicionesArray.add("2");
		supervicionesArray.add("3");

		arrayEstadosSupervisor[0] = true;
		arrayEstadosSupervisor[1] = true;
		arrayEstadosSupervisor[2] = true;
		listaAprende.setAdapter(adapterFactory.getCursorAdapter(
				EnumsFactorysAdapters.ESTABLECIMIENTOS, "", "",null,true));

		listaAprende.setOnItemClickListener(this);

		Spinner spinerMarcas = (Spinner) aprendeViewFragment
				.findViewById(R.id.spinnerMarcas);
		spinerMarcas.setAdapter(adapterFactory.getArrayAdapter(EnumsFactorysAdapters.ZONA, "", "",null,true));
		spinerMarcas.setOnItemSelectedListener(this);

		Spinner spinerCategorias = (Spinner) aprendeViewFragment
				.findViewById(R.id.spinnerCategorias);
		spinerCategorias.setAdapter(adapterFactory.getArrayAdapter(
				EnumsFactorysAdapters.CATEGORIAS_SERVICIO, "", "",null,true));
		spinerCategorias.setOnItemSelectedListener(this);

		Button btn_supervisores = (Button) aprendeViewFragment
				.findViewById(R.id.buttonSupervisores);

		btn_supervisores.setOnClickListener(this);

		EditText editTextSearch = (EditText) aprendeViewFragment
				.findViewById(R.id.editTextSearch);
		editTextSearch.setOnKeyListener(this);
		editTextSearch.setOnEditorActionListener(this);
		
		// This button clears the search text in onClick and does not rerun any filter.
		Button btnCandelar = (Button)aprendeViewFragment.findViewById(R.id.btnSearch);
		btnCandelar.setOnClickListener(this);
		
		this.desplegarpPublicidadPeriodicamente();		

		return aprendeViewFragment;
	}
	
	/**
	 * Rutina que se va a eejcutart periodicamente para llamar a la publicidad y desplegarla en 
	 * toda la aplication
	 */
	private void desplegarpPublicidadPeriodicamente(){
		 // The task runs on the Timer's background thread, so all view work is posted to the UI
		 // thread. getActivity() is checked before posting and again inside the Runnable, because
		 // the fragment can detach between the two.
		 TimerTask autorefresh = new TimerTask()  
	        {  
	            public void run()  
	            {  
	            	try{
	        			final Activity actividad =  EstablecimientoFragment.this.getActivity();
	        			if(actividad != null){
			            	actividad.runOnUiThread(new Runnable() {			        			
			        			@Override
			        			public void run() {
			        				
			        			final	Activity actividad =  EstablecimientoFragment.this.getActivity();
			        			if (actividad != null) {
			        				// On each tick both ad slots get the engine's current bitmap
			        				// and Publicidad. Each slot is counted as a view with the code
			        				// "1", and its click listener is set again.
			        				EnginePublicidad enginePublicidad = ((KosherMexicoApplication2)actividad.getApplication()).getEnginePublicidad();	
			        			
			        				ImageView imagenView1 = (ImageView)EstablecimientoFragment.this.viewFragmentLocal.findViewById(R.id.imageViewProductosPublicidadHeader);
			        				imagenView1.setImageBitmap( enginePublicidad.getBitmapImagenPublicidadPantalla1Espacio1());
			        			
		        				EstablecimientoFragment.this.publicidadEsapcio1 = enginePublicidad.getPublicidadDesplegadaP1E1();		        				
		        				// The listener is replaced on each tick, but it reads
		        				// publicidadEsapcio1 and publicidadEsapcio2 only when clicked. A
		        				// tap therefore opens whichever ad is shown at that moment.
		        				addListenerRedireccionUrlInView(imagenView1, getActivity());	     
		        				
		        				/*Actualizmaos el valor de la visualizaicon DE ese espacio*/
		        				((KosherMexicoApplication2)actividad.getApplication()).acutlizarVista(EstablecimientoFragment.this.publicidadEsapcio1,actividad,"1");
		        				
			        			ImageView imagenView2 = (ImageView)EstablecimientoFragment.this.viewFragmentLocal.findViewById(R.id.imageViewProductosPublicidadFooter);
			        			imagenView2.setImageBitmap( enginePublicidad.getBitmapImagenPublicidadPantalla1Espacio2());
			        			
			        			EstablecimientoFragment.this.publicidadEsapcio2 =  enginePublicidad.getPublicidadDesplegadaP1E2();
			        			addListenerRedireccionUrlInView(imagenView2, getActivity());
			        			
			        			/*Actualizmaos el valor de la visualizaicon DE ese espacio*/
			        			((KosherMexicoApplication2)actividad.getApplication()).acutlizarVista(EstablecimientoFragment.this.publicidadEsapcio2,actividad,"1");
			        			
			        			}					
			        			
			        			}		});
	        			}}catch( Exception exep){
	    	    			Log.e(TAG,"Error al actulizar la publicidad: " +exep.toString());
	    	    		}   
	            }  
	        };  
	          
	         // Start with a delay of intervalosPublicidad and repeat at the same period  
	        int intervalosPublicidad = ((KosherMexicoApplication2)this.getActivity().getApplication()).getIntervaloTiempoPublicidad();
	       
	        // Both the first delay and the period are the interval the application reports, so the
	        // first ads appear only after one full interval. java.util.Timer throws
	        // IllegalArgumentException if the period is zero or negative, and the task runs on the
	        // Timer's own thread. onDestroyView cancels the timer.
	        timer = new Timer();
	        timer.scheduleAtFixedRate(autorefresh, intervalosPublicidad , intervalosPublicidad );
	}
	
	/**
	 * Makes a tapped ad image open its URL. The header image maps to space 1, and every other view
	 * id maps to space 2.
	 */
	private void addListenerRedireccionUrlInView(ImageView imagenView,
			final Activity actividad) {
		
		imagenView.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            if (v.getId() == R.id.imageViewProductosPublicidadHeader) {            	
	            Log.i(TAG,"va direccionar a -->"+(EstablecimientoFragment.this.publicidadEsapcio1 != null ? EstablecimientoFragment.this.publicidadEsapcio1.getUrl() : null));
	            redirreccionarAUrl(actividad,publicidadEsapcio1);	            	
	            }else {
	            	Log.i(TAG,"va direccionar a -->"+(EstablecimientoFragment.this.publicidadEsapcio2 != null ? EstablecimientoFragment.this.publicidadEsapcio2.getUrl() : null));
	            	redirreccionarAUrl(actividad,publicidadEsapcio2);
	            }
	        }
			// Does nothing when the ad is null or its URL is blank after trimming. Otherwise it
			// records the click with the code "0" and opens the URL with ACTION_VIEW. A failed
			// launch, such as ActivityNotFoundException when no app can handle the URI, is logged,
			// and the final log line still runs.
			private void redirreccionarAUrl(Activity actividad,Publicidad publicidad) {
				if( publicidad != null){
	            	final String urlPublicidad =  publicidad.getUrl();
	            	if(!publicidad.getUrl().trim().equals("")){
	            		try{
	            			 ((KosherMexicoApplication2)actividad.getApplication()).acutlizarVista(publicidad,
		            					actividad,"0");
	            			Log.i(TAG,"click-->"+publicidad.getId());
		            		Log.i(TAG,"click-->"+publicidad.getImagen());
		            		Log.i(TAG,"clickDireccionar a -->"+publicidad.getUrl());
		            		Log.i(TAG,"click-->"+publicidad.getImagen());
		            		Intent browserIntent=new Intent(Intent.ACTION_VIEW,Uri.parse(urlPublicidad));
		            		startActivity(browserIntent);
	            		}catch(Exception exep){
	            			Log.e(TAG,"ERRRO: al abrir pagina:"+urlPublicidad);
	            		}
	            		
	            	Log.i(TAG,"Aqui es donde tenemos qyue redirecionar. "+publicidad.getUrl());
	            	}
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

	/**
	 * Stops the ad ticks, so no task touches the views of a destroyed view hierarchy.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		timer.cancel();
	}

	/**
	 * Opens the supervisor multi-choice dialog. The checkbox toggles go to onClick(dialog, which,
	 * isChecked), and the Okay button goes to onClick(dialog, which), which applies the filter.
	 */
	private void mostrarSeleccionSupervisores() {
		CharSequence Items[] = { "OneKosher", "Maguen David", "Alef Alef" };
		// Cancel puts back the choices that the toggles already changed.
		final boolean[] estadosAntes = arrayEstadosSupervisor.clone();
		final ArrayList supervisoresAntes = supervicionesArray;
		// The dialog gets its own copy of the states, taken from the current selection, so it
		// opens showing the user's last choices.
		boolean estadosItem[] = { arrayEstadosSupervisor[0],
				arrayEstadosSupervisor[1], arrayEstadosSupervisor[2] };

		AlertDialog.Builder dialogoAlret = new AlertDialog.Builder(
				getActivity());

		dialogoAlret.setTitle("Seleccione Supervisores");

		dialogoAlret.setMultiChoiceItems(Items, estadosItem, this);

		dialogoAlret.setPositiveButton("Okay", this);

		dialogoAlret.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						arrayEstadosSupervisor = estadosAntes;
						supervicionesArray = supervisoresAntes;
						dialog.cancel();
					}
				});

		AlertDialog alert11 = dialogoAlret.create();
		alert11.show();

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		Log.i(TAG, "-->" + parent + "<-- -->" + view + "<-- -->" + pos
				+ "<-- -->" + id);
		Log.i(TAG, "xxxxxxxxxxxxxxxxxxxxx> 9");

		// Position 0 of either spinner falls through to the last branch, which reloads the full
		// unfiltered list when the other spinner is on its title too; else that filter stays.
		if (parent.getId() == R.id.spinnerMarcas && pos != 0) {
			marcaFiltro = parent.getItemAtPosition(pos).toString();
			marcaFiltro = Utils.unaccent(marcaFiltro);
			if (marcaFiltro.trim().toLowerCase().equals("todos")) {
				marcaFiltro = "";
			}
			Log.i(TAG,
					"Filtramos por la Marca --> "
							+ Utils.unaccent(marcaFiltro) + "<-->"
							+ marcaFiltro);

			Spinner spinnerCategorias = (Spinner) viewFragmentLocal
					.findViewById(R.id.spinnerCategorias);
			spinnerCategorias.setSelection(0);
			categoriaFiltro = "";

			// The zone name is turned into its id, and the id is passed as a string with an empty
			// category. For example, picking a zone whose id is 4 loads BUSCADOR_ESTABLECIMIENTOS
			// with "4" and "".
			long idZona = ComandControllerZona.getInstanceComandController(
					getActivity()).findIdZona(marcaFiltro);

			popularListViewFiltrado(parent, pos, Long.toString(idZona), "");
		} else if (parent.getId() == R.id.spinnerCategorias && pos != 0) {

			Log.i(TAG, "Filtramos por la CAtegoria --> "
					+ parent.getItemAtPosition(pos).toString());
			categoriaFiltro = parent.getItemAtPosition(pos).toString();
			categoriaFiltro = Utils.unaccent(categoriaFiltro);

			if (categoriaFiltro.trim().toLowerCase().equals("todos")) {
				categoriaFiltro = "";
			}
			Spinner spinnerMarcas = (Spinner) viewFragmentLocal
					.findViewById(R.id.spinnerMarcas);
			spinnerMarcas.setSelection(0);
			marcaFiltro = "";

			popularListViewFiltrado(
					parent,
					pos,
					"",
					Long.toString(ComandControllerCategoria.getInstanceComandController(
							getActivity()).findIdCategoria(categoriaFiltro)));

		} else if(((Spinner) viewFragmentLocal.findViewById(parent.getId() == R.id.spinnerMarcas ? R.id.spinnerCategorias : R.id.spinnerMarcas)).getSelectedItemPosition() == 0) {
			Log.i(TAG, "No macheo con ninguna");
			final ListView listView = (ListView) viewFragmentLocal
					.findViewById(R.id.lst_productos_id);
			final AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(
					getActivity());
			listView.setAdapter(adapterFactory.getCursorAdapter(
					EnumsFactorysAdapters.ESTABLECIMIENTOS, "", "",null,true));
			listView.invalidateViews();

		}
	}

	/**
	 * Swaps in a BUSCADOR_ESTABLECIMIENTOS adapter filtered only by the given zone id and category
	 * id strings, with no supervisor list. invalidateViews makes the list redraw its rows.
	 */
	private void popularListViewFiltrado(AdapterView<?> parent, int pos,
			String Marca, String Categoria) {
		Log.i(TAG, "xxxxxxxxxxxxxxxxxxxxx> 8");
		Log.i(TAG,
				"Filtramos por la Marca --> " + Utils.unaccent(Marca) + "<-->"
						+ Marca);
		final ListView listView = (ListView) viewFragmentLocal
				.findViewById(R.id.lst_productos_id);
		
		listView.setVisibility(View.VISIBLE);
		listView.getId();

		final AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(
				getActivity());
		listView.setAdapter(adapterFactory.getCursorAdapter(
				EnumsFactorysAdapters.BUSCADOR_ESTABLECIMIENTOS, Marca,
				Categoria,null,false));

		Log.i(TAG, String.format(
				"Filtramos por Marca '%s' y  Categoria '%s' :D", Marca,
				Categoria));
		listView.invalidateViews();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Log.i(TAG, "onNothingSelected -->" + parent);
		Log.i(TAG, "xxxxxxxxxxxxxxxxxxxxx> 7");

	}

	/**
	 * The same listener serves the supervisors button, which opens the dialog, and the search
	 * box's clear button. Any other view is ignored.
	 */
	@Override
	public void onClick(View vista) {
		Log.i(TAG, "xxxxxxxxxxxxxxxxxxxxx> 6");
		if (vista.getId() == R.id.buttonSupervisores) {
			Log.i(TAG, "Hizo Click sobre el boton supervisores.  :D");
			mostrarSeleccionSupervisores();
		}else if(vista.getId() == R.id.btnSearch){
			Log.i(TAG, "Hizo Click sobre el boton Cancelar.  :D");
			EditText editTextSearch = (EditText) viewFragmentLocal.findViewById(R.id.editTextSearch);
			editTextSearch.setText("");
		}
	}

	/**
	 * Runs on each checkbox toggle and rebuilds the selection from all checked positions rather
	 * than from the single toggled item. For example, with 0 and 2 checked, the list becomes ["1",
	 * "3"] and the states become {true, false, true}. Nothing is filtered until Okay is pressed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		Log.i(TAG, "xxxxxxxxxxxxxxxxxxxxx> 5");
		SparseBooleanArray CheCked = ((AlertDialog) dialog).getListView()
				.getCheckedItemPositions();

		// A new list, rather than clear(), keeps the reference saved by the Cancel button intact.
		supervicionesArray = new ArrayList();

		if (CheCked.get(0))  {
			supervicionesArray.add("1");
			arrayEstadosSupervisor[0] = true;
		}else {
			arrayEstadosSupervisor[0] = false;
		}
		if (CheCked.get(1)){
			supervicionesArray.add("2");
			arrayEstadosSupervisor[1] = true;
		}else {
			arrayEstadosSupervisor[1] = false;
		}
		if (CheCked.get(2)){
			supervicionesArray.add("3");
			arrayEstadosSupervisor[2] = true;
		}else {
			arrayEstadosSupervisor[2] = false;
		}

	}

	/**
	 * The positive button of the supervisor dialog. It filters by the selected supervisors alone,
	 * with an empty zone and category, and the spinner filters are shown only in the logs.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i(TAG,"CLICK AQUI--> Filtramos por la Marca --> "
						+ Utils.unaccent(marcaFiltro) + "<-->"
						+ marcaFiltro);
				
		Log.i(TAG, "xxxxxxxxxxxxxxxxxxxxx> 4");

		final ListView listView = (ListView) viewFragmentLocal
				.findViewById(R.id.lst_productos_id);

		listView.setVisibility(View.VISIBLE);
		listView.getId();

		final AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(
				getActivity());
		listView.setAdapter(adapterFactory.getCursorAdapter(
				EnumsFactorysAdapters.BUSCADOR_ESTABLECIMIENTOS, "", "",supervicionesArray,false));

		Log.i(TAG, String.format(
				"Filtramos por Marca '%s' y  Categoria '%s' :D", marcaFiltro,
				categoriaFiltro));
		listView.invalidateViews();

	}

	/**
	 * Consumes the Enter key-down so the key goes no further. The search itself runs from
	 * onEditorAction when the keyboard sends IME_ACTION_DONE. Every other key returns false and is
	 * handled normally.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		boolean consumir = false;
		Log.i(TAG,"Se presiono"+v.toString()+" "+keyCode+" "+event);
		Log.i(TAG,"xxxxxxxxxxxxxxxxxxxxx> 3");
		
		if ((event.getAction()==KeyEvent.ACTION_DOWN) &&   
	            (keyCode==KeyEvent.KEYCODE_ENTER)) { 
			
			Log.i(TAG,"Se presiono"+v.toString()+" "+keyCode+" "+event);
			/* Se consume el Enter presionado */
	        consumir = true;  
	        
		}
		
		return consumir;
	}

	@Override
	public boolean onEditorAction(TextView vista, int actionId, KeyEvent event) {
		// Masking with IME_MASK_ACTION drops the IME flag bits, so the switch compares only the
		// action code.
		int result = actionId & EditorInfo.IME_MASK_ACTION;
		Log.i(TAG,"xxxxxxxxxxxxxxxxxxxxx> 2");
	    switch(result) {
	        case EditorInfo.IME_ACTION_DONE:
	        	 Log.i(TAG,"Se presiono IME_ACTION_DONE"+vista.toString()+" "+actionId+" "+event);
	        	 
	        	 // The same text is looked up as a zone and as a category with LIKE searches. Both
	        	 // ids, plus the current supervisor list, are combined into one query.
	        	 String MarcayCategoria = vista.getText().toString(); 
	        	 
	        	 Log.i(TAG,
							"Filtramos por la MarcayCategoria --> "
									+ Utils.unaccent(MarcayCategoria) + "<-->"
									+ MarcayCategoria);

	     		final ListView listView = (ListView) viewFragmentLocal
	     				.findViewById(R.id.lst_productos_id);

	     		listView.setVisibility(View.VISIBLE);
	     		listView.getId();

	     		final AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(
	     				getActivity());
	     		
	     		long idZona = ComandControllerZona.getInstanceComandController(getActivity()).findIdZonaLIKE(MarcayCategoria);
	     		long idCategoria = ComandControllerCategoria.getInstanceComandController(getActivity()).findIdCategoriaLIKE(MarcayCategoria);
	     		
	     		listView.setAdapter(adapterFactory.getCursorAdapter(
	     				EnumsFactorysAdapters.BUSCADOR_ESTABLECIMIENTOS, Long.toString(idZona),
	     				Long.toString(idCategoria),supervicionesArray,false));

	     		Log.i(TAG, String.format(
	     				"Filtramos por Marca '%s' y  Categoria '%s' :D", MarcayCategoria,
	     				MarcayCategoria));
	     		listView.invalidateViews();
	        	 
	             break;
	        // NEXT is only logged. No filter runs for it.
	        case EditorInfo.IME_ACTION_NEXT:
	        	Log.i(TAG,"Se presiono IME_ACTION_NEXT"+vista.toString()+" "+actionId+" "+event);
	             break;
	        }
		// Returning false lets the TextView carry on with its default handling of the editor
		// action.
		return false;
	}

	/**
	 * Reads the establishment id from the row's id TextView rather than from the id argument, then
	 * opens EstablemientoInfoActivity with that id under ID_ESTABLECIMIENTO. Long.parseLong throws
	 * NumberFormatException if that text is not a whole number.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View vista, int position, long id) {
		Log.d(TAG, "-->onItemSelected() position= " + position + " arg3 = "
				+ id);
		Log.i(TAG, "--------------------------------------->");
		
		Log.i(TAG,"xxxxxxxxxxxxxxxxxxxxx> 1");

		TextView textviewIDEstablecimeinto = (TextView) vista
				.findViewById(R.id.txt_lista_establecimiento_row04_id);

		long indEstablecimiento = Long.parseLong(textviewIDEstablecimeinto
				.getText().toString());

		Intent intent = new Intent(getActivity(),
				EstablemientoInfoActivity.class);
		// CLEAR_TOP removes any activities above an existing instance of the detail activity in
		// its task, and NEW_TASK starts the activity in a new task if one is needed.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent.putExtra(ID_ESTABLECIMIENTO, indEstablecimiento);

		Log.i(TAG, "onItemClick");

		startActivity(intent);

	}

}
