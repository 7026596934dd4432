package unnamed;

/**
 * 构建信息常量类。
 */
public final class BuildConfigInfo {

    /** 包名常量 */
    public static final String PACKAGE_NAME = "com.zui.opendeviceidlibrary";

    /** 是否为调试构建版本 */
    public static final boolean DEBUG_ENABLED = false;

    /** 版本号 */
    public static final int VERSION_CODE = 1;

    /** 版本名称 */
    public static final String VERSION_NAME = "1.0";

    /** 空字符串常量 */
    public static final String EMPTY_STRING = "";

    /** 构建类型 */
    public static final String BUILD_TYPE = "release";
}
