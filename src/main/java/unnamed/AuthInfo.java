package unnamed;

/** The auth a config step ran under; no member of it is read. */
public class AuthInfo {
}
