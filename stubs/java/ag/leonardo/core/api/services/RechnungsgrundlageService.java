// Stand-in for the actuarial core library: hands out the actuarial bases of the groups BVG2020 and
// VZ2020, each built once from its mortality law and cached.
package ag.leonardo.core.api.services;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung.Makeham;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;
import ag.leonardo.core.rechnungsgrundlagen.RechnungsgrundlageType;

import java.util.HashMap;
import java.util.Map;

/** Actuarial bases per group and type. */
public final class RechnungsgrundlageService {

	/** Yearly activity decrement (invalidity) of the AKTIVITAET_* types, up to age 65. */
	private static final double AKTIVITAETS_ABGANG = 0.003;

	/** Mortality laws per group: men, women. */
	private static final Map<String, Makeham[]> GESETZE = Map.of(
			"BVG2020", new Makeham[] { new Makeham(0.0005, 0.000020, 1.105), new Makeham(0.0004, 0.000010, 1.108) },
			"VZ2020", new Makeham[] { new Makeham(0.0005, 0.000018, 1.105), new Makeham(0.0004, 0.000009, 1.108) });

	private static final Map<String, IRechnungsgrundlage> CACHE = new HashMap<>();

	private RechnungsgrundlageService() {
	}

	/**
	 * @param groupId the group, "BVG2020" or "VZ2020"
	 * @param type decides whether the activity decrement applies (AKTIVITAET_*) or not
	 * @return the basis, the same instance for the same group and type
	 * @throws IllegalArgumentException for an unknown group
	 */
	public static synchronized IRechnungsgrundlage getRechnungsgrundlage(String groupId, RechnungsgrundlageType type) {
		Makeham[] gesetze = GESETZE.get(groupId);
		if (gesetze == null) {
			throw new IllegalArgumentException("unknown Rechnungsgrundlage group: " + groupId);
		}
		double abgang = type == RechnungsgrundlageType.MORTALITAET_MORTALITAET ? 0 : AKTIVITAETS_ABGANG;
		return CACHE.computeIfAbsent(groupId + "/" + type, key -> {
			Ausscheideordnung ordnung = new Ausscheideordnung(gesetze[0], gesetze[1], abgang);
			return () -> ordnung;
		});
	}
}
