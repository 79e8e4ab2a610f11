package ag.leonardo.capitalisatorx.reports.utils;

import ag.leonardo.corex.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;

/**
 * The constants hold bare file names; getDesignPath adds the designs/ folder.
 */
public class RPTdesigns {

    public static final String BERECHNUNG_KAPITALISIERUNG = "berechnungKapitalisierung.rptdesign";

    public static final String BERECHNUNG_ZINSEN = "berechnungZinsen.rptdesign";

    public static final String BERECHNUNG_ZINSSTAFFELUNG = "berechnungZinsstaffelung.rptdesign";

    public static final String TABELLE_ZINSESZINS = "tabelleZinseszins.rptdesign";

    public static final String TABELLE_GRUNDLAGEN_GANZZAHL = "tabelleGrundlagenGanzzahl.rptdesign";

    public static final String TABELLE_GRUNDLAGEN_DEZIMAL = "tabelleGrundlagenDezimal.rptdesign";

    public static final String TABELLE_MIT_PARAMETERN = "tabelleMitParametern.rptdesign";

    private static final String DESIGNS_FOLDER = "designs/";

    // Utility class
    private RPTdesigns() {
        // Nothing to do
    }

    /**
     * Return the real absolute path of the report design.
     *
     * The design lives inside this plugin's (possibly packed) bundle, and
     * getResource() only returns a bundle-internal URL, so the entry is made
     * available as a local file via FileLocator.toFileURL() and its real path
     * is returned.
     *
     * @param designFileName file name (without folder) from this class
     * @return absolute path of the report design, null if not found or not unpackable
     */
    public static String getDesignPath(final String designFileName) {

        // ClassLoader.getResource takes the name without a leading slash, so the prefix must stay
        // relative, e.g. "designs/tabelleZinseszins.rptdesign".
        URL designUrl = RPTdesigns.class.getClassLoader().getResource(DESIGNS_FOLDER + designFileName);

        // Callers get null instead of an exception and must check for it.
        if (designUrl == null) {
            LogUtil.logError(RPTdesigns.class, "Report design not found in the bundle: " + DESIGNS_FOLDER + designFileName, null);
            return null;
        }

        try {
            // FileLocator.toFileURL copies the entry out of a packed bundle when needed, so the
            // returned file: URL points at a real file on disk that can be opened by plain path.
            URL localUrl = FileLocator.toFileURL(designUrl);
            return new File(localUrl.getPath()).getAbsolutePath();
        } catch (IOException e) {
            LogUtil.logError(RPTdesigns.class, "Report design could not be unpacked: " + DESIGNS_FOLDER + designFileName, e);
            return null;
        }
    }
}
