/*
 * Runs each check on both the establishments tab and the reservations tab of a MainActivity opened
 * by TestSupport.abrirMain, because the two show the same establishments with the same list,
 * spinners, search box and supervisor dialog. nombres reads the list back through its adapter,
 * building each row view and taking its first text, so the names come out in adapter order.
 * Filters are applied with TestSupport.elegir for the spinners, desmarcarSupervisores for the
 * supervisor checks and an IME done action for the search text. Because setUp runs reiniciar and
 * abrirMain again, each test starts unfiltered.
 */
package com.jallavex.koshermexico;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The establishments and the reservations tabs, which list and filter the same establishments. */
@RunWith(RobolectricTestRunner.class)
public class EstablecimientoFragmentTest {

	/**
	 * Tags handed to TestSupport.pestana; every test loops over both.
	 */
	private static final String[] PESTANAS = {"establecimientos", "reservaciones"};
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		TestSupport.reiniciar();
		main = TestSupport.abrirMain();
	}

	@Test
	public void listsEachEstablishmentWithPhoneZoneAndSupervisorLogos() {
		for (String pestana : PESTANAS) {
			ListView lista = (ListView) TestSupport.pestana(main, pestana).findViewById(R.id.lst_productos_id);
			assertEquals(Arrays.asList("Restaurante Shalom", "Panaderia Jerusalem", "Carniceria Condesa", "Bistro Mazal"), nombres(lista));
			// Position 1 is the second row of the unfiltered list. Its row shows the phone with a
			// "Tel:" prefix and the zone name as the third text.
			View jerusalem = lista.getAdapter().getView(1, null, lista);
			assertEquals("Tel:5552945678", texto(jerusalem, R.id.txt_lista_establecimiento_row02_id));
			assertEquals("Tecamachalco", texto(jerusalem, R.id.txt_lista_establecimiento_row03_id));
			// The logo views follow the establishment's supervisors: for this row one is gone and
			// two are visible.
			assertEquals(View.GONE, jerusalem.findViewById(R.id.imageViewRowOneKosher).getVisibility());
			assertEquals(View.VISIBLE, jerusalem.findViewById(R.id.imageViewRowMaguenDavid).getVisibility());
			assertEquals(View.VISIBLE, jerusalem.findViewById(R.id.imageViewRowAlefAlef).getVisibility());
		}
	}

	@Test
	public void zoneSpinnerListsThatZonesEstablishments() {
		for (String pestana : PESTANAS) {
			View vista = TestSupport.pestana(main, pestana);
			// A zone name sits at position 1, so position 0 holds something other than a zone and
			// filtering starts at 1.
			assertEquals("Polanco", ((Spinner) vista.findViewById(R.id.spinnerMarcas)).getItemAtPosition(1));
			TestSupport.elegir(vista, R.id.spinnerMarcas, 1);
			assertEquals(Arrays.asList("Restaurante Shalom", "Bistro Mazal"), nombres((ListView) vista.findViewById(R.id.lst_productos_id)));
		}
	}

	@Test
	public void categorySpinnerListsThatCategorysEstablishments() {
		for (String pestana : PESTANAS) {
			View vista = TestSupport.pestana(main, pestana);
			assertEquals("Restaurantes", ((Spinner) vista.findViewById(R.id.spinnerCategorias)).getItemAtPosition(1));
			TestSupport.elegir(vista, R.id.spinnerCategorias, 1);
			assertEquals(Arrays.asList("Restaurante Shalom", "Bistro Mazal"), nombres((ListView) vista.findViewById(R.id.lst_productos_id)));
		}
	}

	@Test
	public void theSpinnerPutBackOnItsTitleKeepsTheOtherSpinnersFilter() {
		for (String pestana : PESTANAS) {
			View vista = TestSupport.pestana(main, pestana);
			ListView lista = (ListView) vista.findViewById(R.id.lst_productos_id);
			TestSupport.elegir(vista, R.id.spinnerCategorias, 1);
			TestSupport.elegir(vista, R.id.spinnerMarcas, 2);
			// With both spinners set the list narrows to a single name; picking the same category
			// entry again gives back the two names of the category filter alone.
			assertEquals(Arrays.asList("Panaderia Jerusalem"), nombres(lista));
			TestSupport.elegir(vista, R.id.spinnerCategorias, 1);
			assertEquals(Arrays.asList("Restaurante Shalom", "Bistro Mazal"), nombres(lista));
		}
	}

	@Test
	public void supervisorsDialogListsTheEstablishmentsOfTheCheckedSupervisors() {
		for (String pestana : PESTANAS) {
			View vista = TestSupport.pestana(main, pestana);
			// After the supervisors at positions 0 and 2 are unchecked, two of the four
			// establishments remain.
			TestSupport.desmarcarSupervisores(vista, 0, 2);
			assertEquals(Arrays.asList("Panaderia Jerusalem", "Bistro Mazal"), nombres((ListView) vista.findViewById(R.id.lst_productos_id)));
		}
	}

	@Test
	public void searchFindsAZoneOrACategoryByPartOfItsName() {
		for (String pestana : PESTANAS) {
			View vista = TestSupport.pestana(main, pestana);
			ListView lista = (ListView) vista.findViewById(R.id.lst_productos_id);
			EditText buscador = (EditText) vista.findViewById(R.id.editTextSearch);
			buscador.setText("polan");
			// The search runs on the editor's done action, so each text is followed by
			// onEditorAction.
			buscador.onEditorAction(EditorInfo.IME_ACTION_DONE);
			// Part of a name is enough: "polan" gives two establishments and "carnic" gives one,
			// matched through a zone or a category as the test name says.
			assertEquals(Arrays.asList("Restaurante Shalom", "Bistro Mazal"), nombres(lista));
			buscador.setText("carnic");
			buscador.onEditorAction(EditorInfo.IME_ACTION_DONE);
			assertEquals(Arrays.asList("Carniceria Condesa"), nombres(lista));

			vista.findViewById(R.id.btnSearch).performClick();
			assertEquals("", buscador.getText().toString());
		}
	}

	/**
	 * Passes null as the convertView, so every row is inflated fresh rather than recycled, then
	 * reads its name text; an empty adapter gives an empty list.
	 */
	static List<String> nombres(ListView lista) {
		List<String> textos = new ArrayList<>();
		Adapter adapter = lista.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			textos.add(texto(adapter.getView(i, null, lista), R.id.txt_lista_establecimiento_row01_id));
		}
		return textos;
	}

	/**
	 * The id must exist in the row and be a TextView, or the lookup or the cast throws.
	 */
	static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}
}
