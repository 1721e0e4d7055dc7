/*
 * Shows a list of establishments that the user narrows by a zone spinner, a category spinner, a
 * free-text search or a multi-choice supervisor dialog, and refreshes two ad images on a timer.
 * onCreateView inflates the layout, keeps it in viewFragmentLocal, installs an unfiltered cursor
 * adapter and registers the fragment itself as the listener for every control. Each filter path
 * then builds a fresh BUSCADOR_ESTABLECIMIENTOS adapter and swaps it into the same ListView.
 * Supervisor choices live in two parallel fields that the dialog callbacks rewrite and that the
 * search and dialog queries read. The ad timer started in onCreateView is cancelled in
 * onDestroyView, and tapping a row opens ReservacionesInfoActivity with that row's establishment
 * id.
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
 * The fragment is the listener for all its controls, so each callback tells its sources apart by
 * view id, or by signature for the two DialogInterface onClick overloads: the three-argument one
 * receives checkbox toggles and the two-argument one receives the positive button.
 */
public class ReservacionesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener, View.OnClickListener, DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener, View.OnKeyListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener{
	private static final String TAG = ReservacionesFragment.class.getSimpleName();
	private View viewFragmentLocal;
	/**
	 * Extra key under which onItemClick passes the chosen establishment id, as a long, to
	 * ReservacionesInfoActivity.
	 */
	public final static String ID_ESTABLECIMIENTO = "com.jallavex.constantes.ID_ESTABLECIMIENTO";

	
	@SuppressWarnings("unused")
	private ArrayList<String> datosAprende = new ArrayList<String>();
	private String MarcaSelecionada ="";
	private String CategoriaSelecionada ="";
	private String marcaFiltro = "";
	private String categoriaFiltro = "";
	/**
	 * Ids "1", "2", "3" of the checked supervisors, in dialog order. The toggle handler replaces
	 * this with a new list instead of editing it, which lets the Cancel handler restore a saved
	 * reference.
	 */
	private ArrayList supervicionesArray = new ArrayList();
	/**
	 * Checked state of the three dialog items; index i matches id i+1 in supervicionesArray, and
	 * these values seed the dialog's initial checks.
	 */
	private boolean[] arrayEstadosSupervisor = new boolean[3];
	/**
	 * A new Timer is created on every view creation and is cancelled in onDestroyView.
	 */
	private Timer timer;
	private Resources resources;

	//Para la bpublicidad
	private Publicidad publicidadEsapcio1;
	/**
	 * This field and the one above hold the ads shown in the header (space 1) and footer (space
	 * 2). The timer writes them on the UI thread and the click listener reads them at tap time, so
	 * a tap opens the ad most recently assigned.
	 */
	private Publicidad publicidadEsapcio2;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		Log.i(TAG, "onCreateView");
		Log.i(TAG, this.getActivity().toString());
		container.setVisibility(View.VISIBLE);
		
		View aprendeViewFragment = inflater.inflate(R.layout.reservaciones_fragment_view, container, false);
		viewFragmentLocal = aprendeViewFragment;
		ListView listView = (ListView)aprendeViewFragment.findViewById (R.id.lst_productos_id);
		//Para crear los adapters de ListView, GridView, SpinnerView
		AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(this.getActivity());
		
		//Agregamos que todsoa supervisores estan seleccionados
		supervicionesArray.clear();
		// Every view creation resets the filter to all three supervisors, so an earlier selection
		// does not survive the view being rebuilt.
		supervicionesArray.add("1");
		supervicionesArray.add("2");
		supervicionesArray.add("3");
		arrayEstadosSupervisor[0] = true;
		arrayEstadosSupervisor[1] = true;
		arrayEstadosSupervisor[2] = true;
		// Starts unfiltered, with empty zone and category and no supervisor list.
		listView.setAdapter(adapterFactory.getCursorAdapter(EnumsFactorysAdapters.ESTABLECIMIENTOS, "", "", null,true));
		listView.setOnItemClickListener(this);
		Spinner spinerMarcas = (Spinner) aprendeViewFragment.findViewById(R.id.spinnerMarcas);
		spinerMarcas.setAdapter(adapterFactory.getArrayAdapter(EnumsFactorysAdapters.ZONA, "", "", null, true));
		// onItemSelected ignores any callback for position 0, including one for the initial
		// selection, so no filtered query runs at startup.
		spinerMarcas.setOnItemSelectedListener(this);
		Spinner spinerCategorias = (Spinner) aprendeViewFragment.findViewById(R.id.spinnerCategorias);
		spinerCategorias.setAdapter(adapterFactory.getArrayAdapter(EnumsFactorysAdapters.CATEGORIAS_SERVICIO, "", "", null, true));
		spinerCategorias.setOnItemSelectedListener(this);
		aprendeViewFragment.findViewById(R.id.buttonSupervisores).setOnClickListener(this);
		EditText editTextSearch = (EditText) aprendeViewFragment.findViewById(R.id.editTextSearch);
		// Both listeners watch the search box, but only the IME_ACTION_DONE path in onEditorAction
		// runs a search.
		editTextSearch.setOnKeyListener(this);
		editTextSearch.setOnEditorActionListener(this);
		// This button clears the box rather than searching; see onClick.
		aprendeViewFragment.findViewById(R.id.btnSearch).setOnClickListener(this);

		//Para desplegar los anuncios
		this.desplegarpPublicidadPeriodicamente();
		return aprendeViewFragment;
	}
	
	private void desplegarpPublicidadPeriodicamente(){
		// Runs on the Timer's background thread, where views must not be touched, so it only posts
		// the work to the UI thread.
		TimerTask doAsynchronousTask = new TimerTask() {       
		    @Override       
		    public void run() {
		        // The catch covers only the posting. The Runnable runs later on the UI thread,
		        // outside this try.
		        try {     
		            Activity actividad = getActivity();
		            
		            if (actividad != null) {
		            	 actividad.runOnUiThread(new Runnable() {
	                         @Override     
	                         public void run() {     
	                        	 // Fetched again because the fragment can detach between posting
	                        	 // and running; if it has, this tick is skipped.
	                        	 Activity actividad = getActivity();
	                         	//Verificamos que el fragmento siga activo
	                         	//Checamos si aun esta activa la vista.
	                 			if(actividad != null){
	                 				//Obtenemos el engine para los almacenamoietos de publicidad compartida
	                     			EnginePublicidad enginePublicidad = ((KosherMexicoApplication2)actividad.getApplication()).getEnginePublicidad();
	                     			
	                     			//Vamos a procurar desplegarle a cada una de las vistas el anuncio inicial.
	                         		ImageView imagenView =(ImageView) viewFragmentLocal.findViewById(R.id.imageViewProductosPublicidadHeader);  
	                             	// The header shows the engine's space-1 bitmap and records the
	                             	// matching space-1 ad, so a click opens that ad's URL.
	                             	imagenView.setImageBitmap(enginePublicidad.getBitmapImagenPublicidadPantalla1Espacio1());
	                             	
	                             	//Guardamos en una variable global el publicidad del espacio 1 del fragmento donde estemos
	                             	publicidadEsapcio1 = enginePublicidad.getPublicidadDesplegadaP1E1();
	                             	
	                             	//Para agregar el hiperlink a la vista del anuncio
		                         	addListenerRedireccionUrlInView(imagenView,getActivity());
		                         	
		                         	//Actualizamos la vista de la publicidad
		                         	((KosherMexicoApplication2)actividad.getApplication()).acutlizarVista(publicidadEsapcio1, actividad, "1");
	                             	
	                             	//Aram os lo mismo para el footer
	                         		ImageView imagenViewFooter =(ImageView) viewFragmentLocal.findViewById(R.id.imageViewProductosPublicidadFooter);  
	                         		// The footer repeats the header steps with the space-2 bitmap
	                         		// and ad. Both spaces report "1" to acutlizarVista, and the
	                         		// click path reports "0" instead.
	                         		imagenViewFooter.setImageBitmap(enginePublicidad.getBitmapImagenPublicidadPantalla1Espacio2());
	                             	//Guardamos en una variable global el publicidad del espacio 2 del fragmento donde estemos
	                         		publicidadEsapcio2 = enginePublicidad.getPublicidadDesplegadaP1E2();
	                             	//Para agregar el hiperlink a la vista del anuncio
	                         		addListenerRedireccionUrlInView(imagenViewFooter,getActivity());
	                         	
	                         	  	//Actualizamos la vista de la publicidad
	                         	  	((KosherMexicoApplication2)actividad.getApplication()).acutlizarVista(publicidadEsapcio2, actividad, "1");
	                         	}
	                         }
	                     });
		            }
		        } catch (Exception e) {    
		        	// The error is logged and dropped, so the exception does not escape run() and
		        	// the timer keeps firing.
		        	Log.e(TAG, "Error al actulizar la publicidad: " + e.toString());
		        }     
		    }    
		};
		timer = new Timer();
		// Timer treats this value as milliseconds.
		int intervalosPublicidad = ((KosherMexicoApplication2)getActivity().getApplication()).getIntervaloTiempoPublicidad();
		// The interval serves as both the first delay and the period, so no ad is shown until one
		// full interval has passed. Timer rejects a period of zero or less with
		// IllegalArgumentException, and getActivity() must be non-null here. onDestroyView
		// cancels the timer.
		timer.scheduleAtFixedRate(doAsynchronousTask, intervalosPublicidad, intervalosPublicidad);
	}
	
	/**
	 * Every timer tick calls this again, so the newest listener replaces the previous one on each
	 * image. The ad to open is read from the fields when the click happens, not captured here.
	 */
	private void addListenerRedireccionUrlInView(ImageView imagenView, final Activity actividad){
		imagenView.setOnClickListener(new View.OnClickListener() {			 
			@Override
			public void onClick(View v) {
				// The header id selects space 1; any other view, here the footer, selects space 2.
				if(v.getId() == R.id.imageViewProductosPublicidadHeader){
					Log.i(TAG, "va direccionar a -->" + (publicidadEsapcio1 != null ? publicidadEsapcio1.getUrl() : null));
					redirreccionarAUrl(actividad,publicidadEsapcio1);
				}else{
					Log.i(TAG, "va direccionar a -->" + (publicidadEsapcio2 != null ? publicidadEsapcio2.getUrl() : null));
					redirreccionarAUrl(actividad,publicidadEsapcio2);
				}
			}
			
			// Does nothing for a null ad or for a URL that is empty after trimming. Otherwise it
			// records the click with "0" and opens the URL with an ACTION_VIEW intent.
			private void redirreccionarAUrl(Activity actividad, Publicidad publicidad){
				//Verificamos que no sea nuloo
				if(publicidad != null){
					//Obtenemos la ruta
					String urlPublicidad = publicidad.getUrl();
					//Verificamos si existe algun url a qyue direccionar.
					if(!publicidad.getUrl().trim().equals("")){
						// A failed start, such as no app able to handle the URI, is only logged,
						// and the log line after the catch still runs.
						try{
							//Registramos el click en la publicidad
							((KosherMexicoApplication2)actividad.getApplication()).acutlizarVista(publicidad, actividad, "0");
							//Para Logs en el caso de los click's
							Log.i(TAG, "click-->"+publicidad.getId());
							Log.i(TAG, "click-->"+publicidad.getImagen());
							Log.i(TAG, "clickDireccionar a -->"+publicidad.getUrl());
							Log.i(TAG, "click-->"+publicidad.getImagen());
						
							//Y redireccionamos
							Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(urlPublicidad));
							startActivity(browserIntent);
						}catch(Exception e ){
							Log.e(TAG, "ERRRO: al abrir pagina:"+urlPublicidad);
						}
						Log.i(TAG, "Aqui es donde tenemos qyue redirecionar. "+publicidad.getUrl());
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

	/**
	 * onCreateView never registers this fragment as a refresh listener, so this method only logs.
	 */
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
		// Stops the ad task so it no longer posts updates against the old view. A cancelled Timer
		// cannot be rescheduled, which is why each onCreateView makes a new one.
		timer.cancel();
	}
	
	private void mostrarSeleccionSupervisores(){
		// Item order must match the arrayEstadosSupervisor indexes and the ids "1" to "3" used by
		// the toggle handler.
		final CharSequence[] items = {"OneKosher","Maguen David","Alef Alef"};
		// A copy, not the field itself, seeds the dialog's initial checks.
		boolean[] states = {arrayEstadosSupervisor[0],arrayEstadosSupervisor[1],arrayEstadosSupervisor[2]};
		// Cancel puts back the choices that the toggles already changed.
		final boolean[] estadosAntes = arrayEstadosSupervisor.clone();
		// Holding the reference is enough, because toggles assign a new list to the field and
		// leave this one unchanged.
		final ArrayList supervisoresAntes = supervicionesArray;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		builder.setTitle("Seleccione Supervisores");
				
		builder.setMultiChoiceItems( items, states, this );
		
		// "Okay" keeps the toggled state and runs the query in onClick(DialogInterface, int).
		builder.setPositiveButton("Okay", this );

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int id) {
	                     // Restores both fields together so they stay parallel.
	                     arrayEstadosSupervisor = estadosAntes;
	                     supervicionesArray = supervisoresAntes;
	                     dialog.cancel();
	                }
	        });
		
		AlertDialog dialog= builder.create();
		
		dialog.show();
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		Log.i(TAG, "-->" +parent+"<-- " + "-->" +view+"<-- " + "-->" +pos+"<-- " + "-->" +id+"<-- ");

		// Both branches skip position 0, which also keeps the setSelection(0) on the other spinner
		// from starting a second query.
		if(parent.getId() == R.id.spinnerMarcas && pos != 0){
			marcaFiltro = parent.getItemAtPosition(pos).toString();
			marcaFiltro = Utils.unaccent(marcaFiltro);
    		if(marcaFiltro.trim().toLowerCase().equals("todos")){
    			marcaFiltro = "";
    		}
			Log.i(TAG, "Filtramos por la Marca --> " + Utils.unaccent(marcaFiltro) +"<-->"+ marcaFiltro);
			Spinner spinnerCategorias = ((Spinner) viewFragmentLocal.findViewById(R.id.spinnerCategorias));
			// Choosing a zone resets the category spinner and its filter text, so only one spinner
			// filters at a time.
			spinnerCategorias.setSelection(0);
			categoriaFiltro = "";
    		// The zone name is turned into an id and passed as text, with the category left empty.
    		long idZona = ComandControllerZona.getInstanceComandController(getActivity()).findIdZona(marcaFiltro);
    		popularListViewFiltrado(parent, pos, Long.toString(idZona) , "");
    	}else if(parent.getId() == R.id.spinnerCategorias && pos != 0){
			Log.i(TAG, "Filtramos por la CAtegoria --> " + parent.getItemAtPosition(pos).toString());
    		categoriaFiltro =  parent.getItemAtPosition(pos).toString();
    		categoriaFiltro = Utils.unaccent(categoriaFiltro);
        	if(categoriaFiltro.trim().toLowerCase().equals("todos")){
        		categoriaFiltro = "";
			}
        	Spinner spinnerMarcas = ((Spinner) viewFragmentLocal.findViewById(R.id.spinnerMarcas));
			spinnerMarcas.setSelection(0);
			marcaFiltro = "";
    		// Mirror case: the category name becomes an id and the zone is passed empty.
    		popularListViewFiltrado(parent, pos, "", Long.toString(ComandControllerCategoria.getInstanceComandController(getActivity()).findIdCategoria(categoriaFiltro)));
		}else{
			Log.i(TAG, "No macheo con ninguna");
		}
	}
	
	/**
	 * Swaps in a new search adapter for one zone id or one category id. parent and pos are not
	 * used, and null is passed as the supervisor list, so spinner filters do not include the
	 * supervisor dialog's choice.
	 */
	private void popularListViewFiltrado(AdapterView<?> parent, int pos,String Marca , String Categoria){
		Log.i(TAG, "Filtramos por la Marca --> " + Utils.unaccent(Marca) +"<-->"+ Marca);
		ListView listView = (ListView)viewFragmentLocal.findViewById (R.id.lst_productos_id);
		listView.setVisibility(View.VISIBLE);
		int itemPosition = listView.getId();  
		//Para crear los adapters de ListView, GridView, SpinnerView
		AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(this.getActivity());
		listView.setAdapter(adapterFactory.getCursorAdapter(EnumsFactorysAdapters.BUSCADOR_ESTABLECIMIENTOS, Marca, Categoria,null,false));
		Log.i(TAG, String.format("Filtramos por Marca '%s' y  Categoria '%s' :D", Marca,Categoria));
		// Redraws the visible rows from the new adapter.
		listView.invalidateViews();
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Log.i(TAG, "onNothingSelected -->"+parent);
	}

	@Override
	public void onClick(View vista) {
		// The supervisor button opens the dialog. btnSearch only empties the search box and leaves
		// the list's current filter in place.
		if(vista.getId() == R.id.buttonSupervisores){
			Log.i(TAG, "Hizo Click sobre el boton supervisores.  :D");
			this.mostrarSeleccionSupervisores();
		}else if(vista.getId() == R.id.btnSearch){
			Log.i(TAG, "Hizo Click sobre el boton Cancelar.  :D");
			EditText editTextSearch = (EditText)viewFragmentLocal.findViewById(R.id.editTextSearch);
			editTextSearch.setText("");
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Rebuilds both supervisor fields on every toggle from the dialog list's checked
		// positions, not from which or isChecked, so ids always come out in order. For example,
		// unchecking the second of three items gives ["1","3"] and states {true,false,true}.
		SparseBooleanArray CheCked = ((AlertDialog) dialog).getListView().getCheckedItemPositions();
		supervicionesArray = new ArrayList<String>();
		
		if(CheCked.get(0)){
			supervicionesArray.add("1");
			arrayEstadosSupervisor[0] = true;
		}else{
			arrayEstadosSupervisor[0] = false;
		}
		
		if(CheCked.get(1)){
			supervicionesArray.add("2");
			arrayEstadosSupervisor[1] = true;
		}else{
			arrayEstadosSupervisor[1] = false;
		}
		
		if(CheCked.get(2)){
			supervicionesArray.add("3");
			arrayEstadosSupervisor[2] = true;
		}else{
			arrayEstadosSupervisor[2] = false;
		}		
	}

	/**
	 * Positive-button handler. It queries with only the supervisor list and passes empty zone and
	 * category, so any spinner filter is not combined with it.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i(TAG, "CLICK AQUI--> Filtramos por la Marca --> " + Utils.unaccent(marcaFiltro) +"<-->"+ marcaFiltro);
		ListView listView = (ListView)viewFragmentLocal.findViewById (R.id.lst_productos_id);
		listView.setVisibility(View.VISIBLE);
		int itemPosition = listView.getId();  
		//Para crear los adapters de ListView, GridView, SpinnerView
		AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(this.getActivity());
		listView.setAdapter(adapterFactory.getCursorAdapter(EnumsFactorysAdapters.BUSCADOR_ESTABLECIMIENTOS, "", "", supervicionesArray,false));
		Log.i(TAG, String.format("Filtramos por Marca '%s' y  Categoria '%s' :D", marcaFiltro,categoriaFiltro));
		listView.invalidateViews();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Log.i(TAG, "Se presiono"+v.toString()+" "+keyCode+" "+event);
        // Consumes only the Enter key-down, so the EditText does not handle it itself; every other
        // key returns false and passes through.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))   
        {  
        	Log.i(TAG, "Se presiono"+v.toString()+" "+keyCode+" "+event);
        	return true;
        }
		return false;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Masking with IME_MASK_ACTION strips flag bits so the switch sees the bare action; only
		// DONE runs a search.
		switch(actionId&EditorInfo.IME_MASK_ACTION){
		case EditorInfo.IME_ACTION_GO:
			break;
		case EditorInfo.IME_ACTION_NEXT:
			Log.i(TAG, "Se presiono IME_ACTION_NEXT"+v.toString()+" "+actionId+" "+event);
			break;
		case EditorInfo.IME_ACTION_DONE:
        	Log.i(TAG, "Se presiono IME_ACTION_DONE"+v.toString()+" "+actionId+" "+event);
        	String MarcayCategoria = v.getText().toString();
        	Log.i(TAG, "Filtramos por la MarcayCategoria --> " + Utils.unaccent(MarcayCategoria) +"<-->"+ MarcayCategoria);
			ListView listView = (ListView)viewFragmentLocal.findViewById (R.id.lst_productos_id);
			listView.setVisibility(View.VISIBLE);
			int itemPosition = listView.getId();  
			//Para crear los adapters de ListView, GridView, SpinnerView
			AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(this.getActivity());
			// The same text is matched LIKE against both zone and category names, and both ids go
			// to the query together with the supervisor list.
			long idZona = ComandControllerZona.getInstanceComandController(getActivity()).findIdZonaLIKE(MarcayCategoria);
			long idCategoria = ComandControllerCategoria.getInstanceComandController(getActivity()).findIdCategoriaLIKE(MarcayCategoria);
			listView.setAdapter(adapterFactory.getCursorAdapter(EnumsFactorysAdapters.BUSCADOR_ESTABLECIMIENTOS, Long.toString(idZona),Long.toString(idCategoria), supervicionesArray,false));
			Log.i(TAG, String.format("Filtramos por Marca '%s' y  Categoria '%s' :D", MarcayCategoria,MarcayCategoria));
			listView.invalidateViews();
            break;
		case EditorInfo.IME_ACTION_NONE:
			break;
		case EditorInfo.IME_ACTION_SEND:
			break;
		default:
			break;
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d(TAG, "-->" + "onItemSelected() position= " + position + " arg3 = " + id);
    	Log.i(TAG, "--------------------------------------->");
		// The establishment id is read from a TextView inside the row. Its text must parse as a
		// long, or parseLong throws NumberFormatException.
		TextView textviewIDEstablecimeinto = (TextView) view.findViewById(R.id.txt_lista_establecimiento_row04_id);
		long indEstablecimiento = Long.parseLong(textviewIDEstablecimeinto.getText().toString());
    	Intent intent = new Intent(getActivity(), ReservacionesInfoActivity.class);
    	// With CLEAR_TOP, if ReservacionesInfoActivity is already running in the task, the
    	// activities above it are closed and it is brought forward.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	intent.putExtra(ID_ESTABLECIMIENTO, indEstablecimiento);
		Log.i(TAG, "onItemClick");
		startActivity(intent);
		
	}
}
