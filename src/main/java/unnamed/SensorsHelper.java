/*
 * Sets up the Sensors Analytics SDK and funnels the app's analytics calls through static helpers.
 * initSensors picks a server URL by environment, limits automatic tracking to app start and end,
 * keeps collection off until privacy consent, starts the SDK, registers properties attached to
 * later events, then sends the device profile and an install event. Every profile write goes
 * through profileSet2, which adds the current user id and chooses a set-once or overwriting write.
 * initSensors has to run before the other helpers, since they all use the SDK's shared instance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsHelper {
    public static void prepare() {
    }

    public static void initSensors(Application application) {
        // The environment depends on the debug flag; any environment other than
        // AppConfig.DEFAULT_ENV takes the first URL branch.
        String serverEnv = EnvConfig.getEnvironment(DebugConfig.isDebug());
        String serverUrl;
        if (!AppConfig.DEFAULT_ENV.equals(serverEnv)) {
            serverUrl = StringDecoder.decode(new byte[]{},
                new byte[]{})
                ;
        } else {
            serverUrl = StringDecoder.decode(new byte[]{},
                new byte[]{});
        }
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        // The two event types are bit flags joined with |, so only those two are tracked
        // automatically; SDK logging follows the debug flag.
        saConfigOptions
                .setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START
                        | SensorsAnalyticsAutoTrackEventType.APP_END)
                .enableLog(DebugConfig.isDebug());

        // collection stays off until the user has agreed to the privacy terms
        if (!AppPrefs.getInstance().isAgreed()) {
            // This has to be set on the options before startWithConfigOptions, because the options
            // are read when the SDK starts.
            saConfigOptions.disableDataCollect();
        }

        // The shared instance used by every later call in this class exists only after this call.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

        // Super properties are attached to each event tracked after registration: channel, channel
        // id, version name, product id and OS SDK level. If any put fails, none of them are
        // registered, but the SDK stays started.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , AppConfig.CHANNEL);
            properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , ChannelUtils.getChannelId(application));
            properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , PackageUtils.getVersionName(application, application.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , AppConfig.PRODUCT_ID);
            properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
        }

        reportDeviceProfile(application);
        trackInstallation2();
    }

    /**
     * Writes a single channel value through the set-once path, so a value already on the profile
     * is kept.
     */
    public static void reportProfileValue(String appChannel) {
        try {
            JSONObject profileJSON = new JSONObject();
            profileJSON.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , appChannel);
            profileSet2(profileJSON, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends two batches. Channel and product fields go through the set-once path, while version
     * name and device info overwrite on each call so they stay current.
     */
    public static void reportDeviceProfile(Context context) {
        String huanxinId = ComponentManager.Companion.getInstance().getUserProvider().getHuanxinId();
        String packageChannel = ChannelUtils.getChannelId(context);
        // TextUtils.isEmpty is true for null or "", so with no huanxinId the package channel is
        // used; with a huanxinId of "abc" the value becomes "abc".
        String defaultChannel = TextUtils.isEmpty(huanxinId) ? packageChannel : huanxinId;

        try {
            JSONObject profileJSON = new JSONObject();
            profileJSON.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , AppConfig.CHANNEL);
            profileJSON.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , AppConfig.CHANNEL_NAME);
            profileJSON.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , packageChannel);
            profileJSON.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , defaultChannel);
            profileJSON.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , AppConfig.PRODUCT_ID);
            profileSet2(profileJSON, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A separate try means a JSON failure in the first batch does not stop this batch.
        try {
            JSONObject profileJSON2 = new JSONObject();
            profileJSON2.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
            , PackageUtils.getVersionName(context, context.getPackageName()));
            profileJSON2.put(StringDecoder.decode(new byte[]{},
                new byte[]{})
            , DeviceUtils.getDeviceInfo());
            profileSet2(profileJSON2, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the install event under a decoded event name through the SDK's installation
     * tracking.
     */
    public static void trackInstallation2() {
        SensorsDataAPI.sharedInstance().trackInstallation(
                StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    }

    /**
     * Sends the event. In debug builds it also puts the label and properties into one JSON object
     * and pretty-prints it.
     */
    public static void trackEvent(String label, JSONObject jsonObject) {
        SensorsDataAPI.sharedInstance().track(label, jsonObject);
        // 下面代码仅调试使用
        if (DebugConfig.isDebug()) {
            try {
                JSONObject j = new JSONObject();
                j.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), label);
                j.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), jsonObject);
                String s = StringDecoder.decode(new byte[]{},
                    new byte[]{});
                String formatJson = JsonUtils.formatJson(j.toString());
            } catch (JSONException e) {
            }
        }
    }

    private static boolean isTestChannel() {
        // True only when AppConfig.CHANNEL equals one of two decoded channel names.
        return AppConfig.CHANNEL.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}))
                    ||
                    AppConfig.CHANNEL.equals(StringDecoder.decode(new byte[]{},
                           new byte[]{}));
    }

    public static void showWebView(WebView webView) {
        // A null WebView is skipped, so the SDK never receives null.
        if(webView != null){
            SensorsDataAPI.sharedInstance().showUpWebView(webView,
                    true,
                    true);
        }
    }

    /**
     * A null object is dropped without sending. Otherwise the user id is put into the caller's own
     * object before sending. isTransfer true calls profileSetOnce, which keeps existing values;
     * false calls profileSet, which replaces them.
     */
    public static void profileSet2(JSONObject jsonObject, boolean isTransfer) {
        if(jsonObject == null) {
            return;
        }
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{})
                , ComponentManager.Companion.getInstance().getUserProvider().getUserId());
            if (isTransfer) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
