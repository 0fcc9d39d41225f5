package banditi;

/** Premesta bandita u susedni vagon u zadatom smeru. */
public class Pomeranje implements Akcija {

	private final Kompozicija kompozicija;
	private final Smer smer;

	public Pomeranje(Kompozicija kompozicija, Smer smer) {
		this.kompozicija = kompozicija;
		this.smer = smer;
	}

	/** Bandit bez susednog vagona u tom smeru ostaje gde je. */
	@Override
	public void izvrsi(Bandit bandit) {
		try {
			Vagon vagon = kompozicija.dohvatiVagon(bandit);
			Vagon susedni = kompozicija.dohvatiSusedniVagon(vagon, smer);
			vagon.ukloniBandita(bandit);
			susedni.dodajBandita(bandit);
		} catch (GNepostojeciVagon e) {
			// Nema kuda: bandit ostaje u svom vagonu.
		}
	}

	@Override
	public String toString() {
		return "pomeranje:" + smer.name().toLowerCase();
	}
}
