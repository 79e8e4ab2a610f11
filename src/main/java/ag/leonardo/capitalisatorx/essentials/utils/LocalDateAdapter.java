package ag.leonardo.capitalisatorx.essentials.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Converts between {@link LocalDate} and the xs:date lexical form (yyyy-MM-dd). null is passed
 * through as null.
 */
public final class LocalDateAdapter {

	private LocalDateAdapter() {
	}

	/**
	 * Reads an xs:date; a trailing zone ("Z" or an offset like "+01:00") is accepted and dropped.
	 *
	 * @param value the date text, may be null
	 * @return the date, null for null
	 * @throws java.time.format.DateTimeParseException if the text is no xs:date
	 */
	public static LocalDate unmarshal(final String value) {
		if (value == null) {
			return null;
		}
		// xs:date collapses white space, so surrounding blanks are not part of the value
		return LocalDate.parse(value.trim(), DateTimeFormatter.ISO_DATE);
	}

	/**
	 * Writes a date as yyyy-MM-dd.
	 *
	 * @param value the date, may be null
	 * @return the date text, null for null
	 */
	public static String marshal(final LocalDate value) {
		if (value == null) {
			return null;
		}
		return value.format(DateTimeFormatter.ISO_LOCAL_DATE);
	}
}
