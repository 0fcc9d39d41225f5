package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Pomocne metode koje koriste testovi. */
public class TestHelper {

	/** Vreme, u milisekundama, koje nit sme da radi; isto kao timeout testova. */
	private static final long THREAD_TIMEOUT = 1500;

	/** Konstruktor koji klasa c deklarise sa tacno tim tipovima parametara, ili null. */
	public static Constructor<?> findContructorBySignature(Class<?> c, Class<?>... parameterTypes) {
		try {
			return c.getDeclaredConstructor(parameterTypes);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/** Metoda koju deklarise sama klasa c (ne nasledjena), ili null. */
	public static Method findMethodByName(Class<?> c, String name, Class<?>... parameterTypes) {
		try {
			return c.getDeclaredMethod(name, parameterTypes);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/** Ispisuje svaki clan klase c koji test ct nije pronasao (javno staticko polje jednako null). */
	public static void checkMethods(Class<?> c, Class<?> ct) {
		for (Field f : ct.getFields()) {
			boolean member = f.getType() == Method.class || f.getType() == Constructor.class;
			try {
				if (member && Modifier.isStatic(f.getModifiers()) && f.get(null) == null) {
					System.out.println("Klasa " + c.getSimpleName() + " nema clan " + f.getName() + "!");
				}
			} catch (IllegalAccessException e) {
				// Javno polje je uvek dostupno.
			}
		}
	}

	/** Izvrsava r u novoj niti i ceka da se zavrsi, najvise THREAD_TIMEOUT ms. */
	public static void createThread(Runnable r) throws InterruptedException {
		Thread thread = new Thread(r);
		thread.setDaemon(true);
		thread.start();
		thread.join(THREAD_TIMEOUT);
	}

	/** Da li ceo tekst odgovara regularnom izrazu. */
	public static boolean checkRegex(String text, String regex) {
		return text.matches(regex);
	}
}
