/*
 * Scores a Pomeranje implementation through reflection. It needs a constructor taking a
 * Kompozicija and a Smer, and an izvrsi method taking a Bandit. before() builds one team-A bandit,
 * three empty wagons, an empty Kompozicija and a Pomeranje set to Smer.ISPRED, held as an Akcija.
 * The tests then place the bandit, add the wagons in order and check which wagon izvrsi leaves it
 * in. Scoring matches the other test classes: 3 lookup points plus four 3-point tests make PTS_SUM
 * 15, equal to PTS_MAX.
 */
package test;

import banditi.Akcija;
import banditi.Bandit;
import banditi.Bandit.Tim;
import banditi.Kompozicija;
import banditi.Pomeranje;
import banditi.Smer;
import banditi.Vagon;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import static org.junit.Assert.*;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class PomeranjeTest {

	// Infrastruktura za logovanje tekuceg testa
	@Rule
	public TestName testName = new TestName();
	private int testPoints;

	private boolean constructorFailed;
	public static int NUM = 0;
	public static int PASSED = 0;
	public static int PTS;
	public static int PTS_SUM;
	public static int PTS_MAX = 15;

	/** Korisceni Java Reflection objekti */
	public static Method izvrsi, toString;
	public static Constructor<?> constructor;


	static {

		PTS = 0;
		PTS_SUM = 0;

		Class<?> c = Pomeranje.class;
		Class<?> ct = PomeranjeTest.class;

		PTS_SUM += 3;

		constructor = TestHelper.findContructorBySignature(c, Kompozicija.class, Smer.class);
		izvrsi = TestHelper.findMethodByName(c, "izvrsi", Bandit.class);
		toString = TestHelper.findMethodByName(c, "toString");
		
		if (constructor != null) PTS++;
		if (izvrsi != null) PTS++;
		if (toString != null) PTS++;

		TestHelper.checkMethods(c, ct);
	}

	private Bandit bandit_1;
	private Vagon vagon_1, vagon_2, vagon_3;
	private Kompozicija kompozicija;
	private Akcija akcija;

	@Before
	public void before() throws Throwable {

		Method test = this.getClass().getMethod(testName.getMethodName());
		testPoints = test.getAnnotation(Points.class).points();
		PTS_SUM += testPoints;
		NUM++;

		constructorFailed = false;

		TestHelper.createThread(() -> {
			try {
				bandit_1 	= (Bandit) BanditTest.constructor.newInstance(Tim.A);
				
				vagon_1 	= (Vagon) VagonTest.constructor.newInstance();
				vagon_2 	= (Vagon) VagonTest.constructor.newInstance();
				vagon_3 	= (Vagon) VagonTest.constructor.newInstance();
				
				kompozicija = (Kompozicija) KompozicijaTest.constructor.newInstance();
				
				// The Kompozicija is still empty here. Each test adds wagons to it only after it
				// has been passed to this constructor, so izvrsi must see wagons added later.
				akcija = (Akcija) constructor.newInstance(kompozicija, Smer.ISPRED);
			} catch (Throwable e) {
				constructorFailed  = true;
			}
		});

		if (constructorFailed) fail();
	}

	@Test (timeout = 1500)
	@Points (points = 3)
	public void testKreiranje() {
		try {
			assertNotNull(akcija);
		} catch (Throwable e) {
			fail();
		}

		PASSED++;
		PTS += testPoints;
	}

	@Test (timeout = 1500)
	@Points (points = 3)
	public void testPomeranjeBanditaUSusedniVagon() {
		try {
			// The bandit starts in the middle wagon. With wagons added 1, 2, 3, the wagon ISPRED
			// of vagon_2 is vagon_1, so izvrsi must move the bandit there and out of vagon_2.
			VagonTest.dodajBandita.invoke(vagon_2, bandit_1);
			
			KompozicijaTest.dodajVagon.invoke(kompozicija, vagon_1);
			KompozicijaTest.dodajVagon.invoke(kompozicija, vagon_2);
			KompozicijaTest.dodajVagon.invoke(kompozicija, vagon_3);
			
			izvrsi.invoke(akcija, bandit_1);
			
			assertEquals(VagonTest.sadrziBandita.invoke(vagon_1, bandit_1), true);
			assertEquals(VagonTest.sadrziBandita.invoke(vagon_2, bandit_1), false);
			assertEquals(VagonTest.sadrziBandita.invoke(vagon_3, bandit_1), false);
		} catch (Throwable e) {
			fail();
		}

		PASSED++;
		PTS += testPoints;
	}

	@Test (timeout = 1500)
	@Points (points = 3)
	public void testPomeranjeBanditaBezEfekta() {
		try {
			// vagon_1 has no wagon ISPRED of it, so the move must leave the bandit where it is
			// rather than throw; any exception fails the test.
			VagonTest.dodajBandita.invoke(vagon_1, bandit_1);
			
			KompozicijaTest.dodajVagon.invoke(kompozicija, vagon_1);
			KompozicijaTest.dodajVagon.invoke(kompozicija, vagon_2);
			KompozicijaTest.dodajVagon.invoke(kompozicija, vagon_3);
			
			izvrsi.invoke(akcija, bandit_1);
			
			assertEquals(VagonTest.sadrziBandita.invoke(vagon_1, bandit_1), true);
			assertEquals(VagonTest.sadrziBandita.invoke(vagon_2, bandit_1), false);
			assertEquals(VagonTest.sadrziBandita.invoke(vagon_3, bandit_1), false);
		} catch (Throwable e) {
			fail();
		}

		PASSED++;
		PTS += testPoints;
	}

	@Test (timeout = 1500)
	@Points (points = 3)
	public void testTekstualniOpisPomeranja() {
		try {
			// The expected text is the action name and the direction, separated by a colon.
			assertTrue(TestHelper.checkRegex(toString.invoke(akcija).toString(), "pomeranje:ispred"));
		} catch (Throwable e) {
			fail();
		}

		PASSED++;
		PTS += testPoints;
	}


}
