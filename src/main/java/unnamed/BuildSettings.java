/*
 * Exposes the same constant values as BuildParams: version code 30014, debug mode off, and three
 * texts decoded at class initialization.
 */
package unnamed;

public final class BuildSettings {
    public static final int versionCode = 30014;
    public static final boolean debugMode = false;
    public static final String primaryText = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryText = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tertiaryText = StringDecoder.decode(new byte[]{}, new byte[]{});
}
