package banditi;

/** Trazeni vagon ne postoji u kompoziciji. */
public class GNepostojeciVagon extends Exception {

	public GNepostojeciVagon() {
		super("Vagon ne postoji!");
	}
}
