/*
 * Holds compile-time build constants: a disabled debug flag, the application id, a release build
 * type, an empty channel and version 1 / "1.0".
 */
package unnamed;

public final class AppConstants9 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.scwang.smartrefresh.horizontal";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
