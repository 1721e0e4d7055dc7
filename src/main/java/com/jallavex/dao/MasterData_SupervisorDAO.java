/*
 * Reads and writes rows of a supervisor table, with columns _id and nombre, through the SQLite
 * handle that the constructor opens. Each lookup splits NombresCalumnas into the inherited
 * Columnas field and puts its arguments in the inherited argumentos field. It then runs a query
 * into the inherited cursor field, and asignarDatosAProducto copies the current row from that
 * shared cursor into a MasterData_Supervisor. That helper therefore only makes sense right after a
 * query has positioned the cursor. Writes build their values from the name alone and match rows by
 * _id; insert, delete, update and the lookups log failures and return -1, false or null instead of
 * throwing.
 */
package com.jallavex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOInterfaces.InterfaceMDSupervisorDAO;
import com.jallavex.DAOTablas.MasterData_Supervisor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MasterData_SupervisorDAO extends BaseDAO implements InterfaceMDSupervisorDAO 
{

	private static final	String TAG 				= MasterData_SupervisorDAO.class.getSimpleName();
	/**
	 * The order of this list fixes the order in which asignarDatosAProducto reads columns: _id
	 * first, then nombre.
	 */
	private					String NombresCalumnas 	= "_id,nombre";
	
	public MasterData_SupervisorDAO(String NomrebBaseDeDatos,Context contexto) {
		super(NomrebBaseDeDatos,contexto);
		// Replaces any handle set by super with the factory connection; every query and write
		// below goes through this db.
		this.db  = SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
		NombreTabla =MasterData_Supervisor.getTableName();
		NombrebaseDatos = NomrebBaseDeDatos;

	}


	/**
	 * Only nombre is put in the values, so an insert leaves _id to SQLite and an update never
	 * changes a row's _id.
	 */
	private ContentValues generarContenValue(MasterData_Supervisor receptor)
	{
		ContentValues Valores = new ContentValues();
		
		Valores.put("nombre", 					receptor.getNombre());		
		return Valores;
	}
	   
	   
	@Override
	public long insertSupervisor(MasterData_Supervisor supervisor)
	{
		long resultado = 0;
		try 
		{
			ContentValues Valores = generarContenValue(supervisor);
			// insertOrThrow returns the new row id; any exception, such as a constraint failure,
			// is mapped to -1 below, so callers test for -1 rather than catching.
			resultado = db.insertOrThrow(this.NombreTabla,"" , Valores);
			
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e(TAG,"insertQRCode()-->" + e.toString());
			resultado = -1;
		}
		return resultado;
	}
	
	
	

	@Override
	public boolean deleteSupervisor(MasterData_Supervisor supervisor) 
	{
		boolean resultado = false;
		try {
			// Only the id of the passed object is used: an id of 7 deletes the row with _id 7 and
			// returns true, while an id not in the table deletes nothing and returns false.
			long Id = supervisor.getId_MasterData_Supervisor();
			String[] argumentos = {Long.toString(Id)};
			int columnaseliminadas =  this.db.delete(NombreTabla, "_id = ?", argumentos);
			if (columnaseliminadas==0) 
				resultado = false;
			else
				if (columnaseliminadas > 0)
					resultado = true;
			
		} catch (Exception e) {
				
				e.printStackTrace();
				Log.e(TAG,e.toString());
			}
		return resultado;
		
	}
	
	
	

	@Override
	public MasterData_Supervisor findSupervisor(long Id)
	{
		MasterData_Supervisor receptor = null;
		int indiceColumna = 0;
		try 
		{
			//Variable para saber si se encontro el registro
			boolean encontroelprimero;
			//Inicializamos el objeto del supervisor
			receptor= new MasterData_Supervisor();
			//Array de nombres de columna
			Columnas = new String[3];
			Columnas = this.NombresCalumnas.split(",");
			argumentos=new String[1];
			argumentos[0]=Long.toString(Id);
			// The result goes into the shared cursor field, which is where asignarDatosAProducto
			// reads from.
			cursor =db.query(this.NombreTabla,
					Columnas,
					"_id = ?",
					argumentos,
					null,
					null,
					null);

			encontroelprimero = cursor.moveToFirst();
				
			if(encontroelprimero)
				asignarDatosAProducto(receptor,indiceColumna);
			else
				receptor = null;
					
			cursor.close();
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG,e.toString());
			receptor = null;	
		}
	return receptor;
	
	}



	@Override
	public boolean updateSupervisor(MasterData_Supervisor supervisor) 
	{
		boolean resultado = true;
		try {
			ContentValues Valores = generarContenValue(supervisor);
			String[] argumentos = {Long.toString(supervisor.getId_MasterData_Supervisor())};				
			// update returns the number of affected rows; zero, as for an id not in the table,
			// yields false.
			int columnasActualizadas=  db.update(this.NombreTabla, Valores, "_id = ?", argumentos);
			if (columnasActualizadas <= 0) 
				resultado = false;			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.i(TAG, "-->updateQRCode()" + e.toString());
			resultado = false;
		}
	
		return resultado;
	}
	
	
	
	
	
	@Override
	public MasterData_Supervisor findSupervisorByNombre(String nombre) 	
	{
		MasterData_Supervisor expedidoen = null;
		int indiceColumna = 0;
		try 
		{
			//Variable para saber si se encontro el registro
			boolean encontroelprimero;
			//Inicializamos el objeto del supervisor
			expedidoen= new MasterData_Supervisor();
			//Array de nombres de columna
			Columnas = new String[3];
			Columnas = this.NombresCalumnas.split(",");
			argumentos=new String[1];
			// The name is trimmed before the exact match, so " abc " finds a row stored as "abc".
			argumentos[0] =nombre.trim();
			cursor =db.query(this.NombreTabla,
					Columnas,
					"nombre = ?",
					argumentos,
					null,
					null,
					null);

			encontroelprimero = cursor.moveToFirst();
				
			if(encontroelprimero)
				asignarDatosAProducto(expedidoen,indiceColumna);
			else
				expedidoen = null;
					
			cursor.close();
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG,e.toString());
			expedidoen = null;	
		}
	return expedidoen;
	
	}



	@Override
	public boolean existeSupervisorByNombre(String rfc) 
	{	
		boolean bandera = false;
		try 
		{
			Columnas = new String[3];
			Columnas = this.NombresCalumnas.split(",");
			argumentos=new String[1];
			// Unlike findSupervisorByNombre, this method does not trim the argument, so leading or
			// trailing spaces make the exact match fail.
			argumentos[0] = rfc;			
			cursor =db.query(this.NombreTabla,
					Columnas,
					"nombre = ?",
					argumentos,
					null,
					null,
					null);
	
			// moveToFirst is true only when at least one row matched, and that is the whole
			// answer.
			bandera = cursor.moveToFirst(); 		
			cursor.close();				
						
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG,e.toString());
			bandera = false;
		}
		
		return bandera;
	}
	
	
	@Override
	public Cursor selectSupervisorsRS() 
	{
		return null;
	}

	

	@Override
	public Collection<?> selectSupervisorsTO() 		
	{
		List<MasterData_Supervisor> resultado = new ArrayList<MasterData_Supervisor>();
		Columnas = this.NombresCalumnas.split(",");
		
		// Reads every row in no set order; an empty table skips the loop and yields an empty list.
		cursor=  db.query(this.NombreTabla, Columnas, null, null, null, null, null);
		if (cursor.moveToFirst())
		{
		    while (!cursor.isAfterLast()) 
		    {
		    	MasterData_Supervisor receptor = new MasterData_Supervisor();
		    	int indiceColumna = 0;
		    	asignarDatosAProducto(receptor,indiceColumna);
		    	resultado.add(receptor);
		      
		    	cursor.moveToNext();
		    	
		     }
		  }
		
		cursor.close();		
		return resultado;
	}
	

	
	public Cursor selectQRCodesRS() 
	{		
		try 
		{
			Columnas = this.NombresCalumnas.split(",");
			// The open cursor is handed to the caller, who has to close it.
			String query = "Select " + NombresCalumnas + " FROM " + this.NombreTabla;		
			cursor = db.rawQuery(query, null);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.i(TAG, "-->selectQRCodesRS()" + e.toString());			
		}		
		return cursor;
	}
	
	
	/**
	 * Looks up each column by name in the current cursor row, in Columnas order from indiceColumna
	 * (callers pass 0, so _id then nombre); it never moves the cursor.
	 */
	private void asignarDatosAProducto(MasterData_Supervisor supervisor,int indiceColumna) 
	{	   
		    int indice = cursor.getColumnIndex(Columnas[indiceColumna++]);		
			supervisor.setId_MasterData_Supervisor(cursor.getLong(indice));			
			
			indice = cursor.getColumnIndex(Columnas[indiceColumna++]);		
			supervisor.setNombre(cursor.getString(indice));

			
	}
	
}
