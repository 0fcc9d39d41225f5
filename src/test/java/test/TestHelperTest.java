package test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.Test;

import banditi.Vagon;

public class TestHelperTest {

	/** Looked up the way the suites do, then reported by checkMethods. */
	public static Method hashCode;
	public static Constructor<?> constructor;

	@Test
	public void testNedostajuciClanJeNullIIspisujeSe() {
		// Vagon only inherits hashCode, and a suite gives no point for an inherited member.
		hashCode = TestHelper.findMethodByName(Vagon.class, "hashCode");
		constructor = TestHelper.findContructorBySignature(Vagon.class);
		assertNull(hashCode);
		assertNotNull(constructor);

		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			TestHelper.checkMethods(Vagon.class, TestHelperTest.class);
		} finally {
			System.setOut(out);
		}
		String lines = buffer.toString();
		assertTrue(lines.contains("Vagon") && lines.contains("hashCode"));
		assertFalse(lines.contains("constructor"));
	}

	@Test
	public void testCeoTekstMoraDaOdgovara() {
		assertTrue(TestHelper.checkRegex("[a50]", "\\[a50\\]"));
		assertFalse(TestHelper.checkRegex("[a50,b50]", "a50"));
	}

	// Without its bound, createThread would wait here forever and the timeout would fail the test.
	@Test(timeout = 3000)
	public void testNitKojaSeNeZavrsavaNeZaustavljaOcenjivanje() throws Exception {
		TestHelper.createThread(() -> {
			while (true) {
				try {
					Thread.sleep(Long.MAX_VALUE);
				} catch (InterruptedException e) {
					// Keeps the thread from ending.
				}
			}
		});
	}
}
