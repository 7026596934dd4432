/*
 * Holds build constants: a debug switch, a version code, and three configuration keys decoded once
 * when the class is initialized.
 */
package unnamed;

public final class AppConstants5 {

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 3010103;

    public static final String CONFIG_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
}
