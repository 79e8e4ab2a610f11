// Stand-in for the actuarial core library: an annuity certain (Zeitrente), paid without lives.
package ag.leonardo.core.model;

import java.util.List;

/** An annuity certain: no lives, no actuarial basis. */
public interface CapitalizableZeitrente extends Capitalizable {

	/** A duration of EWIG (101) years or more means the annuity is paid for ever (a perpetuity). */
	double EWIG = 101;

	@Override
	default List<Leben> leben() {
		return List.of();
	}
}
