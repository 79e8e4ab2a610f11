package ag.leonardo.capitalisatorx.tables.model;

import java.beans.PropertyChangeListener;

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

	/**
	 * The adapter fires no changes, so its values reach the capitalizable only when the bindings update
	 * the models. Accepting listeners keeps the bean bindings from warning about a bean without them.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
	}
}
