/*
 * Decides whether a numeric log level passes a threshold that is fixed once, at construction. The
 * constructor sets the threshold to 100, then readLevelFromProperty replaces it with a value from
 * 2 to 7 when a decoded string equals one of six decoded names.
 */
package unnamed;

public class LogLevelFilter {
    private final boolean enabled;
    private final int maxLevel;
    private int level;
    private final boolean verbose;

    public LogLevelFilter() {
        this.maxLevel = 100;
        // If the decoded string is null or matches no name, the threshold stays at 100, so
        // isLevelEnabled(7) returns false.
        this.level = this.maxLevel;
        this.verbose = false;
        this.enabled = true;
        readLevelFromProperty();
    }

    public final boolean isAvailable() {
        return true;
    }

    public final boolean isDebugBuild() {
        return false;
    }

    private synchronized void readLevelFromProperty() {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (str != null) {
            if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 7;
            } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 6;
            } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 5;
            } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 4;
            } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 3;
            } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 2;
            }
        }
    }

    /**
     * The check is inclusive: with a threshold of 4, levels 4 and above pass and 3 fails.
     */
    public final boolean isLevelEnabled(int i) {
        return i >= this.level;
    }
}
