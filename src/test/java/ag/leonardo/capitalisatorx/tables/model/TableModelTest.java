/*
 * Tests the capitalisation factor tables built by TableModelFactory. It covers titles, axes, cell
 * values checked against KapitalisierungsService, parameter order and axis creation from a
 * configuration lookup. It also covers how changes to an axis, the capitalizable or the
 * preferences rebuild the table and reach listeners. After releaseResources, changes no longer
 * reach the model, and a replaced capitalizable is detached. Cells are text, so the helpers parse
 * them to compare sizes.
 */
package ag.leonardo.capitalisatorx.tables.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.capitalisatorx.LogCapture;
import ag.leonardo.capitalisatorx.commons.model.DauerByYears;
import ag.leonardo.capitalisatorx.commons.model.ParameterDescriptor;
import ag.leonardo.capitalisatorx.tables.model.TableModelFactory.TableModelId;
import ag.leonardo.capitalisatorx.tables.model.jaxb.table.Table;
import ag.leonardo.core.api.services.KapitalisierungsService;
import ag.leonardo.core.api.services.RechnungsgrundlageService;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.rechnungsgrundlagen.RechnungsgrundlageType;
import ag.leonardo.host.EclipseHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.Level;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TableModelTest {

	@BeforeAll
	static void startHost() throws Exception {
		EclipseHost.start();
	}

	private static List<String> row(Table table, int index) {
		return table.getTableRows().get(index).getTableCells();
	}

	private static double cell(Table table, int row, int column) {
		return Double.parseDouble(row(table, row).get(column));
	}

	@Test
	void factorTableOfOneLife() {
		TableModelWithCapitalizable model = TableModelFactory.createTableModel(TableModelId.AUF_EIN_LEBEN);
		model.setTreeNodeName("Leibrente");
		assertEquals("Aktivität - auf ein Leben - Leibrente (2020)", model.getTitle());

		Table table = model.getTable();
		// Eight columns from 5 to 40 years in steps of 5, each with a leading space.
		assertEquals(List.of(" 5 Jahre", " 10 Jahre", " 15 Jahre", " 20 Jahre", " 25 Jahre", " 30 Jahre", " 35 Jahre", " 40 Jahre"), table.getColumnHeaders());
		assertEquals("Alter", table.getRowLabel());
		assertEquals(17, table.getTableRows().size());
		// Row 9 of the 17 rows is age 65.
		assertEquals("65", table.getTableRows().get(9).getRowHeader());

		AufEinLeben leben = new AufEinLeben();
		leben.setDefaults();
		leben.setRechnungsgrundlage(RechnungsgrundlageService.getRechnungsgrundlage("BVG2020", RechnungsgrundlageType.AKTIVITAET_MORTALITAET));
		leben.setDauer(new DauerByYears(10.0));
		// A factor computed directly for BVG2020 with a 10-year term must equal the row-9 cell in
		// column 1 (" 10 Jahre"), formatted with three decimals in Locale.ROOT.
		assertEquals(String.format(Locale.ROOT, "%.3f", KapitalisierungsService.getFaktor(leben)), row(table, 9).get(1));
		assertTrue(cell(table, 9, 1) > cell(table, 10, 1), "an older life gets a lower factor");

		// The prioritised parameters come first; the others keep their order.
		model.setPriorityList(List.of("zinsfuss", "alter"));
		assertEquals(List.of("zinsfuss", "alter", "aufschub", "dauer", "gender", "rechnungsgrundlage"),
				model.getParameterList().stream().map(ParameterDescriptor::getParameterName).toList());
		model.releaseResources();
	}

	@Test
	void tablesOfTwoLivesAndZeitrente() {
		TableModelWithCapitalizable zweiLeben = TableModelFactory.createTableModel(TableModelId.AUF_ZWEI_LEBEN);
		assertEquals("Mortalität - auf zwei Leben (2020)", zweiLeben.getTitle());
		assertEquals(" 20", zweiLeben.getTable().getColumnHeaders().get(0));
		zweiLeben.releaseResources();

		TableModelWithCapitalizable zeitrente = TableModelFactory.createTableModel(TableModelId.ZEITRENTE);
		assertEquals("Zeitrente", zeitrente.getTitle());
		((Zeitrente) zeitrente.getCapitalizable()).setZinsfuss(0.0);
		Table table = zeitrente.getTable();
		assertEquals("11", table.getTableRows().get(1).getRowHeader());
		// Row 1 covers 11 years, so the cell reads 11.000; the "ewig" row gives Infinity.
		assertEquals("11.000", row(table, 1).get(0), "annuity certain of 11 years at 0%");
		assertEquals("ewig", table.getTableRows().get(10).getRowHeader());
		assertEquals("Infinity", row(table, 10).get(0));
		zeitrente.releaseResources();
	}

	@Test
	void createAxisNeedsAConfiguredClassAndLogsAFailingInitialisator() {
		ParameterDescriptor pd = new ParameterDescriptor();
		pd.setParameterName("alter");
		// Without an "alter.class" entry no axis can be built.
		assertThrows(IllegalStateException.class, () -> TableModelWithCapitalizable.createAxis(pd, key -> Optional.empty()));

		Map<String, String> config = Map.of("alter.class", IntegerRangeAxis.class.getName(), "alter.initialisator", "no.such.Initialisator");
		try (LogCapture log = new LogCapture()) {
			// An initialisator class that cannot be found is only logged; the axis is still built.
			TableAxis axis = TableModelWithCapitalizable.createAxis(pd, key -> Optional.ofNullable(config.get(key)));
			assertSame(pd, axis.getParameterDescriptor());
			assertTrue(log.has(Level.ERROR, "could not find value provider class no.such.Initialisator"));
		}
	}

	@Test
	void changesRebuildTheTableAndReachTheListeners() {
		TableModelWithCapitalizable model = TableModelFactory.createTableModel(TableModelId.AUF_EIN_LEBEN);
		AufEinLeben leben = (AufEinLeben) model.getCapitalizable();
		List<String> events = new ArrayList<>();
		model.addPropertyChangeListener(event -> events.add(event.getPropertyName()));
		// The first table is kept for comparison with later rebuilds.
		Table table = model.getTable();

		model.getColumnAxis().setEnd(20);
		assertTrue(events.contains("end"));
		// Ending the column axis at 20 leaves the headers 5, 10, 15 and 20, which makes four.
		assertEquals(4, model.getLastTable().getColumnHeaders().size());

		leben.setZinsfuss(3.0);
		assertTrue(events.contains("zinsfuss"));
		// Raising the rate from the default 2.0 to 3.0 lowers the factor.
		assertTrue(cell(model.getLastTable(), 0, 0) < cell(table, 0, 0), "a higher interest gives a lower factor");

		// Switching gender moves both axis ends to the female omega of the basis.
		leben.setGender(Gender.FEMALE);
		int omega = RechnungsgrundlageService.getRechnungsgrundlage("BVG2020", RechnungsgrundlageType.AKTIVITAET_MORTALITAET).getAusscheideordnung1().getOmega(Gender.FEMALE);
		assertEquals(omega, model.getRowAxis().getEnd());
		assertEquals(omega, model.getColumnAxis().getEnd());

		IPreferenceStore store = PlatformUI.getPreferenceStore();
		TableModelWithCapitalizable zeitrente = TableModelFactory.createTableModel(TableModelId.ZEITRENTE);
		try {
			store.setValue("rechnungsgrundlagen", "VZ2020");
			// The preference change gives the one-life model the new basis; the Zeitrente has
			// none.
			assertSame(RechnungsgrundlageService.getRechnungsgrundlage("VZ2020", RechnungsgrundlageType.AKTIVITAET_MORTALITAET), leben.getRechnungsgrundlage());
			assertEquals(null, zeitrente.getCapitalizable().getRechnungsgrundlage());
			store.setValue("tables.anzahlStellen", 5);
			assertTrue(events.contains("tables.anzahlStellen"));
			model.resetTable();
			// With five decimals, a one-digit factor takes seven characters: digit, point and five
			// decimals.
			assertEquals(7, row(model.getLastTable(), 0).get(0).length());
		} finally {
			// The preferences are restored even on failure, so other tests see the defaults.
			store.setToDefault("rechnungsgrundlagen");
			store.setToDefault("tables.anzahlStellen");
			zeitrente.releaseResources();
		}

		model.restoreDefaults();
		assertEquals(2.0, leben.getZinsfuss());
		assertEquals(Gender.MALE, leben.getGender());

		// After release, neither capitalizable nor preference changes fire events or rebuild the
		// table.
		model.releaseResources();
		events.clear();
		Table last = model.getLastTable();
		leben.setZinsfuss(4.0);
		store.setValue("tables.anzahlStellen", 4);
		store.setToDefault("tables.anzahlStellen");
		assertTrue(events.isEmpty());
		assertSame(last, model.getLastTable());
		// Earlier changes did rebuild it, so the last table differs from the first.
		assertNotSame(table, last);
	}

	@Test
	void aReplacedCapitalizableNoLongerReachesTheModel() {
		TableModelWithCapitalizable model = TableModelFactory.createTableModel(TableModelId.AUF_EIN_LEBEN);
		AufEinLeben alt = (AufEinLeben) model.getCapitalizable();
		AufEinLeben neu = new AufEinLeben();
		neu.setDefaults();
		neu.setRechnungsgrundlage(alt.getRechnungsgrundlage());
		// Replacing the capitalizable must detach the old one from the model.
		model.setCapitalizable(neu);
		List<String> events = new ArrayList<>();
		model.addPropertyChangeListener(event -> events.add(event.getPropertyName()));

		alt.setZinsfuss(3.0);
		assertTrue(events.isEmpty());
		neu.setZinsfuss(3.0);
		assertTrue(events.contains("zinsfuss"));
		model.releaseResources();
	}
}
