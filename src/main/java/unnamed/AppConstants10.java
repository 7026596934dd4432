/*
 * Holds fixed constants: a debug flag set to false, three string keys decoded once at class
 * initialization, and a request code.
 */
package unnamed;

public final class AppConstants10 {
    public static final boolean DEBUG = false;
    public static final String KEY_A = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String KEY_B = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String KEY_C = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final int REQUEST_CODE = 3001;
}
