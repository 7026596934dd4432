/*
 * Holds compile-time constants: a package identifier, a jar file name, a version code and
 * build-type flags.
 */
package unnamed;

public final class AppConstants2 {

    public static final String VIVO_PACKAGE = "com.vivo.identifier";
    public static final String JAR_NAME = "1.0.0.12.jar";
    public static final int VERSION_CODE = 13;
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String EMPTY_VALUE = "";
}
