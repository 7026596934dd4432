/*
 * Obtains a device id string (oaid), keeps it in preferences and sends one analytics event about
 * how the first tracked lookup ended. requestDeviceId is the entry point: a cached id is applied
 * at once and a background refresh is started through fetchOnce; if the fallback flag is set,
 * state 4 is scheduled instead; otherwise a tracked lookup runs through requestId. requestId uses
 * MiitHelper when the app settings are missing or have an empty ad name, and OpenIdManager
 * otherwise. Background results only refresh the cache, while tracked results pass through
 * reportResult and applyId. The static lastRequestTime is the marker for a pending tracked lookup.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备id信息获取管理类
 */
public class DeviceIdManager2 {
    /**
     * Set through double-checked locking in getInstance; volatile lets other threads see the fully
     * built object.
     */
    private static volatile DeviceIdManager2 instance;
    private PrefsStore prefs;
    /**
     * Loaded from preferences in the constructor; a non-empty value lets requestDeviceId skip the
     * tracked lookup.
     */
    private String oaid;
    /**
     * Once true, reportResult still logs but sends no analytics event and does not touch the
     * fallback flag.
     */
    private boolean reported;
    // elapsedRealtime of the pending request, -1 when none is running
    public static long lastRequestTime = -1;
    /**
     * Loaded from preferences and turned on only by reportResult; when true and no id is cached,
     * requestDeviceId schedules state 4 instead of looking the id up.
     */
    private boolean fallbackEnabled;
    /**
     * Only ever set to true, so each instance starts at most one background refresh.
     */
    private boolean requestInProgress = false;

    /**
     * Missing boolean flags default to false, so a fresh install starts with neither reporting nor
     * fallback.
     */
    public DeviceIdManager2(Context context) {
        this.prefs = new PrefsStore(context,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        this.oaid = this.prefs.getString(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        this.reported = this.prefs.getBooleanWithDefault(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                false);
        this.fallbackEnabled = this.prefs.getBooleanWithDefault(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                false);
    }

    /**
     * The lookup runs with firstRequest set, so a failure is ignored and a success only updates
     * the cache, with no report or state change.
     */
    private void fetchOnce(Context context) {
        if (requestInProgress) {
            return;
        }
        requestInProgress = true;
        requestId(context, true, null);
    }

    /**
     * Duration is measured from the pending request's start, for example started at 10000 ms and
     * finished at 12500 ms gives 2500.
     */
    private void reportResult(Context context, int errorCode, String errorMsg) {
        long duration = SystemClock.elapsedRealtime() - lastRequestTime;
        Logger3.warn(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + duration +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + errorCode +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + errorMsg);
        // The marker is cleared before the once-only check, so a later requestDeviceId can start
        // another tracked lookup even after the event was sent.
        lastRequestTime = -1;
        if (reported) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), duration);
            obj.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), errorCode == 200);
            // Success stores the id as the message; a failure maps four specific codes and 500 to
            // their own type values, and every other code to the default.
            if (errorCode != 200) {
                String typeValue;
                switch (errorCode) {
                    case 1008611:
                        typeValue = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        break;
                    case 1008612:
                        typeValue = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        break;
                    case 1008613:
                        typeValue = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        break;
                    case 1008615:
                        typeValue = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        break;
                    case 500:
                        typeValue = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        break;
                    default:
                        typeValue = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        break;
                }
                obj.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), typeValue);
            } else obj.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is sent even when a put threw, carrying whichever fields were already added.
        AnalyticsTracker.getInstance().reportEventData(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), obj);
        prefs.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        this.reported = true;

        // Reached only on the first reported result, so fallback turns on only if that result is
        // code 500 while the network is connected.
        if (errorCode == 500) {
            if (DeviceInfoUtils.isNetworkConnected(context)) {
                this.fallbackEnabled = true;
                prefs.putBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true);
            }
        }
    }

    /**
     * Only the context of the first call is used to open preferences; later contexts are ignored.
     */
    public static DeviceIdManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdManager2.class) {
                if (instance == null)
                    instance = new DeviceIdManager2(context);
            }
        }
        return instance;
    }

    private void requestId(Context context, boolean firstRequest, Runnable callback) {
        AdConfigHolder settings = AppSdk.getAppSettings();
        // isBlocked always returns false, so this branch depends only on the settings being absent
        // or having an empty ad name.
        if (isBlocked() || settings == null || TextUtils.isEmpty(settings.getAdNameOrDefault())) {
            String manufacturer = Build.MANUFACTURER;
            manufacturer = manufacturer == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : manufacturer.trim();
            // For a manufacturer matching either of the two names no lookup is made; a tracked
            // request reports code 1008611 and schedules state 4, while a background request just
            // returns.
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equalsIgnoreCase(manufacturer) ||
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}).equalsIgnoreCase(manufacturer)) {
                if (!firstRequest) {
                    reportResult(context, 1008611, "");
                    ConfigManager.getInstance().scheduleStateChange(4);
                }
                return;
            }
            MiitHelper appIdsUpdater = new MiitHelper(new MiitHelper.IdsListener() {
                @Override
                public void onIdsAvailable(@NonNull String oaid) {
                    if (firstRequest) {
                        AppSdk.putCache(oaid);
                        DeviceIdManager2.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        applyId(oaid, callback);
                    }
                }

                @Override
                public void onIdsFailed(int code) {
                    if (!firstRequest) {
                        reportResult(context, code, "");
                        ConfigManager.getInstance().scheduleStateChange(4);
                    }
                }
            });
            appIdsUpdater.getDeviceIds(context);
            return;
        }
        OpenIdManager manager = new OpenIdManager(new OpenIdManager.OpenIdCallback() {
            @Override
            public void onSuccess(@NonNull String oaid) {
                if (firstRequest) {
                    AppSdk.putCache(oaid);
                    DeviceIdManager2.this.oaid = oaid;
                    prefs.putString(StringDecoder.decode(new byte[]{},
                            new byte[]{}), oaid);
                } else {
                    reportResult(context, 200, oaid);
                    applyId(oaid, callback);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (!firstRequest) {
                    reportResult(context, errorCode, "");
                    ConfigManager.getInstance().scheduleStateChange(4);
                }
            }
        });
        // settings is non-null here, because the null case returned inside the branch above.
        manager.initialize(context, settings.getAdNameOrDefault());
    }

    private boolean isBlocked() {
        return false;
    }

    /**
     * The callback runs after the id is cached but before it is written to preferences and before
     * state 3 is scheduled.
     */
    private void applyId(String oaid, Runnable callback) {
        AppSdk.putCache(oaid);
        if (callback != null)
            callback.run();
        prefs.putString(StringDecoder.decode(new byte[]{},
                new byte[]{}), oaid);
        ConfigManager.getInstance().scheduleStateChange(3);
    }

    public void requestDeviceId(Context context, Runnable callback) {
        if (!TextUtils.isEmpty(this.oaid)) {
            Logger3.warn(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + this.oaid);
            // A cached id is used at once with no analytics report, and the background lookup may
            // later replace the stored value.
            applyId(this.oaid, callback);
            fetchOnce(context);
            return;
        }
        if (fallbackEnabled) {
            Logger3.warn(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            ConfigManager.getInstance().scheduleStateChange(4);
            fetchOnce(context);
            return;
        }
        // A tracked lookup is already pending, so this call's callback is dropped and never run.
        if (lastRequestTime != -1) {
            return;
        }
        // Recording the start time also marks the lookup as pending until reportResult resets it
        // to -1.
        lastRequestTime = SystemClock.elapsedRealtime();
        requestId(context, false, callback);
    }
}
