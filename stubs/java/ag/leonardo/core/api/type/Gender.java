// Stand-in for the actuarial core library: the gender of an insured life.
package ag.leonardo.core.api.type;

/** Gender of an insured life. */
public enum Gender {
	MALE, FEMALE
}
