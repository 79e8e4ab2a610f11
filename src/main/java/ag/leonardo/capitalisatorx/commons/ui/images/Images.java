package ag.leonardo.capitalisatorx.commons.ui.images;

import java.awt.Image;
import java.awt.Toolkit;

/**
 * Images of the plug-in, read from /images on the class path.
 */
public final class Images {

	private Images() {
	}

	/**
	 * @param name the file name under /images, e.g. "capx20.png"
	 * @return the image, loaded lazily by the AWT toolkit
	 */
	public static Image getAWTImage(String name) {
		return Toolkit.getDefaultToolkit().getImage(Images.class.getResource("/images/" + name));
	}
}
