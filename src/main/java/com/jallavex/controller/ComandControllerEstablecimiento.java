/*
 * Mediates between callers and the establishment DAO through a single lazily built instance,
 * created only after the SQLite database is opened or created. List and filter reads hand back the
 * DAO's raw Cursor. The single-record read copies ten fields from the DAO's
 * MasterData_Establecimiento into an Establecimiento, and the update copies the same ten fields
 * the other way. Failures are logged and reported as null or false instead of being thrown.
 */
package com.jallavex.controller;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOTablas.MasterData_Establecimiento;
import com.jallavex.dao.MasterData_EstablecimientoDAO;
import com.jallavex.koshermexico.pojos.Establecimiento;
import com.jallavex.koshermexico.pojos.Producto;

import java.util.ArrayList;

public class ComandControllerEstablecimiento {
	//Facade
	//DataMapper
	
	private static final String TAG = ComandControllerEstablecimiento.class.getSimpleName();
	
	/**
	 * Shared by every caller; only the first getInstanceComandController call assigns it, so later
	 * Contexts are ignored.
	 */
	static  private ComandControllerEstablecimiento controler = null;
	
	private DAOFactory 	factoryMercuryCBB = null;
	private MasterData_EstablecimientoDAO masterDataExpedidoEnDao = null;
	private Producto mdf_Producto = null;
	private Context contexto = null;

	public ComandControllerEstablecimiento(Context contextoCall) {
		//Inicializar todo lo necesario
		factoryMercuryCBB = SQliteDAOFactory.getDAOFactory(DAOFactory.SQLITE);
		masterDataExpedidoEnDao = factoryMercuryCBB.getMasterData_EstablecimientoDAO(); 
		contexto = contextoCall;
	}

	static public ComandControllerEstablecimiento getInstanceComandController(Context contexto) {
		if(controler==null){
			// Opens or creates the database before the constructor asks the factory for the DAO.
			SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
			controler = new ComandControllerEstablecimiento(contexto);
		}
		return controler;
	}

	public Cursor selecionarEstablecimientos() {
		try {
			// The controller keeps no reference to this Cursor, so closing it falls to the caller.
			Cursor listaCompletaEstablecimientos = masterDataExpedidoEnDao.selectEstablecimientosRS();
			
			return( listaCompletaEstablecimientos );
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return null;
		}
		
	}
	
	public Establecimiento findEstablecimiento(long idEst) {
		try {
					// A new Establecimiento is built on each call. If the DAO returns null, the
					// first getter below throws and the method returns null, so a missing id and a
					// query error look the same.
					Establecimiento estaT = new Establecimiento();
					
					MasterData_Establecimiento md_est = masterDataExpedidoEnDao.findEstablecimiento(idEst); 
					
						estaT.setDescripcion(md_est.getDescripcion());
						estaT.setDireccion(md_est.getDireccion());
						estaT.setId_MasterData_Establecimiento(md_est.getId_MasterData_Establecimiento());
						estaT.setId_Zona(md_est.getId_Zona());
						estaT.setImagenBytes(md_est.getImagenBytes());
						estaT.setImagenUrl(md_est.getImagenUrl());
						estaT.setLatitude(md_est.getLatitude());
						estaT.setLongitude(md_est.getLongitude());
						estaT.setNombre_establecimento(md_est.getNombre_establecimento());
						estaT.setTelefono(md_est.getTelefono());
			
					
				return estaT;
			
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return null;
		}
	}
	
	public boolean actualizarEstablecimiento(Establecimiento establecimiento) {
		// Starts false, so a DAO refusal and an exception both report that nothing was updated.
		boolean actualizo = false;
		try {
			// Maps back to the DAO record with the same ten fields findEstablecimiento reads, so a
			// find, edit and update round trip carries every field, including the id.
			MasterData_Establecimiento md_est = new MasterData_Establecimiento();
			md_est.setDescripcion(establecimiento.getDescripcion());
			md_est.setDireccion(establecimiento.getDireccion());
			md_est.setId_MasterData_Establecimiento(establecimiento.getId_MasterData_Establecimiento());
			md_est.setId_Zona(establecimiento.getId_Zona());
			md_est.setImagenBytes(establecimiento.getImagenBytes());
			md_est.setImagenUrl(establecimiento.getImagenUrl());
			md_est.setLatitude(establecimiento.getLatitude());
			md_est.setLongitude(establecimiento.getLongitude());
			md_est.setNombre_establecimento(establecimiento.getNombre_establecimento());
			md_est.setTelefono(establecimiento.getTelefono());
			
			
			if(masterDataExpedidoEnDao.updateEstablecimiento(md_est)){
				actualizo = true;
			}
			
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());		
		}
		
		return actualizo;
	}
	
	public Cursor filtrarEstablecimentos(String idZona,String idCategoria, ArrayList<?> Supervisores ) {
		
		try {
			// The zone id, category id and supervisor list go to the DAO unchanged; how null or
			// empty values narrow the query is decided there.
			Cursor listaCompletaEstablecimientos = masterDataExpedidoEnDao.selectEstablecimientosFiltro(idZona,idCategoria,Supervisores);
			
			return( listaCompletaEstablecimientos );
		}  catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			return null;
		}
		
	}

}
