/*
 * Keeps one process-wide manager for privacy consent and ad gating, holding an ads-blocked flag,
 * the last known policy version, a login flag and a persisted user ID. The constructor loads the
 * blocked flag and version from a PrefsStore, and disableAds, handleConfigResponse and getUserId
 * write back to that store. requestPolicyAd picks one of three paths: attach to an already shown
 * activity, dismiss at once, or show the policy through showPolicyDialog. The choice depends on
 * the blocked flag, a skip flag, the user token and isAllowed. revokePolicy confirms with the
 * user, fires the settings category callback, then clears stored state and exits the process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

/**
 * 隐私政策管理
 */
public class PrivacyPolicyManager {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile PrivacyPolicyManager instance;
    /**
     * 广告屏蔽标识
     */
    private boolean adsBlocked;
    /**
     * 隐私政策版本
     */
    private String policyVersion;
    /**
     * 登录状态
     */
    private boolean loggedIn = false;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 配置管理
     */
    private ConfigManager configManager = ConfigManager.getInstance();
    /**
     * 存储
     */
    private PrefsStore prefs;

    /**
     * 构造
     */
    private PrivacyPolicyManager() {
        Application application = AppSdk.getApplication();

        // The store must be built before the two reads below, which restore state saved by
        // disableAds and handleConfigResponse in an earlier run.
        prefs = new PrefsStore(application, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // A missing flag reads as false, so a fresh install starts with ads not blocked.
        adsBlocked = prefs.getBooleanWithDefault(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), false);
        policyVersion = prefs.getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    /**
     * 获取单例
     *
     * @return instance
     */
    public static PrivacyPolicyManager getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // racing threads from each building one.
        if (instance == null) {
            synchronized (PrivacyPolicyManager.class) {
                if (instance == null) {
                    instance = new PrivacyPolicyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 广告屏蔽状态
     *
     * @return adsBlocked
     */
    public boolean isAdsBlocked() {
        return adsBlocked;
    }

    /**
     * 设置登录状态
     *
     * @param loggedIn 登录状态
     * @param takeCare 登出后是否请求用户信息
     */
    public void setLoggedIn(boolean loggedIn, boolean takeCare) {
        // Only a true to false change acts. Calling with true, or with false while already logged
        // out, just updates the field.
        boolean previouslyLoggedIn = this.loggedIn;
        this.loggedIn = loggedIn;

        if (previouslyLoggedIn && !loggedIn) {
            // Example: logged in, then setLoggedIn(false, true) reinitializes analytics with false
            // and flushes pending events. If readFlag is false, it also requests user info.
            AnalyticsTracker.getInstance().initialize(loggedIn);
            EventReporter3.getInstance(AppSdk.getApplication()).flushPending(loggedIn);
            if (takeCare) {
                if (!ConfigManager.getInstance().readFlag()) {
                    // The callback is empty, so the fetched config is not used here.
                    ConfigManager.getInstance().requestUserInfo(new ItemCallback() {
                        @Override
                        public void onEvent(AdConfig config) {
                        }
                    }, true);
                }
            }
        }
    }

    /**
     * 检查登录状态
     *
     * @return loggedIn
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * 请求隐私政策版本信息
     *
     * @param activity ctx
     */
    public void fetchPolicy(final Activity activity) {
        StandardChecker.completeStandard(1);
        // Sends the current policyVersion. On success the reply goes to handleConfigResponse, and
        // the error handler does nothing.
        EventReportApi.getInstance().requestJson(policyVersion,
                jsonObject -> handleConfigResponse(activity, jsonObject),
                e -> {
                });
    }

    /**
     * 是否可以显示广告
     *
     * @param config ins
     * @return canShowAd
     */
    public boolean canShowAd(AdConfig config) {
        // The blocked flag wins over everything else. When isAllowed is false the answer is true
        // whatever the config says. Example: not blocked, isAllowed true, config disabled gives
        // false.
        if (adsBlocked) {
            return false;
        }
        return isAllowed() ? config.isEnabled() : true;
    }

    /**
     * 撤回隐私政策授权
     *
     * @param activity ctx
     */
    public void revokePolicy(final Activity activity) {
        // The first action does nothing. The second notifies the settings category, if any, and
        // then calls logout.
        RevokePrivacyPolicyDialog.show(activity, new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
                AdConfigHolder settings = AppSdk.getAppSettings();

                if (settings != null && settings.getCategory() != null) {
                    // 回调函数
                    settings.getCategory().onRevoked();
                }
                logout(activity);
            }
        });
    }

    /**
     * 是否需要按配置校验
     *
     * @return isAllowed
     */
    public boolean isAllowed() {
        AdConfigHolder settings = AppSdk.getAppSettings();
        if (settings == null) {
            // With no settings at all, checking is always required.
            return true;
        } else {

            // 有黑名单并且黑名单包含自己
            if (settings.getTagList() != null) {
                // An empty token skips the tag list, so the result then rests on the max count
                // alone.
                if (!TextUtils.isEmpty(configManager.getUserToken())) {
                    for (String filter : settings.getTagList()) {
                        if (configManager.getUserToken().equals(filter)) {
                            return false;
                        }
                    }
                }
            }

            // Example: tag list ["a"] and token "a" gives false. Token "b" with a max count of 3
            // also gives false. A max count of 0 gives true.
            return settings.getMaxCountValue() == 0;
        }
    }

    /**
     * 请求隐私政策弹窗
     *
     * @param activity ctx
     * @param callback cb
     */
    public void requestPolicyAd(final Activity activity, final ActionCallback callback) {
        // 如果activity已显示，则直接附加
        if (PolicyManager.getInstance().getActivityShown()) {
            // Returns before the blocked check, so an already shown activity is reused even when
            // ads are blocked.
            PolicyManager.getInstance().attach(activity, callback);
            return;
        }

        if (adsBlocked) {
            callback.onDismiss();
            return;
        }

        // 直接弹出隐私政策弹窗
        if (AppSdk.getAppSettings().isSkipEnabledFlag()) {
            // The skip flag shows the dialog without looking at the token or isAllowed.
            showPolicyDialog(activity, callback);
            Sleeper.updateCacheTime(2000L);
            return;
        }

        // With a token, the decision uses configManager.isEnabled right away. Without one, it
        // waits for requestUserInfo and uses the returned config. In both cases, isAllowed false
        // always shows the dialog, and isAllowed true with ads disabled blocks ads and dismisses.
        if (!TextUtils.isEmpty(configManager.getUserToken())) {
            if (isAllowed()) {
                if (!configManager.isEnabled()) {
                    disableAds();
                    callback.onDismiss();
                } else {
                    showPolicyDialog(activity, callback);
                }
            } else {
                showPolicyDialog(activity, callback);
            }
        } else {
            configManager.requestUserInfo(new ItemCallback() {
                @Override
                public void onEvent(AdConfig config) {
                    if (isAllowed()) {
                        if (config.isEnabled()) {
                            showPolicyDialog(activity, callback);
                        } else {
                            disableAds();
                            callback.onDismiss();
                        }
                    } else {
                        showPolicyDialog(activity, callback);
                    }
                }
            }, false);
        }
    }

    private void handleConfigResponse(final Activity activity, JSONObject jsonObject) {

        // Absent fields fall back to false and the empty string, per org.json opt methods.
        boolean policyChanged = jsonObject.optBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), false);

        String localVersion = jsonObject.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        String dialogContent = jsonObject.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // The version is updated in memory before any dialog and saved afterwards, so the next
        // fetchPolicy sends it.
        policyVersion = localVersion;
        // 政策有变更时显示变更弹窗
        if (policyChanged) {
            PrivacyPolicyVChangeDialog.show(activity, dialogContent);
        }
        prefs.putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), localVersion);
    }

    private void showPolicyDialog(final Activity activity, final ActionCallback callback) {
        // Shown means attach the activity. Hidden means show the policy dialog, first reporting
        // state 0.
        PolicyManager.getInstance().showAd(new PrivacyListener() {
            @Override
            public void onClick() {
            }

            @Override
            public void onVisibilityChanged(boolean isShowing) {
                if (isShowing) {
                    PolicyManager.getInstance().attach(activity, callback);
                } else {
                    PrivacyPolicyDialog policyDialog = new PrivacyPolicyDialog(activity);
                    callback.onStateChanged(0);
                    policyDialog.show(new Runnable() {
                        @Override
                        public void run() {
                            // The first dialog action blocks ads, logs out with a user info
                            // request, reports state 1 and dismisses. The second only reports
                            // state 2.
                            disableAds();
                            setLoggedIn(false, true);
                            callback.onStateChanged(1);
                            callback.onDismiss();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            callback.onStateChanged(2);
                        }
                    });
                }
            }
        });
    }

    private void disableAds() {
        // 广告屏蔽
        adsBlocked = true;
        // The flag is saved as well as set, so the constructor restores the blocked state in later
        // runs.
        prefs.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);

    }

    /**
     * 用户ID
     *
     * @return userId
     */
    public String getUserId() {
        // The stored value is reread on every call. A new ID is generated and saved only when it
        // is empty or absent, so later calls return the same ID.
        userId = prefs.getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        if (TextUtils.isEmpty(userId)) {
            userId = IdUtils.generateUniqueId();
            prefs.putString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), userId);
        }
        return userId;
    }

    public int getStatus() {
        return 0;
    }

    private void logout(Activity activity) {
        // Resets one stored flag to false and clears one stored string before the activities are
        // torn down.
        prefs.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), false);
        prefs.putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), null);
        LogoutTipActivity.logoutOperating(activity);
        PolicyManager.getInstance().setActivityShown(false);
        PolicyManager.getInstance().detach(false);
        ActivityUtils.finishAllActivities();
        // Exits 100 ms later on the main thread, after every activity has been asked to finish.
        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 100L);
    }
}
