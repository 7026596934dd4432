/*
 * Build constants for a release, non-debug library build. Because they are static final primitives
 * and strings, the compiler inlines them into the code that reads them.
 */
package unnamed;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.orhanobut.logger";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
