/*
 * Fixed build flags and identifiers kept as static final constants; debug mode is off and the
 * build type is release.
 */
package unnamed;

public final class CacheWebViewConstants {
  public static final boolean DEBUG_MODE = false;

  public static final String PACKAGE_NAME = "ren.yale.android.cachewebviewlib";

  public static final String BUILD_TYPE = "release";

  public static final String EMPTY_VALUE = "";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "0.1";
}
