/*
 * Checks the SQLite DAOs against the data that the splash import loads: each test runs
 * TestSupport.reiniciar and arrancarSplash, then queries the SQLite factory. The tests cover the
 * brand and category filter listings and a product filter whose brand and category texts are
 * equal. They also cover the brand search cursor, the listing cursor of every table, and the
 * lookup and delete of the category link table. The expected names and ids are those of the
 * imported data, so they change whenever that data does.
 */
package com.jallavex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOTablas.MasterData_CategoriaProd;
import com.jallavex.DAOTablas.MasterData_Marca;
import com.jallavex.DAOTablas.MasterData_Producto;
import com.jallavex.koshermexico.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** The DAOs' listings, filters and link tables, on the database that the splash imports. */
@RunWith(RobolectricTestRunner.class)
public class DaoFiltrosTest {

	private DAOFactory factory;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, including before and after the one that deletes links, so each
		// test starts from fresh reiniciar and arrancarSplash calls.
		TestSupport.reiniciar();
		TestSupport.arrancarSplash();
		// The SQLITE key selects the factory whose DAOs every test below uses.
		factory = SQliteDAOFactory.getDAOFactory(DAOFactory.SQLITE);
	}

	@Test
	public void brandAndCategoryListingsGiveTheirOwnRows() {
		// Supervisor ids 1 to 3 together with empty brand and category texts list every brand of
		// those supervisors, in the asserted order.
		ArrayList<String> todos = new ArrayList<>(Arrays.asList("1", "2", "3"));
		List<String> marcas = new ArrayList<>();
		for (Object marca : factory.getMasterData_MarcaDAO().selectMarcasFiltro("", "", todos)) {
			marcas.add(((MasterData_Marca) marca).getMarca());
		}
		assertEquals(Arrays.asList("Panaderia Jerusalem", "Lala"), marcas);
		List<String> categorias = new ArrayList<>();
		// A partial text such as "Lac" as the second argument is enough to match, and only one
		// category answers to it.
		for (Object categoria : factory.getMasterData_CategoriaProdDAO().selectCategoriaProdsFiltro("", "Lac", todos)) {
			categorias.add(((MasterData_CategoriaProd) categoria).getCategoria());
		}
		assertEquals(Arrays.asList("Lacteos"), categorias);

		MasterData_CategoriaProd lacteos = new MasterData_CategoriaProd();
		lacteos.setCategoria("Lacteos");
		// The lookup goes by the category name set on a new object; 2 is the id the import gave
		// "Lacteos".
		assertEquals(2, factory.getMasterData_CategoriaProdDAO().findCategoriaProdEnDB(lacteos).getId_MasterData_CategoriaProd());
	}

	@Test
	public void theSameTextForBrandAndCategoryKeepsTheJoinAndTheSupervisors() {
		ArrayList<String> alefAlef = new ArrayList<>(Arrays.asList("3"));
		// The lowercase text still matches the capitalised stored brand, and using it for both
		// brand and category still gives exactly one product of supervisor 3.
		Collection<?> productos = factory.getMasterData_ProductoDAO().selectProductosFiltro("lala", "lala", alefAlef);
		assertEquals(1, productos.size());
		assertEquals("Leche entera", ((MasterData_Producto) productos.iterator().next()).getDescCmp0Descripcion());
		assertEquals(1, factory.getMasterData_MarcaDAO().selectMarcasFiltro("lala", "lala", alefAlef).size());
		assertEquals(1, factory.getMasterData_CategoriaProdDAO().selectCategoriaProdsFiltro("lacteos", "lacteos", alefAlef).size());
	}

	@Test
	public void brandSearchMatchesTheTextInTheDescriptionToo() {
		// The cursor carries the product description column, so a brand search can match text
		// found only in a product's description.
		Cursor cursor = factory.getMasterData_MarcaDAO().selectMarcasFiltroBuscador("jala", "jala", null);
		assertTrue(cursor.moveToFirst());
		assertEquals("Pan jala", cursor.getString(cursor.getColumnIndex("descCmp0Descripcion")));
		assertEquals(1, cursor.getCount());
		cursor.close();
	}

	@Test
	public void everyTableListsItsRows() {
		// Every table's selectQRCodesRS cursor must have rows and name its first column "_id", the
		// column Android cursor adapters require.
		Cursor[] listados = {factory.getMasterData_ProductoDAO().selectQRCodesRS(), factory.getMasterData_SupervisorDAO().selectQRCodesRS(),
				factory.getMasterData_MarcaDAO().selectQRCodesRS(), factory.getMasterData_CategoriaProdDAO().selectQRCodesRS(),
				factory.getMasterData_CategoriaDAO().selectQRCodesRS(), factory.getMasterData_ZonaDAO().selectQRCodesRS(),
				factory.getMasterData_EstablecimientoDAO().selectQRCodesRS()};
		for (Cursor listado : listados) {
			assertTrue(listado.getCount() > 0);
			assertEquals("_id", listado.getColumnName(0));
			listado.close();
		}
	}

	@Test
	public void categoryLinksAreFoundAndDeletedByTheCategory() {
		Table_Categoria_EstablecimientoDAO enlaces = factory.getTable_Categoria_EstablecimientoDAO();
		// Before the delete, category 1 links to "1" and "4"; deleteComprobanteByID(1) removes
		// only the links of category 1 and leaves category 2's "2".
		assertEquals(Arrays.asList("1", "4"), enlaces.findSupervisoresByIdProducto(1));
		assertTrue(enlaces.deleteComprobanteByID(1));
		assertEquals(Arrays.asList(), enlaces.findSupervisoresByIdProducto(1));
		assertEquals(Arrays.asList("2"), enlaces.findSupervisoresByIdProducto(2));
	}
}
