/*
 * Holds fixed values: a false DEBUG flag, three strings produced by StringDecoder.decode, and
 * request code 3001.
 */
package unnamed;

public final class Constants3 {

    public static final boolean DEBUG = false;

    public static final String CONFIG_VALUE_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_VALUE_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_VALUE_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int REQUEST_CODE = 3001;
}
