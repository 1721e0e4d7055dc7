/*
 * Wraps the category DAO behind one lazily created, process-wide instance. The first
 * getInstanceComandController call opens or creates the SQLite database before building it, and
 * later calls reuse it whatever Context they pass. Each query delegates to the DAO and turns any
 * exception into a logged error plus a sentinel: null for the list, -1 for an id lookup.
 */
package com.jallavex.controller;

import android.content.Context;
import android.util.Log;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOTablas.MasterData_Categoria;
import com.jallavex.dao.MasterData_CategoriaDAO;
import com.jallavex.koshermexico.pojos.Producto;

import java.util.ArrayList;
import java.util.List;

public class ComandControllerCategoria {
	//Facade
	//DataMapper
	
	private static final String TAG = ComandControllerCategoria.class.getSimpleName();
	
	/**
	 * Set only by the first getInstanceComandController call and never cleared, so the Context it
	 * holds is the first caller's.
	 */
	static  private ComandControllerCategoria controler = null;
	
	private DAOFactory 	factoryMercuryCBB = null;
	private MasterData_CategoriaDAO masterDataExpedidoEnDao = null;
	private Producto mdf_Producto = null;
	private Context contexto = null;

	public ComandControllerCategoria(Context contextoCall) {
		//Inicializar todo lo necesario
		factoryMercuryCBB = SQliteDAOFactory.getDAOFactory(DAOFactory.SQLITE);
		masterDataExpedidoEnDao = factoryMercuryCBB.getMasterData_CategoriaDAO(); 
		contexto = contextoCall;
	}

	static public ComandControllerCategoria getInstanceComandController(Context contexto) {
		if(controler==null){
			// Runs before the constructor, so the database is opened or created before the factory
			// hands out the DAO.
			SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
			controler = new ComandControllerCategoria(contexto);
		}
		return controler;
	}

	public List<?> selecionarCategorias() {
		try {
			List<MasterData_Categoria> listaCompletaCategorias = (List) masterDataExpedidoEnDao.selectCategoriasTO();
			// If the DAO returns a List that is not an ArrayList, this cast throws
			// ClassCastException, and the catch turns that into null.
			return ((ArrayList<MasterData_Categoria>) listaCompletaCategorias);
			 
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return null;
		}
	}
	
	public long findIdCategoria(String descripcion) {
		try {
			MasterData_Categoria md_Cat = masterDataExpedidoEnDao.findCategoriaByNombre(descripcion);
			// If the DAO returns null for an unknown name, this getter throws
			// NullPointerException, which the catch reports as -1, the same as a query failure.
			return md_Cat.getId_MasterData_Categoria();
			 
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return -1;
		}
	}
	
	public long findIdCategoriaLIKE(String descripcion) {
		try {
			// The DAO's LIKE lookup decides the matching and which row comes back when several
			// match; a null row or a failure gives -1.
			MasterData_Categoria md_Cat = masterDataExpedidoEnDao.findCategoriaByNombreLIKE(descripcion);
			return md_Cat.getId_MasterData_Categoria();
			 
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return -1;
		}
	}
	
	

}
