// Stand-in for the actuarial core library: computes the capitalisation factor (present value of an
// annuity of 1 a year, payable yearly in advance) from a capitalizable's inputs.
package ag.leonardo.core.api.services;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.model.Capitalizable;
import ag.leonardo.core.model.Capitalizable.Leben;
import ag.leonardo.core.model.CapitalizableZeitrente;

import java.util.List;

/** Capitalisation factors. */
public final class KapitalisierungsService {

	private KapitalisierungsService() {
	}

	/**
	 * Present value of an annuity of 1 a year payable yearly in advance, deferred by the whole years
	 * of getAufschub and paid for the whole years of getDauerValue (null: open-ended). Without lives
	 * it is an annuity certain (a perpetuity when open-ended or at EWIG years or more, infinite at 0%
	 * interest or less); with lives it is paid while all lives live, survival taken from the basis's
	 * decrement table.
	 */
	public static double getFaktor(Capitalizable c) {
		double i = c.getZinsfuss() / 100;
		double v = 1 / (1 + i);
		int m = c.getAufschub() == null ? 0 : (int) Math.floor(c.getAufschub());
		Integer n = c.getDauerValue() == null ? null : (int) Math.floor(c.getDauerValue());
		List<Leben> leben = c.leben();

		if (leben.isEmpty()) {
			if (n == null || n >= CapitalizableZeitrente.EWIG) {
				return i <= 0 ? Double.POSITIVE_INFINITY : Math.pow(v, m) * (1 + i) / i;
			}
			double summe = 0;
			for (int k = m; k < m + n; k++) {
				summe += Math.pow(v, k);
			}
			return summe;
		}

		Ausscheideordnung ordnung = c.getRechnungsgrundlage().getAusscheideordnung1();
		double summe = 0;
		for (int k = m; n == null || k < m + n; k++) {
			double p = 1;
			for (Leben l : leben) {
				p *= ueberleben(ordnung, l, k);
			}
			if (p == 0) {
				break; // survival never rises again
			}
			summe += Math.pow(v, k) * p;
		}
		return summe;
	}

	/** k p x = l(x+k) / l(x) at the whole age x; 0 when nobody lives at x. */
	private static double ueberleben(Ausscheideordnung ordnung, Leben leben, int k) {
		int x = (int) Math.floor(leben.alter());
		double lx = ordnung.getUeberlebende(leben.gender(), x);
		return lx == 0 ? 0 : ordnung.getUeberlebende(leben.gender(), x + k) / lx;
	}
}
