/*
 * Holds compile-time constants for a release build: debug off, version code 40, version name
 * 1.9.5, an empty flavor and the library package name.
 */
package unnamed;

/**
 * 构建信息
 */
public final class BuildInfo {
    /**
     * 是否调试构建
     */
    public static final boolean DEBUG = false;

    /**
     * 库包名
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.nostra13.universalimageloader";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 40;

    public static final String VERSION_NAME = "1.9.5";

    public static final String FLAVOR = "";
}
