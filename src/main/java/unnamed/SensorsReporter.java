/*
 * Builds analytics event properties and sends them as one tracked event through the Sensors Data
 * SDK. Each public track method starts from buildCommonProperties, which adds purchase-item
 * details when an item is given and always adds today's count from UsageStore. The method then
 * puts its own event number and a fixed string, any popup or button names, and the page entry when
 * non-empty, before calling sendEvent. A JSONException anywhere in that chain drops the event
 * silently, since every track method catches it and does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsReporter {

    /**
     * Key under which putPageEntry stores the page entry; public, unlike the other keys, which are
     * decoded inline.
     */
    public static final String PAGE_ENTRY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Every event goes out under one decoded event name; the properties object decides which
     * action it records.
     */
    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebugMode()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * Returns a fresh object on each call. With a null item only the daily count is added, which
     * is how the page and popup events use it. With an item, each numeric string that fails to
     * parse leaves its key out, while the duration key is always written.
     */
    public static JSONObject buildCommonProperties(UserInfo3.MemberInfo.MemberGoods goodConfig) throws JSONException {
        JSONObject properties = new JSONObject();
        if (goodConfig != null) {
            if (!TextUtils.isEmpty(goodConfig.firstPrice)) {
                try {
                    // A price like "9.90" is kept as a BigDecimal so its exact digits reach the
                    // event; "abc" throws and the key is skipped.
                    BigDecimal priceBig = new BigDecimal(goodConfig.firstPrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priceBig);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Stays 0 if the hour conversion below throws.
            double durationValue = 0;
            // period type 2 means the duration is given in hours and is reported in days
            if (goodConfig.firstPeriodType == 2) {
                try {
                    // Divides to two places, half up: 36 hours gives 1.50 days, and 1 hour gives
                    // 0.04 (0.0416 rounded).
                    durationValue = (new BigDecimal(goodConfig.firstPeriod)).divide(new BigDecimal(24), 2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other period type is reported unchanged.
                durationValue = goodConfig.firstPeriod;
            }
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), durationValue);
            if (!TextUtils.isEmpty(goodConfig.unitPrice)) {
                try {
                    BigDecimal priceBig = new BigDecimal(goodConfig.unitPrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priceBig);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            if (!TextUtils.isEmpty(goodConfig.timeliness)) {
                try {
                    BigDecimal priceBig = new BigDecimal(goodConfig.timeliness);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priceBig);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Read from the shared DataCenter rather than from the item, so the pay count reflects
            // the current member detail; skipped when that is null.
            UserInfo3.MemberInfo.MemberUserInfo memberInfo = DataCenter.Companion.getInstance().getCurrentDetailInfo();
            if (memberInfo != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberInfo.payTimes);
            }
            // Unlike the optional fields around it, the commodity name is put without an emptiness
            // check.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.commodityName);
            if (!TextUtils.isEmpty(goodConfig.mchid)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.mchid);
            }
            if (!TextUtils.isEmpty(goodConfig.merchantSubjectName)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.merchantSubjectName);
            }
        }
        // Added outside the item check, so even item-less events carry today's count.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UsageStore.instance.getTodayCount());
        return properties;
    }

    /**
     * Page event number 1 has no item, so only the daily count, the number, a fixed string and the
     * page entry are sent.
     */
    public static void trackPageEvent1(String pageEntry) {
        try {
            JSONObject properties = buildCommonProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, pageEntry);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Same shape as trackPageEvent1, with number 51.
     */
    public static void trackPageEvent51(String pageEntry) {
        try {
            JSONObject properties = buildCommonProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, pageEntry);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Same shape as trackPageEvent1, with number 55.
     */
    public static void trackPageEvent55(String pageEntry) {
        try {
            JSONObject properties = buildCommonProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, pageEntry);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Item event number 2 carries the item fields from buildCommonProperties plus the page entry.
     */
    public static void trackGoodsEvent2(String pageEntry, UserInfo3.MemberInfo.MemberGoods goodConfig) {
        try {
            JSONObject properties = buildCommonProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, pageEntry);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Same as trackGoodsEvent2, with number 3.
     */
    public static void trackGoodsEvent3(String pageEntry, UserInfo3.MemberInfo.MemberGoods goodConfig) {
        try {
            JSONObject properties = buildCommonProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, pageEntry);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Number 4 adds the supplier return detail after the page entry, but only when it is
     * non-empty.
     */
    public static void trackGoodsEvent4(String pageEntry, UserInfo3.MemberInfo.MemberGoods goodConfig, String supplierReturnDetail) {
        try {
            JSONObject properties = buildCommonProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, pageEntry);
            putSupplierReturnDetail(properties, supplierReturnDetail);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Popup event 53 adds the popup name under its own key.
     */
    public static void trackPopEvent53(String pageEntry, String popName) {
        try {
            JSONObject properties = buildCommonProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            putPageEntry(properties, pageEntry);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Popup click follows the popup shape with number 54 and adds the button name; both names are
     * put as given, with no emptiness check.
     */
    public static void trackPopClick(String pageEntry, String popName, String buttonName) {
        try {
            JSONObject properties = buildCommonProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buttonName);
            putPageEntry(properties, pageEntry);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Skips silently when the properties or the entry is null, or when the entry is empty, so
     * events can omit it.
     */
    private static void putPageEntry(JSONObject eventProperties, String pageEntry) throws JSONException {
        if (eventProperties != null) {
            if (!TextUtils.isEmpty(pageEntry)) {
                eventProperties.put(PAGE_ENTRY_KEY, pageEntry);
            }
        }
    }

    /**
     * Uses the same guards as putPageEntry, for the supplier return detail under its own key.
     */
    private static void putSupplierReturnDetail(JSONObject eventProperties, String supplierReturnDetail) throws JSONException {
        if (eventProperties != null) {
            if (!TextUtils.isEmpty(supplierReturnDetail)) {
                eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supplierReturnDetail);
            }
        }
    }
}
