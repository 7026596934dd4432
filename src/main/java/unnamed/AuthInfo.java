package unnamed;

/** The auth a config step ran under. */
public class AuthInfo {

    /** Account creation time (ms); AdFrequencyController counts days from it. */
    public long createTime;
}
