/*
 * Serves product data from the product DAO through one lazily created instance, built only after
 * the SQLite database is created or connected. The two list methods convert each
 * MasterData_Producto row into a Producto carrying the id and four description fields. The search
 * method returns a raw Cursor, and obtenerSimpleCursorAdapter binds a product Cursor to a spinner
 * adapter using the Context stored at construction. Errors are logged and produce null.
 */
package com.jallavex.controller;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOTablas.MasterData_Producto;
import com.jallavex.dao.MasterData_ProductoDAO;
import com.jallavex.koshermexico.pojos.Producto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComandControllerProducto {
	//Facade
	//DataMapper
	
	private static final String TAG = ComandControllerProducto.class.getSimpleName();
	
	static  private ComandControllerProducto controler = null;
	
	private DAOFactory 	factoryMercuryCBB = null;
	private MasterData_ProductoDAO masterDataExpedidoEnDao = null;
	/**
	 * Scratch slot for the row being converted: each loop pass replaces it with a new Producto, so
	 * after a call it holds the last product built by either list method.
	 */
	private Producto mdf_Producto = null;
	private Context contexto = null;

	public ComandControllerProducto(Context contextoCall) {
		//Inicializar todo lo necesario
		factoryMercuryCBB = SQliteDAOFactory.getDAOFactory(DAOFactory.SQLITE);
		masterDataExpedidoEnDao = factoryMercuryCBB.getMasterData_ProductoDAO(); 
		// Kept for obtenerSimpleCursorAdapter, which needs a Context to inflate the spinner rows.
		contexto = contextoCall;
	}

	static public ComandControllerProducto getInstanceComandController(Context contexto) {
		if(controler==null){
			SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
			controler = new ComandControllerProducto(contexto);
		}
		return controler;
	}

	public List<?> SelecionarProductos() {
		try {
			List<MasterData_Producto> listaProductosBD = (List) masterDataExpedidoEnDao.selectProductosTO();
			
			List<Producto> listaProductos = new ArrayList<Producto>();
			int idRegistro;
			
			// An empty DAO list gives an empty result list, not null. Null comes back only on an
			// exception, including the NullPointerException from a null DAO list.
			for (Iterator iter = listaProductosBD.iterator(); iter.hasNext();) {
		             final MasterData_Producto emisordelIetrador = (MasterData_Producto) iter.next();
		             mdf_Producto = new Producto();
		             // The record id is narrowed to int before it is stored in Producto, so only
		             // ids within int range come through unchanged.
		             idRegistro = (int)	emisordelIetrador.getId_MasterData_Producto();
		             mdf_Producto.setIdBasededatos(idRegistro);
		             mdf_Producto.setDescCmp0Descripcion( emisordelIetrador.getDescCmp0Descripcion());
		             mdf_Producto.setDescCmp1Marca( emisordelIetrador.getDescCmp1Marca() );
		             mdf_Producto.setDescCmp2Categoria( emisordelIetrador.getDescCmp2Categoria() );
		             mdf_Producto.setDescCmp3PorDefinir( emisordelIetrador.getDescCmp3PorDefinir() );
		             
		             listaProductos.add(mdf_Producto);
			}
			
			return( listaProductos );
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return null;
		}
		
	}
	
	public List<?> filtrarProductos(String Marca,String Categoria,ArrayList<?> Supervisores) {
		try {
			// Same row conversion as SelecionarProductos, over the DAO's filtered query; the
			// brand, category and supervisor arguments pass through unchanged.
			List<MasterData_Producto> listaProductosBD = (List) masterDataExpedidoEnDao.selectProductosFiltro(Marca,Categoria,Supervisores);
			
			List<Producto> listaProductos = new ArrayList<Producto>();
			int idRegistro;
			
			for (Iterator iter = listaProductosBD.iterator(); iter.hasNext();) {
		             final MasterData_Producto emisordelIetrador = (MasterData_Producto) iter.next();
		             mdf_Producto = new Producto();
		             idRegistro = (int)	emisordelIetrador.getId_MasterData_Producto();
		             mdf_Producto.setIdBasededatos(idRegistro);
		             mdf_Producto.setDescCmp0Descripcion( emisordelIetrador.getDescCmp0Descripcion());
		             mdf_Producto.setDescCmp1Marca( emisordelIetrador.getDescCmp1Marca() );
		             mdf_Producto.setDescCmp2Categoria( emisordelIetrador.getDescCmp2Categoria() );
		             mdf_Producto.setDescCmp3PorDefinir( emisordelIetrador.getDescCmp3PorDefinir() );
		             
		             listaProductos.add(mdf_Producto);
			}
			
			return( listaProductos );
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return null;
		}
		
	}
	
	public Cursor filtrarProductosBuscador(String Marca,String Categoria,ArrayList<?> Supervisores) {
		try {
			// Unlike filtrarProductos, the rows are not converted; the DAO Cursor goes straight to
			// the caller, who must close it.
			Cursor listaProductosBD = masterDataExpedidoEnDao.selectProductosFiltroBuscador(Marca,Categoria,Supervisores);
			
			return( listaProductosBD );
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return null;
		}
		
	}
	
	public SimpleCursorAdapter obtenerSimpleCursorAdapter() {
		SimpleCursorAdapter enviadosCursorAdapter = null;
		try {
			Cursor micursor =  masterDataExpedidoEnDao.selectProductosRS();
			// Shows the cursor's descripcion column in text1 and watches the cursor for content
			// changes. The cursor must have that column and the _id column CursorAdapter needs,
			// otherwise construction throws and the method returns null.
			enviadosCursorAdapter = new SimpleCursorAdapter(
		            contexto, 
		            android.R.layout.simple_spinner_item, 
		            micursor, 
		            new String[] {"descripcion"}, 
		            new int[] {android.R.id.text1}, 
		            SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
			// The open list uses the dropdown layout; the closed spinner keeps
			// simple_spinner_item.
			enviadosCursorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			
		}
		
		return enviadosCursorAdapter;
	}

}
