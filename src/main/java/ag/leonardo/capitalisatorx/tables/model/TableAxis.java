package ag.leonardo.capitalisatorx.tables.model;

import ag.leonardo.capitalisatorx.commons.model.ParameterDescriptor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.IntStream;

/**
 * An axis of a table: the range of values one parameter of the capitalizable runs through. Changes of
 * begin, end and step are fired as "begin", "end" and "step".
 */
public abstract class TableAxis {
	private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	private ParameterDescriptor parameterDescriptor;
	private int begin;
	private int end;
	private int step = 1;

	/**
	 * @return the values from begin to end in steps, in the same order on every call
	 */
	public abstract List<?> getValues();

	public abstract String getUnit();

	/**
	 * @return begin, begin + step, ... up to end
	 */
	protected IntStream range() {
		return IntStream.iterate(begin, value -> value <= end, value -> value + Math.max(step, 1));
	}

	/**
	 * Sets the axis up with its configured initialisator, which must be a {@code Consumer<TableAxis>}.
	 *
	 * @throws IllegalArgumentException for any other initialisator
	 */
	@SuppressWarnings("unchecked")
	public void init(Object initialisator) {
		if (!(initialisator instanceof Consumer)) {
			throw new IllegalArgumentException("not an axis initialisator: " + initialisator.getClass().getName());
		}
		((Consumer<TableAxis>) initialisator).accept(this);
	}

	public String getParameterName() {
		return parameterDescriptor.getParameterName();
	}

	public ParameterDescriptor getParameterDescriptor() {
		return parameterDescriptor;
	}

	public void setParameterDescriptor(ParameterDescriptor parameterDescriptor) {
		this.parameterDescriptor = parameterDescriptor;
	}

	/**
	 * @return the parameter the axis runs through
	 */
	public ParameterDescriptor getFirstElement() {
		return parameterDescriptor;
	}

	public int getBegin() {
		return begin;
	}

	public void setBegin(int begin) {
		propertyChangeSupport.firePropertyChange("begin", this.begin, this.begin = begin);
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		propertyChangeSupport.firePropertyChange("end", this.end, this.end = end);
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		propertyChangeSupport.firePropertyChange("step", this.step, this.step = step);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}
}
