/*
 * Holds a code version of 30002 and a disabled debug flag as compile-time constants, plus three
 * strings decoded at class load time and so not inlined into callers.
 */
package unnamed;

/**
 * 配置常量类
 */
public final class ConfigConstantsAlt {
    public static final String PAYLOAD_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PAYLOAD_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PAYLOAD_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int CODE_VERSION = 30002;
    public static final boolean DEBUG_ENABLED = false;
}
