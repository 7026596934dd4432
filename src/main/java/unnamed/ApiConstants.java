/*
 * Holds API-level constants: a compile-time debug flag, three path strings that StringDecoder
 * produces when the class initializes, and a numeric error code.
 */
package unnamed;

public final class ApiConstants {
    public static final boolean DEBUG = false;
    public static final String API_PATH_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String API_PATH_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String API_PATH_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int ERROR_CODE = 30014;            //错误回调code

}
