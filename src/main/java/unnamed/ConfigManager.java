/*
 * Keeps one shared copy of the remote configuration and the user's login state, fetches them over
 * the network, caches them in a preferences store and delivers results to callers that are
 * waiting. One flow has syncState fetch an AdInfo3 config through DeviceInfoReporter and answer
 * the single chained pendingCallback that requestConfig fills. The other flow has requestUserInfo
 * start fetchConfig or loginUser, which answer the pendingCallbacks list with an AdConfig through
 * notifyCallbacks. A sync runs only once wantsLogin, permissionGranted and started are all set.
 * The requesting, refreshing and pending flags allow one request per flow at a time, and each flow
 * retries once after a network error. The ready flag and lastSyncTime skip a refetch within the
 * same calendar day, and results pass through saveUserState into memory and storage.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed manager, as double-checked locking requires.
     */
    private static volatile ConfigManager instance;

    // ==================== 配置相关字段 ====================
    private AdInfo3 config;
    /**
     * Set by markReady once applyResult has taken a fresh config. syncState clears it again when
     * lastSyncTime falls on an earlier day, and while it is true requestConfig answers at once
     * from config.
     */
    private boolean ready;

    // ==================== 请求管理 ====================
    private boolean requesting;
    /**
     * Set while syncState's request and verification are running, and cleared by applyResult or by
     * the request's error handler. A syncState call made while it is set returns without doing
     * anything.
     */
    private boolean refreshing;
    /**
     * In-flight guard for loginUser. It is reset before the single retry and after the final
     * failure, and applyLoginResult clears it on the success path.
     */
    private boolean pending;
    /**
     * Set only by setActive(false); setActive(true) does not clear it. Once set, requestConfig
     * answers resultCode -2, and so does requestUserInfo on its path where privacy is not allowed.
     */
    private boolean disabled;
    /**
     * Retry counter for fetchConfig. Nothing in this class resets it, so only the first failure in
     * the manager's lifetime leads to a retry; every later failure goes straight to the 500
     * result.
     */
    private int failCount = 0;
    /**
     * Retry counter for loginUser. Like failCount it is only ever incremented, so at most one
     * retry happens over the manager's lifetime.
     */
    private int retryCount = 0;
    /**
     * Retry counter for syncState's request, used in its error handler: 0 lets one retry through,
     * and any higher value reports 500 to pendingCallback.
     */
    private int attempts = 0;
    /**
     * True while a midnight refresh is waiting on mainHandler. It keeps checkDailyRefresh from
     * queuing a second one, and onDailyRefresh clears it.
     */
    private boolean dailyRefreshScheduled;

    // ==================== 用户状态 ====================
    private String userToken;
    /**
     * Fallback answer for isEnabled when enabledFlag is null. It is restored from storage (true
     * when the key is absent) and replaced by each saveUserState call.
     */
    private boolean valid;
    public int sourceId;
    public boolean loggedIn;
    /**
     * Tri-state override for isEnabled: null means no override. loadSettings leaves it null unless
     * a value was stored, and saveUserState replaces it with the result's flag, null included.
     */
    public Boolean enabledFlag;
    /**
     * Set when an active result arrives while the app is in the background, so that
     * FeatureManager.onActivated runs on the next foreground saveUserState call with active still
     * true.
     */
    private boolean activationPending = false;

    // ==================== 持久化存储 ====================
    private PrefsStore settings;
    /**
     * Makes loadSettings read storage only on its first call. Later calls only push the token to
     * the app settings again.
     */
    private boolean initialized = false;

    // ==================== 每日刷新 ====================
    private int jitterMinutes;
    /**
     * Time of the last markReady. It is only compared while ready is true, so its starting value
     * of 0 is never read as a real sync time.
     */
    private long lastSyncTime;
    /**
     * Bound to the main looper, so the delayed refresh from checkDailyRefresh runs on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ==================== 生命周期相关 ====================
    private boolean wantsLogin = false;
    /**
     * Records a user-info request that came in before its preconditions held. onStateChanged and
     * setActive replay it, and notifyCallbacks clears it.
     */
    private boolean pendingLogin;
    /**
     * Permission gate for syncState. It is set in the constructor on Android Q and later, or when
     * the runtime permission is granted, and otherwise set by onStateChanged with priority 1 or 2.
     */
    private boolean permissionGranted = false;
    /**
     * Set once by onStateChanged with priority 3 or 4. loginUser, the deferred fetch and syncState
     * all wait for it.
     */
    private boolean started = false;

    // ==================== 回调管理 ====================
    private List<ItemCallback> pendingCallbacks;
    /**
     * Every requestConfig caller that waits for the next AdInfo3, chained into one listener. It is
     * nulled after each delivery, so each caller is answered at most once.
     */
    private ResultListener2 pendingCallback;

    // ==================== 服务依赖 ====================
    private ApiRequest7 userDataLoader;

    /**
     * The permission check runs before anything else because on Android Q and later the gate is
     * treated as open without checking. The preferences store must exist before loadSettings reads
     * from it.
     */
    private ConfigManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }

        settings = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        pendingCallbacks = new CopyOnWriteArrayList<>();

        loadSettings();
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each building a
     * manager.
     */
    public static ConfigManager getInstance() {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1706065732645L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Answers right away when the config is ready, when the device is offline (from cache, or
     * resultCode -1) or when disabled is set (-2). In every other case the callback is queued on
     * pendingCallback until the next sync finishes. Example: cb1 and then cb2 arrive before a
     * sync; pendingCallback becomes a lambda that calls cb1 and then cb2 with the same result.
     */
    public void requestConfig(int priority, ResultListener2 cb) {
        long startTime = System.currentTimeMillis();

        if (ready) {
            // The callback runs on the caller's thread with the current config object, not a copy.
            cb.onResult(config);
        } else {
            // The offline branch returns without queuing, so this callback gets nothing later even
            // when the network comes back.
            if (!DeviceInfo2.isNetworkConnected(AppSdk.getApplication().getApplicationContext())) {
                AdInfo3 cachedConfig = loadCachedConfig();
                if (cachedConfig == null) {
                    cachedConfig = new AdInfo3();
                    cachedConfig.resultCode = -1;
                }
                cb.onResult(cachedConfig);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732646L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (disabled) {
                AdInfo3 disabledConfig = new AdInfo3();
                disabledConfig.resultCode = -2;
                cb.onResult(disabledConfig);
            } else {
                // Captured in a local so that the lambda calls the listener that existed before
                // this call and does not refer to itself.
                ResultListener2 earlier = pendingCallback;
                pendingCallback = earlier == null ? cb : result -> { earlier.onResult(result); cb.onResult(result); };
                // The priority only opens a gate in onStateChanged. When that gate is already
                // open, no sync starts here and the callback waits for a later syncState.
                scheduleStateChange(priority);
            }
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the gate change to ThreadUtils2.postToMain instead of running it inline, so
     * onStateChanged runs after the current call returns.
     */
    public void scheduleStateChange(int priority) {
        long startTime = System.currentTimeMillis();

        ThreadUtils2.postToMain(() -> onStateChanged(priority));

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Priorities 1 and 2 open the permission gate and priorities 3 and 4 open the started gate.
     * Each opens only on the first call, and any other value is ignored. Example: a first call
     * with 3 sets started and may replay a deferred login, while a second call with 4 does
     * nothing.
     */
    private void onStateChanged(int priority) {
        long startTime = System.currentTimeMillis();

        switch (priority) {
            case 1:
            case 2:
                if (!permissionGranted) {
                    permissionGranted = true;
                    syncState();
                }
                break;

            case 3:
            case 4:
                if (!started) {
                    started = true;
                    // Replays a requestUserInfo that was deferred before start. It takes the
                    // fetchConfig path when the privacy manager allows it, and otherwise logs in
                    // only if setActive(true) has already been called.
                    if (pendingLogin) {
                        if (PrivacyPolicyManager.getInstance().isAllowed()) {
                            fetchConfig();
                        } else if (wantsLogin) {
                            loginUser();
                        }
                    }
                    // Runs after the replay, so both flows can start from the same state change.
                    syncState();
                }
                break;

            default:
                break;
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Restores the persisted user state once. The valid flag defaults to true when never stored,
     * and enabledFlag is read only when its key exists, so a missing key keeps the null "no
     * override" state.
     */
    public void loadSettings() {
        long startTime = System.currentTimeMillis();

        if (!initialized) {
            String token = settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean validFlag = settings.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

            userToken = token;
            valid = validFlag;

            sourceId = settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loggedIn = settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (settings.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                enabledFlag = settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            initialized = true;
        }

        // Runs on every call, not only the first, so a later call can push the token once the app
        // settings become available.
        if (!TextUtils.isEmpty(userToken) && AppSdk.getAppSettings() != null) {
            AppSdk.getAppSettings().updateToken(userToken);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Refreshes the AdInfo3 config at most once per calendar day. It returns early while a refresh
     * is running or when today's config is already applied. It sends a request only when all three
     * gates are open; otherwise it just returns and leaves ready cleared.
     */
    public void syncState() {
        long startTime = System.currentTimeMillis();

        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (refreshing) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (ready) {
            long currentTime = System.currentTimeMillis();
            if (isSameDay(currentTime, lastSyncTime)) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1706065732646L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // A config from an earlier day no longer counts as ready, so until the new result
            // arrives requestConfig queues callers instead of handing them stale data.
            ready = false;
        }

        if (wantsLogin && permissionGranted && started) {
            // Set before the request is sent, so any syncState call made while it runs hits the
            // early return above.
            refreshing = true;
            DeviceInfoReporter reporter = new DeviceInfoReporter(AppSdk.getApplication().getApplicationContext());

            reporter.reportDeviceInfo(new Callbacks.SuccessListener<JSONObject>() {
                // Called after the cache loader answers. A non-empty cached string forces
                // config.valid to true, whatever the server sent. When a request handler exists,
                // its verdict becomes the enabled override; otherwise the result is applied at
                // once with a null flag.
                private void onSyncCache(String cachedData) {
                    long cacheStartTime = System.currentTimeMillis();

                    if (!TextUtils.isEmpty(cachedData)) {
                        config.valid = true;
                    }

                    if (AppSdk.getAppSettings().getRequestHandler() != null) {
                        AppSdk.getAppSettings().getRequestHandler().handle(config, new RequestHandler.Callback2() {
                            @Override
                            public void onComplete(boolean verified) {
                                long handlerStartTime = System.currentTimeMillis();
                                // The verdict is stored on the config before applyResult is posted
                                // to the main thread, so the saved JSON carries enabledOverride
                                // too.
                                config.enabledOverride = verified;
                                ThreadUtils2.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        long runStartTime = System.currentTimeMillis();
                                        applyResult(config, verified);

                                        long runEndTime = System.currentTimeMillis();
                                        long runDuration = runEndTime - runStartTime;
                                        if (runDuration > 1706065732642L) {
                                            System.out.println(runDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });

                                long handlerEndTime = System.currentTimeMillis();
                                long handlerDuration = handlerEndTime - handlerStartTime;
                                if (handlerDuration > 1706065732642L) {
                                    System.out.println(handlerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                    } else {
                        applyResult(config, null);
                    }
                    AdReporter2.reportDetail(config, cachedData);

                    long cacheEndTime = System.currentTimeMillis();
                    long cacheDuration = cacheEndTime - cacheStartTime;
                    if (cacheDuration > 1706065732642L) {
                        System.out.println(cacheDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Replaces the shared config at once, so getConfig returns the new object even
                // though ready stays false until applyResult runs. The resultCode is forced to 200
                // whatever the parser set.
                public void onSuccess(JSONObject response) {
                    long callbackStartTime = System.currentTimeMillis();

                    Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);

                    config = ResponseParser.parseExtendedConfig(response);
                    config.resultCode = 200;

                    // Tracks the server values before the cache check can change valid.
                    trackConfigResult(StringDecoder.decode(new byte[]{}, new byte[]{}), config.token, config.valid, config.sourceId, config.active);

                    CacheLoader2.getInstance().load(AppSdk.getApplication().getApplicationContext(), cachedData -> onSyncCache(cachedData));

                    long endTime = System.currentTimeMillis();
                    long duration = endTime - callbackStartTime;
                    if (duration > 1706065732642L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onResult(Object response) {
                    long resultStartTime = System.currentTimeMillis();
                    onSuccess((JSONObject) response);
                    long duration = System.currentTimeMillis() - resultStartTime;
                    if (duration > 1706065732642L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Callbacks.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    long errorStartTime = System.currentTimeMillis();

                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());

                    recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                    refreshing = false;

                    if (attempts == 0) {
                        attempts = attempts + 1;
                        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        syncState();
                    } else {
                        // Here ready stays false, so a later syncState tries again, but since
                        // attempts is already 1 any further failure reports 500 without a retry.
                        if (pendingCallback != null) {
                            AdInfo3 errorConfig = new AdInfo3();
                            errorConfig.resultCode = 500;
                            pendingCallback.onResult(errorConfig);
                            pendingCallback = null;
                        }
                    }

                    long endTime = System.currentTimeMillis();
                    long duration = endTime - errorStartTime;
                    if (duration > 1706065732643L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until the first successful sync or parse, and it can return a newer config than
     * the one ready refers to.
     */
    public AdInfo3 getConfig() {
        long startTime = System.currentTimeMillis();
        AdInfo3 result = config;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getUserToken() {
        long startTime = System.currentTimeMillis();
        String result = userToken;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Example: enabledFlag false returns false whatever valid is, and enabledFlag null with valid
     * true returns true.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();

        if (enabledFlag != null) {
            boolean result = enabledFlag;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        boolean result = valid;
        long duration = System.currentTimeMillis() - startTime;

        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * When the config holds a non-empty imageUrls list and the error code's decimal string is not
     * in it, only AdReporter2.reportAction runs and ReportRequest is skipped. In every other case
     * (no config, empty list or code listed) ReportRequest.reportWithParams sends it. Example:
     * list ["404","500"] with code 403 gives reportAction only.
     */
    public void checkAndReport(int errorCode, String errorMsg) {
        long startTime = System.currentTimeMillis();

        Application app = AppSdk.getApplication();
        if (app == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (config != null) {
            List<String> codes = config.imageUrls;
            if (codes != null && !codes.isEmpty()) {
                if (!config.imageUrls.contains(String.valueOf(errorCode))) {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdReporter2.reportAction(errorCode, errorMsg, true, false);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1706065732646L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        new ReportRequest(app).reportWithParams(errorCode, errorMsg);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns without calling the callback when no Application is available. Otherwise both
     * outcomes are logged with the gaid first, and then the optional callback gets true with an
     * empty message, or false with the VolleyError message, which may be null.
     */
    public void fetchUserInfo(String gaid, ResultCallback5 callback) {
        long startTime = System.currentTimeMillis();

        Application app = AppSdk.getApplication();
        if (app == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (userDataLoader == null) {
            userDataLoader = new ApiRequest7(app);
        }

        userDataLoader.postData(gaid, new Callbacks.SuccessListener<JSONObject>() {
            public void onSuccess(JSONObject response) {
                long successStartTime = System.currentTimeMillis();

                AdReporter2.logResult(gaid, true);
                if (callback != null) {
                    callback.onResult(true, "");
                }

                long endTime = System.currentTimeMillis();
                long duration = endTime - successStartTime;
                if (duration > 1706065732642L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResult(Object response) {
                long resultStartTime = System.currentTimeMillis();
                onSuccess((JSONObject) response);
                long duration = System.currentTimeMillis() - resultStartTime;
                if (duration > 1706065732642L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long errorStartTime = System.currentTimeMillis();

                AdReporter2.logResult(gaid, false);
                if (callback != null) {
                    callback.onResult(false, error.getMessage());
                }

                long endTime = System.currentTimeMillis();
                long duration = endTime - errorStartTime;
                if (duration > 1706065732643L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the code through ReportRequest.reportSimple, and does nothing when no Application is
     * available.
     */
    public void reportCount(int errorCode) {
        long startTime = System.currentTimeMillis();

        Application app = AppSdk.getApplication();
        if (app == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        new ReportRequest(app).reportSimple(errorCode);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers from the in-memory state when a token exists and no refresh is forced, answers -1
     * when offline, and otherwise queues the callback and starts or defers either fetchConfig
     * (privacy allowed) or loginUser (not allowed). Queued callbacks are answered together by
     * notifyCallbacks.
     */
    public void requestUserInfo(ItemCallback callback, boolean forceRefresh) {
        long startTime = System.currentTimeMillis();

        // The answer is built from fields that loadSettings or saveUserState filled, so no network
        // is used. Its active value is the stored loggedIn flag.
        if (!forceRefresh && !TextUtils.isEmpty(userToken)) {
            AdConfig config = new AdConfig();
            config.resultCode = 200;
            config.token = userToken;
            config.valid = valid;
            config.sourceId = sourceId;
            config.active = loggedIn;
            callback.onEvent(config);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!DeviceInfo2.isNetworkConnected(AppSdk.getApplication().getApplicationContext())) {
            AdConfig config = new AdConfig();
            config.resultCode = -1;
            callback.onEvent(config);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (PrivacyPolicyManager.getInstance().isAllowed()) {
            addCallback(callback);
            // When the app settings already report logged in, the callback is queued but no
            // request starts here, so it waits for a notifyCallbacks from another request.
            if (!AppSdk.getAppSettings().isLoggedIn()) {
                // Before start, the fetch is deferred unless the secondary environment check is
                // enabled. onStateChanged then runs it once priority 3 or 4 arrives.
                if (!started && !EnvironmentChecks.SecondaryChecks.isEnabled()) {
                    pendingLogin = true;
                } else {
                    fetchConfig();
                }
            }
        } else {
            // The disabled answer exists only on this path, not on the path where privacy is
            // allowed.
            if (disabled) {
                AdConfig config = new AdConfig();
                config.resultCode = -2;
                callback.onEvent(config);

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732646L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            addCallback(callback);

            // Logs in right away only when both the login gate and the started gate are open.
            // Otherwise pendingLogin lets onStateChanged or setActive(true) start it later.
            if (wantsLogin && started) {
                loginUser();
            } else {
                pendingLogin = true;

                if (!wantsLogin) {
                    UserService userService = ServiceLocator.getInstance(UserService.class);
                    userService.fetchUserInfo(new Callbacks.SuccessListener<UserInfo>() {
                        public void onSuccess(UserInfo userInfo) {
                            long successStartTime = System.currentTimeMillis();
                            long duration = System.currentTimeMillis() - successStartTime;
                            if (duration > 1706065732643L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onResult(Object response) {
                            long resultStartTime = System.currentTimeMillis();
                            onSuccess((UserInfo) response);
                            long duration = System.currentTimeMillis() - resultStartTime;
                            if (duration > 1706065732643L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }, new Callbacks.ErrorListener() {
                        @Override
                        public void onError(VolleyError error) {
                            long errorStartTime = System.currentTimeMillis();
                            long duration = System.currentTimeMillis() - errorStartTime;
                            if (duration > 1706065732643L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null callbacks are dropped, so a notifyCallbacks pass never has to test for them.
     */
    private void addCallback(ItemCallback callback) {
        long startTime = System.currentTimeMillis();

        if (callback == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * true opens the login gate, replays a deferred login if already started, and runs syncState.
     * false sets disabled for good and answers both the queued user-info callbacks and the chained
     * config listener with resultCode -2.
     */
    public void setActive(boolean autoPlay) {
        long startTime = System.currentTimeMillis();

        if (autoPlay) {
            wantsLogin = true;
            if (pendingLogin && started) {
                loginUser();
            }
            syncState();
        } else {
            disabled = true;
            AdConfig config = new AdConfig();
            config.resultCode = -2;
            notifyCallbacks(config);

            AdInfo3 disabledConfig = new AdInfo3();
            disabledConfig.resultCode = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(disabledConfig);
                pendingCallback = null;
            }
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a stored boolean and returns false when it was never written.
     */
    public boolean readFlag() {
        long startTime = System.currentTimeMillis();

        boolean result = settings.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Marks the config current and stamps the time, which syncState and checkDailyRefresh later
     * compare by calendar day.
     */
    public void markReady() {
        long startTime = System.currentTimeMillis();

        ready = true;
        lastSyncTime = System.currentTimeMillis();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Two timestamps count as the same day when the pattern formats them to equal strings in the
     * default time zone. Building a new SimpleDateFormat on each call means no formatter instance
     * is shared across threads.
     */
    private boolean isSameDay(long time1, long time2) {
        long startTime = System.currentTimeMillis();

        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean result = sdf.format(time1).equals(sdf.format(time2));

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Does nothing when today's config is already applied. From 00:00 through 00:10 it schedules
     * one refresh, delayed until the device's minute offset; at any other time it syncs at once.
     * Example: offset 7 at 00:03 waits (7 − 3) × 60000 = 240000 ms, while offset 2 at 00:05 runs
     * with no delay.
     */
    public void checkDailyRefresh() {
        long startTime = System.currentTimeMillis();

        if (ready && isSameDay(System.currentTimeMillis(), lastSyncTime)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The test minute <= 10 includes minute 10, so the window runs to 00:10:59.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            if (minute <= 10) {
                // While a refresh is queued, later checks in the same window only log and return.
                if (dailyRefreshScheduled) {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1706065732646L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // 零点后的刷新按设备标识错开到前十分钟内
                if (jitterMinutes == 0) {
                    // The remainder of hashCode % 10 lies between -9 and 9, so Math.abs gives 0 to
                    // 9. Example: a hash of -23 gives -3, which becomes 3.
                    jitterMinutes = Math.abs(DeviceInfo2.getDeviceId(AppSdk.getApplication()).hashCode() % 10);
                }
                // Read only for the log line below; it does not change the delay.
                int second = Calendar.getInstance().get(Calendar.SECOND);
                int jitter = jitterMinutes;
                long delay = 0L;
                long wait;
                // An offset equal to or below the current minute means the slot has come or gone,
                // so the refresh runs with no delay.
                if (jitter < minute) {
                    wait = 0L;
                } else {
                    wait = (jitter - minute) * 60L * 1000L;
                }
                if (wait >= 0L) {
                    delay = wait;
                }

                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + minute + StringDecoder.decode(new byte[]{}, new byte[]{}) + second);
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
                mainHandler.postDelayed(() -> onDailyRefresh(), delay);
                dailyRefreshScheduled = true;

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732646L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // Outside the window this syncs now, and syncState still returns early if a refresh is
        // running or a gate is closed.
        syncState();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the flag before syncing, so a later check can schedule again even if this sync
     * returns early.
     */
    private void onDailyRefresh() {
        long startTime = System.currentTimeMillis();

        dailyRefreshScheduled = false;
        syncState();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serialization and the preferences write run on a background thread, so applyResult does not
     * wait for them.
     */
    private void saveConfig(AdInfo3 result) {
        long startTime = System.currentTimeMillis();

        ThreadUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                long runStartTime = System.currentTimeMillis();
                settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(result));
                long runDuration = System.currentTimeMillis() - runStartTime;
                if (runDuration > 1706065732643L) {
                    System.out.println(runDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for a missing or empty entry and for any exception while reading or parsing.
     * requestConfig then answers with resultCode -1 instead.
     */
    private AdInfo3 loadCachedConfig() {
        long startTime = System.currentTimeMillis();

        AdInfo3 cached;
        try {
            String json = settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(json)) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732646L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            cached = JSON.parseObject(json, AdInfo3.class);
        } catch (Exception e) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cached;
    }

    /**
     * Sends the device-info request, with ResultHandler as the success listener and an inline
     * error listener. A call made while one is pending is ignored. On failure it retries once; on
     * the second failure it sends resultCode 500 to every queued user-info callback and frees the
     * guard.
     */
    private void loginUser() {
        long startTime = System.currentTimeMillis();

        if (pending) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        pending = true;

        new DeviceInfoReporter(AppSdk.getApplication().getApplicationContext()).reportDeviceInfo(new ResultHandler(this), new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long errorStartTime = System.currentTimeMillis();

                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());

                if (retryCount == 0) {
                    retryCount++;
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Must be cleared before the recursive call, or the guard at the top would
                    // return at once and no retry would happen.
                    pending = false;
                    loginUser();
                } else {
                    AdConfig errorConfig = new AdConfig();
                    errorConfig.resultCode = 500;
                    notifyCallbacks(errorConfig);
                    pending = false;
                }

                long duration = System.currentTimeMillis() - errorStartTime;
                if (duration > 1706065732645L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the app-config request, with a requesting guard and one retry, like loginUser. On
     * success the parsed AdConfig goes to verification, either right away when the environment
     * check passes, or after the cache loader answers.
     */
    private void fetchConfig() {
        long startTime = System.currentTimeMillis();

        if (requesting) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        requesting = true;

        new ReportRequest(AppSdk.getApplication().getApplicationContext()).postRequest(new Callbacks.SuccessListener<JSONObject>() {
            // A non-empty cached string sets valid to true before verification, overriding the
            // parsed value.
            private void onCacheLoaded(AdConfig result, String cachedData) {
                long cacheStartTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(cachedData)) {
                    result.valid = true;
                }
                verifyConfig(result);
                long duration = System.currentTimeMillis() - cacheStartTime;
                if (duration > 1706065732644L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onSuccess(JSONObject response) {
                long successStartTime = System.currentTimeMillis();

                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                AdConfig result = ResponseParser.parseAppConfig(response);
                result.resultCode = 200;
                trackConfigResult(StringDecoder.decode(new byte[]{}, new byte[]{}), result.token, result.valid, result.sourceId, result.active);

                if (EnvironmentChecks.SecondaryChecks.isValidEnv()) {
                    verifyConfig(result);
                } else {
                    CacheLoader2.getInstance().load(AppSdk.getApplication().getApplicationContext(), cachedData -> onCacheLoaded(result, cachedData));
                }

                long duration = System.currentTimeMillis() - successStartTime;
                if (duration > 1706065732644L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResult(Object response) {
                long resultStartTime = System.currentTimeMillis();
                onSuccess((JSONObject) response);
                long duration = System.currentTimeMillis() - resultStartTime;
                if (duration > 1706065732644L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long errorStartTime = System.currentTimeMillis();

                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());

                if (failCount == 0) {
                    failCount++;
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Cleared before recursing so the guard lets the retry through. The final
                    // failure clears it too, after the callbacks get resultCode 500.
                    requesting = false;
                    fetchConfig();
                } else {
                    AdConfig errorConfig = new AdConfig();
                    errorConfig.resultCode = 500;
                    notifyCallbacks(errorConfig);
                    requesting = false;
                }

                long duration = System.currentTimeMillis() - errorStartTime;
                if (duration > 1706065732644L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With a request handler, the result goes to it wrapped in a SwitchCallback bound to this
     * manager. Without one, it is applied at once with a null flag, which clears any enabled
     * override.
     */
    private void verifyConfig(AdConfig result) {
        long startTime = System.currentTimeMillis();

        if (AppSdk.getAppSettings().getRequestHandler() != null) {
            AppSdk.getAppSettings().getRequestHandler().handle(result, new SwitchCallback(this, result));
        } else {
            applyUserConfig(result, null);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the deferred-login marker, since a result is now in hand. On a 200 result that is not
     * the default, it resets the privacy manager's logged-in flag if that was set. Then it hands
     * the result to every queued callback in order and empties the list.
     */
    private void notifyCallbacks(AdConfig result) {
        long startTime = System.currentTimeMillis();

        pendingLogin = false;
        if (PrivacyPolicyManager.getInstance().isLoggedIn() && result.resultCode == 200 && !result.isDefault()) {
            PrivacyPolicyManager.getInstance().setLoggedIn(false, true);
        }
        List<ItemCallback> callbacks = pendingCallbacks;
        if (callbacks != null) {
            for (ItemCallback callback : callbacks) {
                callback.onEvent(result);
            }
            pendingCallbacks.clear();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acts only when isEnabled is false, so it reads the enabledFlag and valid values that
     * saveUserState has just written.
     */
    private void applySettingsIfDisabled() {
        long startTime = System.currentTimeMillis();

        if (isEnabled()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732646L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (AppSdk.getAppSettings() != null) {
            SettingsHelper.of(AppSdk.getAppSettings()).apply();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a verified sync result. markReady runs first, so a requestConfig made from inside a
     * callback is answered at once from the new config instead of being chained onto
     * pendingCallback, which is nulled just after. The user state is always persisted here; the
     * login paths persist only invalid results.
     */
    private void applyResult(AdInfo3 result, Boolean flag) {
        long startTime = System.currentTimeMillis();

        getInstance().markReady();
        ConfigStore.saveJson(JSON.toJSONString(result));
        saveUserState(result.token, result.valid, result.sourceId, result.active, true, flag);
        markSynced();
        UserService userService = ServiceLocator.getInstance(UserService.class);
        if (userService != null) {
            AccountInfo accountInfo = result.accountInfo;
            if (accountInfo != null) {
                userService.setToken(accountInfo.accountId);
            }
        }
        ResultListener2 callback = pendingCallback;
        if (callback != null) {
            callback.onResult(result);
            pendingCallback = null;
        }
        refreshing = false;
        // Runs after refreshing is cleared and after saveUserState has set enabledFlag, so the
        // disabled check sees the new verdict.
        applySettingsIfDisabled();
        saveConfig(result);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Applies a fetchConfig result. It persists only when the result is not valid. Example: valid
     * true keeps the state in memory only, while valid false writes it to the preferences store.
     * It also stores the payload, answers the queued callbacks and frees the requesting guard.
     */
    private void applyUserConfig(AdConfig result, Boolean flag) {
        long startTime = System.currentTimeMillis();

        String token = result.token;
        boolean validFlag = result.valid;
        saveUserState(token, validFlag, result.sourceId, result.active, !validFlag, flag);
        PayloadStore.save(result.payload);
        notifyCallbacks(result);
        requesting = false;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Applies a login result. Unlike applyResult it does not mark the config ready or answer
     * pendingCallback. Like applyUserConfig it persists only invalid results, and it finishes by
     * answering the list and clearing pending.
     */
    private void applyLoginResult(AdInfo3 result, Boolean flag) {
        long startTime = System.currentTimeMillis();

        ConfigStore.saveJson(JSON.toJSONString(result));
        markSynced();
        String token = result.token;
        boolean validFlag = result.valid;
        saveUserState(token, validFlag, result.sourceId, result.active, !validFlag, flag);
        UserService userService = ServiceLocator.getInstance(UserService.class);
        if (userService != null) {
            AccountInfo accountInfo = result.accountInfo;
            if (accountInfo != null) {
                userService.setToken(accountInfo.accountId);
            }
        }
        notifyCallbacks(result);
        pending = false;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Updates the in-memory user fields and, when persist is set, the stored ones. A non-empty
     * token is pushed to the app settings in both cases.
     */
    private void saveUserState(String token, boolean validFlag, int source, boolean active, boolean persist, Boolean flag) {
        long startTime = System.currentTimeMillis();

        userToken = token;
        valid = validFlag;
        this.sourceId = source;
        // Fires onActivated when active turns true after false, or when an earlier activation was
        // deferred. Example: loggedIn false, active true, app in background sets
        // activationPending; a later foreground call with active true fires onActivated and clears
        // the flag.
        if (active && (!loggedIn || activationPending)) {
            if (!AppSdk.isBackground()) {
                FeatureManager.getInstance().onActivated();
                activationPending = false;
            } else {
                activationPending = true;
            }
        }
        loggedIn = active;
        // The in-memory override is replaced even with null, but null is not written to storage,
        // so after a restart loadSettings can bring back an older stored value.
        this.enabledFlag = flag;
        if (!TextUtils.isEmpty(token) && AppSdk.getAppSettings() != null) {
            AppSdk.getAppSettings().updateToken(token);
        }
        if (persist) {
            // An empty token is not persisted, so the stored token survives while the in-memory
            // userToken becomes empty.
            if (!TextUtils.isEmpty(token)) {
                settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            }
            settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), validFlag);
            settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), active);
            if (flag != null) {
                settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes true to a stored boolean after each applied sync or login result.
     */
    private void markSynced() {
        long startTime = System.currentTimeMillis();

        settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the event's JSON field by field. A JSONException is only printed, so the partly
     * filled object is still logged and sent.
     */
    private void trackConfigResult(String event, String token, boolean validFlag, int source, boolean active) {
        long startTime = System.currentTimeMillis();

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), validFlag);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), active);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger3.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
        EventReporter3.getInstance(AppSdk.getApplication()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), object);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null message is replaced with a fixed fallback string so the field is never null.
     */
    private void recordEvent(String event, String message) {
        long startTime = System.currentTimeMillis();

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            String value = message == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : message;
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger3.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
        EventReporter3.getInstance(AppSdk.getApplication()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), object);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732646L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // The forms the login/verify callbacks (ResultHandler, SwitchListener, SwitchCallback) call from outside.
    static void applyConfigResultFor(ConfigManager manager, AdInfo3 result, Boolean flag) {
        // Reaches the private login handler, which both stores the result and answers the queued
        // user-info callbacks.
        manager.applyLoginResult(result, flag);
    }

    /**
     * This static applyResult takes an AdConfig and forwards to applyUserConfig, not to the
     * private instance applyResult(AdInfo3, Boolean); the two differ only by parameters.
     */
    static void applyResult(ConfigManager manager, AdConfig result, Boolean flag) {
        manager.applyUserConfig(result, flag);
    }

    static void logStatusFor(ConfigManager manager, String event, String token, boolean validFlag, int source, boolean active) {
        // Lets an outside collaborator send the same tracking event as the fetch paths above.
        manager.trackConfigResult(event, token, validFlag, source, active);
    }
}
