package test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The start job: MainTest.main runs the four suites on package banditi and prints the report. */
public class MainTestStartTest {

	// The only test that runs the four suites: their counters are static, so a second run in this
	// JVM would add to them.
	@Test
	public void testIzvestaj() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			MainTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String report = buffer.toString();
		out.print(report);

		assertTrue(report.contains("(20/20)      BanditTest - 5/5 uspesno izvrsenih testova"));
		assertTrue(report.contains("(30/30)       VagonTest - 9/9 uspesno izvrsenih testova"));
		assertTrue(report.contains("(35/35) KompozicijaTest - 9/9 uspesno izvrsenih testova"));
		assertTrue(report.contains("(15/15)   PomeranjeTest - 4/4 uspesno izvrsenih testova"));
		assertTrue(report.contains("UKUPNO OSVOJENO POENA:\t100 / 100"));
	}
}
