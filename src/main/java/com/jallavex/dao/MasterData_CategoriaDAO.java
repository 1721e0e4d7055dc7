/*
 * Reads and writes category rows, each an id and a name, in one SQLite table through the
 * connection inherited from BaseDAO. Single-row lookups query by id or name, fill a new
 * MasterData_Categoria from the first matching row, and return null when nothing matches or a step
 * throws; writes report the outcome as a row id or a boolean. Each query reassigns the inherited
 * cursor, Columnas and argumentos fields, and the asignarDatos helpers then read the cursor's
 * current row through Columnas, so two calls must not overlap on one instance. Methods that return
 * a Cursor leave closing it to the caller.
 */
package com.jallavex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOInterfaces.InterfaceMDCategtoriaDAO;
import com.jallavex.DAOTablas.MasterData_Categoria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MasterData_CategoriaDAO extends BaseDAO implements InterfaceMDCategtoriaDAO{
	
	private static final String TAG = MasterData_CategoriaDAO.class.getSimpleName();
	/**
	 * Split into Columnas by the query methods and also pasted into raw SELECT text; the helpers
	 * rely on the order, _id first and then the name.
	 */
	private  String NombresCalumnas = "_id,nombre_categoria";

	/**
	 * The super constructor has already opened the connection; this calls the factory again and
	 * sets NombreTabla, which every query and write below uses.
	 */
	public MasterData_CategoriaDAO(String NomrebBaseDeDatos,Context contexto) {
		super(NomrebBaseDeDatos,contexto);
		  super.db = SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
		  super.NombreTabla = MasterData_Categoria.getTableName();
		  super.NombrebaseDatos = NomrebBaseDeDatos;
	}
	
	/**
	 * Only the name is put, so neither insert nor update ever writes _id.
	 */
	private	ContentValues	generarContenValue(MasterData_Categoria producto) {
		
		ContentValues	Valores = new	ContentValues();
		
		Valores.put("nombre_categoria", producto.getNombre());

		return	Valores;
		
	}
	@Override
	public	long	insertCategoria(MasterData_Categoria producto) {
		
				// insertOrThrow throws on failure rather than returning -1, so the catch leaves id
				// at -1 and callers can test for that.
				long id = -1;
				try{
					ContentValues	Valores = generarContenValue(producto);
					
					id = super.db.insertOrThrow(NombreTabla,"", Valores);
				}
				catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "insertQRCode()-->"+e.toString());
				}
				return	id;
	}

	@Override
	public	boolean	deleteCategoria(MasterData_Categoria producto) {

		boolean	resultado = false;
		try{
				long	Id = producto.getId_MasterData_Categoria();
			  String[] argumentos =	{Long.toString(Id)};
				int	columnaseliminadas = super.db.delete(NombreTabla, "_id = ?", argumentos);
				// True only when at least one row with that _id was deleted; an unknown id deletes
				// 0 rows and gives false.
				if(columnaseliminadas != 0 && columnaseliminadas > 0){
					resultado = true;
				}
		}
		catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, e.toString());
		}
         return  resultado;     
}

	@Override
	public	 MasterData_Categoria findCategoria(long Id) {
		
		MasterData_Categoria	 receptor = null;
	
		int indiceColumna = 0;
		try{
			receptor = new MasterData_Categoria();
			 Columnas = new String[3];
			 // split replaces the array with two entries, _id and nombre_categoria, which
			 // asignarDatosACategoria reads in that order.
			 Columnas = NombresCalumnas.split(",");
		 
			 argumentos = new String[1];
			 argumentos[0] = Long.toString(Id);
			
			 // The id is bound as a string argument to an exact _id match; only the first row, if
			 // any, is mapped.
			 cursor = db.query(NombreTabla, Columnas, "_id = ?", argumentos, null, null, null);
			boolean	encontroelprimero = cursor.moveToFirst();
			if(encontroelprimero) {
	           asignarDatosACategoria(receptor,indiceColumna);
			}else {
				receptor = null;	
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			receptor	=	null;
		}
		
		return	receptor;
	}
	@Override
	public	 MasterData_Categoria findCategoriaEnDB(MasterData_Categoria producto) {
		
		MasterData_Categoria	 receptor	=	null;
	
		int indiceColumna	=	0;
		try{
			receptor = new MasterData_Categoria();
			 Columnas = new String[3];
			 Columnas = NombresCalumnas.split(",");
			 
			 argumentos = new String[1];
			 argumentos[0] = producto.getNombre();

			 cursor = db.query(NombreTabla, Columnas,"nombre_categoria = ? ", argumentos, null, null, null);
			boolean	encontroelprimero = cursor.moveToFirst();
			if(encontroelprimero) {
           asignarDatosACategoria(receptor,indiceColumna);
			}else {
				receptor = null;	
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			receptor	=	null;
		}
		
		return	receptor;
	}
	@Override
	 public	 boolean	 updateCategoria(MasterData_Categoria producto) {
		
		// Turns false when update touches no row, e.g. the id is not in the table, or when the
		// call throws.
		boolean	resultado = true;
		try{
			
			ContentValues	Valores = 	generarContenValue(producto);
			String[] argumentos =	{Long.toString(producto.getId_MasterData_Categoria())};
			
			if(db.update(NombreTabla, Valores, "_id = ?", argumentos)<=0){
				resultado = false;
			}
			
		}
		catch (Exception e) {
			 e.printStackTrace();
			 Log.i(TAG, "-->updateQRCode()" +e.toString());
			 resultado	=	 false;
		}
         return  resultado;
		
	}
	
	@Override
	public	MasterData_Categoria	findCategoriaByNombre(String nombre) {

		MasterData_Categoria	 expedidoen = null;
	
		int indiceColumna = 0;
		try{
			expedidoen = new MasterData_Categoria();
			 Columnas = new String[3];
			 Columnas = NombresCalumnas.split(",");
		 
			 argumentos = new String[1];
			 // Trimmed before binding, so " Frutas " finds a row stored as "Frutas" but not one
			 // stored with the spaces; a null name throws inside the try and yields null.
			 argumentos[0] = nombre.trim();
			
			 cursor = db.query(NombreTabla, Columnas, "nombre_categoria = ?", argumentos, null, null, null);
			boolean	encontroelprimero = cursor.moveToFirst();
			if(encontroelprimero) {
           asignarDatosACategoria(expedidoen,indiceColumna);
			}else {
				expedidoen = null;	
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			expedidoen	=	null;
		}
		
		return	expedidoen;
	
	}
	@Override
	public	MasterData_Categoria	findCategoriaByNombreLIKE(String nombre) {
		MasterData_Categoria expedidoen =null;
		int indiceColumna =0;
		try {
			expedidoen = new MasterData_Categoria();
			String Buscar = "nombre_categoria LIKE ?";
			String queryAll = "Select "+NombresCalumnas+" FROM "+NombreTabla+" WHERE "+Buscar;

			// The name is bound between % wildcards, so "ta" matches any name containing "ta", and
			// any % or _ in the input also acts as a wildcard; with no ORDER BY, which match comes
			// first, and is returned, is up to SQLite.
			cursor = db.rawQuery(queryAll, new String[]{"%"+nombre+"%"});
			
			boolean encontroelprimero = cursor.moveToFirst();
			if(encontroelprimero) {
				asignarDatosACategoria(expedidoen,indiceColumna);
				
		    } else {
		    	expedidoen =null;
		    }
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			expedidoen =null;
		}
		
		return expedidoen;
	}

	@Override
	public	boolean	existeCategoriaEnBD(MasterData_Categoria producto) {

		// Stays false if the query throws, so a failed lookup reads the same as no row with this
		// name.
		boolean	encontroelprimero = false;
		try{

			 Columnas = new String[6];
			 Columnas = NombresCalumnas.split(",");
		 
			 argumentos = new String[1];
			 argumentos[0] = producto.getNombre();
			 
			 cursor = db.query(NombreTabla, Columnas, "nombre_categoria = ? ", argumentos, null, null, null);
			  encontroelprimero = cursor.moveToFirst();

			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
		
		return	encontroelprimero;
	}

	@Override
	public Cursor selectCategoriasRS() {
    		  
    	// The returned cursor is open and before its first row; the caller owns it and must close
    	// it.
    	try{
       	     
    	        Columnas = NombresCalumnas.split(",");
    		 
    		    String queryAll = "Select "+NombresCalumnas+" FROM "+NombreTabla;

    			cursor = db.rawQuery(queryAll, null);
    	}catch (Exception e) {
    		   e.printStackTrace();
       		   Log.i(TAG, "-->selectComprobantesRS()" +e.toString());
    	 }
         return	 cursor;

	}
	
	@Override
	public	Collection<?>	selectCategoriasFiltro(String Marca,String Categoria,ArrayList Supervisores) {

		List<MasterData_Categoria>	receptores =	new	ArrayList<MasterData_Categoria>();
		Columnas = NombresCalumnas.split(",");
		
	String queryAll = "";
		 queryAll		  = "Select "+NombresCalumnas+""+" FROM "+NombreTabla;
    String and  = " AND ";
    String or = " OR ";
     // The %s is filled by String.format with the comma-joined supervisor ids.
     String filtroidSupervisor = " t2.id_Supervisor IN(%s) ";
	 // sqlEscapeString wraps the pattern in single quotes and doubles any quote inside it, so the
	 // text is embedded as one SQL literal.
	 String filtroMarca = " t1.descCmp1Marca LIKE "+DatabaseUtils.sqlEscapeString("%"+Marca+"%")+" ";
	 String filtroCategoria =" t1.descCmp2Categoria LIKE "+DatabaseUtils.sqlEscapeString("%"+Categoria+"%");
     // With both text filters empty and exactly three supervisors, the supervisor list is not
     // applied at all: the join alone picks the rows, capped at 100.
     if(Marca.equals("") && Categoria.equals("") && Supervisores != null &&   Supervisores.size() == 3 ){
 		queryAll = " SELECT "+" DISTINCT"+" t1._id,t1.descCmp0Descripcion,t1.descCmp1Marca,t1.descCmp2Categoria,t1.descCmp3PorDefinir,t1.status  "+
 		  " FROM MasterData_Categoria t1"+
    	  " INNER JOIN Table_Producto_Supervisor t2 ON t1._id = "+"t2.id_Producto"+ " LIMIT "+100;
     }
     else{
    	 queryAll = " SELECT "+" DISTINCT"+" t1._id,t1.descCmp0Descripcion,t1.descCmp1Marca,t1.descCmp2Categoria,t1.descCmp3PorDefinir,t1.status "+
    	  " FROM MasterData_Categoria t1"+
    	  " INNER JOIN Table_Producto_Supervisor t2 ON t1._id = "+"t2.id_Producto ";
    	 
    		// With no WHERE clause, every filter is appended to the join's ON condition; each
    		// filter ends with its own connector, and the trim step below removes the last one.
    		queryAll = queryAll + and;
    	  if(!Marca.equals("")){
    		  queryAll = queryAll + filtroMarca;

                 // When brand and category text are equal apart from surrounding spaces, OR joins
                 // the filters, so Marca = Categoria = "x" gives ...id_Producto AND
                 // t1.descCmp1Marca LIKE '%x%' OR t1.descCmp2Categoria LIKE '%x%' OR ... instead
                 // of AND throughout.
                 if(Marca.trim().equals(Categoria.trim())){
                	 queryAll = queryAll + or;
                 }
                 else{
                	 queryAll = queryAll + and;
                 } 
    	  }
    	 
          if(!Categoria.equals("")){
    		  queryAll = queryAll + filtroCategoria;

                if(Marca.trim().equals(Categoria.trim())){
               	 queryAll = queryAll + or;
                }
                else{
               	 queryAll = queryAll + and;
                }    
    	  }
          
          if(Supervisores != null){
        	  
        	  String supervisoresConacatenados = "";
        	  // Ids are joined with commas and the last comma is cut, so a list of 4 and 7 gives
        	  // IN(4,7).
        	  for(int i = 0;i<Supervisores.size();i++){
            	 supervisoresConacatenados = supervisoresConacatenados + Supervisores.get(i)+",";   
              }
        	  if(supervisoresConacatenados.length()>0){
        		  supervisoresConacatenados = supervisoresConacatenados.substring(0,supervisoresConacatenados.length()-1);
        	  }
              
              queryAll = queryAll +String.format(filtroidSupervisor,supervisoresConacatenados);
        	  queryAll = queryAll + and;     	  
          }
		 
    	  // Drop the trailing connector left by the filters
    	  queryAll = queryAll.trim();
    	  // Trace: Marca "", Categoria "abc", Supervisores null builds ...id_Producto AND
    	  // t1.descCmp2Categoria LIKE '%abc%' AND; trimming and cutting three characters leaves
    	  // only the LIKE test, and with no filters at all just the plain join remains.
    	  if (queryAll.endsWith("AND")) {
    	        queryAll = queryAll.substring(0, queryAll.length()-3);
    	      } else if (queryAll.endsWith("OR")) {
    	    	  queryAll = queryAll.substring(0, queryAll.length()-2);
    	      }
    }
		

		  cursor = db.rawQuery(queryAll, null);
		 Log.i(TAG,"Ejecutamos el siguinete query"+queryAll);
		// An empty result skips the loop and returns an empty list; otherwise each row becomes a
		// new object, with the cursor advanced only after mapping.
		if(cursor.moveToFirst()){
					while(!cursor.isAfterLast()){
		         			MasterData_Categoria	 receptor = new MasterData_Categoria();
		         			int	ContadorPosicionPropiedad = 0; 
		         			asignarDatosACategoriaAndSupervisor(receptor, ContadorPosicionPropiedad);
							receptores.add(receptor);
							cursor.moveToNext();
					}
			}
            cursor.close();
            return	receptores;
		
	}
	
	@Override
	public Cursor selectCategoriasFiltroBuscador(String Marca,String Categoria,ArrayList Supervisores) {

		List<MasterData_Categoria>	receptores =	new	ArrayList<MasterData_Categoria>();
		Columnas = NombresCalumnas.split(",");
		
     // The aliases give the result columns unqualified names such as _id, so a reader can look
     // them up by name.
     String campos 				     = " DISTINCT t1._id AS _id ,"+
      			       "t1.descCmp0Descripcion AS descCmp0Descripcion ,"+
      			       "t1.descCmp1Marca AS descCmp1Marca ,"+
      			       "t1.descCmp2Categoria AS descCmp2Categoria ,"+
      			       "t1.descCmp3PorDefinir AS descCmp3PorDefinir ,"+
      			       "t1.status AS status   ";
     String desde 				     = "FROM MasterData_Categoria t1 "+
      							         "INNER JOIN Table_Producto_Supervisor t2 ON t1._id = "+"t2.id_Producto";
	 String and									= " AND ";
	 // Both the brand and the category columns are matched against Marca
	 String filtroMarca 	         = " t1.descCmp1Marca LIKE "+DatabaseUtils.sqlEscapeString("%"+Marca+"%");
	 String filtroCategoria 		= " t1.descCmp2Categoria LIKE "+DatabaseUtils.sqlEscapeString("%"+Marca+"%");
	 String filtroExpedidoen	= " t1.descCmp0Descripcion LIKE "+"'"+"%Marca%"+"' ";

	 // Three SELECTs over the same join, each with one LIKE test, are combined by UNION, which
	 // drops duplicate rows, so a product matching more than one test appears once.
	 String queryAll 			 = "SELECT "+campos+desde+" "+and+filtroMarca;
         queryAll  = queryAll +"  UNION  ";
         queryAll  = queryAll + "SELECT "+campos+desde+"  "+and+filtroCategoria;
         queryAll  = queryAll +"  UNION  ";
         queryAll  = queryAll + "SELECT "+campos+desde+"  "+and+filtroExpedidoen;

		cursor = db.rawQuery(queryAll, null);
		Log.i(TAG, "Ejecutamos el siguinete query"+queryAll);
        // The caller owns the returned cursor and must close it.
        return	cursor;

	}
	@Override
	public Collection<?> selectCategoriasTO() {

		List<MasterData_Categoria>	receptores =	new	ArrayList<MasterData_Categoria>();
		Columnas = NombresCalumnas.split(",");

         // No selection and no ordering: every row is mapped into a new object in the order SQLite
         // returns them, and an empty table gives an empty list.
         cursor = db.query(NombreTabla, Columnas, null, null, null, null, null);
		if(cursor.moveToFirst()){
					while(!cursor.isAfterLast()){
			
				         	MasterData_Categoria	 receptor = new MasterData_Categoria();
				         	int	ContadorPosicionPropiedad = 0; 
				         	asignarDatosACategoria(receptor,ContadorPosicionPropiedad);
	                    	receptores.add(receptor);
							cursor.moveToNext();
				 }
			 }
			    cursor.close();
				return	receptores;

	}

	public boolean deleteQRCodeByID(int id_MasterDataQRCode) {

		boolean	resultado = false;
		// The int is widened to long only to build the argument string for the _id match; true
		// only if a row was deleted.
		long	Id = id_MasterDataQRCode;
		try{
			    String[] argumentos =	{Long.toString(Id)};
			    
				int	columnaseliminadas = super.db.delete(NombreTabla,"_id = ?", argumentos);
				if(columnaseliminadas != 0 && columnaseliminadas > 0){
					resultado = true;
				}
		}
		catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, e.toString());
		}
         return  resultado;     
 	
	}

    /**
     * Runs the same query as selectCategoriasRS, every row's _id and name, and leaves the open
     * cursor for the caller to close.
     */
    public Cursor selectQRCodesRS() {
		  
    	try{
    	        Columnas = NombresCalumnas.split(",");
    		 
    		    String queryAll = "Select " + NombresCalumnas + " FROM "+NombreTabla;

    			cursor = db.rawQuery(queryAll, null);
    	}catch (Exception e) {
    		   e.printStackTrace();
       		   Log.i(TAG, "-->selectQRCodesRS()" +e.toString());
    	 }
         return	 cursor;

	}
	
	/**
	 * The cursor must be on a row, and Columnas, starting at ContadorPosicionPropiedad, must name
	 * columns the cursor has, in id-then-name order; the first name fills the id through getLong
	 * and the next fills the name through getString.
	 */
	private	void	asignarDatosACategoriaAndSupervisor(MasterData_Categoria producto, int ContadorPosicionPropiedad) {
		 int indiceColumna;
		 int indice;
		 indiceColumna = ContadorPosicionPropiedad;
		indice = 
	  		cursor.getColumnIndex(Columnas[indiceColumna++]);
	  		  		producto.setId_MasterData_Categoria(cursor.getLong(indice));
	  		              
				  		indice = 
			  		cursor.getColumnIndex(Columnas[indiceColumna++]);
			  		  		producto.setNombre(cursor.getString(indice));
			  		  		
	}
	
	/**
	 * With a start of 0 and Columnas split from NombresCalumnas, _id goes into the id and
	 * nombre_categoria into the name.
	 */
	private	void	asignarDatosACategoria(MasterData_Categoria producto, int ContadorPosicionPropiedad) {
		 int indiceColumna;
		 int indice;
		 indiceColumna = ContadorPosicionPropiedad;
		indice = 
	  		cursor.getColumnIndex(Columnas[indiceColumna++]);
	  		  		producto.setId_MasterData_Categoria(cursor.getLong(indice));
				  		indice = 
			  		cursor.getColumnIndex(Columnas[indiceColumna++]);
			  		  		producto.setNombre(cursor.getString(indice));
			  		  		
	}

}
