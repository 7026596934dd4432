/*
 * Lazily created singleton that decides whether a caller may go on or must first see a notice
 * screen. The constructor loads flags from preferences, and showAd checks them in order. If no
 * server response has arrived yet, showAd queues the listener instead of answering it.
 * onAdResponse then saves the new flags, launches the matching notice activity and answers the
 * queued listeners. Listeners kept in activeCallbacks, and an activity and callback stored by
 * attach, are used and cleared by detach.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PolicyManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static PolicyManager instance;
    /**
     * Persisted flag; when true, showAd always launches the unusable notice and attach stores
     * nothing.
     */
    private boolean adsDisabled = false;
    private boolean activityShown = false;
    private boolean showOnce;
    private boolean listEnabled;
    private AdInfo3 adResponse;
    /**
     * Listeners waiting for onAdResponse; activeCallbacks receive onClick from detach when no
     * activity is attached.
     */
    private List<PrivacyListener> pendingCallbacks;
    private List<PrivacyListener> activeCallbacks;
    private Activity activity;
    private ActionCallback adListener;

    private PolicyManager() {
        PrefsStore store = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        adsDisabled = store.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        PrefsStore prefs = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        showOnce = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        listEnabled = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        activeCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    public static PolicyManager getInstance() {
        {
            // Created on first call; the second check stops a thread that waited on the lock from
            // building another instance.
            if (instance == null) {
                synchronized (PolicyManager.class) {
                    if (instance == null) {
                        instance = new PolicyManager();
                    }
                }
            }
        }
        return instance;
    }

    private void showLogoutTip() {
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activityShown = true;
        LogoutTipActivity.start(AppSdk.getApplication());
    }

    private void showUnusableNotice() {
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activityShown = true;
        AppUnusableNoticeActivity.start(AppSdk.getApplication());
    }

    /**
     * Every queued listener gets the same answer, and the queue is then emptied so a later
     * response cannot call it again.
     */
    private void notifyPendingCallbacks(boolean hasAd) {
        for (PrivacyListener callback : pendingCallbacks) {
            callback.onVisibilityChanged(hasAd);
        }
        pendingCallbacks.clear();
    }

    private void applyResponseFlags(AdInfo3 resp) {
        // A null expireTime2 is passed on as timestamp 0.
        updateFlags(resp.showTimer, resp.clickable, resp.expireTime2 != null ? resp.expireTime2 : 0);
    }

    /**
     * Reads the notice title and content from adResponse, so adResponse must be set first, as
     * onAdResponse does just before calling this.
     */
    private void saveFlags(boolean disabled) {
        adsDisabled = disabled;
        PrefsStore store = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), disabled);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adResponse.noticeTitle);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adResponse.noticeContent);
    }

    public void onAdResponse(AdInfo3 response) {
        String str = logTag;
        Logger3.info(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // On a null or non-200 response, queued listeners get false, and the flags and adResponse
        // stay unchanged, so a later showAd can queue again.
        if (response == null || response.resultCode != 200) {
            notifyPendingCallbacks(false);
            Logger3.info(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.resultCode : null));
            return;
        }
        adResponse = response;
        saveFlags(response.skipEnabled);
        applyResponseFlags(response);
        // A notice is shown only when someone is waiting, and skipEnabled takes precedence. For
        // example, with skipEnabled true and showTimer true, only the unusable notice starts and
        // listeners get true.
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            if (response.skipEnabled) {
                showUnusableNotice();
            } else if (response.showTimer) {
                if (listEnabled) {
                    for (PrivacyListener callback : pendingCallbacks) {
                        activeCallbacks.add(callback);
                    }
                }
                showLogoutTip();
            }
            // True exactly when one of the two notices was launched above.
            notifyPendingCallbacks(response.skipEnabled || response.showTimer);
        }
    }

    public boolean isBlocked() {
        return adsDisabled || showOnce;
    }

    public boolean getActivityShown() {
        return activityShown;
    }

    public void setActivityShown(boolean shown) {
        activityShown = shown;
    }

    /**
     * The activity and callback are stored only while ads are not disabled and listEnabled is
     * true.
     */
    public void attach(Activity activity, ActionCallback listener) {
        if (adsDisabled) return;
        if (listEnabled == false) return;
        this.activity = activity;
        this.adListener = listener;
    }

    /**
     * With performAction set, a stored activity gets a policy ad request; otherwise each active
     * listener gets onClick. In both cases, all stored state is cleared.
     */
    public void detach(boolean performAction) {
        if (performAction) {
            if (activity != null) {
                PrivacyPolicyManager.getInstance().requestPolicyAd(activity, adListener);
            } else {
                for (PrivacyListener listener : activeCallbacks) {
                    listener.onClick();
                }
            }
        }

        activeCallbacks.clear();
        activity = null;
        adListener = null;
    }

    public void updateFlags(boolean showOnce, boolean listEnabled, long timestamp) {
        this.showOnce = showOnce;
        this.listEnabled = listEnabled;
        LogoutManager.getInstance(AppSdk.getApplication()).saveSettings(showOnce, listEnabled, timestamp);
    }

    /**
     * Checks run in order: disabled, then showOnce, then the config flag, then the network and
     * agreement state. Only the last branch leaves the listener unanswered until onAdResponse.
     */
    public void showAd(PrivacyListener listener) {
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adsDisabled);
        if (adsDisabled) {
            showUnusableNotice();
            listener.onVisibilityChanged(true);
            return;
        }
        if (showOnce) {
            if (listEnabled) {
                activeCallbacks.add(listener);
            }
            showLogoutTip();
            listener.onVisibilityChanged(true);
            return;
        } else if (ConfigManager.getInstance().readFlag()) {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onVisibilityChanged(false);
            return;
        } else if (!DeviceInfoUtils.isNetworkConnected(AppSdk.getApplication().getApplicationContext()) || adResponse != null || PrivacyManager.getInstance().isAgreed()) {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onVisibilityChanged(false);
            return;
        } else {
            // No response yet: hold the listener until onAdResponse arrives
            pendingCallbacks.add(listener);
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
    }
}
