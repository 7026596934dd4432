/*
 * Turns JSON objects or text into AdConfig, AdInfo3, TimestampFlag and StringListHolder objects.
 * It reads them with org.json's opt accessors, so a missing or mistyped key yields a default value
 * instead of an exception. parseAppConfig and parseExtendedConfig both call fillAppConfigFromJson
 * for the shared fields, and the latter then sets its own fields on AdInfo3. fillAppConfigFromJson
 * hands a nested object to parseTimedFlag and arrays to parseStringList, while parseListConfig
 * starts from raw text. In debug mode all three public methods log their result serialized with
 * fastjson, and the class keeps no state.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    /**
     * Writes the shared fields into an object the caller owns instead of returning a new one,
     * which lets the AdConfig subtype AdInfo3 reuse it. A null jsonConfig leaves the target
     * untouched.
     */
    private static void fillAppConfigFromJson(final AdConfig appConfig, JSONObject jsonConfig) {
        final long l = System.currentTimeMillis();
        if (jsonConfig == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1706065732639L) {
                System.out.println(l2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        } else {
            TimestampFlag copyRuleConfig;
            // optString without a fallback gives an empty string for a missing key, so adUnitId
            // and placement are never null after this step.
            appConfig.adUnitId = jsonConfig.optString(StringDecoder.decode(new byte[0], new byte[0]));
            // The fallbacks differ on purpose: defaultEnabled is true, priority is 0 and maxCount
            // is 1 when absent. For example, {} gives enabled, priority 0, maxCount 1.
            appConfig.defaultEnabled = jsonConfig.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), true);
            appConfig.priority = jsonConfig.optInt(StringDecoder.decode(new byte[0], new byte[0]), 0);
            appConfig.maxCount = jsonConfig.optInt(StringDecoder.decode(new byte[0], new byte[0]), 1);
            // Parsed timed rule
            copyRuleConfig = parseTimedFlag(jsonConfig.optJSONObject(StringDecoder.decode(new byte[0], new byte[0])));
            // Stays null when the nested object is missing or is not a JSON object, because
            // parseTimedFlag returns null for a null argument.
            appConfig.scene = copyRuleConfig;
            appConfig.autoPlay = jsonConfig.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false);
            appConfig.placement = jsonConfig.optString(StringDecoder.decode(new byte[0],
                    new byte[0]));
            appConfig.preload = jsonConfig.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false);
            // Always a list, possibly empty, even when the array key is missing.
            appConfig.urls = parseStringList(jsonConfig.optJSONArray(StringDecoder.decode(new byte[0], new byte[0])));
            // A missing or non-numeric value gives 0 here.
            long expireTime2 = jsonConfig.optLong(StringDecoder.decode(new byte[0],
                    new byte[0]), 0L);
            appConfig.expireTime = expireTime2;
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1706065732639L) {
                System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
    }

    /**
     * Returns a new AdInfo3 even for null input; in that case only the constructor's defaults are
     * present.
     */
    public static AdInfo3 parseExtendedConfig(JSONObject jsonConfig) {
        long l = System.currentTimeMillis();
        AdInfo3 appInfo = new AdInfo3();
        if (jsonConfig != null) {
            // The shared AdConfig fields are filled first, then the fields that exist only on
            // AdInfo3 are added.
            ResponseParser.fillAppConfigFromJson(appInfo, jsonConfig);
            appInfo.closeable = jsonConfig.optBoolean(StringDecoder.decode(new byte[0],
                    new byte[0]), false);
            appInfo.adTitle = jsonConfig.optString(StringDecoder.decode(new byte[0],
                    new byte[0]));
            appInfo.summary = jsonConfig.optString(StringDecoder.decode(new byte[0],
                    new byte[0]));
            appInfo.adId = jsonConfig.optString(StringDecoder.decode(new byte[0],
                    new byte[0]));
            appInfo.description = jsonConfig.optString(StringDecoder.decode(new byte[0], new byte[0]));
            appInfo.showTimer = jsonConfig.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false);
            appInfo.clickable = jsonConfig.optBoolean(StringDecoder.decode(new byte[0],
                    new byte[0]), false);
            // Only set when the key is present
            if (jsonConfig.has(StringDecoder.decode(new byte[0],
                    new byte[0]))) {
                // Guarded by has(), so when the key is absent expireTime2 keeps the value AdInfo3
                // starts with rather than being overwritten with 0.
                appInfo.expireTime2 = jsonConfig.optLong(StringDecoder.decode(new byte[0], new byte[0]), 0L);
            }
            appInfo.skipEnabled = jsonConfig.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false);
            appInfo.landingUrl = jsonConfig.optString(StringDecoder.decode(new byte[0], new byte[0]));
            appInfo.imageUrl = jsonConfig.optString(StringDecoder.decode(new byte[0],
                    new byte[0]));
            // Empty strings in the array are dropped by parseStringList.
            appInfo.imageUrls = parseStringList(jsonConfig.optJSONArray(StringDecoder.decode(new byte[0], new byte[0])));
            appInfo.appName = jsonConfig.optString(StringDecoder.decode(new byte[0],
                    new byte[0]));
            appInfo.appIconUrl = jsonConfig.optString(StringDecoder.decode(new byte[0], new byte[0]));
        }
        // check if in debug mode
        if (AppSdk.isDebugMode()) {
            // print parsed app info
            Logger3.info(StringDecoder.decode(new byte[0],
                    new byte[0]), StringDecoder.decode(new byte[0],
                    new byte[0]) + JSON.toJSONString(appInfo));
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1706065732639L) {
            System.out.println(l2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return appInfo;
    }

    /**
     * Builds the nested timed rule from an enabled flag (default false) and a timestamp (default
     * 0). It returns null when there is no nested object, so callers must handle null.
     */
    private static TimestampFlag parseTimedFlag(JSONObject jsonConfig) {
        long l = System.currentTimeMillis();
        if (jsonConfig == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1706065732639L) {
                System.out.println(l2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        }
        // A fresh TimestampFlag is made for each call, so parsed configs never share one.
        TimestampFlag targetConfig = new TimestampFlag();
        // enabled
        final boolean isEnabled = jsonConfig.optBoolean(StringDecoder.decode(new byte[0],
                new byte[0]), false);
        targetConfig.enabled = isEnabled;
        // timestamp
        final long l3 = jsonConfig.optLong(StringDecoder.decode(new byte[0],
                new byte[0]), 0L);
        targetConfig.timestamp = l3;
        final long l4 = System.currentTimeMillis() - l;
        if (l4 > 1706065732639L) {
            System.out.println(l4 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return targetConfig;
    }

    /*
     * parse AdConfig
     * */
    public static AdConfig parseAppConfig(JSONObject jsonConfig) {
        // fillAppConfigFromJson ignores a null jsonConfig, so null input still returns a non-null
        // AdConfig with only its constructor defaults.
        long l = System.currentTimeMillis();
        AdConfig config = new AdConfig();
        fillAppConfigFromJson(config, jsonConfig);
        // Serializing with fastjson costs time, so it runs only in debug mode.
        if (AppSdk.isDebugMode()) {
            Logger3.info(StringDecoder.decode(new byte[0],
                    new byte[0]), StringDecoder.decode(new byte[0],
                    new byte[0]) + JSON.toJSONString(config));
        }
        long l5 = System.currentTimeMillis() - l;
        if (l5 > 1706065732639L) {
            System.out.println(l5 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return config;
    }

    /*
     * parse string array
     * */
    private static List<String> parseStringList(JSONArray jsonArray) {
        long l = System.currentTimeMillis();
        // The list is created before the null check, so the result is an empty list, never null.
        List<String> list = new ArrayList<>();
        if (jsonArray != null) {
            // A zero-length array skips the loop and returns the empty list.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // optString turns non-string elements into text and never throws on an index
                    // inside the range.
                    String string = jsonArray.optString(i);
                    // Empty strings are skipped, so ["a", "", "b"] becomes ["a", "b"] and the
                    // result can be shorter than the array.
                    if (!TextUtils.isEmpty(string)) {
                        list.add(string);
                    }
                }
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1706065732639L) {
            System.out.println(l2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return list;
    }

    /// Parses three string lists from a JSON text; returns null for empty input
    public static StringListHolder parseListConfig(String appInfo) {
        // Null or empty text returns null. Any other text returns a holder, even if it fails to
        // parse, so callers can tell "no input" apart from "bad input".
        long l = System.currentTimeMillis();
        if (TextUtils.isEmpty(appInfo)) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1706065732639L) {
                System.out.println(l1 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        }
        // Created before parsing, so it is still returned if the JSON constructor throws.
        StringListHolder holder = new StringListHolder();
        // Parse data
        try {
            // Throws JSONException for text that is not a JSON object, which skips all three list
            // assignments.
            JSONObject config = new JSONObject(appInfo);
            // thirdList
            holder.thirdList = ResponseParser.parseStringList(config.optJSONArray(StringDecoder.decode(new byte[0],
                    new byte[0])));
            // firstList
            holder.firstList = ResponseParser.parseStringList(config.optJSONArray(StringDecoder.decode(new byte[0],
                    new byte[0])));
            // secondList
            holder.secondList = ResponseParser.parseStringList(config.optJSONArray(StringDecoder.decode(new byte[0],
                    new byte[0])));
        } catch (JSONException e) {
            // The exception is only printed, and the holder is returned with its lists left as
            // StringListHolder sets them.
            e.printStackTrace();
        }
        // The holder is logged even after a parse failure.
        if (AppSdk.isDebugMode()) {
            Logger3.info(StringDecoder.decode(new byte[0],
                    new byte[0]), StringDecoder.decode(new byte[0],
                    new byte[0]) + JSON.toJSONString(holder));
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1706065732639L) {
            System.out.println(l3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return holder;
    }
}
