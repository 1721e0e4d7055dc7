/*
 * Stores and reads brand rows, each an id and a brand name, in an Android SQLite table through a
 * database handle that the constructor opens. Single-row methods insert, update, delete and look
 * up brands by id or by exact name, and after logging they report failure as -1, false or null.
 * List methods either copy rows into MasterData_Marca objects or return an open Cursor that the
 * caller must close. Queries share the inherited cursor and Columnas fields: each sets Columnas
 * from NombresCalumnas and assigns cursor before the private mappers read the current row, so
 * calls on one instance must not overlap.
 */
package com.jallavex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOInterfaces.InterfaceMDMarcaDAO;
import com.jallavex.DAOTablas.MasterData_Marca;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MasterData_MarcaDAO extends BaseDAO implements InterfaceMDMarcaDAO{
	private final static String TAG = MasterData_MarcaDAO.class.getSimpleName();
	/**
	 * The order matters: the mappers read Columnas[0] as the id and Columnas[1] as the brand name.
	 */
	private String NombresCalumnas = "_id,marca";
	public MasterData_MarcaDAO(String NomrebBaseDeDatos, Context contexto) {
		super(NomrebBaseDeDatos, contexto);
		// The handle comes from the factory using only the context; the database name passed in is
		// just kept in NombrebaseDatos.
		db = SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
		NombreTabla = MasterData_Marca.getTableName();
		NombrebaseDatos = NomrebBaseDeDatos;
	}
	
	/**
	 * Metodo privado para generar los contenvalues a partir de la marca del modelo
	 */
	private ContentValues generarContenValue(MasterData_Marca producto){
		ContentValues Valores = new ContentValues();
	
		// Only the marca column is written, so an update through these values never changes _id,
		// and an insert leaves _id to the table.
		Valores.put("marca", producto.getMarca());
		return Valores;
	}
	
	/**
	 * Inserta una marca; devuelve -1 si falla
	 */
	@Override
	public long insertMarca(MasterData_Marca producto) {
		long rowId;
		// insertOrThrow raises instead of returning -1, and the catch turns any exception, such as
		// a constraint failure, into the -1 result.
		try {
			// crear objeto ContentValues
			ContentValues Valores = generarContenValue(producto);
			// insertar registro en la tabla y devuelve su rowID
			rowId = db.insertOrThrow(NombreTabla,
					"", Valores);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "insertQRCode()-->" + e.toString());
			rowId = -1;
		}
		return rowId;
	}
	
	@Override
	public boolean deleteMarca(MasterData_Marca producto) {
		boolean deleted = false;
		String[] argumentos;

		try {
			// Only the id of the given object is used for the match; its brand name is ignored.
			// The result is true when at least one row was removed.
			long Id = producto.getId_MasterData_Marca();
			 argumentos = new String[1];
			argumentos[0] = Long.toString(Id);
			int columnaseliminadas = db.delete(NombreTabla,
					"_id = ?", 
					argumentos);

			if (columnaseliminadas != 0 && columnaseliminadas > 0) {
				deleted = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}

		return deleted;
	}

	@Override
	public MasterData_Marca findMarca(long Id) {
		int indiceColumna = 0;
		MasterData_Marca receptor;

		try {
			receptor= new MasterData_Marca();

			Columnas = new String[3];
			// The split gives {"_id","marca"}, used both as the projection and by
			// asignarDatosAMarca to locate columns.
			Columnas = NombresCalumnas.split(",");

			argumentos = new String[1];
			argumentos[0] = Long.toString(Id);

			cursor= db.query(NombreTabla,
					Columnas, 
					"_id = ?",
					argumentos,
					null,
					null,
					null);

			// Only the first row is mapped; a missing id gives null, as does any exception.
			boolean encontroelprimero=cursor.moveToFirst();

			if (encontroelprimero) {

				asignarDatosAMarca(receptor,indiceColumna);
			}

			else {

				receptor = null;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			receptor = null;
			
		}
		return receptor;
	}
	
	@Override
	public MasterData_Marca findMarcaEnDB(MasterData_Marca producto) {
		int indiceColumna = 0;
		MasterData_Marca receptor;
		try {
			receptor= new MasterData_Marca();

			Columnas = new String[3];
			Columnas = NombresCalumnas.split(",");

			argumentos = new String[1];
			// Exact match on the brand text; if several rows share the name, the first row the
			// cursor returns is mapped.
			argumentos[0] = producto.getMarca();

			cursor= db.query(NombreTabla,
					Columnas, "marca = ?",
					argumentos,
					null,
					null,
					null);

			boolean encontroelprimero=cursor.moveToFirst();

			if (encontroelprimero) {

				asignarDatosAMarca(receptor,indiceColumna);
			}

			else {

				receptor = null;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			receptor = null;
			
		}
		return receptor;
	}

	@Override
	public boolean updateMarca(MasterData_Marca producto) {
		// Starts true and becomes false when no row has the object's id (update returns 0) or when
		// the update throws.
		boolean updated = true;
		String[] argumentos;

		try {

			// construir valores para actualizar
			ContentValues Valores =generarContenValue(producto);

			argumentos = new String[1];
			argumentos[0] = Long.toString(producto.getId_MasterData_Marca());

            if(db.update(NombreTabla, Valores,
                    "_id = ?", argumentos) <= 0){
                updated = false;
            }

		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG,"-->updateQRCode()"+ e.toString());
			updated = false;
		}
		return updated;
	}

	@Override
	public MasterData_Marca findMarcaByRfc(String rfc) {
		return null;
	}

	@Override
	public boolean existeMarcaEnBD(MasterData_Marca producto) {
		boolean encontroelprimero;
		try {

			// Existence test by exact brand name: moveToFirst is true when at least one row
			// matches.
			Columnas = new String[6];
			Columnas = NombresCalumnas.split(",");

			argumentos = new String[1];
			argumentos[0] = producto.getMarca();

			cursor= db.query(NombreTabla,
					Columnas,
					"marca = ?",
					argumentos, null,
					null, null);

			encontroelprimero=cursor.moveToFirst();
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG,e.toString());
			encontroelprimero=false;
		}

		return encontroelprimero;
	}

	@Override
	public Cursor selectMarcasRS() {
		try {
			/*
			 * columnas de la tabla
			 */
			Columnas = NombresCalumnas.split(",");

			String query = "Select " + NombresCalumnas + " FROM "
					+ NombreTabla;

			// The returned cursor is open and before its first row, and the caller owns and closes
			// it. A later query on this DAO replaces the cursor field but not the reference
			// already returned.
			cursor = db.rawQuery(query, null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG,"-->selectComprobantesRS()"+ e.toString());
		}

		return cursor;
	}

	@Override
	public Collection<?> selectMarcasFiltro(String Marca, String Categoria, ArrayList Supervisores) {
		List<MasterData_Marca> receptores=new ArrayList<>();
		List<String> argumentosFiltro=new ArrayList<>();
		int indiceColumna = 0;
		Columnas = NombresCalumnas.split(",");
		String baseQuery ="Select " + NombresCalumnas + " FROM " + NombreTabla;
		String filtroidSupervisor=" t2.id_Supervisor IN(%s) ";
		String OR=" OR ";
		String AND=" AND ";
		String filtroMarca=" t1.descCmp1Marca LIKE ? ";
		String filtroCategoria=" t1.descCmp2Categoria LIKE ?";
		String queryALL;
		
		// Marca and Categoria must not be null, since equals is called on them. With both empty
		// and exactly three supervisors, the query has no supervisor or text filter and returns at
		// most 100 distinct brands.
		if(Marca.equals("") && Categoria.equals("") &&
				(Supervisores!=null && Supervisores.size()==3)){
			
			queryALL=" SELECT " + " DISTINCT t3._id,t3.marca" +
					"  FROM MasterData_Producto t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto" +
					" INNER JOIN MasterData_marca t3 ON t3.marca = t1.descCmp1Marca LIMIT 100";
		}
		
		else {
			// The brands of the products that pass the filters.
			queryALL=" SELECT " + " DISTINCT t3._id,t3.marca" +
					"  FROM MasterData_Producto t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto" +
					" INNER JOIN MasterData_marca t3 ON t3.marca = t1.descCmp1Marca ";
			
			// The base query has no WHERE, so each condition appended with AND extends the ON
			// clause of the last inner join, which filters rows the same way.
			queryALL=queryALL+AND;
			
			// With the same text, the two LIKE clauses are grouped in parentheses, so the join and
			// the supervisor filter still apply to both.
			if (!Marca.equals("") && !Categoria.equals("") && Marca.trim().equals(Categoria.trim())) {
				filtroMarca = " (" + filtroMarca;
				filtroCategoria = filtroCategoria + ") ";
			}
			
			if(!Marca.equals("")){
				// Each ? added to the text gets its argument appended to argumentosFiltro in the
				// same order, so the placeholders and values stay aligned.
				queryALL=queryALL+=filtroMarca;
				argumentosFiltro.add("%"+ Marca + "%");
				
				// Same brand and category text: the two LIKE clauses inside the parentheses are
				// joined with OR, matching products whose brand or category contains it.
				if(Marca.trim().equals(Categoria.trim())){
					queryALL=queryALL+OR;
				}
				
				else{
					queryALL=queryALL+AND;
				}
			}
			
			if(!Categoria.equals("")){
				queryALL=queryALL+=filtroCategoria;
				argumentosFiltro.add("%"+ Categoria + "%");
				
				// The supervisor filter that follows always joins with AND.
				queryALL=queryALL+AND;
			}
			
			// Supervisor ids are written into the SQL text by String.format, not bound as
			// arguments; for a list [4, 7] the loop builds "4,7," and the trailing comma is cut,
			// giving IN(4,7).
			if(Supervisores!=null){
				String supervisoresConacatenados="";
				for (int i = 0; i < Supervisores.size(); i++) {
					supervisoresConacatenados=supervisoresConacatenados+Supervisores.get(i)+",";
				}
				
				if(supervisoresConacatenados.length()>0){
					supervisoresConacatenados=supervisoresConacatenados.substring(0, supervisoresConacatenados.length()-1);
				}
				queryALL=queryALL+String.format(filtroidSupervisor,supervisoresConacatenados);
				queryALL=queryALL+AND;
			}
			// Every step ends the text with an operator, so the last one is cut here. Example:
			// Marca "ab", Categoria "ab", supervisors [4,7] gives "... AND ( t1.descCmp1Marca LIKE
			// ? OR t1.descCmp2Categoria LIKE ?) AND t2.id_Supervisor IN(4,7)" with arguments
			// "%ab%", "%ab%".
			queryALL=queryALL.trim();
			/*
			 * quitar el and ultimo
			 */
			if(queryALL.endsWith("AND")){
				
				// Trimming first makes endsWith see "AND" even though each operator constant
				// carries surrounding spaces.
				queryALL=queryALL.substring(0, queryALL.length()-3);
			}
			/*
			 * quitar el or ultimo
			 */
			else if(queryALL.endsWith("OR")){
				
				queryALL=queryALL.substring(0, queryALL.length()-2);
			}
		}

		cursor=db.rawQuery(queryALL, argumentosFiltro.toArray(new String[0]));
		Log.i(TAG,"Ejecutamos el siguinete query"+queryALL);

		// Rows are mapped with the same two column names as the brand table, read from the joined
		// result's t3._id and t3.marca.
		if (cursor.moveToFirst()) {
			// recorre las filas recuperando los datos de las marcas
			while (!cursor.isAfterLast()) {

				MasterData_Marca receptor = new MasterData_Marca();

				asignarDatosAMarcaAndSupervisor(receptor, indiceColumna);
				receptores.add(receptor);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return receptores;
	}
	
	
	@Override
	public Cursor selectMarcasFiltroBuscador(String Marca, String Categoria, ArrayList Supervisores) {
		List<MasterData_Marca> receptores=new ArrayList<>();
		Columnas = NombresCalumnas.split(",");
		String queryALL;
		
		// Three selects over products linked to supervisors, each testing one field (brand,
		// category, description) with LIKE; UNION merges them and drops duplicate rows, so a
		// product matching several fields appears once.
		queryALL="SELECT  DISTINCT t1._id AS _id ,t1.descCmp0Descripcion AS descCmp0Descripcion ,t1.descCmp1Marca AS descCmp1Marca ,t1.descCmp2Categoria AS descCmp2Categoria ,t1.descCmp3PorDefinir AS descCmp3PorDefinir ,t1.status AS status  "+
        "FROM MasterData_Producto t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto "+
        "AND  t1.descCmp1Marca LIKE ? "+
        "UNION  SELECT  DISTINCT t1._id AS _id ,t1.descCmp0Descripcion AS descCmp0Descripcion ,t1.descCmp1Marca AS descCmp1Marca ,t1.descCmp2Categoria AS descCmp2Categoria ,t1.descCmp3PorDefinir AS descCmp3PorDefinir ,t1.status AS status  "+
        "FROM MasterData_Producto t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto "+
        "AND  t1.descCmp2Categoria LIKE ? "+
        "UNION  SELECT  DISTINCT t1._id AS _id ,t1.descCmp0Descripcion AS descCmp0Descripcion ,t1.descCmp1Marca AS descCmp1Marca ,t1.descCmp2Categoria AS descCmp2Categoria ,t1.descCmp3PorDefinir AS descCmp3PorDefinir ,t1.status AS status  "+
        "FROM MasterData_Producto t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto "+
        "AND  t1.descCmp0Descripcion LIKE ? ";
		
		// The same Marca pattern fills all three placeholders, so the search text is looked for in
		// each of the three fields. The caller closes the returned cursor.
		cursor=db.rawQuery(queryALL, new String[]{"%"+Marca+"%", "%"+Marca+"%", "%"+Marca+"%"});
		Log.i(TAG,"Ejecutamos el siguinete query"+queryALL);
		
		return cursor;
	}

	@Override
	public Collection<?> selectMarcasTO() {
		List<MasterData_Marca> receptores=new ArrayList<>();
		Columnas = NombresCalumnas.split(",");


		// Reads every brand row with no selection; unlike the single-row methods, there is no
		// catch here, so database exceptions reach the caller.
		cursor = db.query(NombreTabla,
				Columnas,
				null,
				null,
				null, null, null);

		if (cursor.moveToFirst()) {

			while (!cursor.isAfterLast()) {

				MasterData_Marca receptor = new MasterData_Marca();
				
				int indiceColumna=0;
				
				asignarDatosAMarca(receptor, indiceColumna);
				receptores.add(receptor);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return receptores;
	}
	
	/**
	 * Deletes by a raw id rather than by an object; true when at least one row with that _id was
	 * removed.
	 */
	public boolean deleteQRCodeByID(int id_MasterDataQRCode) {
		boolean deleted = false;
		String[] argumentos;
		long Id = id_MasterDataQRCode;

		try {
			 argumentos = new String[1];
			argumentos[0] = Long.toString(Id);
			int columnaseliminadas = db.delete(NombreTabla,
					"_id = ?", 
					argumentos);

			if (columnaseliminadas != 0 && columnaseliminadas > 0) {
				deleted = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}

		return deleted;
	}
	
	public Cursor selectQRCodesRS() {
		try {

			/*
			 * columnas de la tabla
			 */
			Columnas = NombresCalumnas.split(",");


			// Same projection and table as selectMarcasRS, and the caller closes the cursor it
			// returns.
			String query = "Select " + NombresCalumnas + " FROM "+ NombreTabla;

			cursor =db.rawQuery(query, null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG,"-->selectQRCodesRS()"+ e.toString());
		}

		return cursor;
	}
	
	/**
	 * Reads the row the shared cursor is on, looking up each column by name in Columnas from
	 * indiceColumna onward; starting at 0, it takes the id from Columnas[0] and the name from
	 * Columnas[1]. The increments change only the local copy.
	 */
	private void asignarDatosAMarcaAndSupervisor(MasterData_Marca producto,int indiceColumna){
		//2 columnas
		//Asignar id de la marca
		int index;
		index = cursor.getColumnIndex(Columnas[indiceColumna++]);
		producto.setId_MasterData_Marca(cursor.getLong(index));
		//Asignar marca
		index=cursor.getColumnIndex(Columnas[indiceColumna++]);
		producto.setMarca(cursor.getString(index));
	}
	
	/**
	 * Used after single-table queries on the brand table; the cursor must already be on a valid
	 * row, and Columnas must hold the column names in id-then-name order.
	 */
	private void asignarDatosAMarca(MasterData_Marca producto,int indiceColumna){
		//2 columnas
		//Asignar id de la marca
		int index;
		index = cursor.getColumnIndex(Columnas[indiceColumna++]);
		producto.setId_MasterData_Marca(cursor.getLong(index));
		//Asignar marca
		index=cursor.getColumnIndex(Columnas[indiceColumna++]);
		producto.setMarca(cursor.getString(index));
	}

}
