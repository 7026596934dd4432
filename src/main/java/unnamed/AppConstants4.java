/*
 * Holds a fixed debug flag and two key strings that StringDecoder.decode yields once, when the
 * class is initialised.
 */
package unnamed;

public final class AppConstants4 {
    public static final boolean DEBUG_MODE = false;
    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
