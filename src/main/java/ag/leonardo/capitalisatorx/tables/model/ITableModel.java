package ag.leonardo.capitalisatorx.tables.model;

import ag.leonardo.capitalisatorx.tables.model.jaxb.table.Table;

/**
 * A model that provides a table of values.
 */
public interface ITableModel {

	String getTitle();

	Table getTable();

	/** removes every listener the model has registered */
	void releaseResources();

	void restoreDefaults();
}
