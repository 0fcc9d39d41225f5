/*
 * Holds one wagon's bandits in the order they were added; Pomeranje moves a bandit by calling
 * ukloniBandita here and dodajBandita on the neighbour.
 */
package banditi;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Vagon {

	private final List<Bandit> banditi = new ArrayList<>();

	public void dodajBandita(Bandit bandit) {
		banditi.add(bandit);
	}

	public void ukloniBandita(Bandit bandit) {
		// Removes only the first occurrence; a bandit who is not here changes nothing.
		banditi.remove(bandit);
	}

	public boolean sadrziBandita(Bandit bandit) {
		return banditi.contains(bandit);
	}

	public int dohvatiBrojBandita() {
		return banditi.size();
	}

	/** Bandit na poziciji i, u redosledu dodavanja, od nule. */
	public Bandit dohvatiBandita(int i) {
		return banditi.get(i);
	}

	@Override
	public String toString() {
		// Two bandits print as [a50,b50], and an empty wagon prints as [].
		return banditi.stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]"));
	}
}
