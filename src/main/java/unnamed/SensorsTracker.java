/*
 * Reports three kinds of activity-page events to the Sensors Data analytics SDK. Each public
 * method starts from a property object built by buildProperties, adds the page entry and one fixed
 * pair, and hands the object to sendEvent. sendEvent tracks it under a single fixed event name. A
 * JSONException at any step is swallowed, so the event is simply not sent.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {

    /**
     * Starts from SensorsReporter's common properties for the goods item and always adds one fixed
     * pair. The goods-specific pairs, formatArgKey from ConfigConstants and the item's
     * commodityId, are added only when goodConfig is non-null, so a null item still yields
     * properties with the common and fixed fields.
     */
    private static JSONObject buildProperties(UserInfo3.MemberInfo.MemberGoods goodConfig) throws JSONException {
        JSONObject object = SensorsReporter.buildCommonProperties(goodConfig);
        object.put(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        if (goodConfig != null) {
            object.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    ConfigConstants.formatArgKey
            );
            object.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    goodConfig.commodityId
            );
        }
        return object;
    }

    /**
     * Puts the page entry first and the fixed pair second, the reverse of the start and click
     * methods. JSONObject.put replaces on a repeated key, so the later put wins if the keys
     * collide.
     */
    public static void trackActivityEnter(UserInfo3.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
        try {
            JSONObject object = buildProperties(goodConfig);
            object.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    activityPageEntry
            );
            object.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            sendEvent(object);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Follows the same steps as trackActivityClick; the two differ only in the fixed key and value
     * they add. A null activityPageEntry makes JSONObject.put remove that key rather than store
     * null.
     */
    public static void trackActivityStart(UserInfo3.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
        try {
            JSONObject object = buildProperties(goodConfig);
            object.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            object.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    activityPageEntry
            );
            sendEvent(object);
        } catch (JSONException ignored) {
        }
    }

    public static void trackActivityClick(UserInfo3.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
        try {
            JSONObject object = buildProperties(goodConfig);
            object.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            object.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    activityPageEntry
            );
            sendEvent(object);
        } catch (JSONException ignored) {
        }
    }

    /**
     * All events go through this one track call with a fixed event name, so the three public
     * methods are told apart only by their properties.
     */
    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                properties
        );
        if (DebugConfig.isDebugEnabled()) {
            // Debug output is built but not emitted
            String tag = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            String prefix = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            String logMessage = prefix + JsonUtils.formatJson(properties.toString());
        }
    }
}
