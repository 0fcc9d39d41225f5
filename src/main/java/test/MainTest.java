/*
 * Runs the four test classes as a JUnit suite. It then reads each class's public static counters
 * through reflection and prints passed tests and points scaled to that class's PTS_MAX, plus a
 * grand total.
 */
package test;

import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(Suite.class)
@SuiteClasses({
	BanditTest.class,
	VagonTest.class,
	KompozicijaTest.class,
	PomeranjeTest.class
})
public class MainTest {
	public static void main(String[] args) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, SecurityException {
		SuiteClasses annotation = MainTest.class.getAnnotation(SuiteClasses.class);
		// runClasses finishes every test before the loop below reads the static counters those
		// tests updated.
		JUnitCore.runClasses(annotation.value());
		boolean showPoints = true;
		
		int pts_sum = 0;
		int pts = 0;
		
		System.out.println("\n\nREZULTATI IZVRSAVANJA TESTOVA:\n");
		for (Class<?> c : annotation.value()) {
			try {
				int points = c.getField("PTS").getInt(null);
				int points_max = c.getField("PTS_MAX").getInt(null);
				int points_sum = c.getField("PTS_SUM").getInt(null);
				int number_of_questions = c.getField("NUM").getInt(null);
				int passed_tests = c.getField("PASSED").getInt(null);
				// Scales the raw score: PTS 17 of PTS_SUM 20 with PTS_MAX 20 gives (int)(0.85*20)
				// = 17. The cast truncates toward zero.
				points = (int) ((1.0 * points / points_sum) * points_max);
				
				pts += points;
				pts_sum += points_max;
				
				if (showPoints) {
					System.out.print(String.format("(%d/%d) ", points, points_max));
				}
				
				System.out.println(String.format("%15s - %d/%d uspesno izvrsenih testova", c.getSimpleName(), passed_tests, number_of_questions));
			} catch (Throwable t) {
				String cn = c.getSimpleName();
				// Drops the trailing four characters, so VagonTest is reported as Vagon.
				cn = cn.substring(0, cn.length() - 4);
				System.out.println("Klasa " + cn + " ne postoji ili se ne prevodi!");
			}
		}
		
		if (showPoints) {
			System.out.println(String.format("\nUKUPNO OSVOJENO POENA:\t%d / %d ", pts, pts_sum));
		}
	}

}
