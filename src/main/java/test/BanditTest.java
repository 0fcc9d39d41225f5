/*
 * Scores a Bandit implementation through reflection. The static block looks up the constructor and
 * four methods and gives one point for each one it finds. Each test gets a team-A bandit built in
 * before() and checks its gold count, its team and its text form. before() adds the test's @Points
 * value to PTS_SUM, and the test adds it to PTS only if it reaches its last lines, so PTS/PTS_SUM
 * is the share that MainTest later scales to PTS_MAX.
 */
package test;

import banditi.Bandit;
import banditi.Bandit.Tim;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import static org.junit.Assert.*;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class BanditTest {
	
	// Infrastruktura za logovanje tekuceg testa
	@Rule
	public TestName testName = new TestName();
	private int testPoints;
	
	private boolean constructorFailed;
	public static int NUM = 0;
	public static int PASSED = 0;
	public static int PTS;
	public static int PTS_SUM;
	public static int PTS_MAX = 20;

	/** Korisceni Java Reflection objekti */
	public static Method dohvatiBrojZlatnika, promeniBrojZlatnika, toString, dohvatiTim; 
	public static Constructor<?> constructor;
	
	static {
		
		PTS = 0;
		PTS_SUM = 0;
		
		Class<?> c = Bandit.class;
		Class<?> ct = BanditTest.class;
		
		// Five points are available for the five lookups below, one per null check. With five
		// 3-point tests PTS_SUM ends at 20, which equals PTS_MAX.
		PTS_SUM += 5;
		
		constructor = TestHelper.findContructorBySignature(c, Tim.class);
		dohvatiBrojZlatnika = TestHelper.findMethodByName(c, "dohvatiBrojZlatnika");
		promeniBrojZlatnika = TestHelper.findMethodByName(c, "promeniBrojZlatnika", int.class);
		dohvatiTim = TestHelper.findMethodByName(c, "dohvatiTim");
		toString = TestHelper.findMethodByName(c, "toString");
		
		if (constructor != null) PTS++;
		if (dohvatiBrojZlatnika != null) PTS++;
		if (promeniBrojZlatnika != null) PTS++;
		if (dohvatiTim != null) PTS++;
		if (toString != null) PTS++;
		
		TestHelper.checkMethods(c, ct);
	}
	
	private Bandit bandit;
	
	@Before
	public void before() throws Throwable {
		
		Method test = this.getClass().getMethod(testName.getMethodName());
		testPoints = test.getAnnotation(Points.class).points();
		PTS_SUM += testPoints;
		NUM++;
		
		constructorFailed = false;
		
		TestHelper.createThread(() -> {
			try {
				bandit = (Bandit) constructor.newInstance(Tim.A);
			} catch (Throwable e) {
				constructorFailed  = true;
			}
		});

		// The flag is read after createThread returns. A constructor that throws, or a null
		// constructor lookup, fails the test here, so its points never reach PTS.
		if (constructorFailed) fail();
	}
	
	@Test (timeout = 1500)
	@Points (points = 3)
	public void testKreiranje() {
		try {
			assertNotNull(bandit);
		} catch (Throwable e) {
			fail();
		}
		
		PASSED++;
		PTS += testPoints;
	}

	@Test (timeout = 1500)
	@Points (points = 3)
	public void testDohvatiPocetniBrojZlatnika() {
		try {
			// Reflection boxes the int result, so it is compared as an Integer against the
			// expected starting count of 50.
			assertEquals(dohvatiBrojZlatnika.invoke(bandit), 50);
		} catch (Throwable e) {
			fail();
		}
		
		PASSED++;
		PTS += testPoints;
	}

	@Test (timeout = 1500)
	@Points (points = 3)
	public void testPromeniIDohvatiBrojZlatnika() {
		try {
			promeniBrojZlatnika.invoke(bandit, 20);
			// The argument must be added to the count: 50 plus 20 gives 70.
			assertEquals(dohvatiBrojZlatnika.invoke(bandit), 70);
		} catch (Throwable e) {
			fail();
		}
		
		PASSED++;
		PTS += testPoints;
	}

	@Test (timeout = 1500)
	@Points (points = 3)
	public void testDohvatiTim() {
		try {
			assertEquals(dohvatiTim.invoke(bandit), Bandit.Tim.A);
		} catch (Throwable e) {
			fail();
		}
		
		PASSED++;
		PTS += testPoints;
	}

	@Test (timeout = 1500)
	@Points (points = 3)
	public void testTekstualniOpisBanditaNakonPromeneZlatnika() {
		try {
			promeniBrojZlatnika.invoke(bandit, -10);
			assertTrue(TestHelper.checkRegex(toString.invoke(bandit).toString(), "a40"));

		} catch (Throwable e) {
			fail();
		}
		
		PASSED++;
		PTS += testPoints;
	}


	
}
