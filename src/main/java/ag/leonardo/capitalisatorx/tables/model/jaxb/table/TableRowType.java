package ag.leonardo.capitalisatorx.tables.model.jaxb.table;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a {@link Table}: its header and its cells.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tableRowType", propOrder = {"rowHeader", "tableCells"})
public class TableRowType {

	protected String rowHeader;
	@XmlElement(name = "tableCell")
	protected List<String> tableCells;

	public String getRowHeader() {
		return rowHeader;
	}

	public void setRowHeader(String value) {
		this.rowHeader = value;
	}

	/**
	 * the live list of the cells
	 */
	public List<String> getTableCells() {
		if (tableCells == null) {
			tableCells = new ArrayList<>();
		}
		return this.tableCells;
	}
}
