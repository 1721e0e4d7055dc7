/*
 * Stores and looks up zone rows, with columns _id and nombre_zona, through the SQLite handle
 * opened in the constructor. Lookups split NombresCalumnas into the inherited Columnas field and
 * run a query into the inherited cursor field. asignarDatosAZona then copies the current row into
 * a MasterData_Zona, so it depends on a query having just positioned that shared cursor. Besides
 * exact, trimmed and LIKE lookups by name, two filter methods join MasterData_Zona with
 * Table_Producto_Supervisor and build their conditions from text and a supervisor id list. Writes
 * key on _id and set only nombre_zona; most methods log failures and return -1, false or null.
 */
package com.jallavex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOInterfaces.InterfaceMDZonaDAO;
import com.jallavex.DAOTablas.MasterData_Zona;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MasterData_ZonaDAO extends BaseDAO implements InterfaceMDZonaDAO 
{

	private static final	String TAG 				= MasterData_ZonaDAO.class.getSimpleName();
	/**
	 * The order of this list fixes the read order in the row-copy helpers: _id first, then
	 * nombre_zona.
	 */
	private					String NombresCalumnas 	= "_id,nombre_zona";
	
	public MasterData_ZonaDAO(String NomrebBaseDeDatos,Context contexto) {
		super(NomrebBaseDeDatos,contexto);
		this.db  = SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
		NombreTabla =MasterData_Zona.getTableName();
		NombrebaseDatos = NomrebBaseDeDatos;

	}

	
	
	/**
	 * Only nombre_zona is written, so inserts leave _id to SQLite and updates never change it.
	 */
	private ContentValues generarContenValue(MasterData_Zona producto)
	{
		ContentValues Valores = new ContentValues();
		
		Valores.put("nombre_zona", 					producto.getZona());		
		return Valores;
	}
	   
	   
	@Override
	public long insertZona(MasterData_Zona producto)
	{
		long resultado = 0;
		try 
		{
			ContentValues Valores = generarContenValue(producto);			
			// insertOrThrow returns the new row id; any exception is turned into -1 below.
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
	public boolean deleteZona(MasterData_Zona producto) 
	{
		boolean resultado = false;
		try {
			// Only the object's id is used; the method returns true when at least one row was
			// deleted and false when none matched.
			long Id = producto.getId_MasterData_Zona();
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
	public MasterData_Zona findZona(long Id)
	{
		MasterData_Zona receptor = null;
		int indiceColumna = 0;
		try 
		{
			//Variable para saber si se encontro el registro
			boolean encontroelprimero;
			//Inicializamos el objeto de la zona
			receptor= new MasterData_Zona();
			//Array de nombres de columna
			Columnas = new String[3];
			Columnas = this.NombresCalumnas.split(",");
			argumentos=new String[1];
			argumentos[0]=Long.toString(Id);
			// The result goes into the shared cursor field, which asignarDatosAZona reads from.
			cursor =db.query(this.NombreTabla,
					Columnas,
					"_id = ?",
					argumentos,
					null,
					null,
					null);

			encontroelprimero = cursor.moveToFirst();
				
			if(encontroelprimero)
				asignarDatosAZona(receptor,indiceColumna);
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
	public MasterData_Zona findZonaEnDB(MasterData_Zona producto)
	{
		MasterData_Zona receptor = null;
		int indiceColumna = 0;
		try 
		{
			//Variable para saber si se encontro el registro
			boolean encontroelprimero;
			//Inicializamos el objeto de la zona
			receptor= new MasterData_Zona();
			//Array de nombres de columna
			Columnas = new String[3];
			Columnas = this.NombresCalumnas.split(",");
			argumentos=new String[1];
			// Matches the object's zone text exactly and untrimmed, unlike findZonaByNombre, which
			// trims a plain string.
			argumentos[0] = producto.getZona();
			cursor =db.query(this.NombreTabla,
					Columnas,
					"nombre_zona = ?",
					argumentos,
					null,
					null,
					null);

			encontroelprimero = cursor.moveToFirst();
				
			if(encontroelprimero)
				asignarDatosAZona(receptor,indiceColumna);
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
	public boolean updateZona(MasterData_Zona producto) 
	{
		boolean resultado = true;
		try {
			ContentValues Valores = generarContenValue(producto);
			String[] argumentos = {Long.toString(producto.getId_MasterData_Zona())};				
			// update returns the number of affected rows; zero yields false.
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
	public MasterData_Zona findZonaByNombre(String nombre) 	
	{
		MasterData_Zona expedidoen = null;
		int indiceColumna = 0;
		try 
		{
			//Variable para saber si se encontro el registro
			boolean encontroelprimero;
			//Inicializamos el objeto de la zona
			expedidoen= new MasterData_Zona();
			//Array de nombres de columna
			Columnas = new String[3];
			Columnas = this.NombresCalumnas.split(",");
			argumentos=new String[1];
			// Trimmed before the exact match, so " abc " finds a row stored as "abc".
			argumentos[0] =nombre.trim();
			cursor =db.query(this.NombreTabla,
					Columnas,
					"nombre_zona = ?",
					argumentos,
					null,
					null,
					null);

			encontroelprimero = cursor.moveToFirst();
				
			if(encontroelprimero)
				asignarDatosAZona(expedidoen,indiceColumna);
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
	public MasterData_Zona findZonaByNombreLIKE(String nombre) 	
	{
		MasterData_Zona expedidoen = null;
		int indiceColumna = 0;
		try 
		{
			//Variable para saber si se encontro el registro
			boolean encontroelprimero;
			//Inicializamos el objeto de la zona
			expedidoen= new MasterData_Zona();
			
			// Wrapping the argument in % makes this a substring match: "nor" matches "Zona Norte",
			// since SQLite LIKE ignores ASCII case by default. Only the first matching row is
			// kept.
			String query = "Select "+ NombresCalumnas + " FROM " + this.NombreTabla + 
									" WHERE nombre_zona LIKE ?";
			
			
			cursor = db.rawQuery(query,new String[] { "%" + nombre + "%" });				
			encontroelprimero = cursor.moveToFirst();
				
			if(encontroelprimero)
				asignarDatosAZona(expedidoen,indiceColumna);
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
	public boolean existeZonaEnBD(MasterData_Zona producto) 
	{	
		boolean bandera = false;
		try 
		{
			Columnas = new String[6];
			Columnas = this.NombresCalumnas.split(",");
			argumentos=new String[1];
			// Exact, untrimmed match on the zone text; the answer is whether moveToFirst finds a
			// row.
			argumentos[0] = producto.getZona();			
			cursor =db.query(this.NombreTabla,
					Columnas,
					"nombre_zona = ?",
					argumentos,
					null,
					null,
					null);
	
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
	public Cursor selectZonasRS() 
	{
		Cursor resultado=null;
		try 
		{
			Columnas = this.NombresCalumnas.split(",");
			String query = "Select "+ NombresCalumnas + " FROM " + this.NombreTabla ;
			// The caller owns the returned cursor and has to close it.
			cursor = db.rawQuery(query,null);
				resultado = cursor;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.i(TAG, "-->selectComprobantesRS()" + e.toString());
			resultado= cursor;
		}
		
		return resultado;
	}
	
	@Override
	public Collection<?> selectZonasFiltro(String Marca,String Categoria,ArrayList Supervisores)
	{	
		List<MasterData_Zona> resultado = new ArrayList<MasterData_Zona>();
		Columnas = this.NombresCalumnas.split(",");
		
		String queryBase = "Select " + this.NombresCalumnas + " FROM " + this.NombreTabla;
		String filtroidSupervisor = " t2.id_Supervisor IN(%s) "	;
		String and = " AND ";
		String or = " OR ";
		String filtroMarca =  		" t1.descCmp1Marca LIKE ? ";
		String filtroCategoria =  	" t1.descCmp2Categoria LIKE ?";
		List<String> parametros = new ArrayList<String>();
		String queryALL = "";
		
		// Both texts empty and a list of exactly three supervisors take the unfiltered branch: the
		// join alone, capped at 100 rows.
		if(	Marca.equals("") && 
				Categoria.equals("") &&				
				( Supervisores != null && Supervisores.size() == 3 ) 				
			)
		{			
			queryALL = " SELECT  DISTINCT t1._id,"
										+ "t1.descCmp0Descripcion,"
										+ "t1.descCmp1Marca,"
										+ "t1.descCmp2Categoria,"
										+ "t1.descCmp3PorDefinir,"
										+ "t1.status " +
										"  FROM MasterData_Zona t1 INNER JOIN Table_Producto_Supervisor t2 ON"
									+ 	" t1._id = t2.id_Producto" +
										" LIMIT 100";
		}
		else
		{
			queryALL = " SELECT  DISTINCT t1._id,"
										+ "t1.descCmp0Descripcion,"
										+ "t1.descCmp1Marca,"
										+ "t1.descCmp2Categoria,"
										+ "t1.descCmp3PorDefinir,"
										+ "t1.status ";
			queryALL +=  " FROM MasterData_Zona t1 INNER JOIN Table_Producto_Supervisor t2 ON"
								+ 	" t1._id = t2.id_Producto ";
			
			
			//------------------------------------------------------------------------------------
			//Buscamos lo que queremos filtrar con lo ingresado por el usuario
			queryALL += and;
			
			if(Marca.equals("") == false)
			{
				queryALL += filtroMarca;
				parametros.add("%" + Marca + "%");
				// When Marca and Categoria are equal after trimming, the two LIKE tests are joined
				// by OR instead of AND. For example, "abc" and "abc" give "descCmp1Marca LIKE ? OR
				// descCmp2Categoria LIKE ?".
				if(Marca.trim().equals(Categoria.trim()))
					queryALL += or;
				else
					queryALL += and;
			}
				
			if	( Categoria.equals("") == false )
			{
				queryALL += filtroCategoria;
				parametros.add("%" + Categoria + "%");
				if(Marca.trim().equals(Categoria.trim()))
					queryALL += or;
				else
					queryALL += and;
			}
			
			//Filtro para el Array de Supervisores
			if(Supervisores != null )
			{
				String supervisoresConacatenados = "";
				// Supervisor ids are written into the SQL text, not bound as ? parameters, so
				// parametros holds only the LIKE patterns. For example, [3, 8] gives
				// "t2.id_Supervisor IN(3,8)".
				for(int i=0;i<Supervisores.size();i++)
				{
					supervisoresConacatenados += Supervisores.get(i) + ",";
				}
				
				if(supervisoresConacatenados.length() > 0)
					supervisoresConacatenados =  supervisoresConacatenados.substring(0,supervisoresConacatenados.length() -1 );
				
				
				queryALL += String.format(filtroidSupervisor, supervisoresConacatenados);				
				queryALL += and;
			}
			
			// After trimming, the last connector is cut off. With no filter at all, this removes
			// the AND that was added after the ON condition, leaving the plain join.
			queryALL = queryALL.trim();
			
			//Quitamos el ultimo conector
			if(queryALL.endsWith("AND"))
				queryALL = queryALL.substring(0,queryALL.length() -3);
			else
				if(queryALL.endsWith("OR"))
					queryALL = queryALL.substring(0,queryALL.length() -2);			
									
		}						
		     	
		//-----------------------------------------------------------------------------------------------------------------------------------------------
		//Hacemos el query
		cursor=  db.rawQuery(queryALL,parametros.toArray(new String[parametros.size()]));
		Log.i(TAG, "Ejecutamos el siguinete query" + queryALL );	
		if(cursor.moveToFirst())
		{
		    while(!cursor.isAfterLast()) 
		    {
		    	MasterData_Zona receptor = new MasterData_Zona();
		    	int indiceColumna = 0;
		    	asignarDatosAZonaAndSupervisor(receptor,indiceColumna);
		    	resultado.add(receptor);
		      
		    	cursor.moveToNext();
		    	
		     }
		  }
		
		cursor.close();		
		return resultado;
	}
	
	
	@Override
	public Cursor selectZonasFiltroBuscador(String Marca,String Categoria,ArrayList Supervisores)
	{	
		List<MasterData_Zona> resultado = new ArrayList<MasterData_Zona>();
		Columnas = this.NombresCalumnas.split(",");
		
		// Each UNION branch appends its LIKE test to the join's ON condition with AND.
		String queryBase = "SELECT  DISTINCT t1._id AS _id ,t1.descCmp0Descripcion AS descCmp0Descripcion ,t1.descCmp1Marca AS descCmp1Marca ,t1.descCmp2Categoria AS descCmp2Categoria ,t1.descCmp3PorDefinir AS descCmp3PorDefinir ,t1.status AS status   FROM MasterData_Zona t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto ";		
		// This single pattern is bound to all three LIKE marks.
		String filtroMarca =  		"%" + Marca +  "%";
		
		//Buscamos la marca en la marca, la categoria y la descripcion
		String queryEspecifico =  	queryBase +
										" AND  t1.descCmp1Marca LIKE ? " +
										" UNION  " +
										queryBase +
										"  AND  t1.descCmp2Categoria LIKE ? " +
										" UNION  " +
										queryBase +
										"  AND  t1.descCmp0Descripcion LIKE ? ";
		     	
		//-----------------------------------------------------------------------------------------------------------------------------------------------
		//Hacemos el query
		cursor = db.rawQuery(queryEspecifico, new String[] { filtroMarca, filtroMarca, filtroMarca });
		// The UNION returns a row when the pattern matches marca, categoria or descripcion, and it
		// drops duplicates across the three branches. The caller owns the returned cursor.
		Log.i(TAG, "Ejecutamos el siguinete query" + queryEspecifico );	
		return cursor;
	}
	
	
	@Override
	public Collection<?> selectZonasTO() 		
	{
		List<MasterData_Zona> resultado = new ArrayList<MasterData_Zona>();
		Columnas = this.NombresCalumnas.split(",");
		
		// Reads every row in no set order; an empty table yields an empty list.
		cursor=  db.query(this.NombreTabla, Columnas, null, null, null, null, null);
		if (cursor.moveToFirst())
		{
		    while (!cursor.isAfterLast()) 
		    {
		    	MasterData_Zona receptor = new MasterData_Zona();
		    	int indiceColumna = 0;
		    	asignarDatosAZona(receptor,indiceColumna);
		    	resultado.add(receptor);
		      
		    	cursor.moveToNext();
		    	
		     }
		  }
		
		cursor.close();		
		return resultado;
	}
	
	
	public boolean deleteQRCodeByID(int id_MasterDataQRCode)
	{
		boolean resultado = false;
		try 
		{
			// The int id is widened to long, and the same rule as deleteZona applies: true only
			// when a row was deleted.
			long Id = id_MasterDataQRCode;
			String[] argumentos = {Long.toString(Id)};
			int columnaseliminadas =  this.db.delete(this.NombreTabla, "_id = ?", argumentos);
			if (columnaseliminadas==0) 
				resultado = false;
			else
				if (columnaseliminadas > 0)
					resultado = true;
			
		} catch (Exception e) 
		{				
				e.printStackTrace();
				Log.e(TAG,e.toString());
		}
		
		return resultado;
		
	}
	
	
	
	
	public Cursor selectQRCodesRS() 
	{		
		try 
		{
			Columnas = this.NombresCalumnas.split(",");
			String query = "Select " + NombresCalumnas + " FROM " + this.NombreTabla;
		
			// The caller owns the returned cursor and has to close it.
			cursor = db.rawQuery(query, null);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.i(TAG, "-->selectQRCodesRS()" + e.toString());			
		}		
		return cursor;
	}
	
	
	private void asignarDatosAZonaAndSupervisor(MasterData_Zona producto,int indiceColumna) 
	{	   
		    // Looks up each name from Columnas in the current cursor row, so the column names in
		    // the running query decide which indices are found.
		    int indice = cursor.getColumnIndex(Columnas[indiceColumna++]);		
			producto.setId_MasterData_Zona(cursor.getLong(indice));			
			
			indice = cursor.getColumnIndex(Columnas[indiceColumna++]);		
			producto.setZona(cursor.getString(indice));
	}
	
	
	
	private void asignarDatosAZona(MasterData_Zona producto,int indiceColumna) 
	{	   
		    // Reads _id then nombre_zona by name from the current cursor row, starting at
		    // indiceColumna (callers pass 0); it does not move the cursor.
		    int indice = cursor.getColumnIndex(Columnas[indiceColumna++]);		
			producto.setId_MasterData_Zona(cursor.getLong(indice));			
			
			indice = cursor.getColumnIndex(Columnas[indiceColumna++]);		
			producto.setZona(cursor.getString(indice));
	}
	
}
