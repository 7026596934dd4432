/*
 * Holds fixed settings: a port number, a debug flag set to false, and three strings decoded from
 * byte arrays when the class initializes.
 */
package unnamed;

public final class Constants2 {

    public static final int PORT = 30001;
    public static final boolean DEBUG = false;
    public static final String SETTING_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SETTING_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SETTING_THREE =
            StringDecoder.decode(new byte[]{}, new byte[]{});
}
