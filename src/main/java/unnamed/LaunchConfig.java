package unnamed;

import android.app.Activity;

/**
 * The host app's launch configuration: the main activity and the ad/content SDK settings the host hands over at
 * start (AppInitializer.init), also read through AppSdk.getConfig() by ConfigConstants. Values the host doesn't set
 * stay empty.
 */
public class LaunchConfig {

    public Class<? extends Activity> mainActivityClass;
    public String baseUrlPrefix = "";
    public boolean clickable;
    public String appId = "";
    /** The ad SDK's log groups; null for its default set. */
    public FlagSet flags;
    public int buildNumber;
    public int channelId;
    public int apiLevel;
    public long foregroundDelayMs;

    public int versionCode;
    public String logPathSuffix = "";
    public String logQuerySuffix = "";
    public String cookieSuffix = "";
    public String sessionPathSuffix = "";
    public String tokenSuffix = "";
    public String rangeSuffix = "";
    public String countSuffix = "";
    public String retentionSuffix = "";
    public String sizeParamKey = "";
    public String pathSuffix = "";
    public String stampSuffix = "";
    public String encodedTitleSuffix = "";
    public String titleParamKey = "";
    public String payloadSuffix = "";
    public String extraSuffix = "";
    public String valueSuffix = "";
    public String statusSuffix = "";
    public String timestampSuffix = "";
    public String channelSuffix = "";
    public String modeSuffix = "";
    public String orderSuffix = "";
    public String indexSuffix = "";
    public String keywordSuffix = "";
    public String ratioSuffix = "";
    public String pageSuffix = "";
    public String redirectSuffix = "";
    public long expireSuffix;
    public String sortSuffix = "";
    public String regionSuffix = "";
    public String signSuffix = "";
    public String sourceSuffix = "";
    public String referrerSuffix = "";
    public String linkPrefixSuffix = "";
    public String formatArgKey = "";
    public int retryCount;
    public String tagSuffix = "";
    public String urlSuffix = "";
    public String protocolSuffix = "";
    public String lengthSuffix = "";
    public String offsetSuffix = "";
    public String localeSuffix = "";
    public String hashSuffix = "";
    public String providerSuffix = "";
    public String pathPrefix = "";
    public String prefixSuffix = "";
    public String schemeSuffix = "";
    public String portSuffix = "";
    public String nonceSuffix = "";
    public String idSuffix = "";
    public String labelSuffix = "";
    public String noteSuffix = "";
    public String sizeSuffix = "";
    public String headerSuffix = "";
    public String bodySuffix = "";
    public String levelSuffix = "";
    public String groupSuffix = "";
    public String fileSuffix = "";
    public String queueSuffix = "";
    public int maxAttempts;
    public String flagSuffix = "";
    public int timeoutMs;

    public int getVersionCode() {
        return versionCode;
    }

    public String getLogPathSuffix() {
        return logPathSuffix;
    }

    public String getLogQuerySuffix() {
        return logQuerySuffix;
    }

    public String getCookieSuffix() {
        return cookieSuffix;
    }

    public String getSessionPathSuffix() {
        return sessionPathSuffix;
    }

    public String getTokenSuffix() {
        return tokenSuffix;
    }

    public String getRangeSuffix() {
        return rangeSuffix;
    }

    public String getCountSuffix() {
        return countSuffix;
    }

    public String getRetentionSuffix() {
        return retentionSuffix;
    }

    public String getSizeParamKey() {
        return sizeParamKey;
    }

    public String getPathSuffix() {
        return pathSuffix;
    }

    public String getStampSuffix() {
        return stampSuffix;
    }

    public String getEncodedTitleSuffix() {
        return encodedTitleSuffix;
    }

    public String getTitleParamKey() {
        return titleParamKey;
    }

    public String getPayloadSuffix() {
        return payloadSuffix;
    }

    public String getExtraSuffix() {
        return extraSuffix;
    }

    public String getValueSuffix() {
        return valueSuffix;
    }

    public String getStatusSuffix() {
        return statusSuffix;
    }

    public String getTimestampSuffix() {
        return timestampSuffix;
    }

    public String getChannelSuffix() {
        return channelSuffix;
    }

    public String getModeSuffix() {
        return modeSuffix;
    }

    public String getOrderSuffix() {
        return orderSuffix;
    }

    public String getIndexSuffix() {
        return indexSuffix;
    }

    public String getKeywordSuffix() {
        return keywordSuffix;
    }

    public String getRatioSuffix() {
        return ratioSuffix;
    }

    public String getPageSuffix() {
        return pageSuffix;
    }

    public String getRedirectSuffix() {
        return redirectSuffix;
    }

    public long getExpireSuffix() {
        return expireSuffix;
    }

    public String getSortSuffix() {
        return sortSuffix;
    }

    public String getRegionSuffix() {
        return regionSuffix;
    }

    public String getSignSuffix() {
        return signSuffix;
    }

    public String getSourceSuffix() {
        return sourceSuffix;
    }

    public String getReferrerSuffix() {
        return referrerSuffix;
    }

    public String getLinkPrefixSuffix() {
        return linkPrefixSuffix;
    }

    public String getFormatArgKey() {
        return formatArgKey;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getTagSuffix() {
        return tagSuffix;
    }

    public String getUrlSuffix() {
        return urlSuffix;
    }

    public String getProtocolSuffix() {
        return protocolSuffix;
    }

    public String getLengthSuffix() {
        return lengthSuffix;
    }

    public String getOffsetSuffix() {
        return offsetSuffix;
    }

    public String getLocaleSuffix() {
        return localeSuffix;
    }

    public String getHashSuffix() {
        return hashSuffix;
    }

    public String getProviderSuffix() {
        return providerSuffix;
    }

    public String getPathPrefix() {
        return pathPrefix;
    }

    public String getPrefixSuffix() {
        return prefixSuffix;
    }

    public String getSchemeSuffix() {
        return schemeSuffix;
    }

    public String getPortSuffix() {
        return portSuffix;
    }

    public String getNonceSuffix() {
        return nonceSuffix;
    }

    public String getIdSuffix() {
        return idSuffix;
    }

    public String getLabelSuffix() {
        return labelSuffix;
    }

    public String getNoteSuffix() {
        return noteSuffix;
    }

    public String getSizeSuffix() {
        return sizeSuffix;
    }

    public String getHeaderSuffix() {
        return headerSuffix;
    }

    public String getBodySuffix() {
        return bodySuffix;
    }

    public String getLevelSuffix() {
        return levelSuffix;
    }

    public String getGroupSuffix() {
        return groupSuffix;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public String getQueueSuffix() {
        return queueSuffix;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public String getFlagSuffix() {
        return flagSuffix;
    }

    public String getBaseUrl() {
        return baseUrlPrefix;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public long getForegroundDelayMs() {
        return foregroundDelayMs;
    }
}
