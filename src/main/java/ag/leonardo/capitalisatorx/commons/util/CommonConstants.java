/*
 * Computes the pixel sizes and offsets used to lay out SWT forms, once, when the class loads, by
 * scaling base values by RESOLUTION_FACTOR. On macOS the factor is 1 and several values have their
 * own bases; elsewhere the factor is the display's horizontal DPI divided by 96. Because
 * horizontalDPI reads the Display of the current thread, the thread that first touches this class
 * decides the scaling: a thread with no Display leaves every value unscaled. The class also holds
 * product identifiers and maps a Gender to a default age.
 */
package ag.leonardo.capitalisatorx.commons.util;

import ag.leonardo.core.api.type.Gender;
import ag.leonardo.corex.util.LogUtil;

import java.math.BigDecimal;
import java.util.Locale;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class CommonConstants {
	//////////////////////////////////////////
	public static int COMBO_WIDTH_OFFSET;
		// for zinseszinstabelle
	public static int ZINSESZINSTABELLE_COMBO_OFFSET;
	 
	/**
	 * Set once in the static block. Example: at 144 DPI it is 1.5, so L2 becomes (int)(182 * 1.5)
	 * = 273.
	 */
	public static double RESOLUTION_FACTOR;
		
	//////////////////////////////////////////////
	
	
	public static int COMBO_WIDTH;
	/**
	 * Scaled like the other sizes, and truncated by the int cast: at 120 DPI the factor is 1.25,
	 * so 13 * 1.25 = 16.25 becomes 16.
	 */
	protected static int RADIO_SIZE;
	
    public static String PREFERENCES_RECHNUNGSGRUNDLAGENGROUP_ATTRIBUTE = "rechnungsgrundlagen";
    
    public static final int HEADER_MARGIN;
    public static final int L1;// LEVEL 1: Line where the first items are positioned
    public static final int L1a;// LEVEL 1: Line where the first items are positioned
    public static final int L2;// LEVEL 2: Line where the items of form level 2 are positioned
    public static final int L2_ENTNAHMEPLAN_FR;
    public static final int L2_TABLE;
    public static final int L2_TABLE_SHORT;
    public static final int L3_TABLE;
    public static final int L3;// LEVEL 3: Line where the items of form level 3 are positioned
    public static final int L3a;// LEVEL 3a: Line where the items of form level 3a are positioned
    public static final int L3a_TABLE;
    public static final int L4;// LEVEL 4: Line where the items of form level 4 are positioned
    public static final int L4_TABLE;

    public static final int HORIZONTAL_SPACING;
    public static final int VERTICAL_SPACING;
    public static final int VERTICAL_SPACING_BIG;

    public static final int LABEL_WIDGET_SPACING;
    public static final int SHORT_LABEL_WIDGET_SPACING;

    static final int LABEL_RIGHT;

    // More space on mac
    public static final int macOffset;
    private static final int langOffset;

    public static final int NUMBER_FIELD_WIDTH;
    public static final int TABLE_NUMBER_FIELD_WIDTH;
    
    public static final int TABLE_SEPARATOR1_WIDTH;
    public static final int TABLE_SEPARATOR2_WIDTH;
    public static final int TABLE_SEPARATOR3_WIDTH;
    
    public static final int SHORT_NUMBER_FELD_WIDTH;

    // FORMATTING
    public static int DEFAULT_COLUMN_COUNT;
    public static int SECTION_STYLE_DEFAULT;
    public static int SECTION_STYLE_COLLAPSED;
    public static int SECTION_STYLE_UNCOLLAPSIBLE;
    public static int SECTION_STYLE_COMPACT;

    // Widget
	public static final int BIG_STRING_WIDGET_WIDTH;
	public static final int TABLE_MIN_HEIGHT;
	public static final int TABLE_HEIGHT_HINT;

	public static final int ROW_HEADER_WIDTH;
	public static final int ROW_HEADER_WIDTH_DATE;
	
	public static final BigDecimal PERSISTENCE_SCHEMA_VERSION;

	
    public static final String PRODUCT_VERSION = "4.2.0";
    public static final String PRODUCT_VERSION_LONG = "04.02.00";
    public static final String PRODUCT_FEATURE = "capitalisator";
    public static final String PRODUCT_NAME = "capitalisator";
    
    public static final String COMPANY_NAME_CAMEL_CASE = "SampleVendorCorp";
    
    public static final String CAPX_SUFFIX = ".capx";
    public static final String PRODUCT_ID = "capitalisator4";
    
    
	
	static {
		// Read once and reused below for macOffset and TABLE_NUMBER_FIELD_WIDTH, so all
		// Mac-specific values agree.
		boolean isMac = isMac();
		
		double defaultDPI = 96.0;
		if (isMac) { 
			RESOLUTION_FACTOR = 1;
			
			// On Mac the combo offset is negative and shrinks combos by 5, while on other systems
			// it is added as a positive scaled value.
			COMBO_WIDTH_OFFSET = -(int)(5 * RESOLUTION_FACTOR);
			ZINSESZINSTABELLE_COMBO_OFFSET = (int)(10 * RESOLUTION_FACTOR);
			COMBO_WIDTH = (int)(210 * RESOLUTION_FACTOR);
			RADIO_SIZE   = (int)(20 * RESOLUTION_FACTOR);
		} else {
			// scale layout values by the display's DPI relative to 96 DPI
			RESOLUTION_FACTOR = horizontalDPI(defaultDPI) / defaultDPI;

            COMBO_WIDTH_OFFSET = (int) (13 * RESOLUTION_FACTOR);
            // Not multiplied by RESOLUTION_FACTOR, so it stays 40 pixels at any DPI.
            ZINSESZINSTABELLE_COMBO_OFFSET = 40;
			COMBO_WIDTH = (int) (168 * RESOLUTION_FACTOR);
			RADIO_SIZE   = (int) (13 * RESOLUTION_FACTOR);
		}

		HEADER_MARGIN = (int) (4 * RESOLUTION_FACTOR);
		L1 = (int) (24 * RESOLUTION_FACTOR);
		L1a =(int) (40 * RESOLUTION_FACTOR);
        L2 = (int) (182 * RESOLUTION_FACTOR);
		L2_ENTNAHMEPLAN_FR = (int) (200 * RESOLUTION_FACTOR);
		L2_TABLE = (int) (150 * RESOLUTION_FACTOR);
		L2_TABLE_SHORT = (int) (100 * RESOLUTION_FACTOR);
        L3_TABLE = (int) (260 * RESOLUTION_FACTOR);
		L3 = (int) (294 * RESOLUTION_FACTOR);
		L3a = (int) (344 * RESOLUTION_FACTOR);
		L3a_TABLE = (int) (310 * RESOLUTION_FACTOR);
		L4 = (int) (470 * RESOLUTION_FACTOR);
		L4_TABLE = (int) (420 * RESOLUTION_FACTOR);

		HORIZONTAL_SPACING = (int) (16 * RESOLUTION_FACTOR);
		VERTICAL_SPACING = (int) (8 * RESOLUTION_FACTOR);
		VERTICAL_SPACING_BIG = (int) (13 * RESOLUTION_FACTOR);

		LABEL_WIDGET_SPACING = (int) (24 * RESOLUTION_FACTOR);
		SHORT_LABEL_WIDGET_SPACING = (int) (5 * RESOLUTION_FACTOR);

		LABEL_RIGHT = (int) (136 * RESOLUTION_FACTOR);

		// Added to the base before scaling at the NUMBER_FIELD_WIDTH step; on Mac the factor is 1,
		// so the 52 pixels arrive unchanged.
		macOffset = isMac ? 52 : 0;
		// The default locale is read once at class load, so a later change of the default locale
		// has no effect on these widths.
		langOffset = Locale.getDefault().getLanguage().equals("fr") ? 40 : 0; // french is a bit broader than german

		// Example at 96 DPI: French on Windows gives (91 + 0 + 40) * 1 = 131, and German on Mac
		// gives (91 + 52 + 0) * 1 = 143.
		NUMBER_FIELD_WIDTH = (int) ((91 + macOffset + langOffset ) * RESOLUTION_FACTOR);
		TABLE_NUMBER_FIELD_WIDTH = (int) ((isMac ? 40 : 28) * RESOLUTION_FACTOR);
		
		TABLE_SEPARATOR1_WIDTH = (int) (5 * RESOLUTION_FACTOR);
		TABLE_SEPARATOR2_WIDTH = (int) (50 * RESOLUTION_FACTOR);
		TABLE_SEPARATOR3_WIDTH = (int) (35 * RESOLUTION_FACTOR);
		
		
		
		SHORT_NUMBER_FELD_WIDTH = (int) (18 * RESOLUTION_FACTOR);

		// These formatting values are fixed integers and are not scaled by RESOLUTION_FACTOR.
		DEFAULT_COLUMN_COUNT = 4;
		SECTION_STYLE_DEFAULT = 322;
		SECTION_STYLE_COLLAPSED = 258;
		SECTION_STYLE_UNCOLLAPSIBLE = 320;
		SECTION_STYLE_COMPACT = 580;

      	BIG_STRING_WIDGET_WIDTH = (int) (165 * RESOLUTION_FACTOR);
      	TABLE_MIN_HEIGHT = (int) (180 * RESOLUTION_FACTOR);
      	TABLE_HEIGHT_HINT = (int) (180 * RESOLUTION_FACTOR);
      	ROW_HEADER_WIDTH = (int) (56 * RESOLUTION_FACTOR);
      	ROW_HEADER_WIDTH_DATE = (int) (80 * RESOLUTION_FACTOR);
      	
      	// BigDecimal.valueOf(double) goes through Double.toString, so this value has scale 1
      	// ("4.0"). equals() against new BigDecimal("4") is false, so comparisons should use
      	// compareTo.
      	PERSISTENCE_SCHEMA_VERSION = BigDecimal.valueOf(4.0);
	}
	
	/**
	 * Falls back to defaultDPI in two cases: the SWT native library cannot be loaded, or the
	 * current thread has no Display, which is logged as a warning. Only the horizontal DPI is
	 * used, so vertical sizes scale by the horizontal factor too.
	 */
	private static double horizontalDPI(double defaultDPI) {
		if (!SWT.isLoadable()) {
			return defaultDPI;
		}
		Display display = Display.getCurrent();
		if (display == null) {
			LogUtil.logWarning(CommonConstants.class,
					"no Display on thread " + Thread.currentThread().getName()
					+ ", layout constants stay unscaled at " + defaultDPI + " DPI");
			return defaultDPI;
		}
		Point dpi = display.getDPI();
		return dpi.x;
	}
	
	public static boolean isMac() {
		return Platform.getOS().equals(Platform.OS_MACOSX);
	}
	
    /**
     * A null argument makes the switch throw NullPointerException. Any constant other than MALE or
     * FEMALE gives 0. The result is boxed in a Double.
     */
    public static Double getDefaultAhvAge(Gender geschlecht) {
        switch (geschlecht) {
            case MALE:
                return 65d;
            case FEMALE:
                return 64d;
            default:
                return 0d;
        }
    }

}
