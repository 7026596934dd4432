package unnamed;

/** The auth a config step ran under. */
public class AuthInfo {

    /** The account's id (AuthRepository reports it as a profile value). */
    public String id;

    /** Account creation time (ms); AdFrequencyController counts days from it. */
    public long createTime;
}
