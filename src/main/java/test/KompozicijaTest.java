/*
 * Scores a Kompozicija implementation through reflection, reusing the Bandit and Vagon
 * constructors and dodajBandita looked up by BanditTest and VagonTest. before() builds two team-A
 * bandits, one team-B bandit, three empty Vagon objects and an empty Kompozicija. Each test fills
 * them in a fixed order, then checks wagon lookup by bandit, neighbour lookup in both directions,
 * the GNepostojeciVagon error and the text form. Scoring works as in BanditTest: 5 lookup points
 * plus 1 + 5×4 + 3×3 test points gives 35, which matches PTS_MAX.
 */
package test;

import banditi.Bandit;
import banditi.Bandit.Tim;
import banditi.GNepostojeciVagon;
import banditi.Kompozicija;
import banditi.Smer;
import banditi.Vagon;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import static org.junit.Assert.*;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class KompozicijaTest {

	// Infrastruktura za logovanje tekuceg testa
	@Rule
	public TestName testName = new TestName();
	private int testPoints;

	private boolean constructorFailed;
	public static int NUM = 0;
	public static int PASSED = 0;
	public static int PTS;
	public static int PTS_SUM;
	public static int PTS_MAX = 35;

	/** Korisceni Java Reflection objekti */
	public static Method dodajVagon, dohvatiVagon, dohvatiSusedniVagon, toString;
	public static Constructor<?> constructor;


	static {

		PTS = 0;
		PTS_SUM = 0;

		Class<?> c = Kompozicija.class;
		Class<?> ct = KompozicijaTest.class;

		// There is one point per lookup below; a missing member lowers PTS but not PTS_SUM.
		PTS_SUM += 5;

		constructor = TestHelper.findContructorBySignature(c);
		dodajVagon = TestHelper.findMethodByName(c, "dodajVagon", Vagon.class);
		dohvatiVagon = TestHelper.findMethodByName(c, "dohvatiVagon", Bandit.class);
		dohvatiSusedniVagon = TestHelper.findMethodByName(c, "dohvatiSusedniVagon", Vagon.class, Smer.class);
		toString = TestHelper.findMethodByName(c, "toString");
		
		if (constructor != null) PTS++;
		if (dodajVagon != null) PTS++;
		if (dohvatiVagon != null) PTS++;
		if (dohvatiSusedniVagon != null) PTS++;
		if (toString != null) PTS++;

		TestHelper.checkMethods(c, ct);
	}

	private Bandit bandit_1, bandit_2, bandit_3;
	private Vagon vagon_1, vagon_2, vagon_3;
	private Kompozicija kompozicija;

	@Before
	public void before() throws Throwable {

		Method test = this.getClass().getMethod(testName.getMethodName());
		testPoints = test.getAnnotation(Points.class).points();
		PTS_SUM += testPoints;
		NUM++;

		constructorFailed = false;

		TestHelper.createThread(() -> {
			try {
				// BanditTest.constructor and VagonTest.constructor are set by those classes'
				// static blocks. If either lookup came back null, newInstance throws here and the
				// test fails before it runs.
				bandit_1 	= (Bandit) BanditTest.constructor.newInstance(Tim.A);
				bandit_2 	= (Bandit) BanditTest.constructor.newInstance(Tim.A);
				bandit_3 	= (Bandit) BanditTest.constructor.newInstance(Tim.B);
				
				vagon_1 	= (Vagon) VagonTest.constructor.newInstance();
				vagon_2 	= (Vagon) VagonTest.constructor.newInstance();
				vagon_3 	= (Vagon) VagonTest.constructor.newInstance();
				
				kompozicija = (Kompozicija) constructor.newInstance();
			} catch (Throwable e) {
				constructorFailed  = true;
			}
		});

		if (constructorFailed) fail();
	}

	@Test (timeout = 1500)
	@Points (points = 1)
	public void testKreiranje() {
		try {
			assertNotNull(kompozicija);
		} catch (Throwable e) {
			fail();
		}

		PASSED++;
		PTS += testPoints;
	}

	@Test(timeout = 1500)
	@Points(points = 4)
	public void testDodajVagoneSaBanditimaDohvatiVagonSaPostojecimBanditom() {
		try {
			VagonTest.dodajBandita.invoke(vagon_1, bandit_1);
			VagonTest.dodajBandita.invoke(vagon_2, bandit_2);
			VagonTest.dodajBandita.invoke(vagon_3, bandit_3);

			dodajVagon.invoke(kompozicija, vagon_1);
			dodajVagon.invoke(kompozicija, vagon_2);
			dodajVagon.invoke(kompozicija, vagon_3);
			
			// Each bandit sits in its own wagon, so the wagon holding bandit_1 must be exactly
			// vagon_1.
			assertEquals(dohvatiVagon.invoke(kompozicija, bandit_1), vagon_1);
		} catch (Throwable e) {
			fail();
		}

		PASSED++;
		PTS += testPoints;
	}

	@Test(timeout = 1500)
	@Points(points = 4)
	public void testDodajVagoneSaBanditimaDohvatiVagonSaNepostojecimBanditom() {
		try {
			VagonTest.dodajBandita.invoke(vagon_1, bandit_1);
			VagonTest.dodajBandita.invoke(vagon_3, bandit_3);

			dodajVagon.invoke(kompozicija, vagon_1);
			dodajVagon.invoke(kompozicija, vagon_2);
			dodajVagon.invoke(kompozicija, vagon_3);
			
			dohvatiVagon.invoke(kompozicija, bandit_2);
			
			// This line is reached only if dohvatiVagon returned normally. fail() throws an
			// AssertionError with no cause, which the catch below turns into a second fail().
			fail();
		} catch (Throwable e) {
			// Method.invoke wraps the method's own exception in an InvocationTargetException, so
			// the expected GNepostojeciVagon is checked as the cause. bandit_2 was never put in
			// any wagon.
			if (e != null && e.getCause() instanceof GNepostojeciVagon) {
			} else {
				fail();
			}
		}

		PASSED++;
		PTS += testPoints;
	}

	@Test(timeout = 1500)
	@Points(points = 4)
	public void testDodajVagoneDohvatiVagonIspred() {
		try {
			dodajVagon.invoke(kompozicija, vagon_1);
			dodajVagon.invoke(kompozicija, vagon_2);
			dodajVagon.invoke(kompozicija, vagon_3);
			
			// Wagons are added in the order 1, 2, 3. The expected results treat the earlier-added
			// wagon as ISPRED, so vagon_2 has vagon_1 ISPRED and vagon_3 IZA.
			assertEquals(dohvatiSusedniVagon.invoke(kompozicija, vagon_2, Smer.ISPRED), vagon_1);
		} catch (Throwable e) {
			fail();
		}

		PASSED++;
		PTS += testPoints;
	}

	@Test(timeout = 1500)
	@Points(points = 4)
	public void testDodajVagoneDohvatiVagonIza() {
		try {
			dodajVagon.invoke(kompozicija, vagon_1);
			dodajVagon.invoke(kompozicija, vagon_2);
			dodajVagon.invoke(kompozicija, vagon_3);
			
			assertEquals(dohvatiSusedniVagon.invoke(kompozicija, vagon_2, Smer.IZA), vagon_3);
		} catch (Throwable e) {
			fail();
		}

		PASSED++;
		PTS += testPoints;
	}

	@Test(timeout = 1500)
	@Points(points = 4)
	public void testDodajVagoneDohvatiNepostojeciSusedniVagon() {
		try {
			dodajVagon.invoke(kompozicija, vagon_1);
			dodajVagon.invoke(kompozicija, vagon_2);
			dodajVagon.invoke(kompozicija, vagon_3);

			// vagon_3 was added last, so nothing lies IZA it; the next block checks the matching
			// case ISPRED of the first wagon.
			dohvatiSusedniVagon.invoke(kompozicija, vagon_3, Smer.IZA);	
			fail();
		} catch (Throwable e) {
			if (e != null && e.getCause() instanceof GNepostojeciVagon) {
			} else {
				fail();
			}
		}
		
		// This runs only if the first lookup threw as expected, because a fail() in the catch
		// above ends the test.
		try {
			dohvatiSusedniVagon.invoke(kompozicija, vagon_1, Smer.ISPRED);	
			fail();
		} catch (Throwable e) {
			if (e != null && e.getCause() instanceof GNepostojeciVagon) {
			} else {
				fail();
			}
		}

		PASSED++;
		PTS += testPoints;
	}

	@Test(timeout = 1500)
	@Points(points = 3)
	public void testTekstualniOpisKompozicijeSaJednimPraznimVagonom() {
		try {
			dodajVagon.invoke(kompozicija, vagon_1);
			// The pattern expects an empty wagon written as a pair of square brackets, escaped for
			// the regex.
			assertTrue(TestHelper.checkRegex(toString.invoke(kompozicija).toString(), "\\[\\]"));
		} catch (Throwable e) {
			fail();
		}

		PASSED++;
		PTS += testPoints;
	}

	@Test(timeout = 1500)
	@Points(points = 3)
	public void testTekstualniOpisKompozicijeSaDvaPraznaVagona() {
		try {
			dodajVagon.invoke(kompozicija, vagon_1);
			dodajVagon.invoke(kompozicija, vagon_2);
			// Two wagons are joined by an underscore, in the order they were added.
			assertTrue(TestHelper.checkRegex(toString.invoke(kompozicija).toString(), "\\[\\]_\\[\\]"));
		} catch (Throwable e) {
			fail();
		}

		PASSED++;
		PTS += testPoints;
	}

	@Test(timeout = 1500)
	@Points(points = 3)
	public void testTekstualniOpisKompozicijeSaDvaNepraznaVagona() {
		try {

			VagonTest.dodajBandita.invoke(vagon_1, bandit_1);
			VagonTest.dodajBandita.invoke(vagon_1, bandit_2);
			VagonTest.dodajBandita.invoke(vagon_2, bandit_3);

			dodajVagon.invoke(kompozicija, vagon_1);
			dodajVagon.invoke(kompozicija, vagon_2);
			dodajVagon.invoke(kompozicija, vagon_3);
			// Bandits in a wagon are expected as a lowercase team letter plus gold count,
			// separated by commas. The empty vagon_3 still appears as [].
			assertTrue(TestHelper.checkRegex(toString.invoke(kompozicija).toString(), "\\[a50,a50\\]_\\[b50\\]_\\[\\]"));

		} catch (Throwable e) {
			fail();
		}

		PASSED++;
		PTS += testPoints;
	}

}
