// Stand-in for the licence library's licensed product. The stand-in services never have one; it
// holds only the name the licence data dialog shows.
package ag.leonardo.licensefacade.api.model;

/**
 * A product held by a licence.
 */
public class LicenseProduct {

	private final String name;

	public LicenseProduct(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
