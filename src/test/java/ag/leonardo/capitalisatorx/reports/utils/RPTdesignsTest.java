/*
 * Checks that every public field of RPTdesigns names a design file that resolves to an absolute
 * path of an existing file ending in that name. An unknown name resolves to null and logs an error
 * that names its path under designs/.
 */
package ag.leonardo.capitalisatorx.reports.utils;

import static org.junit.jupiter.api.Assertions.*;

import ag.leonardo.capitalisatorx.LogCapture;
import ag.leonardo.host.EclipseHost;

import java.io.File;
import java.lang.reflect.Field;

import org.apache.logging.log4j.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RPTdesignsTest {

	@BeforeAll
	static void startHost() throws Exception {
		EclipseHost.start();
	}

	@Test
	void designsResolveToFiles() throws Exception {
		Field[] names = RPTdesigns.class.getFields();
		// Pins the count at seven, so adding or removing a public field fails here.
		assertEquals(7, names.length);
		for (Field n : names) {
			String p = RPTdesigns.getDesignPath((String) n.get(null));
			assertTrue(p.endsWith((String) n.get(null)) && new File(p).isAbsolute() && new File(p).isFile(), p);
		}
		try (LogCapture log = new LogCapture()) {
			assertNull(RPTdesigns.getDesignPath("fehlt.rptdesign"));
			assertTrue(log.has(Level.ERROR, "designs/fehlt.rptdesign"));
		}
	}
}
