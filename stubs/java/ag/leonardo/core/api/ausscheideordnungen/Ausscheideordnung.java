// Stand-in for the actuarial core library: a decrement table computed from a Gompertz-Makeham
// mortality law per gender, optionally with a constant activity (invalidity) decrement up to age 65.
package ag.leonardo.core.api.ausscheideordnungen;

import ag.leonardo.core.api.type.Gender;

import java.util.Arrays;

/**
 * Decrement table: the survivors l_x per gender from age 0 (l_0 = 100000). Mortality follows
 * mu(x) = a + b * c^x, so q_x = 1 - exp(-(a + b * c^x * (c - 1) / ln c)). The table ends at omega,
 * the first age at which l_x falls below 1; q_omega is 1, so l is 0 past omega.
 */
public class Ausscheideordnung {

	/** Gompertz-Makeham law mu(x) = a + b * c^x. */
	public record Makeham(double a, double b, double c) {
	}

	private static final double L0 = 100000;
	private static final int AKTIVITAET_ENDALTER = 65;

	private final double[] maenner;
	private final double[] frauen;

	/**
	 * @param maenner the mortality law of men
	 * @param frauen the mortality law of women
	 * @param aktivitaetsAbgang the yearly probability of an additional decrement (e.g. invalidity,
	 *        0.003) at ages below 65; 0 for a pure mortality table
	 */
	public Ausscheideordnung(Makeham maenner, Makeham frauen, double aktivitaetsAbgang) {
		this.maenner = ueberlebende(maenner, aktivitaetsAbgang);
		this.frauen = ueberlebende(frauen, aktivitaetsAbgang);
	}

	private static double[] ueberlebende(Makeham law, double aktivitaetsAbgang) {
		double[] l = { L0 };
		int x = 0;
		while (l[x] >= 1) {
			if (x + 1 == l.length) {
				l = Arrays.copyOf(l, 2 * l.length);
			}
			double integral = law.a() + law.b() * Math.pow(law.c(), x) * (law.c() - 1) / Math.log(law.c());
			double p = Math.exp(-integral);
			if (x < AKTIVITAET_ENDALTER) {
				p *= 1 - aktivitaetsAbgang;
			}
			l[x + 1] = l[x] * p;
			x++;
		}
		return Arrays.copyOf(l, x + 1);
	}

	private double[] table(Gender gender) {
		return gender == Gender.FEMALE ? this.frauen : this.maenner;
	}

	/** @return the last age of the table for the gender (the first age with l_x below 1) */
	public int getOmega(Gender gender) {
		return table(gender).length - 1;
	}

	/** @return the last age of the women's table */
	public int getFemaleOmega() {
		return getOmega(Gender.FEMALE);
	}

	/** @return the survivors l_x at age alter (0 or more); 0 past omega */
	public double getUeberlebende(Gender gender, int alter) {
		double[] l = table(gender);
		return alter < l.length ? l[alter] : 0;
	}
}
