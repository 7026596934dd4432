package unnamed;

/** A result value DataCenter hands to its callers as it stands; no member of it is read. */
public class DetailInfo {
}
