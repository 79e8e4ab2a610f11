/*
 * A JAXB-bound table with labels for the columns and rows, a list of column headers and a list of
 * rows. It is marshalled field by field under the root element table, in the order given by
 * propOrder. The list getters create their list on first use and return it directly, so callers
 * fill the table by adding to it, since there are no list setters.
 */
package ag.leonardo.capitalisatorx.tables.model.jaxb.table;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of values with column headers and labelled axes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"columnLabel", "rowLabel", "columnHeaders", "tableRows"})
@XmlRootElement(name = "table")
public class Table {

	protected String columnLabel;
	protected String rowLabel;
	// Each header becomes its own repeated columnHeader element, with no wrapping element around
	// them.
	@XmlElement(name = "columnHeader")
	protected List<String> columnHeaders;
	@XmlElement(name = "tableRow")
	protected List<TableRowType> tableRows;

	public String getColumnLabel() {
		return columnLabel;
	}

	public void setColumnLabel(String value) {
		this.columnLabel = value;
	}

	public String getRowLabel() {
		return rowLabel;
	}

	public void setRowLabel(String value) {
		this.rowLabel = value;
	}

	/**
	 * the live list of the column headers
	 */
	public List<String> getColumnHeaders() {
		// Lazy creation means that an unmarshalled table without headers still yields an empty,
		// modifiable list rather than null.
		if (columnHeaders == null) {
			columnHeaders = new ArrayList<>();
		}
		return this.columnHeaders;
	}

	/**
	 * the live list of the rows
	 */
	public List<TableRowType> getTableRows() {
		if (tableRows == null) {
			tableRows = new ArrayList<>();
		}
		return this.tableRows;
	}
}
