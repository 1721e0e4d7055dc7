/*
 * Exposes the product-supervisor link DAO through one lazily built instance, created only after
 * the SQLite database is created or connected. Its single query passes a product id to the DAO and
 * logs any exception the lookup throws.
 */
package com.jallavex.controller;

import android.content.Context;
import android.util.Log;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.dao.Table_Producto_SupervisorDAO;
import com.jallavex.koshermexico.pojos.Producto;

import java.util.List;

public class ComandControllerProducto_Supervisores {
	//Facade
	//DataMapper
	
	private static final String TAG = ComandControllerProducto_Supervisores.class.getSimpleName();
	
	/**
	 * Assigned only by the first getInstanceComandController call, so later calls get this
	 * instance whatever Context they pass.
	 */
	static  private ComandControllerProducto_Supervisores controler = null;
	
	private DAOFactory 	factoryMercuryCBB = null;
	private Table_Producto_SupervisorDAO masterDataExpedidoEnDao = null;
	private Producto mdf_Producto = null;
	private Context contexto = null;

	public ComandControllerProducto_Supervisores(Context contextoCall) {
		//Inicializar todo lo necesario
		factoryMercuryCBB = SQliteDAOFactory.getDAOFactory(DAOFactory.SQLITE);
		masterDataExpedidoEnDao = factoryMercuryCBB.getTable_Producto_SupervisorDAO(); 
		contexto = contextoCall;
	}

	static public ComandControllerProducto_Supervisores getInstanceComandController(Context contexto) {
		if(controler==null){
			// Opens or creates the database first, because the constructor asks the factory for
			// the DAO.
			SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
			controler = new ComandControllerProducto_Supervisores(contexto);
		}
		return controler;
	}

	public List<?> selecionarSupervisores(long idProductoAConsultar) {
		try {
			// The lookup's result is not kept. The method returns null on every path, both after a
			// successful call and after a logged exception.
			masterDataExpedidoEnDao.findSupervisoresByIdProducto(idProductoAConsultar);
			 
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return null;
		}
		
		return null;
	}

}
