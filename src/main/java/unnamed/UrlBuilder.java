package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL/路径构建工具
 */
public class UrlBuilder {
    public static final String baseUrlPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stampPathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logQuerySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cookieSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sessionPathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rangeSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String refreshSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sizeParamKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String indexParamKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stampSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String encodedTitleSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String titleParamKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String separatorSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String nameSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String deviceIdSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String versionSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String userIdSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String authSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String detailSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String messageSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String searchSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statusSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String timestampSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String channelSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String typeSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String modeSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String orderSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String indexSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keywordSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ratioSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String logPathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String redirectSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String containsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String queryTailSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String regionSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sourceSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String referrerSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String linkPrefixSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String formatArgKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String buildTitleUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void openLoginPage() {
        RouteNavigator.openPage(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String buildEncodedTitle() {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String name;
        try {
            name = URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + encodedTitleSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            name = null;
        }
        return base + name;
    }

    public static String buildSizeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + rangeSuffix);
    }

    public static String buildChannelPrefixed(String channel) {
        return DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + linkPrefixSuffix + channel;
    }

    public static void navigateWithInts(int a, int b) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), a)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), b)
                .navigation();
    }

    public static String buildLogPathUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + queryTailSuffix);
    }

    public static void navigateWithBooleans(String title) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), title)
                .navigation();
    }

    public static String buildAuthUrl(String suffix) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + channelSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);
    }

    public static String getModeValue() {
        return DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String buildKeywordUrl(String phone) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + keywordSuffix + phone);
    }

    public static String buildStatusUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + regionSuffix;
        String query = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + key);
        return prefix + URLEncoder.encode(key) + query;
    }

    public static String buildValueUrl() {
        String uri = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + logQuerySuffix;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uri + URLEncoder.encode(key));
        return uri + URLEncoder.encode(key);
    }

    public static boolean containsKey(String str) {
        return str.contains(containsKey);
    }

    public static String buildSignUrl(int size) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + sizeParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + size;
        String query = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + key);
        return prefix + URLEncoder.encode(key) + query;
    }

    public static String buildReferrerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + messageSuffix);
    }

    public static String buildQueryTailUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + refreshSuffix);
    }

    public static String buildIndexUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + tokenSuffix);
    }

    public static String buildRatioUrl(String str) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + ratioSuffix + str);
    }

    public static String getSourceParam() {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (DeviceInfoBuilder.isPrefixEmpty()) {
            return base + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return base + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String buildSessionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + sessionPathSuffix);
    }

    public static String getModeParam() {
        if (DeviceInfoBuilder.isPrefixEmpty()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String buildSizeUrlWithValue(int value) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + sizeParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
        String query = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + key);
        return prefix + URLEncoder.encode(key) + query;
    }

    public static String buildDetailUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + detailSuffix);
    }

    public static String buildContainsKeyUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + containsKey);
    }

    public static String buildSourceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + deviceIdSuffix);
    }

    public static String buildOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + timestampSuffix);
    }

    public static String buildTimestampUrl(String startDate, String endDate, long timestamp) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()), formatArgKey, startDate, endDate, timestamp));
    }

    public static String buildSearchUrl(String phone, String contract) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + sourceSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + contract + StringDecoder.decode(new byte[]{}, new byte[]{}) + phone);
    }

    public static String buildMessageUrl(String phone) {
        String encoded;
        if (TextUtils.isEmpty(phone)) {
            encoded = URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + redirectSuffix);
        } else {
            encoded = URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + redirectSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + phone);
        }
        String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encoded);
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(formatted);
        return formatted + url;
    }

    public static String buildRatioValueUrl(double value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + valueSuffix + value);
    }

    public static String buildDetailWithValue(String phone) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + detailSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + phone);
    }

    public static String buildLinkPrefixUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(stampPathSuffix());
    }

    public static String buildSearchKeyUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + searchSuffix);
    }

    public static String stampPathSuffix() {
        return DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + stampSuffix;
    }

    public static String buildIndexValueUrl(int index) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + indexSuffix + index);
    }

    public static String buildTokenUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + referrerSuffix);
    }

    public static String buildEncodedTitleUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + nameSuffix);
    }

    public static void openRegisterPage() {
        RouteNavigator.openPage(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String buildConfigUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigConstants.pathSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildMultiParamUrl(String phone, int version, int timestamp, boolean flag) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext())).append(separatorSuffix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(phone).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(version).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(timestamp).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
    }

    public static String buildDoubleParamUrl(String phone, double ratio, double version, boolean flag) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext())).append(separatorSuffix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(phone).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ratio).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(version).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
    }

    public static String buildDetailDefault() {
        return buildMessageUrl(null);
    }

    public static String buildStampUrl(String timestamp, int signType) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(timestamp)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + countSuffix + signType))
                .toString();
    }

    public static String buildUserIdUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + channelSuffix);
    }

    public static String buildRefreshUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + sessionPathSuffix);
    }

    public static String buildNameUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + titleParamKey + ConfigConstants.pathSuffix);
    }

    public static String buildLogQueryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + statusSuffix);
    }

    public static String buildCountUrl(int count) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + indexParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
    }

    public static void openUserPage() {
        RouteNavigator.openPage(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String buildCountParamUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + modeSuffix);
    }

    public static String buildIntBoolUrl(int a, boolean b) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + typeSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + a + StringDecoder.decode(new byte[]{}, new byte[]{}) + (b ? 1 : 0));
    }

    public static String buildOrderParamUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + orderSuffix);
    }

    public static String buildDeviceIdUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + signSuffix;
        String query = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + key);
        return prefix + URLEncoder.encode(key) + query;
    }

    public static String buildRedirectUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + userIdSuffix);
    }

    public static String buildRangeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + versionSuffix);
    }

    public static String buildVersionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getDeviceKey(DebugConfig.getContext()) + authSuffix);
    }
}
