/*
 * Maps MasterData_Establecimiento objects to rows of an SQLite table, providing insert, update,
 * delete, lookup by id or by name, and filtered listing. Reads share state inherited from BaseDAO:
 * a query fills the shared cursor and Columnas fields, then asignarDatosAEstablecimiento copies
 * the current cursor row into an object field by field. Because that helper reads those shared
 * fields, every caller must set Columnas and position the cursor before calling it. Write methods
 * build their values through generarContenValue, and most failures are caught, logged, and turned
 * into -1, false or null.
 */
package com.jallavex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOInterfaces.InterfaceMDEstablecimientoDAO;
import com.jallavex.DAOTablas.MasterData_Establecimiento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MasterData_EstablecimientoDAO extends BaseDAO implements InterfaceMDEstablecimientoDAO
{
	private static final String TAG = MasterData_EstablecimientoDAO.class.getSimpleName();
	/**
	 * Nine column names. Their order is the order in which asignarDatosAEstablecimiento fills the
	 * object, and the string is also spliced straight into raw SELECTs as the projection.
	 */
	private String NombresCalumnas="_id,id_zona,nombre_establecimiento,imagen,telefono,direccion,descripcion,latitude,longitude";

	public MasterData_EstablecimientoDAO(String NomrebBaseDeDatos,Context contexto)
	{
		super(NomrebBaseDeDatos,contexto);
			// db, NombreTabla and NombrebaseDatos are BaseDAO fields. The connection comes from
			// the factory and the table name from the entity class, so every query below targets
			// that table.
			db = SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
			NombreTabla = MasterData_Establecimiento.getTableName();
			NombrebaseDatos=NomrebBaseDeDatos;
	}
	
	/**
	 * Leaves out _id, so SQLite assigns the key on insert and an update never changes it. Each of
	 * the other eight columns is set from the object, including the image as bytes.
	 */
	private ContentValues generarContenValue(MasterData_Establecimiento producto)
	{
		ContentValues Valores;
		
    	//creo mis valores de insercion.
    	Valores = new ContentValues();
    	
    	Valores.put("id_zona", producto.getId_Zona());
    	Valores.put("nombre_establecimiento", producto.getNombre_establecimento());
    	Valores.put("imagen", producto.getImagenBytes());
    	Valores.put("telefono", producto.getTelefono());
    	Valores.put("direccion", producto.getDireccion());
    	Valores.put("descripcion", producto.getDescripcion());
    	Valores.put("latitude", producto.getLatitude());
    	Valores.put("longitude", producto.getLongitude());
    	
		return Valores;
	}
	
	@Override
	public long insertEstablecimiento(MasterData_Establecimiento producto)
	{
		long insertOrThrow;
		
		try
		{
			ContentValues Valores = generarContenValue(producto);
			// Returns the new row id. Any exception, including a constraint failure raised by
			// insertOrThrow, is caught and mapped to -1.
			insertOrThrow = db.insertOrThrow(NombreTabla,"", Valores);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG, "insertQRCode()-->"+e.toString());
			insertOrThrow = -1;
		}
		return insertOrThrow;
	}

	@Override
	public boolean deleteEstablecimiento(MasterData_Establecimiento producto) 
	{
		boolean result= false;
		try
		{
			long Id = producto.getId_MasterData_Establecimiento();
			String[] argumentos = {Long.toString(Id)};
			// Deletes only the row whose _id equals the object's id. The method returns true only
			// when at least one row went away, so an unknown id gives false.
			int numeroLineasEliminadas = db.delete(NombreTabla, "_id = ?", argumentos);
			if(numeroLineasEliminadas!=0 && numeroLineasEliminadas>0 )
			{
				result = true;
			}
			else 
			{
				result = false;
			}	
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG,e.toString());
			result = false;
		}
		return result;
	}

	@Override
	public MasterData_Establecimiento findEstablecimiento(long Id) 
	{
		MasterData_Establecimiento receptor;
		int indiceColumna= 0;
		boolean encontroelprimero;
		
		try	
		{
			receptor= new MasterData_Establecimiento();
			// The value assigned here is replaced on the next line. The split yields nine names,
			// which asignarDatosAEstablecimiento reads from index 0 upward.
			Columnas = new String[3];
			Columnas = NombresCalumnas.split(",");
			argumentos = new String[1];
			argumentos[0]= Long.toString(Id);
			cursor= db.query(NombreTabla, Columnas, "_id = ?", argumentos, null, null, null);
			// moveToFirst is false for an empty result, which makes the method return null. When a
			// row is found, only that first row is copied.
			encontroelprimero= cursor.moveToFirst();
			if(encontroelprimero)
			{
				asignarDatosAEstablecimiento(receptor, indiceColumna);
			}
			else 
			{
				receptor=null;
			}
			cursor.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();	
			Log.e(TAG,e.toString());
			receptor=null;
		}
		return receptor;
	}
	
	@Override
	public MasterData_Establecimiento findEstablecimientoEnDB(MasterData_Establecimiento producto)
	{
		MasterData_Establecimiento receptor;
		int indiceColumna= 0;
		boolean encontroelprimero;
		
		try	
		{
			receptor= new MasterData_Establecimiento();
			Columnas = new String[3];
			Columnas = NombresCalumnas.split(",");
			argumentos = new String[1];
			argumentos[0]= producto.getNombre_establecimento();
			// Matches on the exact name. If several rows share it, only the first returned is
			// used; no ordering is requested, so which one that is is not defined.
			cursor= db.query(NombreTabla, Columnas, "nombre_establecimiento = ? ", argumentos, null, null, null);
			encontroelprimero= cursor.moveToFirst();
			if(encontroelprimero)
			{
				asignarDatosAEstablecimiento(receptor, indiceColumna);
			}
			else 
			{
				receptor=null;
			}
			cursor.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();	
			Log.e(TAG,e.toString());
			receptor=null;
		}
		return receptor;
	}
	
	@Override
	public boolean updateEstablecimiento(MasterData_Establecimiento producto) 
	{
		boolean result = false;
		try
		{
			ContentValues Valores = generarContenValue(producto);
			String[] argumentos = {Long.toString(producto.getId_MasterData_Establecimiento())};
			// Overwrites all eight non-key columns of the row with the object's _id. Returns false
			// when no row has that id.
			int numeroDeLineasActualizadas= db.update(NombreTabla, Valores, "_id = ?", argumentos);		
			if(numeroDeLineasActualizadas>0)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.i(TAG, "-->updateQRCode()"+e.toString());
			result = false;
		}
		return result;
	}
	
	@Override
	public MasterData_Establecimiento findEstablecimientoByRfc(String rfc) 
	{
		return null;
	}

	@Override
	public boolean existeEstablecimientoEnBD(MasterData_Establecimiento producto)
	{
		boolean ExisteEnDatabase;
		
		try	
		{
			Columnas = new String[6];
			Columnas = NombresCalumnas.split(",");
			argumentos = new String[1];
			argumentos[0]= producto.getNombre_establecimento();
			cursor= db.query(NombreTabla, Columnas, "nombre_establecimiento = ? ", argumentos, null, null, null);
			// True if at least one row has exactly this name. Only existence is checked; no data
			// is read.
			ExisteEnDatabase= cursor.moveToFirst();
			cursor.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();	
			Log.e(TAG,e.toString());
			ExisteEnDatabase = false;
		}
		return ExisteEnDatabase;
	}
	
	@Override
	public Cursor selectEstablecimientosRS() 
	{
		
		try 
		{
			Columnas= NombresCalumnas.split(",");

			String Query = "Select "+NombresCalumnas+" FROM "+NombreTabla;
			// The cursor is stored in the shared field and returned open, so closing it is up to
			// the caller. On an exception, whatever cursor the field already held is returned.
			cursor = db.rawQuery(Query, null);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.i(TAG, "-->selectComprobantesRS()"+e.toString());
		}
		return cursor;
	}
	
	@Override
	public Cursor selectEstablecimientosFiltro(String idZona,String idCategoria, ArrayList<?> Supervisores) 
	{
		Columnas= NombresCalumnas.split(",");
		String queryALLZona,queryBuscador="",queryALLCategoria,queryALLSupervisores, union;

		union = " UNION ";
		
		queryALLZona = " SELECT  DISTINCT _id,id_zona,nombre_establecimiento,imagen,telefono,direccion,descripcion,latitude,longitude "
				+ " FROM MasterData_Establecimiento"
				+ " WHERE  id_zona = ?";

		queryALLCategoria = " SELECT  DISTINCT t1._id,t1.id_zona,t1.nombre_establecimiento,t1.imagen,t1.telefono,t1.direccion,t1.descripcion,t1.latitude,t1.longitude "
						+ " FROM MasterData_Establecimiento t1"
						+ " INNER JOIN Table_Categoria_Establecimiento t2"
						+ " ON t1._id = t2.id_Establecimento"
						+ " WHERE t2.id_Categoria = ?";	
		
		queryALLSupervisores = " SELECT  DISTINCT t1._id,t1.id_zona,t1.nombre_establecimiento,t1.imagen,t1.telefono,t1.direccion,t1.descripcion,t1.latitude,t1.longitude "
					   + " FROM MasterData_Establecimiento t1"
					   + " INNER JOIN Table_Supervisor_Establecimiento t2"
					   + " ON t1._id = t2.id_Establecimiento"
					   + " WHERE t2.id_Supervisor IN(%s) ";

		// Exactly one filter selects its own query: a non-empty zone id alone, a non-empty
		// category id alone, or a non-null supervisor list with both ids empty.
		if((!idZona.equals("")) && (idCategoria.equals("")) && (Supervisores==null))
		{
			cursor = db.rawQuery(queryALLZona, new String[]{idZona});
			Log.i(TAG, "Ejecutamos el siguinete query"+queryALLZona);				
		}
		else 
		if((idZona.equals("")) && (!idCategoria.equals("")) && (Supervisores==null))
		{
			cursor = db.rawQuery(queryALLCategoria, new String[]{idCategoria});
			Log.i(TAG, "Ejecutamos el siguinete query"+queryALLCategoria);	
		}
		else
		if( (idZona.equals("")) && (idCategoria.equals("")) && (Supervisores!=null))
		{					
			queryALLSupervisores = generarQuerySupervisores(Supervisores, queryALLSupervisores);

			// Each supervisor is bound through String.valueOf, in list order, matching the
			// placeholders built by generarQuerySupervisores.
			String[] argumentosSupervisores = new String[Supervisores.size()];
			for (int i = 0; i < Supervisores.size(); i++)
			{
				argumentosSupervisores[i] = String.valueOf(Supervisores.get(i));
			}

			cursor = db.rawQuery(queryALLSupervisores, argumentosSupervisores);
			Log.i(TAG, "Ejecutamos el siguinete query"+queryALLSupervisores);		
		}
		else
		{												
			// Every other combination lands here, including more than one filter or none at all.
			// It runs the zone query UNION the category query, binding idZona and then
			// idCategoria. A supervisor list is ignored in this branch. UNION also removes rows
			// that appear in both parts.
			queryBuscador+=queryALLZona;
			queryBuscador+=union;				
			queryBuscador+=queryALLCategoria;			
			cursor = db.rawQuery(queryBuscador, new String[]{idZona, idCategoria});
			Log.i(TAG, "Ejecutamos el siguinete query"+queryBuscador);
		}	

		return cursor;
	}

	// Builds the IN(...) list with one placeholder per supervisor
	private String generarQuerySupervisores(ArrayList<?> Supervisores, String queryALLSupervisores) 
	{
		// With three supervisors, the loop gives "?,?,?,". The trailing comma is trimmed, and %s
		// becomes IN(?,?,?). An empty list skips the trim and yields IN().
		String supervisoresConacatenados = "";
			for (int i = 0; i <Supervisores.size() ; i++) 
			{
				supervisoresConacatenados+= "?,";
			}
			
			if(supervisoresConacatenados.length() >0)
			{
				supervisoresConacatenados = supervisoresConacatenados.substring(0, supervisoresConacatenados.length()-1);
			}

		return String.format(queryALLSupervisores, supervisoresConacatenados);
	}

	@Override
	public Collection<?> selectEstablecimientosTO()
	{
		
		List<MasterData_Establecimiento> receptores;
		MasterData_Establecimiento receptor;
		int indiceColumna=0;
		boolean resultado;
		
		// Reads every row of the table into a new list. There is no try block, so query errors
		// propagate to the caller. An empty table returns an empty list.
		receptores = new ArrayList<MasterData_Establecimiento>();	
		Columnas= NombresCalumnas.split(",");
		cursor = db.query(NombreTabla, Columnas, null, null, null, null, null);
		resultado = cursor.moveToFirst();
		
		if(resultado)
		{
			// Each pass builds a fresh object from the current row and advances. The loop stops
			// once the cursor moves past the last row.
			while (!cursor.isAfterLast())
			{
				receptor = new MasterData_Establecimiento();
				asignarDatosAEstablecimiento(receptor, indiceColumna);
				receptores.add(receptor);
				cursor.moveToNext();
			}
		}
		cursor.close();
		
		return receptores;
	}
	
	public boolean deleteQRCodeByID(int id_MasterDataQRCode)
	{
		boolean result= false;
		try
		{
			// The int id widens to long and is matched against _id of this same table, using the
			// same rule as deleteEstablecimiento.
			long Id =id_MasterDataQRCode;
			String[] argumentos = {Long.toString(Id)};
			int numeroLineasEliminadas = db.delete(NombreTabla, "_id = ?", argumentos);
			if(numeroLineasEliminadas!=0 && numeroLineasEliminadas>0 )
			{
				result = true;
			}
			else 
			{
				result = false;
			}	
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG,e.toString());
			result = false;
		}
		return result;

	}
	
	public Cursor selectQRCodesRS()
	{
		try 
		{
			Columnas= NombresCalumnas.split(",");

			String Query = "Select " + NombresCalumnas + " FROM "+NombreTabla;
			// Runs the same full-table query as selectEstablecimientosRS and leaves the returned
			// cursor open in the same way.
			cursor = db.rawQuery(Query, null);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.i(TAG, "-->selectQRCodesRS()"+e.toString());
		}
		return cursor;
	}
	
	private void  asignarDatosAEstablecimiento(MasterData_Establecimiento producto,int indiceColumna)
	{
		int columnIndex=0;
		//MASTERDATA-Establecimiento
		columnIndex	= cursor.getColumnIndex(Columnas[indiceColumna++]);
		producto.setId_MasterData_Establecimiento(cursor.getLong(columnIndex));
		
		columnIndex	= cursor.getColumnIndex(Columnas[indiceColumna++]);
		producto.setId_Zona(cursor.getLong(columnIndex));
		
		columnIndex	= cursor.getColumnIndex(Columnas[indiceColumna++]);
		producto.setNombre_establecimento((cursor.getString(columnIndex)));
		
		columnIndex	= cursor.getColumnIndex(Columnas[indiceColumna++]);
	    // The image is read as a blob, matching the byte array stored by generarContenValue.
	    producto.setImagenBytes(cursor.getBlob(columnIndex));
		
		columnIndex	= cursor.getColumnIndex(Columnas[indiceColumna++]);
		producto.setTelefono(cursor.getString(columnIndex));
		
		columnIndex	= cursor.getColumnIndex(Columnas[indiceColumna++]);
		producto.setDireccion(cursor.getString(columnIndex));
		
		columnIndex	= cursor.getColumnIndex(Columnas[indiceColumna++]);
		producto.setDescripcion(cursor.getString(columnIndex));
		
		columnIndex	= cursor.getColumnIndex(Columnas[indiceColumna++]);
		// Latitude and longitude are read as doubles, the form in which generarContenValue writes
		// them.
		producto.setLatitude(cursor.getDouble(columnIndex));
		
		columnIndex	= cursor.getColumnIndex(Columnas[indiceColumna++]);
		producto.setLongitude(cursor.getDouble(columnIndex));

	}


}
