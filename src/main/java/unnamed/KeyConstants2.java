/*
 * Holds eight string constants, each produced by StringDecoder.decode from a pair of byte arrays.
 */
package unnamed;

public interface KeyConstants2
{

    /**
     * The value comes from a method call, so it is not a compile-time constant: callers do not
     * inline it, and the first read of any field here initializes the interface and runs all eight
     * decodes.
     */
    public static final String KEY_1 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    public static final String KEY_2 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    public static final String KEY_3 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    public static final String KEY_4 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    public static final String KEY_5 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    public static final String KEY_6 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    public static final String KEY_7 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    public static final String KEY_8 = StringDecoder.decode(
            new byte[]{}, new byte[]{});
}
