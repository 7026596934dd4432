/*
 * Holds shared public constants: six integer codes, one of them negative, and eighteen strings,
 * each built once by a call to StringDecoder.decode when the class is initialized. Because the
 * strings come from method calls, they are not compile-time constants, so callers read them from
 * this class at run time. The int codes are compile-time constants and are copied into any class
 * that reads them, so changing one needs those callers recompiled.
 */
package unnamed;

public class ConstantKeys {
    public static final int CODE_515 = 515;
    public static final int CODE_506 = 506;
    public static final int CODE_701 = 701;
    public static final int CODE_503 = 503;
    public static final int CODE_507 = 507;
    public static final int CODE_NEG_500 = -500;
    /**
     * The strings are initialized in declaration order. If decode throws here, class
     * initialization fails with ExceptionInInitializerError, and every later use of ConstantKeys
     * throws NoClassDefFoundError.
     */
    public static final String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[0]);
    public static final String KEY_2 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_3 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_4 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_5 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_6 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_7 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_8 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_9 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_10 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_11 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_12 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_13 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_14 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_15 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_16 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_17 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String KEY_18 = StringDecoder.decode(new byte[0], new byte[0]);
}
