// Stand-in for the actuarial core library: the kind of actuarial basis.
package ag.leonardo.core.rechnungsgrundlagen;

/**
 * Kind of actuarial basis. The AKTIVITAET_* kinds add the activity decrement (invalidity) to the
 * mortality of the decrement table; MORTALITAET_MORTALITAET uses mortality only.
 */
public enum RechnungsgrundlageType {
	MORTALITAET_MORTALITAET, AKTIVITAET_MORTALITAET, AKTIVITAET_AKTIVITAET
}
