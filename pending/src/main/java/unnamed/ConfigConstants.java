package unnamed;

public class ConfigConstants {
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

    public static final int versionCode = AppContextProvider.getInstance().getConfig().getVersionCode();
    public static final String logPathSuffix = AppContextProvider.getInstance().getConfig().getLogPathSuffix();
    public static final String logQuerySuffix = AppContextProvider.getInstance().getConfig().getLogQuerySuffix();
    public static final String cookieSuffix = AppContextProvider.getInstance().getConfig().getCookieSuffix();
    public static final String sessionPathSuffix = AppContextProvider.getInstance().getConfig().getSessionPathSuffix();
    public static final String tokenSuffix = AppContextProvider.getInstance().getConfig().getTokenSuffix();
    public static final String rangeSuffix = AppContextProvider.getInstance().getConfig().getRangeSuffix();
    public static final String countSuffix = AppContextProvider.getInstance().getConfig().getCountSuffix();
    public static final String retentionSuffix = AppContextProvider.getInstance().getConfig().getRetentionSuffix();
    public static final String sizeParamKey = AppContextProvider.getInstance().getConfig().getSizeParamKey();
    public static final String pathSuffix = AppContextProvider.getInstance().getConfig().getPathSuffix();
    public static final String stampSuffix = AppContextProvider.getInstance().getConfig().getStampSuffix();
    public static final String encodedTitleSuffix = AppContextProvider.getInstance().getConfig().getEncodedTitleSuffix();
    public static final String titleParamKey = AppContextProvider.getInstance().getConfig().getTitleParamKey();
    public static final String payloadSuffix = AppContextProvider.getInstance().getConfig().getPayloadSuffix();
    public static final String extraSuffix = AppContextProvider.getInstance().getConfig().getExtraSuffix();
    public static final String valueSuffix = AppContextProvider.getInstance().getConfig().getValueSuffix();
    public static final String statusSuffix = AppContextProvider.getInstance().getConfig().getStatusSuffix();
    public static final String timestampSuffix = AppContextProvider.getInstance().getConfig().getTimestampSuffix();
    public static final String channelSuffix = AppContextProvider.getInstance().getConfig().getChannelSuffix();
    public static final String modeSuffix = AppContextProvider.getInstance().getConfig().getModeSuffix();
    public static final String orderSuffix = AppContextProvider.getInstance().getConfig().getOrderSuffix();
    public static final String indexSuffix = AppContextProvider.getInstance().getConfig().getIndexSuffix();
    public static final String keywordSuffix = AppContextProvider.getInstance().getConfig().getKeywordSuffix();
    public static final String ratioSuffix = AppContextProvider.getInstance().getConfig().getRatioSuffix();
    public static final String pageSuffix = AppContextProvider.getInstance().getConfig().getPageSuffix();
    public static final String redirectSuffix = AppContextProvider.getInstance().getConfig().getRedirectSuffix();
    public static final long expireSuffix = AppContextProvider.getInstance().getConfig().getExpireSuffix();
    public static final String sortSuffix = AppContextProvider.getInstance().getConfig().getSortSuffix();
    public static final String regionSuffix = AppContextProvider.getInstance().getConfig().getRegionSuffix();
    public static final String signSuffix = AppContextProvider.getInstance().getConfig().getSignSuffix();
    public static final String sourceSuffix = AppContextProvider.getInstance().getConfig().getSourceSuffix();
    public static final String referrerSuffix = AppContextProvider.getInstance().getConfig().getReferrerSuffix();
    public static final String linkPrefixSuffix = AppContextProvider.getInstance().getConfig().getLinkPrefixSuffix();
    public static final String formatArgKey = AppContextProvider.getInstance().getConfig().getFormatArgKey();
    public static final int retryCount = AppContextProvider.getInstance().getConfig().getRetryCount();
    public static final String tagSuffix = AppContextProvider.getInstance().getConfig().getTagSuffix();
    public static final String urlSuffix = AppContextProvider.getInstance().getConfig().getUrlSuffix();
    public static final String protocolSuffix = AppContextProvider.getInstance().getConfig().getProtocolSuffix();
    public static final String lengthSuffix = AppContextProvider.getInstance().getConfig().getLengthSuffix();
    public static final String offsetSuffix = AppContextProvider.getInstance().getConfig().getOffsetSuffix();
    public static final String localeSuffix = AppContextProvider.getInstance().getConfig().getLocaleSuffix();
    public static final String hashSuffix = AppContextProvider.getInstance().getConfig().getHashSuffix();
    public static final String providerSuffix = AppContextProvider.getInstance().getConfig().getProviderSuffix();
    public static final String pathPrefix = AppContextProvider.getInstance().getConfig().getPathPrefix();
    public static final String prefixSuffix = AppContextProvider.getInstance().getConfig().getPrefixSuffix();
    public static final String schemeSuffix = AppContextProvider.getInstance().getConfig().getSchemeSuffix();
    public static final String portSuffix = AppContextProvider.getInstance().getConfig().getPortSuffix();
    public static final String nonceSuffix = AppContextProvider.getInstance().getConfig().getNonceSuffix();
    public static final String idSuffix = AppContextProvider.getInstance().getConfig().getIdSuffix();
    public static final String labelSuffix = AppContextProvider.getInstance().getConfig().getLabelSuffix();
    public static final String noteSuffix = AppContextProvider.getInstance().getConfig().getNoteSuffix();
    public static final String sizeSuffix = AppContextProvider.getInstance().getConfig().getSizeSuffix();
    public static final String headerSuffix = AppContextProvider.getInstance().getConfig().getHeaderSuffix();
    public static final String bodySuffix = AppContextProvider.getInstance().getConfig().getBodySuffix();
    public static final String levelSuffix = AppContextProvider.getInstance().getConfig().getLevelSuffix();
    public static final String groupSuffix = AppContextProvider.getInstance().getConfig().getGroupSuffix();
    public static final String fileSuffix = AppContextProvider.getInstance().getConfig().getFileSuffix();
    public static final String queueSuffix = AppContextProvider.getInstance().getConfig().getQueueSuffix();
    public static final int maxAttempts = AppContextProvider.getInstance().getConfig().getMaxAttempts();
    public static final String flagSuffix = AppContextProvider.getInstance().getConfig().getFlagSuffix();


    public static class Settings2 {
        public static final String baseUrlPrefix = AppContextProvider.getInstance().getConfig().getBaseUrl();
        public static final int timeoutMs = AppContextProvider.getInstance().getConfig().getTimeoutMs();
    }


}
