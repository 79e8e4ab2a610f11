// Stand-in for the actuarial core library: the kind of annuity shown in a table title.
package ag.leonardo.core.model;

/** Kind of annuity: on activity, on mortality, or certain (no lives). */
public enum Rentenart {
	AKTIVITAETSRENTE, MORTALITAETSRENTE, ZEITRENTE
}
