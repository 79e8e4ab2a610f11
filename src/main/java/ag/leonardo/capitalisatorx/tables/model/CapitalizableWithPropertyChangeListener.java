/*
 * Base bean for the annuity models. It holds the interest rate, the deferral and the calculation
 * basis. Listeners follow every change through one shared PropertyChangeSupport, which subclasses
 * also use in their own setters. setDefaults here resets only interest and deferral, and
 * subclasses extend it by calling super first.
 */
package ag.leonardo.capitalisatorx.tables.model;

import ag.leonardo.core.model.Capitalizable;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A capitalizable bean that fires a property change for each changed parameter.
 */
public abstract class CapitalizableWithPropertyChangeListener implements Capitalizable {
	/**
	 * Protected so that subclass setters fire on the same listener list, with the bean itself as
	 * the event source.
	 */
	protected final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	/** Zinsfuss in Prozent */
	private Double zinsfuss;
	/** Aufschub in Jahren */
	private Double aufschub;
	private IRechnungsgrundlage rechnungsgrundlage;

	/**
	 * sets every parameter to its default value
	 */
	public void setDefaults() {
		// Sets two percent interest and no deferral. The Rechnungsgrundlage is left as it was.
		setZinsfuss(2.0);
		setAufschub(0.0);
	}

	@Override
	public Double getZinsfuss() {
		return zinsfuss;
	}

	public void setZinsfuss(Double zinsfuss) {
		// PropertyChangeSupport skips the event when the old and new values are equal and
		// non-null, so setting the same value again notifies no one.
		propertyChangeSupport.firePropertyChange("zinsfuss", this.zinsfuss, this.zinsfuss = zinsfuss);
	}

	@Override
	public Double getAufschub() {
		return aufschub;
	}

	public void setAufschub(Double aufschub) {
		propertyChangeSupport.firePropertyChange("aufschub", this.aufschub, this.aufschub = aufschub);
	}

	@Override
	public IRechnungsgrundlage getRechnungsgrundlage() {
		return rechnungsgrundlage;
	}

	public void setRechnungsgrundlage(IRechnungsgrundlage rechnungsgrundlage) {
		// Fired like the other parameters, so a listener also sees a change of basis.
		propertyChangeSupport.firePropertyChange("rechnungsgrundlage", this.rechnungsgrundlage, this.rechnungsgrundlage = rechnungsgrundlage);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}
}
