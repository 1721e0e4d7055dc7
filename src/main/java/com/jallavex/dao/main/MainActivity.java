/*
 * Exercises the app's SQLite data-access layer from an activity and writes every result to the
 * Android log. onCreate opens or creates the database and takes one DAOFactory. It then walks the
 * tables in turn. For each master table it inserts a row, lists the table, runs a duplicate check,
 * updates the row through the id the insert returned, lists again, deletes the row and looks it up
 * once more; the three link tables are only inserted and listed. The local id_receptor carries
 * each insert's id to the steps after it, so the sections depend on their order.
 */
package com.jallavex.dao.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOTablas.MasterData_Categoria;
import com.jallavex.DAOTablas.MasterData_CategoriaProd;
import com.jallavex.DAOTablas.MasterData_Establecimiento;
import com.jallavex.DAOTablas.MasterData_Marca;
import com.jallavex.DAOTablas.MasterData_Producto;
import com.jallavex.DAOTablas.MasterData_Supervisor;
import com.jallavex.DAOTablas.MasterData_Zona;
import com.jallavex.DAOTablas.Table_Categoria_Establecimiento;
import com.jallavex.DAOTablas.Table_Producto_Supervisor;
import com.jallavex.DAOTablas.Table_Supervisor_Establecimiento;
import com.jallavex.dao.MasterData_CategoriaDAO;
import com.jallavex.dao.MasterData_CategoriaProdDAO;
import com.jallavex.dao.MasterData_EstablecimientoDAO;
import com.jallavex.dao.MasterData_MarcaDAO;
import com.jallavex.dao.MasterData_ProductoDAO;
import com.jallavex.dao.MasterData_SupervisorDAO;
import com.jallavex.dao.MasterData_ZonaDAO;
import com.jallavex.dao.Table_Categoria_EstablecimientoDAO;
import com.jallavex.dao.Table_Producto_SupervisorDAO;
import com.jallavex.dao.Table_Supervisor_EstablecimientoDAO;

import java.text.Normalizer;
import java.util.Iterator;
import java.util.List;

/**
 * No layout is set in the code shown, so the visible effect of this activity is its log output
 * under TAG.
 */
public class MainActivity extends Activity {

	/**
	 * Resolves to the simple class name, MainActivity, and tags every Log.i call in this class.
	 */
	private static final String TAG = MainActivity.class.getSimpleName();

	/**
	 * Runs the whole check sequence synchronously on creation; each section's update, find and
	 * delete steps reuse the id produced by that section's insert just before them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Creates or opens the database with this activity as context; it comes before
		// getDAOFactory and before every DAO call below, all of which go through the one factory
		// obtained next.
		SQliteDAOFactory.createBaseDatosOrOpenConnection(this);

		// Asks for the SQLite flavour through the DAOFactory.SQLITE constant; every DAO used in
		// this method comes from the resulting factory.
		DAOFactory factoryMercuryCBB = SQliteDAOFactory
				.getDAOFactory(DAOFactory.SQLITE);

		MasterData_ProductoDAO masterDataReceptorDao = factoryMercuryCBB.getMasterData_ProductoDAO();

		// Only these five setters are called, so any other field of the product keeps whatever
		// default the entity class gives it.
		MasterData_Producto masterDataProducto = new MasterData_Producto();
		masterDataProducto.setDescCmp0Descripcion("descCmp0Descripcion :D");
		masterDataProducto.setDescCmp1Marca("descCmp1Marca  :D");
		masterDataProducto.setDescCmp2Categoria("descCmp2Categoria XD");
		masterDataProducto.setDescCmp3PorDefinir("descCmp3PorDefinir  XD  XD");
		masterDataProducto.setStatus(true);
		// The returned long is logged here and becomes the key for the product update, find and
		// delete steps further down.
		long id_receptor = masterDataReceptorDao.insertProducto(masterDataProducto);
		Log.i(TAG, "-->onCreate()" + id_receptor);

		// Lists the product table right after the insert, before any update, so the first listing
		// shows the values set above.
		selecionarMasterData_Receptor(masterDataReceptorDao);

		//Caso Uso, comprobar duplicidad
		MasterData_Producto masterDataProductoDuplicado =new MasterData_Producto();
		// The first two values differ from the inserted ones only by an accented letter (ì in
		// Descripcìon, à in Marcà), and the last two carry extra text, so the logged result shows
		// how existeProductoEnBD compares near-identical values; this object is never inserted.
		masterDataProductoDuplicado.setDescCmp0Descripcion("descCmp0Descripcìon :D");
		masterDataProductoDuplicado.setDescCmp1Marca("descCmp1Marcà  :D");
		masterDataProductoDuplicado.setDescCmp2Categoria("descCmp2Categorià XD No de be duplicarse");
		masterDataProductoDuplicado.setDescCmp3PorDefinir("Non debe descCmp3PorDefinir  XD  Esto no debe duplicarse");
		masterDataProductoDuplicado.setStatus(true);
		boolean esDuplicado = masterDataReceptorDao.existeProductoEnBD(masterDataProductoDuplicado);
		Log.i(TAG, (esDuplicado)?"Esta Duplicado":"No esta Duplicado");

		//Comprobamos el UPDATE
		masterDataProducto.setId_MasterData_Producto(id_receptor);
		// The entity from the insert is reused, and its id has just been set to id_receptor, so
		// updateProducto targets the row inserted above; all five fields get new values, including
		// status false.
		masterDataProducto.setDescCmp0Descripcion(" :D");
		masterDataProducto.setDescCmp1Marca("  :D");
		masterDataProducto.setDescCmp2Categoria(" XD");
		masterDataProducto.setDescCmp3PorDefinir("  XD  XD");
		masterDataProducto.setStatus(false);
		// The boolean is only logged; the listing that follows shows the table after the update.
		boolean seActualizo = masterDataReceptorDao.updateProducto(masterDataProducto);
		Log.i(TAG, "-->Se actualizo " + seActualizo);
		selecionarMasterData_Receptor(masterDataReceptorDao);

		//Comprobamos el DELETE
		MasterData_Producto masterdatarecpetor2 = masterDataReceptorDao
				.findProducto(id_receptor);
		// Deletes through the entity that findProducto read back for id_receptor, not through the
		// one built above.
		masterDataReceptorDao.deleteProducto(masterdatarecpetor2);
		// The second lookup of the same id checks the delete: a null result logs No hay emisor,
		// otherwise the id of the row found is logged.
		masterdatarecpetor2 = masterDataReceptorDao.findProducto(id_receptor);
		Log.i(TAG,
				(masterdatarecpetor2 == null) ? "No hay emisor" : Long
						.toString(masterdatarecpetor2
								.getId_MasterData_Producto()));
	
		
		// The two sample strings differ only in i versus ì, to show that unaccent maps both to the
		// same ASCII text.
		String cadena1 = "pastas (de trigo y/o maiz)";
		String cadena2 = "pastas (de trigo y/o maìz)";
		
		// Both calls log pastas (de trigo y/o maiz), since unaccent strips the grave accent from
		// the second string.
		Log.i(TAG, unaccent(cadena1)); 
		Log.i(TAG, unaccent(cadena2)); 
		
		//Table_Producto_Supervisor
		Table_Producto_SupervisorDAO table_Producto_SupervisorDAO = factoryMercuryCBB
				.getTable_Producto_SupervisorDAO();

		// The link row uses the fixed ids 2 and 2 rather than ids returned by earlier inserts, and
		// the inserted product row has already been deleted by this point.
		Table_Producto_Supervisor producto_supervisor = new Table_Producto_Supervisor();
		producto_supervisor.setId_MasterData_Producto(2L);
		producto_supervisor.setId_MasterData_Supervisor(2L);
		// id_receptor is overwritten with this insert's result, so from here on it no longer
		// refers to the product.
		id_receptor = table_Producto_SupervisorDAO
				.insertProducto_Supervisor(producto_supervisor);
		Log.i(TAG, "-->onCreate()" + id_receptor);

		selecionarTable_Producto_Supervisor(table_Producto_SupervisorDAO);

		//MasterData_Categoria
		MasterData_CategoriaDAO masterDataCAtegoriaDao = factoryMercuryCBB
				.getMasterData_CategoriaDAO();

		// Only the name is set; insertCategoria's result replaces id_receptor for the category
		// update and delete below.
		MasterData_Categoria masterDataCategoria= new MasterData_Categoria();
		masterDataCategoria.setNombre("Categoria para mostrar :D");
		id_receptor = masterDataCAtegoriaDao.insertCategoria(masterDataCategoria);
		Log.i(TAG, "-->onCreate()" + id_receptor);

		selecionarMasterData_Categoria(masterDataCAtegoriaDao);

		//Caso Uso, comprobar duplicidad
		MasterData_Categoria masterDataCategoriaDuplicado =new MasterData_Categoria();
		// This is the same name as the category inserted above, and that row still exists here
		// because its delete comes later, so the check runs against a name already written by this
		// method.
		masterDataCategoriaDuplicado.setNombre("Categoria para mostrar :D");
		esDuplicado = masterDataCAtegoriaDao.existeCategoriaEnBD(masterDataCategoriaDuplicado);
		Log.i(TAG, (esDuplicado)?"Esta Duplicado":"No esta Duplicado");

		//Comprobamos el UPDATE
		masterDataCategoria.setId_MasterData_Categoria(id_receptor);
		// Reuses the inserted entity, whose id is now set, so the rename applies to that row.
		masterDataCategoria.setNombre("Cambiamos el nombre");
		seActualizo = masterDataCAtegoriaDao.updateCategoria(masterDataCategoria);
		Log.i(TAG, "-->Se actualizo " + seActualizo);
		selecionarMasterData_Categoria(masterDataCAtegoriaDao);

		//Comprobamos el DELETE
		MasterData_Categoria masterdatacategoria2 = masterDataCAtegoriaDao
				.findCategoria(id_receptor);
		// Deletes the entity read back by findCategoria; the next lookup of the same id shows
		// whether the row is gone.
		masterDataCAtegoriaDao.deleteCategoria(masterdatacategoria2);
		masterdatacategoria2 = masterDataCAtegoriaDao.findCategoria(id_receptor);
		Log.i(TAG,
				(masterdatacategoria2 == null) ? "No hay emisor" : Long
						.toString(masterdatacategoria2
								.getId_MasterData_Categoria()));

		//MasterData_Establecimiento
		MasterData_EstablecimientoDAO masterDataEstableciminetoDao = factoryMercuryCBB
				.getMasterData_EstablecimientoDAO();
		
		// Every setter called below gets a sample value; the image bytes are set to null and only
		// the image URL text is filled.
		MasterData_Establecimiento masterDataEstablecimiento= new MasterData_Establecimiento();
		masterDataEstablecimiento.setDescripcion("Esta es la descripcion");
		masterDataEstablecimiento.setDireccion("Esta es la direccion");
		masterDataEstablecimiento.setId_Zona(1L);
		
		masterDataEstablecimiento.setImagenBytes(null);
		masterDataEstablecimiento.setImagenUrl("Aqui va la imagen");
		masterDataEstablecimiento.setLatitude(12345678.0);
		masterDataEstablecimiento.setLongitude(2345678.0);
		masterDataEstablecimiento.setNombre_establecimento("Patito SA de CV");
		masterDataEstablecimiento.setTelefono("12345678");
		// id_receptor now refers to this establishment until the zone insert overwrites it.
		id_receptor = masterDataEstableciminetoDao.insertEstablecimiento(masterDataEstablecimiento);
		Log.i(TAG, "-->onCreate()" + id_receptor);

		selecionarMasterData_Establecimiento(masterDataEstableciminetoDao);

		//Caso Uso, comprobar duplicidad
		MasterData_Establecimiento masterDataEstablecimientoDuplicado =new MasterData_Establecimiento();
		// Unlike the category check, this name differs from the establishment just inserted.
		masterDataEstablecimientoDuplicado.setNombre_establecimento("Fulanito sa de cv.  :D");
		esDuplicado = masterDataEstableciminetoDao.existeEstablecimientoEnBD(masterDataEstablecimientoDuplicado);
		Log.i(TAG, (esDuplicado)?"Esta Duplicado":"No esta Duplicado");

		//Comprobamos el UPDATE
		masterDataEstablecimiento.setId_MasterData_Establecimiento(id_receptor);
		// Only the name changes; description, address, zone, coordinates, phone and image fields
		// carry over from the insert because the same entity object is reused.
		masterDataEstablecimiento.setNombre_establecimento("Tigrito sa de cv");
		seActualizo = masterDataEstableciminetoDao.updateEstablecimiento(masterDataEstablecimiento);
		Log.i(TAG, "-->Se actualizo " + seActualizo);
		selecionarMasterData_Establecimiento(masterDataEstableciminetoDao);

		//Comprobamos el DELETE
		MasterData_Establecimiento masterdataestablecimiento2 = masterDataEstableciminetoDao
				.findEstablecimiento(id_receptor);
		masterDataEstableciminetoDao.deleteEstablecimiento(masterdataestablecimiento2);
		masterdataestablecimiento2 = masterDataEstableciminetoDao.findEstablecimiento(id_receptor);
		// String.valueOf accepts the id whether the getter returns a primitive long or a boxed
		// value.
		Log.i(TAG,
				(masterdataestablecimiento2 == null) ? "No hay emisor" : String
						.valueOf(masterdataestablecimiento2
								.getId_MasterData_Establecimiento()));

		//MasterData_Zona
		MasterData_ZonaDAO masterDataZonaDao = factoryMercuryCBB
				.getMasterData_ZonaDAO();

		// The zone entity gets only its name; its id comes back from insertZona.
		MasterData_Zona masterDataZona= new MasterData_Zona();
		masterDataZona.setZona("Polanco");

		id_receptor = masterDataZonaDao.insertZona(masterDataZona);
		Log.i(TAG, "-->onCreate()" + id_receptor);

		selecionarMasterData_Zona(masterDataZonaDao);

		//Caso Uso, comprobar duplicidad
		MasterData_Zona masterDataZonaDuplicado =new MasterData_Zona();
		// As in the establishment check, this name differs from the zone just inserted.
		masterDataZonaDuplicado.setZona("Fulanito sa de cv.  :D");
		esDuplicado = masterDataZonaDao.existeZonaEnBD(masterDataZonaDuplicado);
		Log.i(TAG, (esDuplicado)?"Esta Duplicado":"No esta Duplicado");

		//Comprobamos el UPDATE
		masterDataZona.setId_MasterData_Zona(id_receptor);
		// Renames the inserted zone through the id just set on the same object.
		masterDataZona.setZona("Anzures");
		seActualizo = masterDataZonaDao.updateZona(masterDataZona);
		Log.i(TAG, "-->Se actualizo " + seActualizo);
		selecionarMasterData_Zona(masterDataZonaDao);

		//Comprobamos el DELETE
		MasterData_Zona masterdataeszona2 = masterDataZonaDao
				.findZona(id_receptor);
		masterDataZonaDao.deleteZona(masterdataeszona2);
		masterdataeszona2 = masterDataZonaDao.findZona(id_receptor);
		Log.i(TAG,
				(masterdataeszona2 == null) ? "No hay emisor" : String
						.valueOf(masterdataeszona2
								.getId_MasterData_Zona()));
		
		//Table_Categoria_Establecimiento
		Table_Categoria_EstablecimientoDAO tableCategoria_EstablecimentoDAO = factoryMercuryCBB
				.getTable_Categoria_EstablecimientoDAO();

		// The fixed ids are category 2 and establishment 3; this pair is inserted and then listed.
		Table_Categoria_Establecimiento categoria_establecimiento = new Table_Categoria_Establecimiento();
		categoria_establecimiento.setId_MasterData_Categoria(2L);
		categoria_establecimiento.setId_MasterData_Establecimiento(3L);
		id_receptor = tableCategoria_EstablecimentoDAO
				.insertCategoria_Establecimiento(categoria_establecimiento);
		Log.i(TAG, "-->onCreate()" + id_receptor);

		selecionarTable_Categoria_Establecimiento(tableCategoria_EstablecimentoDAO);

		//Table_Supervisor_EstablecimientoDAO
		Table_Supervisor_EstablecimientoDAO table_Supervisor_EstablecimientoDAO = factoryMercuryCBB
				.getTable_Supervisor_EstablecimientoDAO();

		// The fixed ids are establishment 2 and supervisor 3; like the other link rows, it is
		// inserted and listed but never updated or deleted.
		Table_Supervisor_Establecimiento supervisor_establecimiento = new Table_Supervisor_Establecimiento();
		supervisor_establecimiento.setId_MasterData_Establecimiento(2L);
		supervisor_establecimiento.setId_MasterData_Supervisor(3L);
		id_receptor = table_Supervisor_EstablecimientoDAO
				.insertSupervisor_Establecimiento(supervisor_establecimiento);
		Log.i(TAG, "-->onCreate()" + id_receptor);

		selecionarTable_Supervisor_Establecimiento(table_Supervisor_EstablecimientoDAO);

		//MasterData_CategoriaProd
		MasterData_CategoriaProdDAO masterDataCAtegoriaProdDao = factoryMercuryCBB
				.getMasterData_CategoriaProdDAO();

		// This is the same text as the earlier category name, but it is stored through a different
		// DAO and setter.
		MasterData_CategoriaProd masterDataCategoriaProd= new MasterData_CategoriaProd();
		masterDataCategoriaProd.setCategoria("Categoria para mostrar :D");
		id_receptor = masterDataCAtegoriaProdDao.insertCategoriaProd(masterDataCategoriaProd);
		Log.i(TAG, "-->onCreate()" + id_receptor);

		selecionarMasterData_CategoriaProd(masterDataCAtegoriaProdDao);

		//Caso Uso, comprobar duplicidad
		MasterData_CategoriaProd masterDataCategoriaProdDuplicado =new MasterData_CategoriaProd();
		// Matches the text just inserted, and that row is still present at this point.
		masterDataCategoriaProdDuplicado.setCategoria("Categoria para mostrar :D");
		esDuplicado = masterDataCAtegoriaProdDao.existeCategoriaProdEnBD(masterDataCategoriaProdDuplicado);
		Log.i(TAG, (esDuplicado)?"Esta Duplicado":"No esta Duplicado");

		//Comprobamos el UPDATE
		masterDataCategoriaProd.setId_MasterData_CategoriaProd(id_receptor);
		masterDataCategoriaProd.setCategoria("Cambiamos el nombre");
		seActualizo = masterDataCAtegoriaProdDao.updateCategoriaProd(masterDataCategoriaProd);
		Log.i(TAG, "-->Se actualizo " + seActualizo);
		selecionarMasterData_CategoriaProd(masterDataCAtegoriaProdDao);

		//Comprobamos el DELETE
		MasterData_CategoriaProd masterdatacategoriaprod2 = masterDataCAtegoriaProdDao
				.findCategoriaProd(id_receptor);
		masterDataCAtegoriaProdDao.deleteCategoriaProd(masterdatacategoriaprod2);
		masterdatacategoriaprod2 = masterDataCAtegoriaProdDao.findCategoriaProd(id_receptor);
		Log.i(TAG,
				(masterdatacategoriaprod2 == null) ? "No hay emisor" : Long
						.toString(masterdatacategoriaprod2
								.getId_MasterData_CategoriaProd()));

		//MasterData_Marca
		MasterData_MarcaDAO masterDataMarcaDao = factoryMercuryCBB
				.getMasterData_MarcaDAO();

		// The brand entity reuses the category sample text as its value.
		MasterData_Marca masterDataMarca= new MasterData_Marca();
		masterDataMarca.setMarca("Categoria para mostrar :D");
		id_receptor = masterDataMarcaDao.insertMarca(masterDataMarca);
		Log.i(TAG, "-->onCreate()" + id_receptor);

		selecionarMasterData_Marca(masterDataMarcaDao);

		//Caso Uso, comprobar duplicidad
		MasterData_Marca masterDataMarcaDuplicado =new MasterData_Marca();
		// Same text as the brand just inserted, checked before that row is deleted.
		masterDataMarcaDuplicado.setMarca("Categoria para mostrar :D");
		esDuplicado = masterDataMarcaDao.existeMarcaEnBD(masterDataMarcaDuplicado);
		Log.i(TAG, (esDuplicado)?"Esta Duplicado":"No esta Duplicado");

		//Comprobamos el UPDATE
		masterDataMarca.setId_MasterData_Marca(id_receptor);
		masterDataMarca.setMarca("Cambiamos el nombre");
		seActualizo = masterDataMarcaDao.updateMarca(masterDataMarca);
		Log.i(TAG, "-->Se actualizo " + seActualizo);
		selecionarMasterData_Marca(masterDataMarcaDao);

		//Comprobamos el DELETE
		MasterData_Marca masterDataMarca2 = masterDataMarcaDao
				.findMarca(id_receptor);
		// This is the last delete of the method, and the lookup after it ends the sequence.
		masterDataMarcaDao.deleteMarca(masterDataMarca2);
		masterDataMarca2 = masterDataMarcaDao.findMarca(id_receptor);
		Log.i(TAG,
				(masterDataMarca2 == null) ? "No hay emisor" : Long
						.toString(masterDataMarca2
								.getId_MasterData_Marca()));

	}
	/**
	 * NFD splits each accented letter into its base letter plus a combining mark, and the regex
	 * then removes every non-ASCII character, which drops those marks; for example ì becomes i
	 * followed by U+0300, leaving only i. A non-ASCII character with no ASCII base letter is
	 * removed entirely rather than replaced.
	 */
	public String unaccent(String src) {
	    return Normalizer.normalize(src, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
	}
	
	// Table_Producto_Supervisor
	private void selecionarTable_Producto_Supervisor(
			Table_Producto_SupervisorDAO table_Producto_supervisorDao) {
		// The raw List cast lets the select result be assigned to a typed list without checking
		// its elements; a row of another type would throw ClassCastException when iter.next() is
		// assigned below.
		List<Table_Producto_Supervisor> listaEmisores = (List) table_Producto_supervisorDao
				.selectTable_Producto_SupervisorsTO();
		// An empty list skips the loop and logs nothing; the list must not be null, because
		// iterator() is called on it directly.
		Iterator<Table_Producto_Supervisor> iter = listaEmisores.iterator();
		while (iter.hasNext()) {
			// Each row logs two lines, product id then supervisor id, under the prefix shared by
			// every listing helper.
			Table_Producto_Supervisor emisordelIetrador = iter.next();
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_MasterData_Producto());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_MasterData_Supervisor());
		}
	}

	// Table_Categoria_Establecimiento
	private void selecionarTable_Categoria_Establecimiento(
			Table_Categoria_EstablecimientoDAO table_Producto_supervisorDao) {
		// Despite its parameter name, this receives the category-establishment DAO and uses the
		// same raw-list pattern.
		List<Table_Categoria_Establecimiento> listaEmisores = (List) table_Producto_supervisorDao
				.selectTable_Categoria_EstablecimientosTO();
		Iterator<Table_Categoria_Establecimiento> iter = listaEmisores.iterator();
		while (iter.hasNext()) {
			// Per row, the category id is logged first and the establishment id second.
			Table_Categoria_Establecimiento emisordelIetrador = iter.next();
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_MasterData_Categoria());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_MasterData_Establecimiento());
		}
	}

	// Table_Supervisor_EstablecimientoDAO
	private void selecionarTable_Supervisor_Establecimiento(
			Table_Supervisor_EstablecimientoDAO table_Producto_supervisorDao) {
		// Receives the supervisor-establishment DAO; per row it logs the establishment id, then
		// the supervisor id.
		List<Table_Supervisor_Establecimiento> listaEmisores = (List) table_Producto_supervisorDao
				.selectTable_Supervisor_EstablecimientosTO();
		Iterator<Table_Supervisor_Establecimiento> iter = listaEmisores.iterator();
		while (iter.hasNext()) {
			Table_Supervisor_Establecimiento emisordelIetrador = iter.next();
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_MasterData_Establecimiento());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_MasterData_Supervisor());
		}
	}
	
	// MasterData_Establecimiento
	private void selecionarMasterData_Establecimiento(
			MasterData_EstablecimientoDAO masterDataEstableciminetoDao) {
		// Reads every establishment row and logs ten fields per row, one line each.
		List<MasterData_Establecimiento> listaEmisores = (List) masterDataEstableciminetoDao
				.selectEstablecimientosTO();
		Iterator<MasterData_Establecimiento> iter = listaEmisores.iterator();
		while (iter.hasNext()) {
			MasterData_Establecimiento emisordelIetrador = iter.next();
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_MasterData_Establecimiento());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getDescripcion());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getDireccion());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_Zona());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getImagenUrl());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getLatitude());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getLongitude());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getNombre_establecimento());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getTelefono());
			// String concatenation turns a null value into the text null.
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getImagenBytes());
		}
	}

	// MasterData_Zona
	private void selecionarMasterData_Zona(
			MasterData_ZonaDAO masterDataZonaDao) {
		// Logs two lines per zone row: the id, then the name.
		List<MasterData_Zona> listaEmisores = (List) masterDataZonaDao
				.selectZonasTO();
		Iterator<MasterData_Zona> iter = listaEmisores.iterator();
		while (iter.hasNext()) {
			MasterData_Zona emisordelIetrador = iter.next();
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_MasterData_Zona());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getZona());
		}
	}

	// MasterData_Marca
	private void selecionarMasterData_Marca(
			MasterData_MarcaDAO masterDataZonaDao) {
		// Despite the parameter name, this lists brands, logging the id and then the brand text
		// per row.
		List<MasterData_Marca> listaEmisores = (List) masterDataZonaDao
				.selectMarcasTO();
		Iterator<MasterData_Marca> iter = listaEmisores.iterator();
		while (iter.hasNext()) {
			MasterData_Marca emisordelIetrador = iter.next();
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_MasterData_Marca());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getMarca());
		}
	}

	// MasterData_CategoriaProd
	private void selecionarMasterData_CategoriaProd(
			MasterData_CategoriaProdDAO emisorDao) {
		// Logs the id and then the category text for each product-category row.
		List<MasterData_CategoriaProd> listaEmisores = (List) emisorDao
				.selectCategoriaProdsTO();
		Iterator<MasterData_CategoriaProd> iter = listaEmisores.iterator();
		while (iter.hasNext()) {
			MasterData_CategoriaProd emisordelIetrador = iter.next();
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_MasterData_CategoriaProd());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getCategoria());
		}
	}

	
	// MasterData_Categoria
	private void selecionarMasterData_Categoria(
			MasterData_CategoriaDAO emisorDao) {
		// Logs the id and then the name for each category row.
		List<MasterData_Categoria> listaEmisores = (List) emisorDao
				.selectCategoriasTO();
		Iterator<MasterData_Categoria> iter = listaEmisores.iterator();
		while (iter.hasNext()) {
			MasterData_Categoria emisordelIetrador = iter.next();
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getId_MasterData_Categoria());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getNombre());
		}
	}

	/**
	 * Lists the product table after the insert and again after the update; it logs six fields per
	 * row, with the id placed third.
	 */
	private void selecionarMasterData_Receptor(
			MasterData_ProductoDAO emisorDao) {
		List<MasterData_Producto> listaEmisores = (List) emisorDao
				.selectProductosTO();
		Iterator<MasterData_Producto> iter = listaEmisores.iterator();
		while (iter.hasNext()) {
			MasterData_Producto emisordelIetrador = iter.next();
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getDescCmp0Descripcion());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getDescCmp1Marca());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ Long.toString(emisordelIetrador
									.getId_MasterData_Producto()));
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getDescCmp2Categoria());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getDescCmp3PorDefinir());
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getStatus());

		}
	}

	/**
	 * Follows the same listing shape for supervisors, logging the id and then the name per row.
	 */
	private void selecionarMasterData_Supervisor(
			MasterData_SupervisorDAO emisorDao) {
		List<MasterData_Supervisor> listaEmisores = (List) emisorDao
				.selectSupervisorsTO();
		Iterator<MasterData_Supervisor> iter = listaEmisores.iterator();
		while (iter.hasNext()) {
			MasterData_Supervisor emisordelIetrador = iter.next();
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ Long.toString(emisordelIetrador
									.getId_MasterData_Supervisor()));
			Log.i(TAG,
					"-->selecionarMasterData_Receptor() "
							+ emisordelIetrador.getNombre());

		}
	}

}
