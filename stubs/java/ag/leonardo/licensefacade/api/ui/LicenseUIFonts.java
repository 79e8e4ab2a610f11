// Stand-in for the licence library's dialog fonts.
package ag.leonardo.licensefacade.api.ui;

import java.awt.Font;

/**
 * Fonts of the licence dialogs.
 */
public final class LicenseUIFonts {

	/** Plain sans serif, 14 pt. */
	public static final Font BIG_PLAIN_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 14);

	private LicenseUIFonts() {
	}
}
