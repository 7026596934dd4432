package unnamed;

/** The host build's channel and product settings (hidden strings). */
public final class AppConfig {

    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRODUCT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_ENV = StringDecoder.decode(new byte[]{}, new byte[]{});

    AppConfig() {
    }

    /** The folder (under external storage) the app's logs are written to. */
    public String getSuffix() {
        return ConfigConstants.LOG_DIR;
    }
}
