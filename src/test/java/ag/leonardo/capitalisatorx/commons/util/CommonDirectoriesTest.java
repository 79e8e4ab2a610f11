/*
 * Runs inside a started Eclipse host and checks directories, DPI-scaled constants, and number and
 * date formats. To watch CommonConstants initialise both with and without a display, the class is
 * defined anew from its compiled bytes, once on the test thread and once on a new thread.
 * Meanwhile a log capture looks for the warning about a missing display.
 */
package ag.leonardo.capitalisatorx.commons.util;

import static org.junit.jupiter.api.Assertions.*;

import ag.leonardo.capitalisatorx.LogCapture;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.host.EclipseHost;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.Level;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommonDirectoriesTest {
	/**
	 * The binary class name that Fresh redefines; every other name goes to the parent loader.
	 */
	static final String CC = CommonConstants.class.getName();

	@BeforeAll
	static void startHost() throws Exception {
		EclipseHost.start();
	}

	@Test
	void directoriesComeFromThePlatform() throws Exception {
		String s = File.separator;
		// The configuration directory is the platform location as a file path with a trailing
		// separator.
		assertEquals(new File(Platform.getConfigurationLocation().getURL().getPath()).getPath() + s,
				CommonDirectories.CONFIGURATION_DIR);
		assertTrue(new File(CommonDirectories.DEFAULT_SAVE_DIR).isDirectory());
		// For example, the URL path "/C:/a//b" loses its leading slash, collapses the double slash
		// and gains a trailing separator.
		assertEquals("C:" + s + "a" + s + "b" + s, FileUrlPath.toDirectoryPath("/C:/a//b"));
		assertEquals("c:" + s + "x" + s, FileUrlPath.toDirectoryPath("/c:/x/"));
		assertEquals(s, FileUrlPath.toDirectoryPath(""));
		// A path without a drive letter keeps its slashes as they are.
		assertEquals("/home/u/", FileUrlPath.toDirectoryPath("/home/u/"));
	}

	@Test
	void constantsScaleOnlyOnTheUiThread() throws Exception {
		try (LogCapture log = new LogCapture()) {
			// Passing true runs the static initialiser on this thread, and no warning about a
			// missing display is expected here.
			Class<?> ui = Class.forName(CC, true, new Fresh());
			assertFalse(log.has(Level.WARN, "no Display on thread"));
			// The expected factor is the horizontal DPI over 96, and L1 is 24 times that factor,
			// truncated. For example, 144 DPI gives a factor of 1.5 and an L1 of 36.
			double f = Display.getDefault().getDPI().x / 96.0;
			assertEquals(f, ui.getField("RESOLUTION_FACTOR").getDouble(null));
			assertEquals((int) (24 * f), ui.getField("L1").getInt(null));
			// A second fresh loader yields a second class, so the static initialiser runs again,
			// this time on a thread with no display.
			FutureTask<Class<?>> task = new FutureTask<>(() -> Class.forName(CC, true, new Fresh()));
			new Thread(task).start();
			Class<?> off = task.get();
			assertTrue(log.has(Level.WARN, "no Display on thread"));
			// Without a display the factor falls back to 1, which leaves L1 at its base value of
			// 24.
			assertEquals(1.0, off.getField("RESOLUTION_FACTOR").getDouble(null));
			assertEquals(24, off.getField("L1").getInt(null));
		}
		assertEquals(65d, CommonConstants.getDefaultAhvAge(Gender.MALE));
		assertEquals(64d, CommonConstants.getDefaultAhvAge(Gender.FEMALE));
	}

	@Test
	void formatsAreSwissGerman() {
		// The grouping separator is read from the de-CH locale data instead of being written out,
		// so the expected strings follow the running JDK.
		String g = String.valueOf(java.text.DecimalFormatSymbols.getInstance(Locale.of("de", "CH")).getGroupingSeparator());
		// 1234.6 rounds to the whole number 1235 and is then grouped.
		assertEquals("1" + g + "235", Formatters.getIntFormat().format(1234.6));
		assertEquals("1" + g + "234.50", Formatters.getDecNumberFormat().format(1234.5));
		assertEquals("1" + g + "234.50", Formatters.getDefaultDecNumberFormat().format(1234.5));
		assertEquals("1.500", Formatters.getFactorFormat(3).format(1.5));
		assertEquals("1" + g + "234.567", Formatters.getDecFormat().format(1234.567));
		assertEquals("1" + g + "234.57", Formatters.getIbmDouble2Format().format(1234.567));
		// Changing the returned format must not affect the next call's result, so the getter must
		// not hand out one shared instance.
		Formatters.getIbmIntFormat().setMaximumFractionDigits(2);
		assertEquals("1" + g + "235", Formatters.getIbmIntFormat().format(1234.6));
		assertEquals("05.03.2024", Formatters.getDateTimeFormatter().format(LocalDate.of(2024, 3, 5)));
		assertEquals(List.of(g, "'"), Formatters.getGroupingSeparators());
	}

	/** Defines CommonConstants anew from target/classes, all else from the app loader. */
	static final class Fresh extends ClassLoader {
		Fresh() {
			super(Fresh.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			// Only CommonConstants is defined here. Everything else is delegated, so the fresh
			// class still links against the shared types.
			if (!name.equals(CC)) {
				return super.loadClass(name, resolve);
			}
			try {
				// Reads the compiled class from target/classes relative to the working directory,
				// so the test must run from the project root.
				byte[] b = Files.readAllBytes(Path.of("target/classes", name.replace('.', '/') + ".class"));
				return defineClass(name, b, 0, b.length);
			} catch (java.io.IOException e) {
				// A read failure is reported as ClassNotFoundException, as the loadClass signature
				// requires.
				throw new ClassNotFoundException(name, e);
			}
		}
	}
}
