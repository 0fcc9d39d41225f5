package banditi;

/** Akcija koju bandit izvrsava. */
public interface Akcija {

	void izvrsi(Bandit bandit);
}
