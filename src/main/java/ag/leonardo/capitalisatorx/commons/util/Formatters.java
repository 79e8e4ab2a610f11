/*
 * Supplies number and date formatters tied to the de-CH locale. Several getters create their
 * instance on first call and keep it in a static field, so every caller shares it and a change
 * made by one caller is seen by all. The others build a new instance on each call. getDecFormat
 * builds an ICU DecimalFormat but takes its grouping separator from the JDK symbols for the same
 * locale, so ICU and JDK formats group digits alike.
 */
package ag.leonardo.capitalisatorx.commons.util;

import com.ibm.icu.text.DecimalFormat;
import com.ibm.icu.text.DecimalFormatSymbols;

import java.text.NumberFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Formatters {
    private static final Locale LOCALE;
    /**
     * Created lazily by the matching getter, then returned to every later caller.
     */
    private static NumberFormat intFormat;
    private static DecimalFormat ibmDouble2Format;
    private static DecimalFormat ibmIntFormat;
    private static NumberFormat decNumberFormat;
    private static NumberFormat defaultDecNumberFormat;

    static {
        LOCALE = Locale.of("de", "CH");
    }

	public static NumberFormat getIntFormat() {
        if (intFormat == null) {
            intFormat = NumberFormat.getNumberInstance(LOCALE);
            intFormat.setMinimumFractionDigits(0);
            intFormat.setMaximumFractionDigits(0);
        }
        return intFormat;
	}
	
	/**
	 * A new formatter on each call; day and month always have two digits, as in 05.03.2024.
	 */
	public static DateTimeFormatter getDateTimeFormatter() {
		return DateTimeFormatter.ofPattern("dd.MM.yyyy");
	}

	public static DecimalFormat getDecFormat() {
		DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(LOCALE);
		DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
		java.text.DecimalFormatSymbols javaSymbols = java.text.DecimalFormatSymbols.getInstance(LOCALE);
		symbols.setGroupingSeparator(javaSymbols.getGroupingSeparator());
		format.setDecimalFormatSymbols(symbols);
		return format;
	}

	public static DecimalFormat getIbmDouble2Format() {
		if (ibmDouble2Format == null) {
			ibmDouble2Format = getDecFormat();
			ibmDouble2Format.setMaximumFractionDigits(2);
			ibmDouble2Format.setMinimumFractionDigits(2);
		}
		return ibmDouble2Format;
	}

	public static DecimalFormat getIbmIntFormat() {
		if (ibmIntFormat == null) {
			ibmIntFormat = getDecFormat();
		}
		// Runs on every call, not only the first, so a caller that raised the maximum fraction
		// digits on the shared instance has it set back to 0 here.
		ibmIntFormat.setMaximumFractionDigits(0);
		return ibmIntFormat;
	}
	
	/**
	 * Returns a new instance, so callers may change it freely. Minimum and maximum are both set,
	 * so with 3 the value 1.5 is written with exactly three decimals.
	 */
	public static NumberFormat getFactorFormat(int decimalpoints) {
		NumberFormat result = NumberFormat.getNumberInstance(LOCALE);
		result.setMaximumFractionDigits(decimalpoints);
		result.setMinimumFractionDigits(decimalpoints);
		return result;
	}

    public static NumberFormat getDecNumberFormat() {
        if (decNumberFormat == null) {
            decNumberFormat = NumberFormat.getNumberInstance(LOCALE);
            decNumberFormat.setMaximumFractionDigits(2);
            decNumberFormat.setMinimumFractionDigits(2);
        }
        return decNumberFormat;
    }

	/**
	 * Same settings as getDecNumberFormat, but a separate cached instance, so changes to one do
	 * not reach the other.
	 */
	public static NumberFormat getDefaultDecNumberFormat() {
		if (defaultDecNumberFormat == null) {
			defaultDecNumberFormat = NumberFormat.getNumberInstance(LOCALE);
			defaultDecNumberFormat.setMaximumFractionDigits(2);
			defaultDecNumberFormat.setMinimumFractionDigits(2);
		}
		return defaultDecNumberFormat;
	}

	/**
	 * Holds the JDK grouping separator for the locale, then an apostrophe, in that order. The two
	 * entries can be equal, depending on the JDK's locale data.
	 */
	public static List<String> getGroupingSeparators() {
		List<String> separators = new ArrayList<>();
		java.text.DecimalFormatSymbols symbols = java.text.DecimalFormatSymbols.getInstance(LOCALE);
		separators.add(String.valueOf(symbols.getGroupingSeparator()));
		separators.add("'");
		return separators;
	}

}
