/*
 * Reads and writes product rows in SQLite for Android, using the connection and the `cursor`,
 * `Columnas` and `argumentos` fields this class inherits. Writes build a ContentValues through
 * `generarContenValue`, and deletes and updates match on `_id`. Single-row reads copy a cursor row
 * into a `MasterData_Producto` through one of the two mapping helpers, which both follow the
 * column order of `NombresCalumnas`. The filtered queries join with the product-supervisor table,
 * so only products linked to at least one supervisor come back. Every query stores its cursor in
 * the one shared field, and the `select*RS` and `selectProductosFiltroBuscador` methods hand that
 * cursor to the caller, who must close it.
 */
package com.jallavex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOInterfaces.InterfaceMDProductoDAO;
import com.jallavex.DAOTablas.MasterData_Producto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Every method uses the `db` connection opened in the constructor, so an instance is ready to use
 * as soon as it is built.
 */
public class MasterData_ProductoDAO extends BaseDAO implements InterfaceMDProductoDAO{

	private static final String TAG = MasterData_ProductoDAO.class
			.getSimpleName();

	/**
	 * The order here is the order both mapping helpers read in: index 0 `_id`, 1 description, 2
	 * brand, 3 category, 4 `descCmp3PorDefinir`, 5 status. A change here has to keep `_id` first,
	 * and `selectProductosFiltroBuscador` needs at least six names.
	 */
	private String NombresCalumnas = "_id,descCmp0Descripcion,descCmp1Marca,descCmp2Categoria,descCmp3PorDefinir,status";

	public MasterData_ProductoDAO(String NomrebBaseDeDatos, Context contexto) {
		super(NomrebBaseDeDatos, contexto);
		// The connection comes from the factory with the given context and is kept in the
		// inherited `db` field, which all later calls use.
		db = SQliteDAOFactory
				.createBaseDatosOrOpenConnection(contexto);
		this.NombreTabla = MasterData_Producto.getTableName();
		this.NombrebaseDatos = NomrebBaseDeDatos;
	}

	// 1. INSERTAR UN PRODUCTO
	@Override
	public long insertProducto(MasterData_Producto producto) {
		// If the insert throws, the catch below leaves -1 here, so callers can test for -1 to spot
		// a failed insert.
		long id = -1;
		try {
			ContentValues Valores = generarContenValue(producto);
			// insertOrThrow raises an SQLException on a constraint violation instead of returning
			// -1. The catch turns that into the -1 result.
			id = db.insertOrThrow(NombreTabla, "", Valores);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "insertQRCode()-->" + e.toString());
		}
		return id;
	}

	/**
	 * Five columns are put, and `_id` is left out. An insert therefore lets SQLite assign the key,
	 * and an update never changes the key of the row it targets.
	 */
	private ContentValues generarContenValue(MasterData_Producto producto) {
		ContentValues Valores = new ContentValues();
		
		Valores.put("descCmp0Descripcion", producto.getDescCmp0Descripcion());
		Valores.put("descCmp1Marca", producto.getDescCmp1Marca());
		Valores.put("descCmp2Categoria", producto.getDescCmp2Categoria());
		Valores.put("descCmp3PorDefinir", producto.getDescCmp3PorDefinir());
		// Status is written from the bean and read back in the mapping helpers as `getInt != 0`,
		// so any nonzero stored value becomes true.
		Valores.put("status", producto.getStatus());		
		
		return Valores;
	}// Fin: generarContenValue

	// 2. ELIMINAR UN PRODUCTO
	@Override
	public boolean deleteProducto(MasterData_Producto producto) {
		boolean verdadGuardado = false;
		try {
			// Only the id of the bean is used. A bean whose id matches no row gives 0 deleted rows
			// and a false result.
			long Id = producto.getId_MasterData_Producto();
			String[] argumentos = { Long.toString(Id) };
			int columnaseliminadas = db.delete(NombreTabla, "_id = ?",
					argumentos);
			// Both tests reduce to "at least one row deleted".
			if (columnaseliminadas != 0 && columnaseliminadas > 0) {
				verdadGuardado = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
		return verdadGuardado;
	}

	// 3. BUSCAR UN PRODUCTO
	@Override
	public MasterData_Producto findProducto(long id) {

		// The result is null in three cases: no row matches, the query fails, or the mapping
		// fails.
		MasterData_Producto receptor = null;
		try {
			receptor = new MasterData_Producto();
			Columnas = new String[3];
			Columnas = NombresCalumnas.split(",");
			argumentos = new String[] { Long.toString(id) };
			cursor = db.query(NombreTabla, Columnas, " _id = ?",
					argumentos, null, null, null);
			// `_id` is the key, so at most one row can match, and only the first row is read.
			if ((cursor.moveToFirst())) {
				int columnindex = 0;
				// A start index of 0 makes the helper read `Columnas` from `_id` onward, the same
				// order as the projection.
				asignarDatosAProducto(receptor, Columnas, cursor,
						columnindex);
			} else {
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
	public MasterData_Producto findProductoEnDB(MasterData_Producto recibido) {

		MasterData_Producto receptor = null;
		try {
			receptor = new MasterData_Producto();
			Columnas = new String[3];
			Columnas = NombresCalumnas.split(",");
			// The match is exact on description, brand and category, not LIKE. Android throws
			// IllegalArgumentException when a bound argument is null, so a bean with any of these
			// three null reaches the catch and returns null.
			argumentos = new String[] { recibido.getDescCmp0Descripcion(), recibido.getDescCmp1Marca(), recibido.getDescCmp2Categoria() };
			cursor = db.query(NombreTabla, Columnas, " descCmp0Descripcion = ? AND descCmp1Marca = ? AND descCmp2Categoria = ?",
					argumentos, null, null, null);
			// When several rows share the three values, the first row the query returns is the one
			// mapped.
			if ((cursor.moveToFirst())) {
				int columnindex = 0;
				asignarDatosAProducto(receptor, Columnas, cursor,
						columnindex);
			} else {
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
	public MasterData_Producto findProductoByRfc(String rfcreceptor) {
		return null;
	}
	
	
	@Override
	public boolean existeProductoEnBD(MasterData_Producto producto){
		
		boolean verdadExite = false;
		try {
			Columnas = new String[6];
			Columnas = NombresCalumnas.split(",");
			argumentos = new String[] {producto.getDescCmp0Descripcion(),
					               producto.getDescCmp1Marca(),
					               producto.getDescCmp2Categoria()} ;
			cursor = db.query(NombreTabla, Columnas, 
					                " descCmp0Descripcion = ? AND descCmp1Marca = ? AND descCmp2Categoria = ?",
					                argumentos, null, null, null);
			// moveToFirst is true only when at least one row matches, so the result is an
			// existence test. A query error makes it false.
			verdadExite = cursor.moveToFirst();
			cursor.close();
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			verdadExite = false;
		}
		
		
		return verdadExite;
	}

	// 4. ACTUALIZAR PRODUCTO
	@Override
	public boolean updateProducto(MasterData_Producto producto) {
		boolean verdadGuardado = false;
		try {
			ContentValues Valores = generarContenValue(producto);
			// The row to change is found by the id of the bean. All five data columns are
			// overwritten with the bean's values, including null ones.
			String[] argumentos = {
					Long.toString(producto.getId_MasterData_Producto()) };
			int columnasActualizadas = db.update(NombreTabla, Valores, "_id = ?",
					argumentos);

			// An id that matches no row updates 0 rows and returns false without an exception.
			if (columnasActualizadas > 0) {
				verdadGuardado = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "-->updateQRCode()" + e.toString());
		}

		return verdadGuardado;
	}

	// Si la consulta falla se devuelve el último cursor abierto
	@Override
	public Cursor selectProductosRS() {
		try {
			Columnas = NombresCalumnas.split(",");
			String Query = "Select " + NombresCalumnas
					+ " FROM " + NombreTabla;
			// The caller gets the cursor open, positioned before the first row, and must close it.
			cursor = db.rawQuery(Query, null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "-->selectComprobantesRS()" + e.toString());
		}
		return cursor;
	}
	
	public boolean deleteQRCodeByID(int id){
		// The int id is widened to long so it can be bound the same way as in `deleteProducto`.
		// The method returns true when at least one row is deleted.
		long Id = id;
		boolean verdadGuardado = false;
		try {
			String[] argumentos = { Long.toString(Id) };
			int columnaseliminadas = db.delete(NombreTabla, "_id = ?",
					argumentos);
			if (columnaseliminadas != 0 && columnaseliminadas > 0) {
				verdadGuardado = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
		return verdadGuardado;
	}

	// Si la consulta falla se devuelve el último cursor abierto
	public Cursor selectQRCodesRS() {
		try {
			Columnas = NombresCalumnas.split(",");
			String Query = "Select " + NombresCalumnas + " FROM "
					+ NombreTabla;
			// Same query as `selectProductosRS`: every row, with the six columns of
			// `NombresCalumnas`, and the caller has to close the cursor.
			cursor = db.rawQuery(Query, null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "-->selectQRCodesRS()" + e.toString());
		}
		return cursor;
	}
	
	
	
	@Override
	public Collection<?> selectProductosFiltro(String Marca, 
			                                   String Categoria,
			                                   ArrayList Supervisores) {

		// Builds one SQL statement from the brand text, category text and supervisor list, runs
		// it, and copies each row into a new bean. `Marca` and `Categoria` must be non-null,
		// because `equals` is called on them and nothing catches the exception.
		List<MasterData_Producto> receptores = new ArrayList<MasterData_Producto>();
		// Valores de los filtros LIKE, en el orden de sus marcadores
		List<String> argumentosFiltro = new ArrayList<String>();
		
		//Asignación de columnas
		Columnas = NombresCalumnas.split(",");
		
		String SelectTabla = "Select " + NombresCalumnas+ " FROM " + NombreTabla;
		// The %s is filled with the comma-joined supervisor ids. Each element is written with its
		// toString form, not bound, so elements should be plain values such as integers.
		String filtroSupervisores = " t2.id_Supervisor IN(%s) ";
		
		String SelectAND = " AND ";
		String SelectOR 	 = " OR " ;
		
		String SelectMarca    =  " t1.descCmp1Marca LIKE ? ";
		String SelectCategoria     =  " t1.descCmp2Categoria LIKE ?" ;
		
		// Sin filtros de barra y con tres supervisores: se muestran todos los productos
		String SelectSupervisor = "";
		// When both texts are empty and there are exactly three supervisors, the supervisor filter
		// is skipped. The result is then every distinct product that has any supervisor link.
		if ( Marca.equals("") && Categoria.equals("") && 
				 	(Supervisores!=null && Supervisores.size()==3)  ){
		
			// DISTINCT keeps a product linked to several supervisors from showing up once per
			// link.
			SelectSupervisor = " SELECT  DISTINCT t1._id,t1.descCmp0Descripcion,t1.descCmp1Marca,t1.descCmp2Categoria,t1.descCmp3PorDefinir,t1.status   FROM MasterData_Producto t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto";
			
		//Filtro Barra Nombre
		} else {

			SelectSupervisor = " SELECT  DISTINCT t1._id,t1.descCmp0Descripcion,t1.descCmp1Marca,t1.descCmp2Categoria,t1.descCmp3PorDefinir,t1.status  FROM MasterData_Producto t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto ";
			// The filters are added after the ON clause with AND. With an inner join this selects
			// the same rows as a WHERE clause would.
			SelectSupervisor = SelectSupervisor + SelectAND;
			
			// With the same text, the two LIKE filters are grouped in parentheses, so the join and
			// the supervisor filter still apply to both.
			if (!Marca.equals("") && !Categoria.equals("") && Marca.trim().equals(Categoria.trim())) {
				SelectMarca = " (" + SelectMarca;
				SelectCategoria = SelectCategoria + ") ";
			}
			
			//Filtro por Marca
			if(!Marca.equals("")){
				SelectSupervisor = SelectSupervisor + SelectMarca;
				// Each filter added pushes its pattern here in the same order its ? appears. For
				// example, Marca "abc" binds "%abc%".
				argumentosFiltro.add("%" + Marca + "%");
				
				// Mismo texto en marca y categoría: basta con que coincida uno
				if( Marca.trim().equals(Categoria.trim()) ){
					// Example: Marca and Categoria both "abc" with supervisors [4,7] gives "ON
					// t1._id = t2.id_Producto AND ( t1.descCmp1Marca LIKE ? OR
					// t1.descCmp2Categoria LIKE ?) AND t2.id_Supervisor IN(4,7)" with two "%abc%"
					// arguments.
					SelectSupervisor = SelectSupervisor + SelectOR;
				} else {
					SelectSupervisor = SelectSupervisor + SelectAND;
				}
			}
			
			//Filtro por Categoria
			if(!Categoria.equals("")){
				SelectSupervisor = SelectSupervisor + SelectCategoria;
				argumentosFiltro.add("%" + Categoria + "%");
				
				// The supervisor filter that follows always joins with AND.
				SelectSupervisor = SelectSupervisor + SelectAND;
			}//Fin Filtros Barra
			
			// Filtro por Supervisor
			if ( Supervisores!=null ){
				// With a null list this whole block is skipped, so supervisors are not filtered,
				// but the inner join still requires some link.
				String SuperConCatenados = "";
				for(int i=0;i<Supervisores.size();i++){
					SuperConCatenados = SuperConCatenados + Supervisores.get(i) + ",";
				}
				//Quitamos el último caracter (",");
				if(SuperConCatenados.length()>0)
					SuperConCatenados = SuperConCatenados.substring(0,SuperConCatenados.length()-1);
				// Two ids 4 and 7 join into "4,7", and the trailing comma is removed first.
				SelectSupervisor = SelectSupervisor + String.format(filtroSupervisores,SuperConCatenados);
				SelectSupervisor = SelectSupervisor + SelectAND;
			}
			
			// Each branch ends with " AND " or " OR ". Trimming lets the endsWith checks below
			// find the last connector and cut it off.
			SelectSupervisor = SelectSupervisor.trim();

			// Quitamos el último AND u OR
			if(SelectSupervisor.endsWith("AND"))
				SelectSupervisor= SelectSupervisor.substring(0,SelectSupervisor.length()-3);
			else if(SelectSupervisor.endsWith("OR"))
				SelectSupervisor= SelectSupervisor.substring(0,SelectSupervisor.length()-2);
			
			
		}//Fin Filtros nombre barra
		
		
		
		//Ejecutamos creacion de la consulta y obtenemos resultados
		cursor = db.rawQuery(SelectSupervisor, argumentosFiltro.toArray(new String[0]));
		Log.i(TAG, "Ejecutamos el siguinete query"+SelectSupervisor);
		
		
		if (cursor.moveToFirst()) {

			// Each row becomes a new bean. An empty result gives an empty list, never null.
			while (!cursor.isAfterLast()) {

				MasterData_Producto receptor = new MasterData_Producto();
				int columnindex = 0;

				asignarDatosAProductoAndSupervisor(receptor,
												  cursor,
												  columnindex);
				receptores.add(receptor);
				cursor.moveToNext();

			}// fin: while (cursor.isAfterLast() == false)
		}// Fin: if
		
		// The cursor is closed here because only the copied beans leave the method. Query errors
		// are not caught and reach the caller.
		cursor.close();
		return receptores;
	}
	
	@Override
	public Cursor selectProductosFiltroBuscador(String Marca, 
			                                   String Categoria,
			                                   ArrayList Supervisores) {

		ArrayList receptores = new ArrayList();
		
		//Asignación de columnas
		Columnas = NombresCalumnas.split(",");
		
		// Builds "DISTINCT t1._id AS _id, t1.descCmp0Descripcion AS descCmp0Descripcion, ..." for
		// all six names, so each column of the result has the bare name the readers look up.
		String UNIONDISTINCT = "DISTINCT t1."+NombresCalumnas.split(",")[0] + " AS "+NombresCalumnas.split(",")[0]+ ",t1."+NombresCalumnas.split(",")[1] +
	             " AS "+NombresCalumnas.split(",")[1]+", t1."+NombresCalumnas.split(",")[2] + " AS "+NombresCalumnas.split(",")[2]+", t1."+NombresCalumnas.split(",")[3] +
	             " AS "+NombresCalumnas.split(",")[3]+", t1."+NombresCalumnas.split(",")[4] + " AS "+NombresCalumnas.split(",")[4]+", t1."+NombresCalumnas.split(",")[5] + " AS "+NombresCalumnas.split(",")[5];

		
		String SelectTabla     = "SELECT  " + UNIONDISTINCT + "  FROM MasterData_Producto t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto  ";
		
		// El texto buscado se compara con la marca, la categoría y la descripción
		String filtroMarca = " AND  t1.descCmp1Marca LIKE ? ";
		String filtroCategoria    =  " AND  t1.descCmp2Categoria LIKE ? " ;
		String filtroNombre    =  " AND  t1.descCmp0Descripcion LIKE ? ";
		// Only `Marca` supplies the searched text. The same "%text%" pattern is bound to all three
		// ? markers, one per branch of the union.
		String patron = "%" + Marca + "%";
		
		// Each branch matches the text in one column: brand, category or description. UNION
		// removes duplicates, so a product that matches in two columns appears once. The inner
		// join keeps only products with a supervisor link.
		String Query = SelectTabla + filtroMarca
				+ " UNION " + SelectTabla + filtroCategoria
				+ " UNION " + SelectTabla + filtroNombre;
		
		//Ejecutamos creacion de la consulta y obtenemos resultados
		cursor = db.rawQuery(Query, new String[] { patron, patron, patron });
		Log.i(TAG, "Ejecutamos el siguinete query"+Query);
		
		// The cursor is returned open, and the caller must close it.
		return cursor;
	}
	
	@Override
	public Collection<?> selectProductosTO() {
		List<MasterData_Producto> receptores = new ArrayList<MasterData_Producto>();
		Columnas = NombresCalumnas.split(",");
		// Reads the whole table without the join, so products with no supervisor link are
		// included. An empty table gives an empty list.
		cursor = db.query(NombreTabla, Columnas, null, null, null, null, null);
		if (cursor.moveToFirst()) {

			while (cursor.isAfterLast() == false) {

				MasterData_Producto receptor = new MasterData_Producto();

				int columnindex = 0;

				asignarDatosAProducto(receptor, Columnas, cursor,
						columnindex);

				receptores.add(receptor);
				cursor.moveToNext();

			}// fin: while (cursor.isAfterLast() == false)
		}// Fin: if

		cursor.close();
		return receptores;
	}

	// -------------AUXILIARES----------------//
	private void asignarDatosAProductoAndSupervisor(
			MasterData_Producto receptor, 
			Cursor cursor,
			int initColmnindex) {

		// The column names come from `NombresCalumnas` itself instead of a parameter. The joined
		// query in `selectProductosFiltro` returns the same six columns, so the lookups by name
		// line up with them.
		String columnas[] = NombresCalumnas.split(",");
		int colmnindex = initColmnindex;

		// getColumnIndex returns -1 for a name missing from the result, and reading index -1
		// throws. The query and `NombresCalumnas` must therefore list the same columns.
		int index = cursor.getColumnIndex(columnas[colmnindex++]);
		receptor.setId_MasterData_Producto(cursor.getLong(index));

		index = cursor.getColumnIndex(columnas[colmnindex++]);
		receptor.setDescCmp0Descripcion(cursor.getString(index));

		index = cursor.getColumnIndex(columnas[colmnindex++]);
		receptor.setDescCmp1Marca(cursor.getString(index));
		
		index = cursor.getColumnIndex(columnas[colmnindex++]);
		receptor.setDescCmp2Categoria(cursor.getString(index));
		
		index = cursor.getColumnIndex(columnas[colmnindex++]);
		receptor.setDescCmp3PorDefinir(cursor.getString(index));

		index = cursor.getColumnIndex(columnas[colmnindex]);
		receptor.setStatus( cursor.getInt(index) != 0);
		

	}
	
	

	// -------------AUXILIARES----------------//
	private void asignarDatosAProducto(MasterData_Producto receptor,
			String columnas[], Cursor cursor, int colmnindex) {
		// `colmnindex` is the position in `columnas` of the `_id` name. The five fields after it
		// must follow in the order of `NombresCalumnas`.
		int index = cursor.getColumnIndex(columnas[colmnindex++]);
		receptor.setId_MasterData_Producto(cursor.getLong(index));

		index = cursor.getColumnIndex(columnas[colmnindex++]);
		receptor.setDescCmp0Descripcion(cursor.getString(index));

		index = cursor.getColumnIndex(columnas[colmnindex++]);
		receptor.setDescCmp1Marca(cursor.getString(index));
		
		index = cursor.getColumnIndex(columnas[colmnindex++]);
		receptor.setDescCmp2Categoria(cursor.getString(index));
		
		index = cursor.getColumnIndex(columnas[colmnindex++]);
		receptor.setDescCmp3PorDefinir(cursor.getString(index));

		index = cursor.getColumnIndex(columnas[colmnindex]);
		// The last read uses the index without incrementing it, since status is the sixth and
		// final column.
		receptor.setStatus( cursor.getInt(index) != 0);

	}

}// Fin: MasterData_ProductoDAO
