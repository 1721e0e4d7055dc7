/*
 * Reads and writes the SQLite link table that pairs supervisor ids with establecimiento ids, where
 * a row is identified by both ids together. The methods share the db, NombreTabla, Columnas,
 * argumentos and cursor fields inherited from BaseDAO, and the constructor fills db and
 * NombreTabla. Query methods set Columnas from NombresCalumnas and place the cursor on a row
 * before asignarDatosAProducto copies it, so that helper depends on that order. Most methods catch
 * exceptions, log them and return -1, false or null instead of throwing.
 */
package com.jallavex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOInterfaces.InterfaceTblSupervisor_EstablecimientoDAO;
import com.jallavex.DAOTablas.Table_Supervisor_Establecimiento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Table_Supervisor_EstablecimientoDAO extends BaseDAO  implements InterfaceTblSupervisor_EstablecimientoDAO{

	 private static final String TAG = Table_Supervisor_EstablecimientoDAO.class.getSimpleName();
	 /**
	  * Column order matters: splitting on commas gives id_Supervisor first and id_Establecimiento
	  * second, which is the order asignarDatosAProducto reads them in.
	  */
	 private  String NombresCalumnas ="id_Supervisor,id_Establecimiento";
	
	  public Table_Supervisor_EstablecimientoDAO(String NomrebBaseDeDatos,Context contexto){ 	
		  super(NomrebBaseDeDatos,contexto);
		  // The connection comes from the factory and the table name from
		  // Table_Supervisor_Establecimiento, so every query below targets that one table.
		  db=SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
		  this.NombreTabla=Table_Supervisor_Establecimiento.getTableName();
		  this.NombrebaseDatos=NomrebBaseDeDatos;
	  }

	 private ContentValues generarContenValue(Table_Supervisor_Establecimiento producto_supervisor){
  	  ContentValues Valores= new ContentValues();
    	Valores.put("id_Supervisor", producto_supervisor.getId_MasterData_Supervisor());
    	Valores.put("id_Establecimiento", producto_supervisor.getId_MasterData_Establecimiento());
   	  return Valores;
	 	}
	  
	/**
	 * Returns the new row id from insertOrThrow, or -1 when building the values or inserting
	 * throws, for example when SQLite rejects the row; the failure is only logged.
	 */
	public   long insertSupervisor_Establecimiento(Table_Supervisor_Establecimiento producto_supervisor){
		long insertOrThrow = -1;
		try{
		  insertOrThrow = -1;
		  ContentValues Valores= new ContentValues();
      	  Valores=generarContenValue(producto_supervisor);
          insertOrThrow = db.insertOrThrow(NombreTabla, "",Valores);	
	     }
      catch(Exception e){ 
    	  e.printStackTrace();
    	  Log.e(TAG, "insertComprobante()-->"+e.toString());;
    	  }		
		return insertOrThrow;
	}
	public   boolean deleteSupervisor_Establecimiento(Table_Supervisor_Establecimiento producto_supervisor){
		  boolean eliminado=false;
		   try {
			String[] argumentos={Long.toString(producto_supervisor.getId_MasterData_Supervisor()),Long.toString(producto_supervisor.getId_MasterData_Establecimiento())};
			// Both ids must match; the result is true only when at least one row was removed, and
			// false on zero rows or any caught exception.
			int columnaseliminadas=db.delete(NombreTabla, "id_Supervisor = ? AND id_Establecimiento = ?", argumentos);
			if (columnaseliminadas!=0) {
				if (columnaseliminadas>0) {
					eliminado=true;
				}
			}
		} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "deleteComprobante()-->"+e.toString());;
			 }
		return eliminado;
	}
	/**
	 * Whatever the parameter names say, the first argument is bound to id_Supervisor and the
	 * second to id_Establecimiento; returns null when no row matches or the query fails, otherwise
	 * only the first matching row.
	 */
	public Table_Supervisor_Establecimiento findSupervisor_Establecimiento(long IdProducto,long IdSupervisor){
		Table_Supervisor_Establecimiento expedidoen=null;
		  try{
		      expedidoen= new Table_Supervisor_Establecimiento();
		      Columnas= new String[3];
		      Columnas=NombresCalumnas.split(",");
		      argumentos= new String[2];
		      argumentos[0]=Long.toString(IdProducto);
		      argumentos[1]=Long.toString(IdSupervisor);
		      cursor= db.query(NombreTabla, Columnas,"id_Supervisor = ? AND id_Establecimiento = ?", argumentos, null, null, null);
		      boolean encontroelprimero=cursor.moveToFirst();
     	       if (encontroelprimero) {
     	    	  int indiceColumna=0;
     	    	 asignarDatosAProducto(expedidoen, indiceColumna);
     	       }else{
     	    	  expedidoen=null;
     	       }      
     	   cursor.close();
		   }
	       catch(Exception e){
	    	   e.printStackTrace();
	    	   Log.e(TAG, e.toString());;
	        expedidoen=null;
	       }	
		 return expedidoen;
	}
	/**
	 * Copies the shared cursor's current row into the object, resolving each name in Columnas with
	 * getColumnIndex so its position in the result set does not matter; starting from 0 reads
	 * Columnas[0] into the supervisor id and Columnas[1] into the establecimiento id.
	 */
	private void asignarDatosAProducto(Table_Supervisor_Establecimiento producto_supervisor, int indiceColumna) {
			 int index=0;
			 	   index=cursor.getColumnIndex(Columnas[indiceColumna++]);
	 	           producto_supervisor.setId_MasterData_Supervisor(cursor.getLong(index));
	 	           index=cursor.getColumnIndex(Columnas[indiceColumna++]);
	 	           producto_supervisor.setId_MasterData_Establecimiento(cursor.getLong(index));
	 	           
     }
	public boolean updateSupervisor(Table_Supervisor_Establecimiento producto_supervisor){
		   boolean actualizado=true;
		   try {
		   ContentValues Valores= new ContentValues();
		   Valores=generarContenValue(producto_supervisor);
           String[] argumentos= {Long.toString(producto_supervisor.getId_MasterData_Supervisor()),Long.toString(producto_supervisor.getId_MasterData_Establecimiento())};
           // The values written are the same two ids used in the WHERE clause, so the call returns
           // true when the pair exists and false when no row matches or an exception is caught.
           int cambiados=db.update(NombreTabla, Valores,"id_Supervisor = ? AND id_Establecimiento = ?", argumentos );
            if (cambiados<=0) {
               actualizado=false;
			}
		  }
	    catch(Exception e){
	    	e.printStackTrace();
	    	Log.i(TAG, "-->updateComprobante()"+e.toString());;
	    	actualizado=false;
	    }		  		
		 return actualizado;
	}
	/**
	 * Collects each matching row's id_Supervisor as text, because indiceColumna restarts at 0 per
	 * row; e.g. rows (5,9) and (7,9) with idEstablecimiento 9 give ["5","7"], no rows give an
	 * empty list and a failure gives null.
	 */
	public  ArrayList<String> findSupervisoresByIdEstablecimineto(long idEstablecimiento){
		ArrayList<String> arraySupervisores=new ArrayList<String>();
		  try{
			  arraySupervisores=new ArrayList<String>();
		      Columnas= new String[3];
		      Columnas=NombresCalumnas.split(",");
		      argumentos= new String[1];
		      argumentos[0]=Long.toString(idEstablecimiento);
		      cursor= db.query(NombreTabla, Columnas,"id_Establecimiento = ?", argumentos, null, null, null);
		      int index=0;
		      if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					int indiceColumna=0;
				    index=cursor.getColumnIndex(Columnas[indiceColumna++]);
					arraySupervisores.add((cursor.getString(index)));
				    cursor.moveToNext();
				}
			} 
	       	    cursor.close();
	        }
		       catch(Exception e){
		    	   e.printStackTrace();
		    	   Log.e(TAG, e.toString());;
		    	   arraySupervisores=null;
		       }
		 return arraySupervisores;
	}
	@Override
	public Cursor selectSupervisorsRS() {
		
		return null;
	}
	/**
	 * Maps every row of the table to a Table_Supervisor_Establecimiento, giving an empty list for
	 * an empty table; unlike the methods around it there is no try/catch, so query errors reach
	 * the caller.
	 */
	@Override
	public Collection<?> selectTable_Supervisor_EstablecimientosTO() {
		List<Table_Supervisor_Establecimiento> receptores=new ArrayList<Table_Supervisor_Establecimiento>();
		   Columnas=NombresCalumnas.split(",");
		   cursor= db.query(NombreTabla, Columnas, null, null, null, null, null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					Table_Supervisor_Establecimiento receptor= new Table_Supervisor_Establecimiento();
					int indiceColumna=0;
					asignarDatosAProducto(receptor, indiceColumna);
					receptores.add(receptor);
					cursor.moveToNext();
				}
			}
			cursor.close();
		    return receptores;
	}
	
	/*
	*
	* Este metodo elimina todos los registros de la tabla que tenga el 
	* identificador igual a id_comprobante
	*/
	public boolean deleteComprobanteByID(int id_comprobante){
		  boolean eliminado=false;
		   long Id=id_comprobante;
		   try {
			String[] argumentos={Long.toString(Id)};
			// The id is matched only against id_Supervisor, so every pairing of that supervisor
			// with any establecimiento is deleted; true when at least one row went.
			int columnaseliminadas=db.delete(NombreTabla, "id_Supervisor = ?", argumentos);
			if (columnaseliminadas!=0) {
				if (columnaseliminadas>0) {
					eliminado=true;
				}
			}
		} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "deleteComprobanteByID()-->"+e.toString());;
			 }
		return eliminado;
	}

	/**
	 * True when a row with both ids exists, judged only by whether moveToFirst succeeds; any
	 * exception is logged and treated as absent.
	 */
	@Override
	public boolean existeSupervisor(Table_Supervisor_Establecimiento productosupervisor) {
		boolean encontroelprimero=false;
		  try{
		      Columnas= new String[3];
		      Columnas=NombresCalumnas.split(",");
		      argumentos= new String[2];
		      argumentos[0]=Long.toString(productosupervisor.getId_MasterData_Supervisor());
		      argumentos[1]=Long.toString(productosupervisor.getId_MasterData_Establecimiento());
		      cursor= db.query(NombreTabla, Columnas,"id_Supervisor = ? AND id_Establecimiento = ?", argumentos, null, null, null);
		      encontroelprimero=cursor.moveToFirst();
     	       cursor.close();
		   }
	       catch(Exception e){
	    	   e.printStackTrace();
	    	   Log.e(TAG, e.toString());;
	    	   encontroelprimero=false;
	       }	
		 return encontroelprimero;
	}
}
