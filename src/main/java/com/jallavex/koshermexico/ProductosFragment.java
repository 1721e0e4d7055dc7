/*
 * Shows a product list with brand and category spinners, a supervisor checkbox dialog, a text
 * search box and an ad banner at the top that is refreshed on a timer. Each filter change builds a
 * new adapter from AdaptersFromResourceFactory using the current brand, category and list of
 * checked supervisor ids, and swaps it into the single ListView. The fields marcaFiltro,
 * categoriaFiltro and supervicionesArray are shared state: the spinner callbacks write the first
 * two, the dialog writes the last, and the dialog's Okay reads all three to reload. A Timer
 * started in onCreateView updates the banner on the UI thread, and onDestroyView cancels it.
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
 * Acts as the listener for every control it creates, so each interface method serves several views
 * and tells them apart by view id; the two DialogInterface onClick overloads serve only the
 * supervisors dialog.
 */
public class ProductosFragment extends Fragment  
							implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener, View.OnClickListener, 
							DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener, View.OnKeyListener,
							TextView.OnEditorActionListener{
	
	private static final String TAG = ProductosFragment.class.getSimpleName();
	
	/**
	 * Gates the row click handler, which acts only while this list is non-empty.
	 */
	private ArrayList<String> datosAprende = new ArrayList<String>();
	private Resources resources;
	

	private String MarcaSelecionada  = "";
	private String CategoriaSelecionada = "";
	/**
	 * Active brand filter after Utils.unaccent; an empty string means no brand filter. It is kept
	 * between events so the supervisors dialog's Okay can apply it again.
	 */
	private String marcaFiltro = "";
	/**
	 * Category counterpart of marcaFiltro; in the spinner callbacks, setting one clears the other,
	 * so at most one of them is non-empty afterwards.
	 */
	private String categoriaFiltro = "";
	/**
	 * Root view from onCreateView, used by the listeners and the timer task to find child views
	 * later.
	 */
	private View viewFragmentLocal;
	
	/**
	 * Ad shown in the header, set on each timer tick and read when the header image is clicked.
	 */
	private Publicidad publicidadEsapcio1;
	private Publicidad publicidadEsapcio2;

	/**
	 * Ids "1", "2", "3" of the checked supervisors, in dialog order; a size of 3 is what the
	 * reload code treats as all supervisors.
	 */
	private ArrayList supervicionesArray = new ArrayList();
	/**
	 * Checkbox state of the three supervisors; index i matches item i of the dialog and id i+1 in
	 * supervicionesArray.
	 */
	private boolean[] arrayEstadosSupervisor = new boolean[3];
	/**
	 * Created for each view in desplegarpPublicidadPeriodicamente and cancelled in onDestroyView.
	 */
	private Timer timer;


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		Log.i(TAG, getActivity().toString());
		container.setVisibility(View.VISIBLE);
        View aprendeViewFragment = inflater.inflate(R.layout.productos_fragment_view, container, false);
        this.viewFragmentLocal = aprendeViewFragment;
        ListView lv = (ListView)aprendeViewFragment.findViewById(R.id.lst_productos_id);
        
        // Stops the parent from intercepting touches that start on the list, so the list can
        // scroll inside a scrolling parent; returning false leaves the list's own touch handling
        // in place.
        lv.setOnTouchListener(new View.OnTouchListener() {

	        public boolean onTouch(View v, MotionEvent event) {
	            v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
	    });
        
        // The view has not been laid out yet at this point, so the logged height is normally 0.
        Log.i(TAG,"Esta es lo que mide el listView" + lv.getHeight());
        ListView listView = (ListView)aprendeViewFragment.findViewById(R.id.lst_productos_id);
    	listView.setVisibility(ListView.VISIBLE);
    	listView.getId();
    	AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(getActivity());
    	//      Agregamos supervisores por defecto
    	supervicionesArray.clear();
    	// Starts with all three supervisors checked, matching the true flags below, which is the
    	// same all-supervisors case in which popularListViewFiltrado passes true.
    	supervicionesArray.add("1");
    	supervicionesArray.add("2");
    	supervicionesArray.add("3");
        arrayEstadosSupervisor[0] =true; 
        arrayEstadosSupervisor[1] =true; 
        arrayEstadosSupervisor[2] =true; 
    	
    	listView.setAdapter(adapterFactory.getArrayAdapter(EnumsFactorysAdapters.PRODUCTOS,"" , "", supervicionesArray, true));
    	
    	registerCallBack(listView);
    	
    	
    	// Seteamos un listener para el spinner de la marca
    	Spinner spinner = (Spinner) aprendeViewFragment.findViewById(R.id.spinnerMarcas);
    	spinner.setAdapter(adapterFactory.getArrayAdapter(EnumsFactorysAdapters.MARCAS, "", "", null, true));
    	// Both spinners share onItemSelected, which tells them apart by parent id; a Spinner also
    	// reports its initial selection at position 0 through it.
    	spinner.setOnItemSelectedListener(this);
    	
    	// Seteamos un listener para el spinner de la cat.
    	Spinner spinner1 = (Spinner)aprendeViewFragment.findViewById(R.id.spinnerCategorias);
    	spinner1.setAdapter(adapterFactory.getArrayAdapter(EnumsFactorysAdapters.CATEGORIAS_PRODUCTOS, "","", null, true));
    	spinner1.setOnItemSelectedListener(this);
    	
    	// Seteamos un observador para el boton supervisores
    	Button botonSupervisores  = (Button) aprendeViewFragment.findViewById(R.id.buttonSupervisores); 
    	botonSupervisores.setOnClickListener(this);
    	
    	
    	// Seteamos el Observador de teclas para para el buscador
    	EditText editTextSearch = (EditText)aprendeViewFragment.findViewById(R.id.editTextSearch);
    	// Key events and IME actions both arrive here: onKey swallows Enter, and onEditorAction
    	// runs the search on Done.
    	editTextSearch.setOnKeyListener(this);
    	editTextSearch.setOnEditorActionListener(this);
    	
    	//    Seteamos el boton Cancelar
        Button botonCancelar  = (Button) aprendeViewFragment.findViewById(R.id.btnSearch); 
    	botonCancelar.setOnClickListener(this);
    	
    	// Needs getActivity() to be non-null, which holds while the fragment is creating its view.
    	desplegarpPublicidadPeriodicamente();
        return aprendeViewFragment;
	}
	
	private void desplegarpPublicidadPeriodicamente(){
		// Runs on the Timer's background thread, so it only posts work to the UI thread;
		// getActivity() returns null once the fragment is detached, and that tick is then skipped.
		final TimerTask task = new TimerTask() {
		    @Override
		    public void run() {
		        // The catch covers only the posting on the timer thread; the Runnable's body runs
		        // later on the UI thread, outside this try.
		        try {
		        	Activity actividad  = getActivity();  
		           if (actividad != null) {
		                actividad.runOnUiThread(new Runnable() {
		                    @Override
		                    public void run() {
		                        // Checked again because the fragment may detach between the post
		                        // and the run.
		                        Activity actividad1 = getActivity();
		                        if (actividad1 != null) {
		                        	EnginePublicidad enginePublicidad = ((KosherMexicoApplication2)actividad1.getApplication()).getEnginePublicidad();
		                        	ImageView imagenView1 = (ImageView)viewFragmentLocal.findViewById(R.id.imageViewProductosPublicidadHeader);
		                        	imagenView1.setImageBitmap(enginePublicidad.getBitmapImagenPublicidadPantalla1Espacio1());
		                        	publicidadEsapcio1 = enginePublicidad.getPublicidadDesplegadaP1E1();
		                        	// Installed again on every tick, replacing the previous click
		                        	// listener on the same image.
		                        	addListenerRedireccionUrlInView(imagenView1, getActivity());
		                        	
		                        	((KosherMexicoApplication2)actividad1.getApplication()).acutlizarVista(publicidadEsapcio1, actividad1, "1");
		                        }
		                    }
		                });
		            }
		        } catch (Exception e) {
		            Log.e(TAG, "Error al actulizar la publicidad: " + e.toString());  
		        }
		    }
		};
		
		// Read once, so a later change to the interval in the application object does not affect a
		// timer that is already running.
		int intervalosPublicidad  = ((KosherMexicoApplication2)getActivity().getApplication()).getIntervaloTiempoPublicidad();
		
		timer = new Timer();
		// The interval is used both as the first delay and as the period, in milliseconds. Timer
		// rejects a period of zero or less with IllegalArgumentException. onDestroyView cancels it.
		timer.scheduleAtFixedRate(task, intervalosPublicidad, intervalosPublicidad); 
	}		
	
	/**
	 * A click records the current ad and opens its URL; the Publicidad field is read at click
	 * time, so the ad set by the latest tick is the one used.
	 */
	private void addListenerRedireccionUrlInView(ImageView imagenView, final Activity actividad){
		imagenView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image id picks the ad slot: the header image maps to slot 1 and any other
				// view to slot 2.
				if(v.getId() == R.id.imageViewProductosPublicidadHeader){
					Log.i(TAG, "va direccionar a -->" + (publicidadEsapcio1 != null ? publicidadEsapcio1.getUrl() : null));
					redirreccionarAUrl(actividad, publicidadEsapcio1);
				}else{
					Log.i(TAG, "va direccionar a -->" + (publicidadEsapcio2 != null ? publicidadEsapcio2.getUrl() : null));
					redirreccionarAUrl(actividad, publicidadEsapcio2);
				}
				
			}

			// Does nothing for a null ad or for a URL that is blank after trimming.
			private void redirreccionarAUrl(final Activity actividad, Publicidad publicidad) {
				if (publicidad  != null) {
					// Si tiene seteado un url hay que direccionarlo
                        final String urlPublicidad = publicidad.getUrl();
                        if(!publicidad.getUrl().trim().equals("")){
                        	// Recording the click with "0" and opening the page share this try, so
                        	// a failure in either, such as no app able to handle the ACTION_VIEW
                        	// intent, is only logged and the remaining steps are skipped.
                        	try {
                        		//Actualizmos el click
                        			((KosherMexicoApplication2)actividad.getApplication()).acutlizarVista(publicidad, actividad, "0");
            		        	Log.i(TAG, "click-->" + publicidad.getId());
            		        	Log.i(TAG, "click-->" + publicidad.getImagen());
            		        	Log.i(TAG, "clickDireccionar a -->" + publicidad.getUrl());
            		        	Log.i(TAG, "click-->" + publicidad.getImagen());

                        		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPublicidad));
                        		startActivity(browserIntent);
                        	} catch (Exception e) {
                        		Log.e(TAG, "ERRRO: al abrir pagina:" + urlPublicidad);
                        	}
                        		
                        	// Reached whether or not the page opened.
                        	Log.i(TAG, "Aqui es donde tenemos qyue redirecionar. " + publicidad.getUrl());
                        }
					}
			}
		});
	}
	
   /**
    * A row click acts only when datosAprende is non-empty, and then hides the list, the clicked
    * row and the header image.
    */
   private void registerCallBack(final ListView aprendeListView){
        
        aprendeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?>  a, View v, int position, long id) {
            	Log.i(TAG ,"onItemClick");
            	if(!datosAprende.isEmpty()){

                    getChildFragmentManager().beginTransaction();
                    Log.i(TAG, "Esta es la posicion" + position);
       
        			a.setVisibility(ListView.GONE);
        			v.setVisibility(View.GONE);
        			getView().findViewById(R.id.imageViewProductosPublicidadHeader).setVisibility(View.GONE);
                  }
            }
            });    
    }

    @Override
    public void onAttach(Activity activity) {
          super.onAttach(activity);
          Log.i(TAG,"onAttach");
    }

    @Override
    public void onRefresh() {
    	Log.i(TAG,"onRefresh");
    }
           
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView starts a new Timer; cancelling it here stops further ticks from
        // reaching viewFragmentLocal after this view is gone.
        timer.cancel();
    }
    
    /**
     * Opens the checkbox dialog starting from the current states; each toggle calls the
     * multi-choice onClick, Okay calls the two-argument onClick to reload, and Cancel restores the
     * earlier choices.
     */
    private void mostrarSeleccionSupervisores() {
    	// Order matters: indexes 0, 1 and 2 map to ids "1", "2" and "3" in the multi-choice
    	// handler.
    	final CharSequence[] items = {"OneKosher", "Maguen David", "Alef Alef"};
    	// Cancel puts back the choices that the toggles already changed.
    	final boolean[] estadosAntes = this.arrayEstadosSupervisor.clone();
    	// A plain reference is enough here because the toggle handler swaps in a new ArrayList
    	// instead of changing this one, while arrayEstadosSupervisor is written in place and so
    	// needs the clone above.
    	final ArrayList supervisoresAntes = this.supervicionesArray;
    	
    	// The dialog gets its own copy because it writes its toggles into the array it receives.
    	boolean[] states = {this.arrayEstadosSupervisor[0], 
                this.arrayEstadosSupervisor[1] ,
                this.arrayEstadosSupervisor[2] 
        };
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    	builder.setTitle("Seleccione Supervisores");
    	builder.setMultiChoiceItems(items, states, this );
    	         
    	         
    	builder.setPositiveButton("Okay", this);
    	builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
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
     * Width in pixels of the activity's default display, taken from Display.getSize on Honeycomb
     * and newer and from getWidth otherwise.
     */
    @SuppressLint("NewApi")
    public static int getDeviceWidth(Activity activity) {  
        int result = 0;
        Point size = new Point();
        WindowManager wm  = activity.getWindowManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wm.getDefaultDisplay().getSize(size);
            result =  size.x;
        } else {
            Display display = wm.getDefaultDisplay();
            result =  display.getWidth();
        }
        return result; 
    }

    /**
     * Height counterpart of getDeviceWidth, using the same version split.
     */
    @SuppressLint("NewApi")
    public static int getDeviceHeight(Activity activity) {  
        int result = 0;
        Point size = new Point();
        WindowManager wm  = activity.getWindowManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wm.getDefaultDisplay().getSize(size);
            result =  size.y;
        } else {
            Display display = wm.getDefaultDisplay();
            result =  display.getHeight();
        }
        return result; 
    }
    
	/**
	 * Makes a brand or category choice the only filter, resets the other spinner to its title
	 * entry and reloads the list; when both spinners are on their titles, it reloads with no brand
	 * or category.
	 */
	@Override
	public void onItemSelected(final AdapterView<?> parent, View view, int pos,long id) {
		Log.i(TAG, "-->" + parent +"<-- -->" + view +"<-- -->"+ pos+ "<-- -->" + id);
		
		// Position 0 of each spinner is its title entry, so it is not used as a filter and falls
		// through to the unfiltered reload below when the other spinner is on its title too.
		if(parent.getId() == R.id.spinnerMarcas && pos != 0){
			// Filtramos por Marca
			this.marcaFiltro = parent.getItemAtPosition(pos).toString();
			this.marcaFiltro = Utils.unaccent(this.marcaFiltro);
			// TOdo pon esto en una constante y como static.
			if(this.marcaFiltro.trim().toLowerCase().equals("todos") || this.marcaFiltro.trim().toLowerCase().equals("marcas")){
				this.marcaFiltro = "";
			}
			Log.i(TAG, "Filtramos por la Marca --> " + Utils.unaccent(this.marcaFiltro) +"<-->" + this.marcaFiltro);
			
			//Dejamos seleccionado por defecto Categorias en el spinner de categorias
			Spinner spinner = (Spinner) viewFragmentLocal.findViewById(R.id.spinnerCategorias);
			// If the category spinner was on another entry, this fires its callback at position 0,
			// which lands in the last branch and does not reload, because the brand spinner is not
			// on 0.
			spinner.setSelection(0);
			this.categoriaFiltro = "";
			
			
			// The filter stays set for the supervisors dialog's Okay.
			popularListViewFiltrado(parent, pos, marcaFiltro, categoriaFiltro);
		}
		else if(parent.getId() == R.id.spinnerCategorias && pos != 0){
			// Filtramos por Categoria
			Log.i(TAG, "Filtramos por la CAtegoria --> " + parent.getItemAtPosition(pos).toString());
			
			this.categoriaFiltro = parent.getItemAtPosition(pos).toString();
			this.categoriaFiltro = Utils.unaccent(this.categoriaFiltro);
			// TOdo pon esto en una constante y como static.
			if(this.categoriaFiltro.trim().toLowerCase().equals("todos") || this.categoriaFiltro.trim().toLowerCase().equals("categorias")){
				this.categoriaFiltro = "";
			}
			
			//Dejamos seleccionado por defecto Marcas en el spinner de Marcas.
			Spinner spinner = (Spinner) viewFragmentLocal.findViewById(R.id.spinnerMarcas);
			spinner.setSelection(0);
			// Clearing the field as well keeps a later supervisors Okay from applying an old brand
			// again.
			this.marcaFiltro = "";
			
			
			popularListViewFiltrado(parent, pos, marcaFiltro, categoriaFiltro);
		}
		// A spinner put back on its title because the other one was chosen keeps that filter.
		else if(((Spinner) viewFragmentLocal.findViewById(parent.getId() == R.id.spinnerMarcas ? R.id.spinnerCategorias : R.id.spinnerMarcas)).getSelectedItemPosition() == 0){
			Log.i(TAG, "No macheo con ninguna");
			
			// Passes literal empty strings, so clearing the fields afterwards does not change the
			// result; with all three supervisors checked, this takes the path that shows
			// everything.
			popularListViewFiltrado(parent, pos, "", "");
			this.categoriaFiltro = "";
			this.marcaFiltro = "";
		}
	}
	 
	/**
	 * The adapter's last argument is true only when brand and category are both empty and all
	 * three supervisors are checked; for example, no brand, no category and supervisors ["1","3"]
	 * give false.
	 */
	private void popularListViewFiltrado(AdapterView<?>  a, int position, String Marca,
			String Categoria) {
		
		Log.i(TAG, "Filtramos por la Marca --> " + Utils.unaccent(Marca) +"<-->" + Marca);
        
    	ListView listView = (ListView)this.viewFragmentLocal.findViewById(R.id.lst_productos_id);
    	listView.setVisibility(ListView.VISIBLE);
    	listView.getId();
    	
    	AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(getActivity());
    	if(Marca.equals("") && Categoria.equals("") && this.supervicionesArray.size() == 3){
    		// En este caso se muestran todos 
    		listView.setAdapter(adapterFactory.getArrayAdapter(EnumsFactorysAdapters.PRODUCTOS,Marca , Categoria, supervicionesArray, true));
        	Log.i(TAG, String.format("Mostramos todo Marca '%s' y  Categoria '%s' :D", Marca, Categoria));
    	}else{
    		// En este caso tenemos ciertos filtros aplicados.
    		listView.setAdapter(adapterFactory.getArrayAdapter(EnumsFactorysAdapters.PRODUCTOS,Marca , Categoria, supervicionesArray, false));
        	Log.i(TAG, String.format("Filtramos por Marca '%s' y  Categoria '%s' :D", Marca, Categoria));
    	}
    	//Necesitamos refrescar la lista
    	listView.invalidateViews();
	}
	 

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Log.i(TAG, "onNothingSelected -->" + parent);
	}

	@Override
	public void onClick(View vista) {
			if(vista.getId() == R.id.buttonSupervisores){
				Log.i(TAG, "Hizo Click sobre el boton supervisores.  :D");
				this.mostrarSeleccionSupervisores();
			}else if(vista.getId() == R.id.btnSearch){
				Log.i(TAG, "Hizo Click sobre el boton Cancelar.  :D");
				EditText editTextSearch = (EditText)this.viewFragmentLocal.findViewById(R.id.editTextSearch);
				editTextSearch.setText("");
				this.popularListViewFiltrado(null, 0, "", "");
			}
	}

	/**
	 * Para el dialogo de supervisores.
	 */
		@Override
		public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		     //Get the dialog
        	SparseBooleanArray CheCked;
            // Rebuilds both supervisor fields from the dialog's checked positions instead of from
            // which and isChecked, so each toggle leaves them matching the whole dialog; for
            // example, unchecking the second box gives ["1","3"] and {true,false,true}, and a size
            // of 2 then selects the filtered adapter on Okay.
            AlertDialog alert = (AlertDialog) dialog;
            CheCked = alert.getListView().getCheckedItemPositions();
            
            // A new list rather than clear(), so the reference Cancel saved still holds the
            // choices from before the dialog opened.
            this.supervicionesArray = new ArrayList();
        	if(CheCked.get(0)){
        		supervicionesArray.add("1");
        		this.arrayEstadosSupervisor[0] = true;
        	}else{
        		this.arrayEstadosSupervisor[0] = false;
        	}
        	
        	if(CheCked.get(1)){
        		supervicionesArray.add("2");
        		this.arrayEstadosSupervisor[1] = true;
        	}else{
        		this.arrayEstadosSupervisor[1] = false;
        	}
        	
        	if(CheCked.get(2)){
        		supervicionesArray.add("3"); 
        		this.arrayEstadosSupervisor[2] = true;
        	}else{
        		this.arrayEstadosSupervisor[2] = false;
        	}

			
		}

		/**
		 * Para el dialog de supervisores. cuando se presiona el boton ok.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
				// Registered only as the positive button, so which is not checked; it reloads the
				// same way as popularListViewFiltrado but with the stored marcaFiltro and
				// categoriaFiltro, so a brand or category filter survives a change of supervisors.
				Log.i(TAG, "Filtramos por la Marca --> " + Utils.unaccent(this.marcaFiltro) +"<-->" + this.marcaFiltro);
        
		        ListView listView = (ListView)this.viewFragmentLocal.findViewById(R.id.lst_productos_id);
		    	listView.setVisibility(ListView.VISIBLE);
		    	listView.getId();
		    	
		    	AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(getActivity());
		    	if(marcaFiltro.equals("") && categoriaFiltro.equals("") && this.supervicionesArray.size() == 3){
		    		// En este caso se muestran todos los productos 
		    		listView.setAdapter(adapterFactory.getArrayAdapter(EnumsFactorysAdapters.PRODUCTOS,marcaFiltro , categoriaFiltro, supervicionesArray, true));
		        	Log.i(TAG, String.format("Mostramos todo Marca '%s' y  Categoria '%s' :D", marcaFiltro, categoriaFiltro));
		    	}else{
		    		// En este caso tenemos ciertos filtros aplicados.
		    		listView.setAdapter(adapterFactory.getArrayAdapter(EnumsFactorysAdapters.PRODUCTOS,marcaFiltro , categoriaFiltro, supervicionesArray, false));
		        	Log.i(TAG, String.format("Filtramos por Marca '%s' y  Categoria '%s' :D", marcaFiltro, categoriaFiltro));
		    	}
		    	//Necesitamos refrescar la lista
		    	listView.invalidateViews();
		}

		// Para capturar el enter en el editText
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Consumes Enter on key-down by returning true, so the EditText's own handling of that
			// key is skipped; key-up and every other key return false and are handled normally.
			Log.i(TAG, "Se presiono" + v.toString() + " " + keyCode + " " + event );
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			    case KeyEvent.KEYCODE_ENTER:
			    	Log.i(TAG, "Se presiono" + v.toString() + " " + keyCode + " " + event );;
			    	return true;
			    default:
			      break;
			}
			}
			return false;
		}
		/** Captura el evento generado por presionar enter en el EditText. **/
		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
			// Masking with IME_MASK_ACTION keeps only the action bits, so flags combined into
			// actionId do not stop the Done case from matching; Next only logs.
			switch (actionId & EditorInfo.IME_MASK_ACTION) {
			case EditorInfo.IME_ACTION_NEXT:
		        Log.i(TAG, "Se presiono IME_ACTION_NEXT" + view.toString() + " " + actionId + " " + event );;
		        break;
		    case EditorInfo.IME_ACTION_DONE:
		    	Log.i(TAG, "Se presiono IME_ACTION_DONE" + view.toString() + " " + actionId + " " + event );
		    	// Realizamos la busqueda del Filtro en los marcas o Categorias. Usando cursores. 
		    	String MarcayCategoria  = view.getText().toString();
		    	
		    	// The typed text is passed as both brand and category to the BUSCADOR_PRODUCTOS
		    	// cursor adapter, together with the current supervisors; the spinners and the
		    	// stored filters are not changed.
		    	Log.i(TAG, "Filtramos por la MarcayCategoria --> " + Utils.unaccent(MarcayCategoria) +"<-->" + MarcayCategoria);
				
				
		    	ListView listView = (ListView)this.viewFragmentLocal.findViewById(R.id.lst_productos_id);
		    	listView.setVisibility(ListView.VISIBLE);
		    	listView.getId();
		    	
		    	AdaptersFromResourceFactory adapterFactory = new AdaptersFromResourceFactory(getActivity());
		    
		    			listView.setAdapter(adapterFactory.getCursorAdapter(EnumsFactorysAdapters.BUSCADOR_PRODUCTOS,MarcayCategoria , MarcayCategoria, supervicionesArray, false));
		        	Log.i(TAG, String.format("Filtramos por Marca '%s' y  Categoria '%s' :D", MarcayCategoria, MarcayCategoria));
		    
		    	//Necesitamos refrescar la lista
		    	listView.invalidateViews();
		        break;
		    }
			// Returning false lets the editor's default action still run after the search.
			return false;
		}
}
