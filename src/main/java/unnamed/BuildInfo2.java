/*
 * Fixed build settings held as compile-time constants, so classes that read them get these values
 * inlined.
 */
package unnamed;

public final class BuildInfo2 {
    public static final boolean DEBUG = false;

    public static final String FLAVOR = "";

    public static final String BUILD_TYPE = "release";

    public static final String CHANNEL = "";

    // Field version code.
    public static final int VERSION_CODE = 1;

    // Field version name.
    public static final String VERSION_NAME = "1.0";
}
