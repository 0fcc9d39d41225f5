/*
 * Grades a Vagon implementation through reflection. A static block looks up the constructor and
 * six methods by name and parameter types, gives one point for each one found, and adds 7 to the
 * possible total. Before each test, before() reads that test's Points value, adds it to PTS_SUM,
 * and builds three fresh bandits and an empty wagon. A test that reaches its end without an
 * exception increments PASSED and adds the same points to PTS. Any throwable inside a test,
 * including a failed assertion or a call through a lookup left null, ends in fail().
 */
package test;

import banditi.Bandit;
import banditi.Vagon;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class VagonTest {
    @Rule
    public TestName testName = new TestName();
    private int testPoints;
    private boolean constructorFailed;

    /**
     * Static counters shared by every test run in the JVM: NUM counts tests started, PASSED counts
     * tests completed, PTS counts points earned and PTS_SUM counts points possible.
     */
    public static int NUM = 0;
    public static int PASSED = 0;
    public static int PTS = 0;
    public static int PTS_SUM = 0;
    public static int PTS_MAX = 30;

    public static Method dodajBandita;
    public static Method ukloniBandita;
    public static Method sadrziBandita;
    public static Method dohvatiBrojBandita;
    public static Method dohvatiBandita;
    public static Constructor<?> constructor;
    public static Method toString;

    static {
        final Class<?> c = Vagon.class;
        final Class<?> ct = VagonTest.class;
        // Seven matches the seven members looked up below, one point each.
        PTS_SUM += 7;

        constructor = TestHelper.findContructorBySignature(c);
        dodajBandita = TestHelper.findMethodByName(c, "dodajBandita", Bandit.class);
        ukloniBandita = TestHelper.findMethodByName(c, "ukloniBandita", Bandit.class);
        sadrziBandita = TestHelper.findMethodByName(c, "sadrziBandita", Bandit.class);
        dohvatiBrojBandita = TestHelper.findMethodByName(c, "dohvatiBrojBandita");
        dohvatiBandita = TestHelper.findMethodByName(c, "dohvatiBandita", int.class);
        toString = TestHelper.findMethodByName(c, "toString");

        if (constructor != null) PTS++;
        if (dodajBandita != null) PTS++;
        if (ukloniBandita != null) PTS++;
        if (sadrziBandita != null) PTS++;
        if (dohvatiBrojBandita != null) PTS++;
        if (dohvatiBandita != null) PTS++;
        if (toString != null) PTS++;

        TestHelper.checkMethods(c, ct);
    }

    private Bandit bandit_1;
    private Bandit bandit_2;
    private Bandit bandit_3;
    private Vagon vagon;

    @Before
    public void before() throws Throwable {
        // The TestName rule supplies the running method's name. A test without @Points would make
        // getAnnotation return null and throw on the next line.
        Method test = getClass().getMethod(testName.getMethodName());
        testPoints = test.getAnnotation(Points.class).points();
        PTS_SUM += testPoints;
        NUM++;

        constructorFailed = false;
        // Exceptions from the four constructor calls are caught inside the lambda and recorded in
        // constructorFailed, which is checked once createThread returns.
        TestHelper.createThread(() -> {
            try {
                // Bandits come from BanditTest.constructor, so BanditTest's static lookup must
                // have found it. Two Tim.A bandits and one Tim.B bandit give the mix the toString
                // tests expect.
                bandit_1 = (Bandit) BanditTest.constructor.newInstance(Bandit.Tim.A);
                bandit_2 = (Bandit) BanditTest.constructor.newInstance(Bandit.Tim.A);
                bandit_3 = (Bandit) BanditTest.constructor.newInstance(Bandit.Tim.B);
                vagon = (Vagon) constructor.newInstance();
            } catch (Throwable e) {
                constructorFailed = true;
            }
        });
        if (constructorFailed) fail();
    }

    @Test(timeout = 1500L)
    @Points(points = 1)
    public void testKreiranje() {
        try {
            assertNotNull(vagon);

            PASSED++;
            PTS += testPoints;
        } catch (Throwable e) {
            fail();
        }
    }

    @Test(timeout = 1500L)
    @Points(points = 2)
    public void testDohvatiPocetniBrojBandita() {
        try {
            // invoke returns a boxed Integer, so assertEquals compares it as an Object against the
            // autoboxed 0.
            assertEquals(dohvatiBrojBandita.invoke(vagon), 0);

            PASSED++;
            PTS += testPoints;
        } catch (Throwable e) {
            fail();
        }
    }

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testDodajBanditeDohvatiBrojBandita() {
        try {
            dodajBandita.invoke(vagon, bandit_1);
            dodajBandita.invoke(vagon, bandit_2);

            assertEquals(dohvatiBrojBandita.invoke(vagon), 2);

            PASSED++;
            PTS += testPoints;
        } catch (Throwable e) {
            fail();
        }
    }

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testDodajUkloniBanditeDohvatiBrojBandita() {
        try {
            dodajBandita.invoke(vagon, bandit_1);
            dodajBandita.invoke(vagon, bandit_2);
            dodajBandita.invoke(vagon, bandit_3);
            // Three bandits added and one removed leaves 3 - 1 = 2 expected.
            ukloniBandita.invoke(vagon, bandit_1);

            assertEquals(dohvatiBrojBandita.invoke(vagon), 2);

            PASSED++;
            PTS += testPoints;
        } catch (Throwable e) {
            fail();
        }
    }

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testDodajBanditeIspitajDaLiVagonSadrziPostojecegBandita() {
        try {
            dodajBandita.invoke(vagon, bandit_1);
            dodajBandita.invoke(vagon, bandit_2);
            dodajBandita.invoke(vagon, bandit_3);

            // bandit_2 was added above, so sadrziBandita must report true for it.
            assertEquals(sadrziBandita.invoke(vagon, bandit_2), true);

            PASSED++;
            PTS += testPoints;
        } catch (Throwable e) {
            fail();
        }
    }

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testDodajBanditeIspitajDaLiVagonSadrziNepostojecegBandita() {
        try {
            dodajBandita.invoke(vagon, bandit_1);
            dodajBandita.invoke(vagon, bandit_2);

            // bandit_3 was built but never added, so the wagon must not report it.
            assertEquals(sadrziBandita.invoke(vagon, bandit_3), false);

            PASSED++;
            PTS += testPoints;
        } catch (Throwable e) {
            fail();
        }
    }

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testDodajBanditeDohvatiBanditaSaPozicije() {
        try {
            dodajBandita.invoke(vagon, bandit_1);
            dodajBandita.invoke(vagon, bandit_2);
            dodajBandita.invoke(vagon, bandit_3);

            // After bandit_1, bandit_2 and bandit_3 are added in that order, index 1 must give
            // bandit_2. This means positions are zero-based and follow insertion order.
            assertEquals(dohvatiBandita.invoke(vagon, 1), bandit_2);

            PASSED++;
            PTS += testPoints;
        } catch (Throwable e) {
            fail();
        }
    }

    @Test(timeout = 1500L)
    @Points(points = 2)
    public void testTekstualniOpisVagonaSaJednimBanditom() {
        try {
            dodajBandita.invoke(vagon, bandit_1);

            // A single Tim.A bandit must print as a50 inside square brackets.
            assertTrue(TestHelper.checkRegex(toString.invoke(vagon).toString(), "\\[a50\\]"));

            PASSED++;
            PTS += testPoints;
        } catch (Throwable e) {
            fail();
        }
    }

    @Test(timeout = 1500L)
    @Points(points = 3)
    public void testTekstualniOpisVagonaSaViseBanditom() {
        try {
            dodajBandita.invoke(vagon, bandit_1);
            dodajBandita.invoke(vagon, bandit_2);
            dodajBandita.invoke(vagon, bandit_3);

            // Three bandits must appear in insertion order, comma-separated with no spaces: a50
            // twice for the Tim.A pair, then b50 for the Tim.B bandit.
            assertTrue(TestHelper.checkRegex(toString.invoke(vagon).toString(), "\\[a50,a50,b50\\]"));

            PASSED++;
            PTS += testPoints;
        } catch (Throwable e) {
            fail();
        }
    }
}
