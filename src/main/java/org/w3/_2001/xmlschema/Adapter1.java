package org.w3._2001.xmlschema;

import ag.leonardo.capitalisatorx.essentials.utils.LocalDateAdapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.time.LocalDate;

/**
 * Adapter class used by the JAXB Marshaller and Unmarshaller to convert date values.
 */
public class Adapter1 extends XmlAdapter<String, LocalDate> {
	/**
	 * Converts a String (representing a date) to a java.time.LocalDate object.
	 *
	 * @param value the date
	 * @return a LocalDate object representing the date
	 */
	@Override
	public LocalDate unmarshal(String value) {
		// Both directions delegate to LocalDateAdapter, so dates written by marshal are read back
		// by unmarshal under the same format rules.
		return LocalDateAdapter.unmarshal(value);
	}

	/**
	 * Converts a java.time.LocalDate object to a String
	 *
	 * @param value local date object
	 * @return String containing a formatted date
	 */
	@Override
	public String marshal(LocalDate value) {
		return LocalDateAdapter.marshal(value);
	}

}
