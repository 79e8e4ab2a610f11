/*
 * Works out two directory paths when the class loads. CONFIGURATION_DIR is the Eclipse
 * configuration location turned into a local path that ends in a separator. DEFAULT_SAVE_DIR sits
 * under the user's home and is created if it is missing.
 */
package ag.leonardo.capitalisatorx.commons.util;

import ag.leonardo.corex.util.LogUtil;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;

public class CommonDirectories {
    public static final String CONFIGURATION_DIR;
    public static final String DEFAULT_SAVE_DIR = System.getProperty("user.home") + File.separator + "capitalisator";
    
    static {
    	// configuration location
    	String urlPath = "";
		try {
			urlPath = FileLocator.toFileURL(Platform.getConfigurationLocation().getURL()).getPath();
		} catch (IOException e) {
			LogUtil.logError(CommonDirectories.class,
					"could not resolve the configuration location", e);
		}
    	// If the URL could not be resolved, urlPath is still empty here, and toDirectoryPath
    	// returns a bare separator in its place.
    	CONFIGURATION_DIR = FileUrlPath.toDirectoryPath(urlPath);

		File saveDir = new File(DEFAULT_SAVE_DIR);
		//noinspection ResultOfMethodCallIgnored
		saveDir.mkdirs();
    }
}
