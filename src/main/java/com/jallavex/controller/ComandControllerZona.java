/*
 * Wraps the zone DAO behind one lazily created shared instance. The first
 * getInstanceComandController call opens or creates the SQLite database and then builds it. Each
 * query forwards to the DAO and maps any exception to a logged error plus null for the list or -1
 * for an id lookup.
 */
package com.jallavex.controller;

import android.content.Context;
import android.util.Log;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOTablas.MasterData_Zona;
import com.jallavex.dao.MasterData_ZonaDAO;
import com.jallavex.koshermexico.pojos.Producto;

import java.util.ArrayList;
import java.util.List;

public class ComandControllerZona {
	//Facade
	//DataMapper
	
	private static final String TAG = ComandControllerZona.class.getSimpleName();
	
	/**
	 * Only the first getInstanceComandController call assigns this, so the stored Context is that
	 * first caller's.
	 */
	static  private ComandControllerZona controler = null;
	
	private DAOFactory 	factoryMercuryCBB = null;
	private MasterData_ZonaDAO masterDataExpedidoEnDao = null;
	private Producto mdf_Producto = null;
	private Context contexto = null;

	public ComandControllerZona(Context contextoCall) {
		//Inicializar todo lo necesario
		factoryMercuryCBB = SQliteDAOFactory.getDAOFactory(DAOFactory.SQLITE);
		masterDataExpedidoEnDao = factoryMercuryCBB.getMasterData_ZonaDAO(); 
		contexto = contextoCall;
	}

	static public ComandControllerZona getInstanceComandController(Context contexto) {
		if(controler==null){
			SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
			controler = new ComandControllerZona(contexto);
		}
		return controler;
	}

	public List<?> selecionarZonas() {
		try {
			List<MasterData_Zona> listaCompletaZonas = (List) masterDataExpedidoEnDao.selectZonasTO();
			// A List from the DAO that is not an ArrayList makes this cast throw, and the method
			// then returns null.
			return ((ArrayList<MasterData_Zona>) listaCompletaZonas);
			 
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return null;
		}
	}
	
	public long findIdZona(String descripcion) {
		try {
			MasterData_Zona md_Zon = masterDataExpedidoEnDao.findZonaByNombre(descripcion);
			// If the DAO returns null for a name it cannot match, this getter throws
			// NullPointerException and the catch yields -1, the same as a query failure.
			return md_Zon.getId_MasterData_Zona();
			 
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return -1;
		}
	}
	
	public long findIdZonaLIKE(String descripcion) {
		try {
			// Matching rules and the choice among several matching rows belong to the DAO's LIKE
			// lookup; a null row gives -1.
			MasterData_Zona md_Zon = masterDataExpedidoEnDao.findZonaByNombreLIKE(descripcion);
			return md_Zon.getId_MasterData_Zona();
			 
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return -1;
		}
	}
	
	

}
