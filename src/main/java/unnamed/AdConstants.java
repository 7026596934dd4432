/*
 * Fixed ad settings: a debug switch, a numeric error code, and three configuration names that
 * StringDecoder produces once, when the class is initialized.
 */
package unnamed;

/**
 * 广告常量
 */
public final class AdConstants {

    public static final boolean DEBUG_MODE = false;

    public static final int ERROR_CODE = 3001;
    public static final String CONFIG_NAME_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String CONFIG_NAME_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String CONFIG_NAME_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
}
