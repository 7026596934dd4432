/*
 * Holds release build constants: a version code, a debug flag fixed at false, and three strings
 * decoded once when the class initializes.
 */
package unnamed;

public final class BuildParams {
    public static final int releaseVersionCode = 30014;
    public static final boolean releaseDebugMode = false;
    public static final String releaseTextA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String releaseTextB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String releaseTextC = StringDecoder.decode(new byte[]{}, new byte[]{});
}
