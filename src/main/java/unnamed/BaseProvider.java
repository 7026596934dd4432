package unnamed;

/** The common base of the request providers (RequestProvider and the sources built on it); it declares nothing. */
public interface BaseProvider {
}
