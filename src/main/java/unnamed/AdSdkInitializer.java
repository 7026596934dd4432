/*
 * Starts a third-party ad SDK (TTAdSdk) and passes the single start result to every caller that
 * asked for it. loadAd claims the initializing flag with compareAndSet. The winner builds a
 * TTAdConfig, installs an AdSdkController, and calls TTAdSdk.init and then start. Other callers
 * either get an immediate success when isLoading is true, or wait in pendingCallbacks.
 * notifyCallbacks resets the flag and empties that set on success and on failure alike. report
 * pushes a personalization setting into the SDK, and onActivity requests any of four runtime
 * permissions that are not yet granted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkInitializer extends BaseAdLoader2 {
    /**
     * Holds callbacks that arrived while a start was already running. Access is guarded by
     * synchronizing on the set itself, and notifyCallbacks empties it. Being a HashSet, the same
     * callback instance added twice is stored once and notified once.
     */
    public final Set<LoadCallback> pendingCallbacks = new HashSet<>();
    /**
     * True from the moment loadAd wins compareAndSet until notifyCallbacks resets it, so only one
     * init/start sequence runs at a time. After a success or a failure it is false again, so a
     * later loadAd begins a new attempt.
     */
    public final AtomicBoolean initializing = new AtomicBoolean(false);

    /**
     * Builds a one-element JSON array holding one object with two key/value pairs, where the
     * second value depends on the flag. The array's string form is then passed to
     * TTAdSdk.updateAdConfig as the builder's only data.
     */
    @Override
    public void report(boolean personalizedAdAllowed) {
        long startTime = System.currentTimeMillis();
        JSONArray configJson = new JSONArray();
        try {
            JSONObject config = new JSONObject();
            config.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String personalized;
            if (personalizedAdAllowed) {
                // The two branches differ only in this input byte: 0 when personalized ads are
                // allowed and 1 when they are not.
                byte flag = 0;
                personalized = StringDecoder.decode(new byte[]{flag}, new byte[]{});
            } else {
                byte flag = 1;
                personalized = StringDecoder.decode(new byte[]{flag}, new byte[]{});
            }
            config.put(StringDecoder.decode(new byte[]{}, new byte[]{}), personalized);
            configJson.put(config);
        } catch (Exception e) {
            // A JSON error is only printed, and the array is still sent below, possibly without
            // the object.
            e.printStackTrace();
        }

        String configStr = configJson.toString();
        TTAdSdk.updateAdConfig((new TTAdConfig.Builder()).data(configStr).build());
        Logger3.warn((String)null, StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + personalizedAdAllowed);
        // timing trace; the threshold is far beyond any real duration
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls super first. Then, only while enabled and on API 23 or later (where
     * checkSelfPermission and requestPermissions exist), it gathers each of four permissions not
     * yet granted and asks for them in one request with code 1025.
     */
    @Override
    public void onActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        super.onActivity(activity);
        if (enabled && Build.VERSION.SDK_INT >= 23) {
            List<String> missingPermissions = new ArrayList();
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted permission, and any
            // other value puts the name on the request list.
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    != 0) {
                missingPermissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    != 0) {
                missingPermissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    != 0) {
                missingPermissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
                missingPermissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // When all four are already granted, no request is made.
            if ((missingPermissions.size() > 0)) {
                String[] permissions = new String[missingPermissions.size()];
                missingPermissions.toArray(permissions);
                activity.requestPermissions(permissions, 1025);
            }
        }

        // Cleared whatever the outcome, so a later call skips the permission check unless enabled
        // is set true again.
        this.enabled = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts initialization with no direct callback, but callbacks already parked in
     * pendingCallbacks are still notified through notifyCallbacks.
     */
    @Override
    public void doLoad(Context context, AdConfigHolder config) {
        long startTime = System.currentTimeMillis();
        Logger3.debugChunked((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.loadAd(context, config, (LoadCallback)null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends a start attempt. It reports first to the direct callback outside the lock, then to each
     * parked callback under the set's lock, and then clears the set. If a callback throws, the
     * throwable propagates, and the parked callbacks that follow it are not called and the set is
     * not cleared.
     */
    public final void notifyCallbacks(boolean success, String errorMsg, LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        // Reset before any callback runs, so a callback that calls loadAd again starts a fresh
        // attempt instead of being parked.
        this.initializing.set(false);
        if (callback != null) {
            callback.onResult(success, errorMsg);
        }

        try {
            // Uses the same lock as the add in loadAd, so an insert never happens while the set is
            // being iterated.
            synchronized (this.pendingCallbacks) {
                if (this.pendingCallbacks.size() > 0) {
                    Iterator iterator = this.pendingCallbacks.iterator();

                    while (iterator.hasNext()) {
                        LoadCallback cb = (LoadCallback)iterator.next();
                        cb.onResult(success, errorMsg);
                    }

                    this.pendingCallbacks.clear();
                }
            }
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732033L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has four outcomes. The flag winner starts the SDK. A loser with a callback, while not
     * loading, is parked. A loser while isLoading is true gets an immediate success. A loser with
     * a null callback does nothing.
     */
    @Override
    public void loadAd(Context context, AdConfigHolder config, LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        if (this.initializing.compareAndSet(false, true)) {
            Logger3.debugChunked((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String appId = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The SDK app id comes from loadTrackingTag, or else from the first entry of
            // getTagsFor. For example, an empty tracking tag with tags ["x","y"] uses "x". If both
            // are empty, the failure goes through notifyCallbacks, which also releases the flag.
            String loadingTag = config.loadTrackingTag();
            if (TextUtils.isEmpty(loadingTag)) {
                List<String> tags = config.getTagsFor(appId);
                if (tags != null && tags.size() > 0) {
                    loadingTag = (String)tags.get(0);
                }
            }

            if (TextUtils.isEmpty(loadingTag)) {
                Logger3.error((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.notifyCallbacks(false, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
            } else {
                // The chosen tag becomes the SDK app id, the app name comes from
                // getFallbackTitleValue, and debug mode follows config.isEnabled.
                TTAdConfig.Builder adBuilder = (new TTAdConfig.Builder()).appId(loadingTag).useTextureView(true).appName(config.getFallbackTitleValue()).titleBarTheme(1).allowShowNotify(true).debug(config.isEnabled()).directDownloadNetworkType(new int[]{4, 3, 5, 2}).supportMultiProcess(true);
                // The controller keeps only the application context of the context passed in.
                adBuilder.customController(new AdSdkController(context));
                TTAdSdk.init(context, adBuilder.build());
                // initializing stays true until success or fail calls notifyCallbacks, which is
                // why concurrent loadAd calls park instead of starting a second time.
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        long callbackStart = System.currentTimeMillis();
                        // Marked before callbacks run, so isLoading is already true for any caller
                        // that checks it afterwards.
                        AdSdkInitializer.this.markLoading();
                        Logger3.debugChunked((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdSdkInitializer.this.notifyCallbacks(true, (String)null, callback);
                        long elapsed = System.currentTimeMillis() - callbackStart;
                        if (elapsed > 1706065732017L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        long callbackStart = System.currentTimeMillis();
                        // The text is formatted from the code and message with Locale.CHINA, then
                        // both logged and handed to every callback.
                        String errMsg = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), code, msg);
                        Logger3.error((String)null, errMsg);
                        AdSdkInitializer.this.notifyCallbacks(false, errMsg, callback);
                        long elapsed = System.currentTimeMillis() - callbackStart;
                        if (elapsed > 1706065732017L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        } else if (callback != null) {
            if (!this.isLoading()) {
                try {
                    synchronized (this.pendingCallbacks) {
                        // Waits here until the running attempt calls notifyCallbacks.
                        this.pendingCallbacks.add(callback);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732033L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }

                Logger3.debugChunked((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Answers success at once, without waiting for the start that is in flight.
                callback.onResult(true, (String)null);
                Logger3.debugChunked((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only for types 2 and 5. For example, type 4 is ready in isReady but not available here.
     */
    @Override
    public boolean isAvailable(int adType) {
        long startTime = System.currentTimeMillis();
        boolean available = adType == 2 || adType == 5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * True only for types 2, 4, 6, 8 and 12, a different set from isAvailable.
     */
    @Override
    public boolean isReady(int adType) {
        long startTime = System.currentTimeMillis();
        boolean ready = adType == 2 || adType == 4 || adType == 6 || adType == 8 || adType == 12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Answers the SDK's device-data questions. alist and isCanUsePhoneState both return false. The
     * IMEI comes from DeviceInfoUtils, and the OAID from the store returned by AppSdk.getStore().
     */
    public static final class AdSdkController extends TTCustomController {
        public Context appContext;

        public AdSdkController(Context context) {
            // Holding the application context rather than the context passed in avoids keeping an
            // Activity alive through the SDK.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public boolean alist() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732031L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public boolean isCanUsePhoneState() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732031L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public String getDevImei() {
            long startTime = System.currentTimeMillis();
            String imei = DeviceInfoUtils.getImei(this.appContext);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732031L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            long startTime = System.currentTimeMillis();
            String oaid = AppSdk.getStore().getOaid();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732031L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return oaid;
        }
    }
}
