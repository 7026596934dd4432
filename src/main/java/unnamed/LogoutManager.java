/*
 * Decides whether a logout tip may be offered, keeping answers in a preferences store and falling
 * back to a remote commerce config. requestLogoutState answers true at once when a stored flag is
 * set. Otherwise it fetches remote data, and applyConfig saves its flags and delay through
 * saveSettings before calling back. showLogoutTip shows a privacy ad through PolicyManager; once
 * that ad is hidden, it runs the same request and opens LogoutTipActivity on a true answer. A
 * single lazily created instance owns the CommerceApi client.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class LogoutManager {

    /**
     * Receives the single yes/no outcome of a logout-state request.
     */
    public interface ResultCallback{

        void onResult(boolean allow);
    }

    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built from the application context, so the long-lived singleton keeps no reference to an
     * Activity.
     */
    private final CommerceApi remoteConfig;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile LogoutManager instance;

    private LogoutManager(Context context) {
        this.remoteConfig = new CommerceApi(context.getApplicationContext());
    }

    /**
     * Both flags default to false when absent, so missing data denies logout; the settings are
     * saved before the callback is invoked.
     */
    private void applyConfig(ResultCallback result, JSONObject data) {
        long t = System.currentTimeMillis();
        boolean allowLogout = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        boolean featureSwitch = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // the delay is only read when logout is allowed
        long delay = allowLogout ? data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L) : 0L;
        // Example: allow true with a delay of 3000 saves (true, switch, 3000); allow false saves a
        // delay of 0 whatever the data holds.
        saveSettings(allowLogout, featureSwitch, delay);
        result.onResult(allowLogout);
        long t1 = System.currentTimeMillis()-t;
        if(t1> 1706065732415L)
        System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static LogoutManager getInstance(Context context) {
        long t = System.currentTimeMillis();
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (LogoutManager.class) {
                try {
                    if (instance == null) {
                        instance = new LogoutManager(context);
                    }
                } catch (Throwable e) {
                    // A failed construction leaves instance null and is rethrown, so a later call
                    // tries again.
                    long t1 = System.currentTimeMillis()-t;
                    if(t1> 1706065732415L)
                    System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e;
                }
            }
        }
        LogoutManager result = instance;
        long t1 = System.currentTimeMillis()-t;
        if(t1> 1706065732415L)
        System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void requestLogoutState(ResultCallback callback) {
        long t = System.currentTimeMillis();
        // A fresh PrefsStore over the AppSdk application is created on every call.
        PrefsStore prefs = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // a stored flag answers at once, otherwise the remote config decides
        if (prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            callback.onResult(true);
        } else {
            // No error listener is passed, so on this path onResult is reached only through
            // applyConfig after a successful fetch.
            remoteConfig.fetchCommerceInfo(result -> applyConfig(callback, result),null);
        }
        long t1 = System.currentTimeMillis()-t;
        if(t1> 1706065732415L)
        System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the stored flag with a default of false and never contacts the remote config.
     */
    public boolean isLogoutEnabled() {
        long t = System.currentTimeMillis();
        boolean temp = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long t1 = System.currentTimeMillis()-t;
        if(t1> 1706065732415L)
        System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return temp;
    }

    /**
     * 本地保存
     */
    public void saveSettings(boolean allowLogout, boolean featureSwitch, long delay) {
        // Writes the three values under separate keys in one named store; featureSwitch is saved
        // but no method here reads it.
        long t = System.currentTimeMillis();
        PrefsStore prefs = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), allowLogout);
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), featureSwitch);
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), delay);
        long t1 = System.currentTimeMillis()-t;
        if(t1> 1706065732415L)
        System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void showLogoutTip(Activity activity) {
        long t = System.currentTimeMillis();
        // Nothing here starts the logout request until the privacy ad's listener reports it
        // hidden.
        PolicyManager.getInstance().showAd(new PrivacyListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                long t = System.currentTimeMillis();

                // A change to visible is ignored; only becoming hidden continues.
                if(isVisible){
                    long t1 = System.currentTimeMillis()-t;
                    if(t1> 1706065732415L)
                    System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // The answer may come synchronously from preferences or later from the remote
                // fetch, so the tip activity can start after this listener returns.
                LogoutManager.this.requestLogoutState(result -> {
                    long t2 = System.currentTimeMillis();
                    if(result) {
                        LogoutTipActivity.start(activity);
                    }
                    long t3 = System.currentTimeMillis()-t2;
                    if(t3> 1706065732415L)
                    System.out.println(t3+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
                long t1 = System.currentTimeMillis()-t;
                if(t1> 1706065732415L)
                System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onClick() {
                // Clicks on the privacy ad need no handling here.
                long t = System.currentTimeMillis();
                long t1 = System.currentTimeMillis()-t;
                if(t1> 1706065732415L)
                System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long t1 = System.currentTimeMillis()-t;
        if(t1> 1706065732415L)
        System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void fetchConfig(Callbacks.SuccessListener<JSONObject> callback, Callbacks.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        // Hands both listeners straight to CommerceApi.fetchCommerceData; unlike
        // requestLogoutState, nothing is saved.
        remoteConfig.fetchCommerceData(callback, errorListener);
        long t1 = System.currentTimeMillis()-t;
        if(t1> 1706065732415L)
        System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
