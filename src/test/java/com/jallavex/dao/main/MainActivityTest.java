/*
 * Starts MainActivity after TestSupport.reiniciar with no arrancarSplash call, then checks the log
 * lines under the tag "MainActivity" and the tables. It expects nine insert lines that each carry
 * a positive id, six successful updates, four named receptor selections and six "No hay emisor"
 * lines. Afterwards every master table listing is empty and the supervisor-establishment link
 * table holds one row.
 */
package com.jallavex.dao.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.koshermexico.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.reiniciar();
	}

	@Test
	public void runsEveryDaoCheckOnAFreshDatabase() {
		// setup drives the activity through create, start and resume, so everything logged during
		// those calls is in place before the log is read.
		Robolectric.buildActivity(MainActivity.class).setup();

		List<String> log = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
			log.add(item.msg);
		}
		int inserts = 0;
		for (String linea : log) {
			// An insert line is this prefix followed by the new id: "-->onCreate()12" parses to
			// 12, which has to be above 0.
			if (linea.startsWith("-->onCreate()")) {
				inserts++;
				assertTrue(linea, Long.parseLong(linea.substring("-->onCreate()".length())) > 0);
			}
		}
		assertEquals(9, inserts);
		assertEquals(6, log.stream().filter(l -> l.equals("-->Se actualizo true")).count());
		for (String actualizado : new String[] {"Tigrito sa de cv", "Anzures", "Cambiamos el nombre", "  XD  XD"}) {
			// Names are matched as exact text, including the leading and doubled spaces of "  XD
			// XD".
			assertTrue(actualizado, log.contains("-->selecionarMasterData_Receptor() " + actualizado));
		}
		assertEquals(6, log.stream().filter(l -> l.equals("No hay emisor")).count());

		DAOFactory factory = SQliteDAOFactory.getDAOFactory(DAOFactory.SQLITE);
		assertTrue(factory.getMasterData_ProductoDAO().selectProductosTO().isEmpty());
		assertTrue(factory.getMasterData_CategoriaDAO().selectCategoriasTO().isEmpty());
		assertTrue(factory.getMasterData_EstablecimientoDAO().selectEstablecimientosTO().isEmpty());
		assertTrue(factory.getMasterData_ZonaDAO().selectZonasTO().isEmpty());
		assertTrue(factory.getMasterData_MarcaDAO().selectMarcasTO().isEmpty());
		assertTrue(factory.getMasterData_CategoriaProdDAO().selectCategoriaProdsTO().isEmpty());
		assertEquals(1, factory.getTable_Supervisor_EstablecimientoDAO().selectTable_Supervisor_EstablecimientosTO().size());
	}
}
