/*
 * Holds fixed application values: a version code, a debug flag set to false, and three strings
 * that are decoded once, when the class initializes.
 */
package unnamed;

public final class AppConstants3 {
    public static final int versionCode = 3020000;

    public static final boolean debugEnabled = false;
    public static final String serviceHost = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String apiKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String signSecret = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
