/*
 * Three fixed priority levels; the chosen level is handed to ResultWrapper.
 */
package unnamed;

public class AdPriority extends ResultWrapper {
    public static final int LEVEL_HIGH = 3;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_LOW = 1;
    public AdPriority(int level) {
        super(level);
    }
}
