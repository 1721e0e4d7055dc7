/*
 * Builds list and spinner adapters for the screens from an EnumsFactorysAdapters key.
 * getArrayAdapter fills ArrayAdapters from the application's product database, its notification
 * list or the categoria and zona controllers, while getCursorAdapter wraps cursors from the
 * product database or the establecimiento controller in CursorAdapters. The cases that reach
 * KosherMexicoApplication2 cast the stored Context to an Activity, so the factory must be created
 * with an Activity for those keys. Keys a method does not handle fall to default and return null.
 */
package com.jallavex.factory;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.widget.ArrayAdapter;
import android.widget.CursorAdapter;

import com.jallavex.DAOTablas.MasterData_Categoria;
import com.jallavex.DAOTablas.MasterData_Zona;
import com.jallavex.adapter.EstablecimientoCursorAdapter;
import com.jallavex.adapter.NotificacionLstAdapter;
import com.jallavex.adapter.ProductoCursorAdapter;
import com.jallavex.adapter.ProductoLstAdapter;
import com.jallavex.controller.ComandControllerCategoria;
import com.jallavex.controller.ComandControllerEstablecimiento;
import com.jallavex.controller.ComandControllerZona;
import com.jallavex.koshermexico.KosherMexicoApplication2;
import com.jallavex.koshermexico.R;
import com.jallavex.koshermexico.pojos.Notificacion;
import com.jallavex.koshermexico.pojos.Producto;

import java.util.ArrayList;

public class AdaptersFromResourceFactory{
	private Context contexto=null;
	private Resources resources;
	
	public AdaptersFromResourceFactory(Context contexto) {
		this.contexto=contexto;
	}
	
	/**
	 * Marca, Categoria, Superviciones and regresarTodos are used only by the PRODUCTOS case; every
	 * other case ignores them.
	 */
	public ArrayAdapter<?> getArrayAdapter(EnumsFactorysAdapters llaveAdapter,String Marca, String Categoria,ArrayList Superviciones,boolean regresarTodos){
		ArrayAdapter<?> adapter=null;
    	 switch (llaveAdapter) {
		case PRODUCTOS:
			ArrayList<Producto> datosAprende=new ArrayList<>();;
			ProductoLstAdapter adapterProductos= new ProductoLstAdapter(this.contexto,R.layout.row_producto);
			((KosherMexicoApplication2) ((Activity) contexto).getApplication()).getDbProductos().filtrarBaseDeDatos(Marca,Categoria,Superviciones,false);
			// getProductos runs after the filter call above, whose return value is not kept, so
			// any filtering reaches the adapter only through the product database object.
			datosAprende=((KosherMexicoApplication2) ((Activity) contexto).getApplication()).getDbProductos().getProductos(regresarTodos);
			adapterProductos.setTextAprende(datosAprende);
			adapter=adapterProductos;
			break;
		case MARCAS:
			ArrayList<String> datosMarcas=new ArrayList<>();
			datosMarcas=((KosherMexicoApplication2) ((Activity) contexto).getApplication()).getDbProductos().getMarcas();
			ArrayAdapter<String> adapterParaSpinner = new ArrayAdapter<>(this.contexto,android.R.layout.simple_spinner_dropdown_item, datosMarcas);
			adapter=adapterParaSpinner;
			break;
		case CATEGORIAS_PRODUCTOS:
            ArrayList<String> datosCategorias=new ArrayList<>();
            datosCategorias=((KosherMexicoApplication2) ((Activity) contexto).getApplication()).getDbProductos().getCategorias();
            ArrayAdapter<String> adapterCategoriaParaSpinner = new ArrayAdapter<>(this.contexto,android.R.layout.simple_spinner_dropdown_item, datosCategorias);
            adapter=adapterCategoriaParaSpinner;
			break;
		case NOTIFICACIONES:
			ArrayList<Notificacion> datosNotificaiones=new ArrayList<>();
			NotificacionLstAdapter adapterNotificaciones=new NotificacionLstAdapter(contexto,R.layout.row_notificacion);
			// The notification collection is copied into a new ArrayList, so the adapter is not
			// handed the application's own collection.
			datosNotificaiones=new ArrayList<>(((KosherMexicoApplication2)((Activity)contexto).getApplication()).getListNotificaciones());
			adapterNotificaciones.setTextAprende(datosNotificaiones);
			adapter=adapterNotificaciones;
			break;
		case CATEGORIAS_SERVICIO:
			ArrayList<String> datosCategoriasString=new ArrayList<>();
			ArrayList<MasterData_Categoria> datosCategoriaServicios=new ArrayList<>();
			datosCategoriaServicios=(ArrayList<MasterData_Categoria>) ComandControllerCategoria.getInstanceComandController(contexto).selecionarCategorias();
			// A fixed "Categoria" label takes position 0 ahead of the names, so spinner position n
			// is categoria n-1; e.g. two categories give three items.
			datosCategoriasString.add("Categoria");
			for (MasterData_Categoria categoria : datosCategoriaServicios) {
				datosCategoriasString.add(categoria.getNombre());
			}
			ArrayAdapter<String> adapterCategoriasparaSpinner = new ArrayAdapter<>(this.contexto,android.R.layout.simple_spinner_dropdown_item, datosCategoriasString);
			adapter=adapterCategoriasparaSpinner;
			break;
			case ZONA:
				ArrayList<String> datosZonasString=new ArrayList<>();
				ArrayList<MasterData_Zona> datosZonas=new ArrayList<>();
				datosZonas=(ArrayList<MasterData_Zona>) ComandControllerZona.getInstanceComandController(contexto).selecionarZonas();
				// Same pattern: "Zona" sits at position 0, so a selected position p maps to
				// datosZonas index p - 1.
				datosZonasString.add("Zona");
				for (MasterData_Zona zona : datosZonas) {
					datosZonasString.add(zona.getZona());
				}
				ArrayAdapter<String> adapterZonaParaSpinner = new ArrayAdapter<>(this.contexto,android.R.layout.simple_spinner_dropdown_item, datosZonasString);
				adapter=adapterZonaParaSpinner;
				break;
		default:
			break;
		 }
    	return adapter;
	}
	
	/**
	 * Marca, Categoria and Superviciones are forwarded as filters only by the two BUSCADOR cases;
	 * regresarTodos is unused here, and the product search always passes false to the filter.
	 */
	public CursorAdapter getCursorAdapter(EnumsFactorysAdapters llaveAdapter,String Marca, String Categoria,ArrayList Superviciones,boolean regresarTodos){
		CursorAdapter dataAdapter=null;
		Cursor cursor=null;
    	 switch (llaveAdapter) {
		case BUSCADOR_PRODUCTOS:
			 cursor=((KosherMexicoApplication2) ((Activity) contexto).getApplication()).getDbProductos().filtrarBaseDeDatosBuscador(Marca,Categoria,Superviciones,false);
			 dataAdapter=new ProductoCursorAdapter(contexto, cursor);
			break;
			case ESTABLECIMIENTOS:
				ComandControllerEstablecimiento comand=ComandControllerEstablecimiento.getInstanceComandController(contexto);
				cursor=comand.selecionarEstablecimientos();
				dataAdapter=new EstablecimientoCursorAdapter(contexto, cursor);
				break;
			case BUSCADOR_ESTABLECIMIENTOS:
				ComandControllerEstablecimiento comand2=ComandControllerEstablecimiento.getInstanceComandController(contexto);
				cursor=comand2.filtrarEstablecimentos(Marca, Categoria, Superviciones);
				dataAdapter=new EstablecimientoCursorAdapter(contexto, cursor);
				break;
		default:
			break;
		 }
    	return dataAdapter;
	}
	
	
	
	
	
}
