/*
 * Holds app-wide string and number settings as static finals that are fixed once, when the class
 * is first initialized. Some come from StringDecoder.decode on byte-array pairs, and most are read
 * one by one from AppSdk.getConfig(). AppSdk's config must therefore be ready before any
 * non-constant field here is first read, and later config changes are not seen. A nested Settings2
 * class holds two more config values that are read only when Settings2 itself is first used.
 */
package unnamed;

/**
 * Fields initialize in source order during class initialization. If StringDecoder.decode or
 * AppSdk.getConfig() throws there, the JVM reports ExceptionInInitializerError on that first
 * access and NoClassDefFoundError on later ones, so no field of the class is usable after one
 * failure.
 */
public class ConfigConstants {
    /**
     * These nine decoded values are computed once at class initialization and never decoded again,
     * so the decode cost is paid a single time per process.
     */
    public static final String deviceIdSuffix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String versionSuffix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String userIdSuffix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String authSuffix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String detailSuffix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String messageSuffix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String searchSuffix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String typeSuffix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String hostSuffix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String ID_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** The tag of the resident drama notification, a number in text (its id is 100000 + this). */
    public static final String NOTIFICATION_ID_TEXT = "1";
    public static final String PUSH_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LOG_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ignoredActivityMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ignoredActivityHelperClass = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * From here on each field makes its own AppSdk.getConfig() call during initialization and
     * keeps the value returned at that moment. Because the fields are final, a later change to the
     * config object does not reach them.
     */
    public static final int BUILD_NUMBER = AppSdk.getConfig().getBuildNumber();
    public static final int DEFAULT_CHANNEL_ID = AppSdk.getConfig().getChannelId();
    public static final int DEFAULT_SETTING = AppSdk.getConfig().getApiLevel();
    public static final long defaultDelayMs = AppSdk.getConfig().getForegroundDelayMs();
    public static final int versionCode = AppSdk.getConfig().getVersionCode();
    public static final String logPathSuffix = AppSdk.getConfig().getLogPathSuffix();
    public static final String logQuerySuffix = AppSdk.getConfig().getLogQuerySuffix();
    public static final String cookieSuffix = AppSdk.getConfig().getCookieSuffix();
    public static final String sessionPathSuffix = AppSdk.getConfig().getSessionPathSuffix();
    public static final String tokenSuffix = AppSdk.getConfig().getTokenSuffix();
    public static final String rangeSuffix = AppSdk.getConfig().getRangeSuffix();
    public static final String countSuffix = AppSdk.getConfig().getCountSuffix();
    public static final String retentionSuffix = AppSdk.getConfig().getRetentionSuffix();
    public static final String sizeParamKey = AppSdk.getConfig().getSizeParamKey();
    public static final String pathSuffix = AppSdk.getConfig().getPathSuffix();
    public static final String stampSuffix = AppSdk.getConfig().getStampSuffix();
    public static final String encodedTitleSuffix = AppSdk.getConfig().getEncodedTitleSuffix();
    public static final String titleParamKey = AppSdk.getConfig().getTitleParamKey();
    public static final String payloadSuffix = AppSdk.getConfig().getPayloadSuffix();
    public static final String extraSuffix = AppSdk.getConfig().getExtraSuffix();
    public static final String valueSuffix = AppSdk.getConfig().getValueSuffix();
    public static final String statusSuffix = AppSdk.getConfig().getStatusSuffix();
    public static final String timestampSuffix = AppSdk.getConfig().getTimestampSuffix();
    public static final String channelSuffix = AppSdk.getConfig().getChannelSuffix();
    public static final String modeSuffix = AppSdk.getConfig().getModeSuffix();
    public static final String orderSuffix = AppSdk.getConfig().getOrderSuffix();
    public static final String indexSuffix = AppSdk.getConfig().getIndexSuffix();
    public static final String keywordSuffix = AppSdk.getConfig().getKeywordSuffix();
    public static final String ratioSuffix = AppSdk.getConfig().getRatioSuffix();
    public static final String pageSuffix = AppSdk.getConfig().getPageSuffix();
    public static final String redirectSuffix = AppSdk.getConfig().getRedirectSuffix();
    /**
     * expireSuffix holds a long, not a String, despite sharing the Suffix naming of its
     * neighbours.
     */
    public static final long expireSuffix = AppSdk.getConfig().getExpireSuffix();
    public static final String sortSuffix = AppSdk.getConfig().getSortSuffix();
    public static final String regionSuffix = AppSdk.getConfig().getRegionSuffix();
    public static final String signSuffix = AppSdk.getConfig().getSignSuffix();
    public static final String sourceSuffix = AppSdk.getConfig().getSourceSuffix();
    public static final String referrerSuffix = AppSdk.getConfig().getReferrerSuffix();
    public static final String linkPrefixSuffix = AppSdk.getConfig().getLinkPrefixSuffix();
    public static final String formatArgKey = AppSdk.getConfig().getFormatArgKey();
    /**
     * retryCount and maxAttempts further down are separate config reads; nothing here ties one to
     * the other.
     */
    public static final int retryCount = AppSdk.getConfig().getRetryCount();
    public static final String tagSuffix = AppSdk.getConfig().getTagSuffix();
    public static final String urlSuffix = AppSdk.getConfig().getUrlSuffix();
    public static final String protocolSuffix = AppSdk.getConfig().getProtocolSuffix();
    public static final String lengthSuffix = AppSdk.getConfig().getLengthSuffix();
    public static final String offsetSuffix = AppSdk.getConfig().getOffsetSuffix();
    public static final String localeSuffix = AppSdk.getConfig().getLocaleSuffix();
    public static final String hashSuffix = AppSdk.getConfig().getHashSuffix();
    public static final String providerSuffix = AppSdk.getConfig().getProviderSuffix();
    public static final String pathPrefix = AppSdk.getConfig().getPathPrefix();
    public static final String prefixSuffix = AppSdk.getConfig().getPrefixSuffix();
    public static final String schemeSuffix = AppSdk.getConfig().getSchemeSuffix();
    public static final String portSuffix = AppSdk.getConfig().getPortSuffix();
    public static final String nonceSuffix = AppSdk.getConfig().getNonceSuffix();
    public static final String idSuffix = AppSdk.getConfig().getIdSuffix();
    public static final String labelSuffix = AppSdk.getConfig().getLabelSuffix();
    public static final String noteSuffix = AppSdk.getConfig().getNoteSuffix();
    public static final String sizeSuffix = AppSdk.getConfig().getSizeSuffix();
    public static final String headerSuffix = AppSdk.getConfig().getHeaderSuffix();
    public static final String bodySuffix = AppSdk.getConfig().getBodySuffix();
    public static final String levelSuffix = AppSdk.getConfig().getLevelSuffix();
    public static final String groupSuffix = AppSdk.getConfig().getGroupSuffix();
    public static final String fileSuffix = AppSdk.getConfig().getFileSuffix();
    public static final String queueSuffix = AppSdk.getConfig().getQueueSuffix();
    public static final int maxAttempts = AppSdk.getConfig().getMaxAttempts();
    public static final String flagSuffix = AppSdk.getConfig().getFlagSuffix();


    /**
     * Settings2 is a separate class with its own initializer. Loading ConfigConstants does not
     * read these two values; they are read from AppSdk.getConfig() only on first use of Settings2,
     * which can happen later than the outer fields.
     */
    public static class Settings2 {
        public static final String baseUrlPrefix = AppSdk.getConfig().getBaseUrl();
        public static final int timeoutMs = AppSdk.getConfig().getTimeoutMs();
    }

    /**
     * Although declared after Settings2, these belong to the outer class's initialization, so they
     * are decoded along with the other outer fields and not when Settings2 loads.
     */
    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BAIDU_NEWS_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
}
