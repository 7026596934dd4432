/*
 * Shared constants: a compile-time debug flag, three key strings decoded once through
 * StringDecoder when the class is initialized, and a fixed numeric SDK code.
 */
package unnamed;

public final class AdConstants2 {
    public static final boolean DEBUG_ENABLED = false;
    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int SDK_CODE = 30014;
}
