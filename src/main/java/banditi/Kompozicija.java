/*
 * Holds the wagons from front to back, finds the wagon holding a bandit and that wagon's neighbour
 * in a given direction. Pomeranje chains both lookups and catches GNepostojeciVagon to leave the
 * bandit where it is.
 */
package banditi;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Kompozicija {

	/** Vagoni od prednjeg ka zadnjem. */
	private final List<Vagon> vagoni = new ArrayList<>();

	/** Dodaje vagon na kraj kompozicije. */
	public void dodajVagon(Vagon vagon) {
		vagoni.add(vagon);
	}

	public Vagon dohvatiVagon(Bandit bandit) throws GNepostojeciVagon {
		for (Vagon vagon : vagoni) {
			if (vagon.sadrziBandita(bandit)) return vagon;
		}
		throw new GNepostojeciVagon();
	}

	public Vagon dohvatiSusedniVagon(Vagon vagon, Smer smer) throws GNepostojeciVagon {
		int i = vagoni.indexOf(vagon);
		if (i < 0) throw new GNepostojeciVagon();
		// ISPRED lowers the index toward the front and IZA raises it; index 0 with ISPRED becomes
		// -1 and throws.
		i += smer == Smer.ISPRED ? -1 : 1;
		if (i < 0 || i >= vagoni.size()) throw new GNepostojeciVagon();
		return vagoni.get(i);
	}

	@Override
	public String toString() {
		return vagoni.stream().map(String::valueOf).collect(Collectors.joining("_"));
	}
}
