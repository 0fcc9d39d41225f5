package banditi;

public class Bandit {

	public enum Tim { A, B }

	private final Tim tim;
	private int brojZlatnika = 50;

	public Bandit(Tim tim) {
		this.tim = tim;
	}

	public int dohvatiBrojZlatnika() {
		return brojZlatnika;
	}

	/** Dodaje iznos, koji moze biti i negativan, tekucem broju zlatnika. */
	public void promeniBrojZlatnika(int iznos) {
		brojZlatnika += iznos;
	}

	public Tim dohvatiTim() {
		return tim;
	}

	@Override
	public String toString() {
		return tim.name().toLowerCase() + brojZlatnika;
	}
}
