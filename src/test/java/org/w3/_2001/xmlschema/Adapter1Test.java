/*
 * Checks that the adapter writes dates in xs:date form. A date round-trips, an offset suffix is
 * accepted and dropped when reading, and null passes through both ways.
 */
package org.w3._2001.xmlschema;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class Adapter1Test {

	@Test
	void datesUseTheXsDateForm() {
		Adapter1 a = new Adapter1();
		// A leap day shows that the date is kept exactly.
		LocalDate d = LocalDate.of(2024, 2, 29);
		assertEquals("2024-02-29", a.marshal(d));
		assertEquals(d, a.unmarshal(a.marshal(d)));
		assertEquals(d, a.unmarshal("2024-02-29+01:00"));
		assertNull(a.marshal(null));
		assertNull(a.unmarshal(null));
	}
}
