/*
 * Holds build constants; the three string constants are decoded once, in the static initializer,
 * when the class is first loaded.
 */
package unnamed;

public final class AppConstants7
{

    public AppConstants7()
    {
    }

    public static final String CACHE_KEY;
    public static final boolean DEBUG = false;
    public static final String DB_NAME;
    public static final String SYNC_TAG;
    public static final int VERSION_CODE = 1000200;

    static 
    {
        SYNC_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        DB_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
