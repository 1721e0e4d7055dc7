/*
 * Runs every check twice, once on the products tab and once on the home-delivery tab. Both carry a
 * product list, brand and category spinners, a supervisors dialog and a search box. Each test
 * shows the tab through TestSupport.pestana and changes filters through TestSupport.elegir or
 * desmarcarSupervisores, so listeners run after a looper idle as they would after a frame. It then
 * reads the descriptions back from rows built fresh by the adapter. Expected lists assume the
 * products the splash step leaves in the database.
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
import java.util.Collections;
import java.util.List;

/** The products and the home-delivery tabs, which list and filter the same products. */
@RunWith(RobolectricTestRunner.class)
public class ProductosFragmentTest {

	/**
	 * Tags of the two tabs; TestSupport.pestana and findFragmentByTag look each fragment up by
	 * these.
	 */
	private static final String[] PESTANAS = {"productos", "pedidos"};
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		TestSupport.reiniciar();
		main = TestSupport.abrirMain();
	}

	@Test
	public void listsEveryProductWithItsSupervisorLogos() {
		for (String pestana : PESTANAS) {
			ListView lista = (ListView) TestSupport.pestana(main, pestana).findViewById(R.id.lst_productos_id);
			assertEquals(Arrays.asList("Pan jala", "Queso Oaxaca", "Tortillas de harina", "Galletas Marias",
					"Pastas (de trigo y/o maiz)", "Leche entera", "Salsa picante"), descripciones(lista));
			// Row 3 is Galletas Marias in the order asserted just above.
			View galletas = lista.getAdapter().getView(3, null, lista);
			assertEquals(View.VISIBLE, galletas.findViewById(R.id.imageViewRowOneKosher).getVisibility());
			assertEquals(View.VISIBLE, galletas.findViewById(R.id.imageViewRowMaguenDavid).getVisibility());
			assertEquals(View.GONE, galletas.findViewById(R.id.imageViewRowAlefAlef).getVisibility());
		}
	}

	@Test
	public void brandSpinnerListsThatBrandsProducts() {
		for (String pestana : PESTANAS) {
			View vista = TestSupport.pestana(main, pestana);
			// Position 0 holds the spinner's title entry, so the picks at position 3 in these
			// tests select a real brand or category.
			assertEquals("Marcas", ((Spinner) vista.findViewById(R.id.spinnerMarcas)).getItemAtPosition(0));
			TestSupport.elegir(vista, R.id.spinnerMarcas, 3);
			assertEquals(Arrays.asList("Queso Oaxaca", "Leche entera"), descripciones((ListView) vista.findViewById(R.id.lst_productos_id)));
		}
	}

	@Test
	public void categorySpinnerListsThatCategorysProducts() {
		for (String pestana : PESTANAS) {
			View vista = TestSupport.pestana(main, pestana);
			assertEquals("Categorias", ((Spinner) vista.findViewById(R.id.spinnerCategorias)).getItemAtPosition(0));
			TestSupport.elegir(vista, R.id.spinnerCategorias, 3);
			assertEquals(Arrays.asList("Pan jala", "Tortillas de harina"), descripciones((ListView) vista.findViewById(R.id.lst_productos_id)));
		}
	}

	@Test
	public void theSpinnerPutBackOnItsTitleKeepsTheOtherSpinnersFilter() {
		for (String pestana : PESTANAS) {
			View vista = TestSupport.pestana(main, pestana);
			ListView lista = (ListView) vista.findViewById(R.id.lst_productos_id);
			TestSupport.elegir(vista, R.id.spinnerCategorias, 3);
			TestSupport.elegir(vista, R.id.spinnerMarcas, 3);
			// With both spinners set, the list equals the brand filter on its own, not the
			// products matching both.
			assertEquals(Arrays.asList("Queso Oaxaca", "Leche entera"), descripciones(lista));
			// RealSpinnerSelection only tells the listener of a changed position, so the list can
			// change back only if the category spinner left position 3 when the brand was picked.
			TestSupport.elegir(vista, R.id.spinnerCategorias, 3);
			assertEquals(Arrays.asList("Pan jala", "Tortillas de harina"), descripciones(lista));
		}
	}

	@Test
	public void supervisorsDialogKeepsTheChosenBrand() {
		for (String pestana : PESTANAS) {
			View vista = TestSupport.pestana(main, pestana);
			TestSupport.elegir(vista, R.id.spinnerMarcas, 3);
			// With brand 3 chosen, unchecking supervisor 0 narrows its two products to one, so the
			// dialog filters within the brand instead of replacing it.
			TestSupport.desmarcarSupervisores(vista, 0);
			assertEquals(Arrays.asList("Leche entera"), descripciones((ListView) vista.findViewById(R.id.lst_productos_id)));
		}
	}

	@Test
	public void aTabShownAgainStartsWithTheThreeSupervisors() throws Exception {
		for (String pestana : PESTANAS) {
			// Showing another tab first means the product tab is shown again, the case where its
			// supervisor list must be back to all three.
			TestSupport.pestana(main, "notificaciones");
			TestSupport.pestana(main, pestana);
			Object fragmento = main.getSupportFragmentManager().findFragmentByTag(pestana);
			// Reads the fragment's private supervicionesArray by reflection; the supervisor ids
			// are held as strings.
			assertEquals(Arrays.asList("1", "2", "3"), TestSupport.leer(fragmento, "supervicionesArray"));
		}
	}

	@Test
	public void supervisorsDialogListsOnlyTheCheckedSupervisorsProducts() {
		for (String pestana : PESTANAS) {
			View vista = TestSupport.pestana(main, pestana);
			TestSupport.desmarcarSupervisores(vista, 0);
			// Both sides are sorted, so only which products remain is checked, not the order the
			// adapter gives them.
			assertEquals(Arrays.asList("Galletas Marias", "Leche entera", "Pan jala", "Pastas (de trigo y/o maiz)", "Salsa picante"),
					ordenadas(descripciones((ListView) vista.findViewById(R.id.lst_productos_id))));
		}
	}

	@Test
	public void searchListsMatchesInBrandCategoryOrDescriptionAndClearShowsAllAgain() {
		for (String pestana : PESTANAS) {
			View vista = TestSupport.pestana(main, pestana);
			ListView lista = (ListView) vista.findViewById(R.id.lst_productos_id);
			EditText buscador = (EditText) vista.findViewById(R.id.editTextSearch);
			// "lala" appears in no description here, so the two matches must come from the brand
			// or category fields.
			buscador.setText("lala");
			// Sends the editor's Done action, the event this test expects the search to respond
			// to.
			buscador.onEditorAction(EditorInfo.IME_ACTION_DONE);
			assertEquals(Arrays.asList("Leche entera", "Queso Oaxaca"), ordenadas(descripciones(lista)));
			buscador.setText("pan");
			buscador.onEditorAction(EditorInfo.IME_ACTION_DONE);
			assertEquals(Arrays.asList("Pan jala", "Tortillas de harina"), ordenadas(descripciones(lista)));
			// Adapter row 0 is checked for its logos, not the first entry of the sorted list
			// above.
			View fila = lista.getAdapter().getView(0, null, lista);
			assertEquals(View.VISIBLE, fila.findViewById(R.id.imageViewRowMaguenDavid).getVisibility());
			assertEquals(View.GONE, fila.findViewById(R.id.imageViewRowOneKosher).getVisibility());

			// The search button empties the box and brings the list back to all seven products.
			vista.findViewById(R.id.btnSearch).performClick();
			assertEquals("", buscador.getText().toString());
			assertEquals(7, lista.getAdapter().getCount());
		}
	}

	/**
	 * Sorts in place and returns the same list, so the argument must be mutable, as the ArrayList
	 * from descripciones is.
	 */
	static List<String> ordenadas(List<String> textos) {
		Collections.sort(textos);
		return textos;
	}

	/**
	 * Builds every row through getView with no convertView and reads its first text field, so it
	 * reflects the adapter's current filtered data without a layout pass.
	 */
	static List<String> descripciones(ListView lista) {
		List<String> textos = new ArrayList<>();
		Adapter adapter = lista.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View fila = adapter.getView(i, null, lista);
			textos.add(((TextView) fila.findViewById(R.id.txt_lista_prodcuto_row01_id)).getText().toString());
		}
		return textos;
	}
}
