package ag.leonardo.capitalisatorx.tables.model;

/**
 * Holds the column (x) and row (y) value of one table cell; bound to the capitalizable's axis parameters.
 */
public class ValueAdapter {
	private Object xvalue;
	private Object yvalue;

	public Object getXvalue() {
		return xvalue;
	}

	public void setXvalue(Object xvalue) {
		this.xvalue = xvalue;
	}

	public Object getYvalue() {
		return yvalue;
	}

	public void setYvalue(Object yvalue) {
		this.yvalue = yvalue;
	}
}
