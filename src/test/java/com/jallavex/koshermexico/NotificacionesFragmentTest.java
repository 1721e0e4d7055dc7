/*
 * Shows the notifications tab in setUp and checks its three rows: the background colour by index,
 * exactly one supervision logo visible per row, and the first row's text. It also checks the
 * toasts shown once the supervisors dialog is confirmed with one entry unchecked.
 */
package com.jallavex.koshermexico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificacionesFragmentTest {

	private View vista;

	@Before
	public void setUp() throws Exception {
		TestSupport.reiniciar();
		vista = TestSupport.pestana(TestSupport.abrirMain(), "notificaciones");
	}

	@Test
	public void listsEachNotificationColouredByStatusWithItsSupervisionLogo() {
		ListView lista = (ListView) vista.findViewById(R.id.lst_notificaciones_id);
		assertEquals(3, lista.getAdapter().getCount());
		int verde = Color.rgb(219, 254, 175);
		int rojo = Color.rgb(233, 186, 175);
		int[] fondos = {verde, rojo, verde};
		int[] logos = {R.id.imageViewSupervisorMaguenDavid, R.id.imageViewOneKosher, R.id.imageViewAlefAlef};
		for (int i = 0; i < 3; i++) {
			// Each row is built fresh through getView with no recycled view, so the colour and
			// logos checked are the ones the adapter sets for that index.
			View fila = lista.getAdapter().getView(i, null, lista);
			assertEquals(fondos[i], ((ColorDrawable) fila.getBackground()).getColor());
			for (int logo : logos) {
				// For row i only logos[i] may be VISIBLE, and the other two must be GONE rather
				// than merely invisible.
				assertEquals(logo == logos[i] ? View.VISIBLE : View.GONE, fila.findViewById(logo).getVisibility());
			}
		}
		View primera = lista.getAdapter().getView(0, null, lista);
		assertEquals("Galletas Marias ya cuentan con certificado Maguen David",
				((TextView) primera.findViewById(R.id.txt_lista_prodcuto_row01_id)).getText().toString());
	}

	@Test
	public void supervisorsDialogToastsEachCheckedSupervisor() {
		// Unchecking position 1 leaves two of the three supervisors checked, and one toast is
		// expected for each of them.
		TestSupport.desmarcarSupervisores(vista, 1);
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast("alef alef"));
		assertTrue(ShadowToast.showedToast("maguen david"));
	}
}
