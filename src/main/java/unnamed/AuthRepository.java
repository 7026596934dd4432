/*
 * Holds the process-wide auth configuration and user profile, both in memory and in an MMKV store
 * obtained through PrivacyManager, and routes login requests and their results to callers.
 * getConfig moves work to a background runner, where fetchAuthInfo either returns the cached
 * AuthInfo or queues the callback and starts a single request guarded by the loading flag.
 * Response handlers are posted through DelayedRunner, and handleLoadedConfig, notifyFailure or
 * notifyError then settles every queued callback, resets the flag and empties the queue.
 * getAuthInfo and getUserProfile lazily read back what saveAuthInfo and saveUserProfile wrote,
 * keyed by the device prefix.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 认证仓库
 * 单例模式管理认证配置和登录状态
 */
public class AuthRepository {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object; reset nulls
     * it, so the next getInstance starts with empty memory caches while the MMKV data stays.
     */
    private static volatile AuthRepository instance;

    /**
     * Null means not loaded yet; it is filled by saveAuthInfo or lazily by getAuthInfo, and
     * fetchAuthInfo treats a non-null value as a cache hit.
     */
    private AuthInfo authInfo;
    /**
     * Callbacks waiting for the config request in flight; each completion path calls them all and
     * then clears the list, so none is called twice.
     */
    private List<ConfigCallback> pendingCallbacks = new ArrayList<>();
    /**
     * True while a config request is in flight; every completion path sets it back to false so a
     * later getConfig can send a new request.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Resolved once from the component registry when the singleton is constructed.
     */
    private final IPushService pushService = ComponentManager.ComponentRegistry.getInstance().getPushService();
    private UserInfo2 userProfile;

    private AuthRepository() {}

    // 重置单例
    public static synchronized void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    // 获取单例实例
    public static AuthRepository getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads from each creating one.
        if (instance == null) {
            synchronized (AuthRepository.class) {
                if (instance == null) {
                    instance = new AuthRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 保存用户资料
     */
    private void saveUserProfile(UserInfo2 info) {
        // Memory is updated before the write, so getUserProfile returns the new profile even
        // before the store is read.
        this.userProfile = info;
        MMKV cache = PrivacyManager.getInstance()
                .getMmkv(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
        String jsonStr = JSON.toJSON(this.userProfile).toString();
        String userId = StringDecoder.decode(new byte[]{}, new byte[]{});
        String deviceId = DeviceInfoBuilder.getPrefixByMode(DebugConfig.getSessionPath());
        // The key is the decoded prefix followed by the decimal hashCode of the device prefix; if
        // that hash were -7, the key would end in "-7". getUserProfile must build the same key.
        cache.putString(userId + deviceId.hashCode(), jsonStr);
    }

    private void clearAuthState() {
        SensorsHelper.prepare();

        ComponentManager.ComponentRegistry.getInstance().getAuthService().clearAuth();
    }

    /**
     * 处理账户信息响应
     */
    private void onLoginResponse(LoginCallback callback, JSONObject response) {
        String dataStr = response.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        UserInfo2 userInfo = JSON.parseObject(dataStr, UserInfo2.class);

        // A null parse result goes to the failure branch, and nothing is saved.
        if (userInfo == null) {
            if (callback != null) {
                // Outcomes are posted through DelayedRunner instead of being called on the
                // response thread.
                DelayedRunner.post(() -> {
                    callback.onFailure(
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                });
            }
            return;
        }

        // Saving comes before the callback is posted, so a callback that calls getUserProfile sees
        // the new profile.
        saveUserProfile(userInfo);

        if (callback != null) {
            DelayedRunner.post(() -> {
                callback.onSuccess(userInfo);
            });
        }
    }

    /**
     * 保存认证信息
     */
    private void saveAuthInfo(String key, AuthInfo info) {
        // 保存到内存
        authInfo = info;
        // 上报埋点
        SensorsHelper.reportProfileValue(authInfo.id);

        MMKV cache = PrivacyManager.getInstance()
                .getMmkv(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));

        String jsonStr = JSON.toJSON(info).toString();
        String authKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The key from the response wins; when it is null or empty, the device prefix is used
        // instead. That is the same value getAuthInfo hashes on its first lookup.
        String deviceKey = TextUtils.isEmpty(key)
                ? DeviceInfoBuilder.getPrefixByMode(DebugConfig.getSessionPath())
                : key;
        // Stored under the decoded prefix followed by the MD5 hex digest of the chosen key.
        cache.putString(authKey + HashUtil.md5Hex(deviceKey), jsonStr);
    }

    /**
     * 配置错误监听
     */
    private void onConfigError(VolleyError error) {
        DelayedRunner.post(() -> {
            notifyError(error);
        });
    }

    /**
     * 加载失败回调
     */
    private void notifyError(VolleyError error) {
        // The flag is reset before callbacks run, every queued callback gets the error message,
        // and the queue is emptied afterwards.
        loading.set(false);
        for (ConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onFailure(error.getMessage());
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * 配置加载成功处理
     */
    private void handleLoadedConfig(JSONObject response) {
        String dataStr = response.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        AuthInfo info = JSON.parseObject(dataStr, AuthInfo.class);
        // If the data field does not parse to an AuthInfo, queued callbacks get the generic
        // failure, and nothing is cached.
        if (info == null) {
            notifyFailure();
            return;
        }

        // The default of "" makes saveAuthInfo fall back to the device prefix as its key.
        String key = response.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                ""
        );
        saveAuthInfo(key, info);

        // The info is saved and the flag is cleared before callbacks run, so any getConfig they
        // trigger is served from the cache.
        loading.set(false);

        for (ConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onSuccess(info);
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * 请求失败
     */
    private void notifyFailure() {
        // Same settle pattern as notifyError, but it sends a fixed decoded message instead of a
        // Volley error.
        loading.set(false);
        for (ConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onFailure(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * 配置加载成功
     */
    private void onConfigLoaded(JSONObject response) {
        DelayedRunner.post(() -> {
            handleLoadedConfig(response);
        });
    }

    /**
     * 获取认证配置
     */
    private void fetchAuthInfo(ConfigCallback callback) {
        // 缓存命中直接返回
        if (authInfo != null) {
            // A cache hit answers at once on the calling thread, without queueing or any network
            // request.
            if (callback != null) {
                callback.onSuccess(authInfo);
            }
            return;
        }

        // 加入等待队列
        if (callback != null) {
            // A null callback is not queued, but it still starts the request, which fills the
            // cache.
            pendingCallbacks.add(callback);
        }

        // 防止并发请求
        if (!loading.compareAndSet(false, true)) {
            return;
        }

        try {
            // The request goes through UserApiClient.reportUsage; its response feeds
            // onConfigLoaded and its error feeds onConfigError.
            UserApiClient.getInstance().reportUsage(
                    response -> onConfigLoaded(response),
                    error -> onConfigError(error)
            );
        } catch (Exception e) {
            // A synchronous throw still has to clear the flag and drain the queue, so
            // notifyFailure is posted.
            DelayedRunner.post(() -> notifyFailure());
        }
    }

    /**
     * 处理刷新响应
     */
    public void onAuthRefreshed(String authKey) {

    }

    /**
     * 用户登录请求
     */
    public void requestLogin(LoginCallback callback) {
        try {
            // On success, onLoginResponse parses and stores the profile; a network error posts its
            // message to the callback.
            UserApiClient.getInstance().queryAccountInfo(
                    response -> {
                        onLoginResponse(callback, response);
                    },
                    error -> {
                        if (callback != null) {
                            DelayedRunner.post(() -> {
                                callback.onFailure(error.getMessage());
                            });
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the asynchronous paths, this failure is called directly on the caller's
            // thread.
            if (callback != null) {
                callback.onFailure(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        }
    }

    /**
     * 记录登录状态
     */
    public void recordLogin(String userId) {
        // Only null returns early; an empty id skips tracking but is still written to prefs below.
        if (userId == null) {
            return;
        }

        String currentId = ComponentManager.ComponentRegistry.getInstance().getUserService().getUserId();
        // 判断是否需要上报ID
        if (!TextUtils.isEmpty(userId) && !userId.equals(currentId)) {
            try {
                JSONObject params = new JSONObject();
                params.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        userId
                );
                SensorsDataAPI.sharedInstance().track(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        params
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The id is persisted on every non-null call and committed with commit2.
        SharedPrefs prefs = SharedPrefs.getCachePrefs(
                AppSdk.getApplication()
        );
        prefs.putString(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                userId
        );
        prefs.commit2();
    }

    /**
     * 支付宝登录
     */
    public void loginWithAlipay(Context ctx, AuthCallback callback) {
        // The three outcomes are forwarded unchanged, so callback must not be null.
        LoginManager.getInstance().authorize(ctx, new AuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authBean) {
                callback.onSuccess(authBean);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String errMsg) {
                callback.onError(errMsg);
            }
        });
    }

    /**
     * 获取用户资料
     */
    public UserInfo2 getUserProfile() {
        // When nothing is stored, the profile stays null and the store is read again on the next
        // call.
        if (userProfile == null) {
            String deviceId = DeviceInfoBuilder.getPrefixByMode(DebugConfig.getSessionPath());
            String userKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            MMKV store = PrivacyManager.getInstance()
                    .getMmkv(StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
            // The key matches saveUserProfile: the decoded prefix plus the device prefix's
            // hashCode.
            userProfile = JSON.parseObject(
                    store.getString(userKey + deviceId.hashCode(), null),
                    UserInfo2.class
            );
        }
        return userProfile;
    }

    /**
     * 刷新认证状态
     */
    public void refreshAuthInfo() {
        try {
            String lastProfileId = SharedPrefs.getSessionPrefs(AppSdk.getApplication())
                    .getString(
                            StringDecoder.decode(new byte[]{}, new byte[]{}), null
                    );
            // If the session prefs do not have the id yet, this waits 2000 ms and reads once more,
            // passing whatever it finds, possibly null, to onAuthRefreshed.
            if (TextUtils.isEmpty(lastProfileId)) {
                DelayedRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String newId = SharedPrefs.getSessionPrefs(AppSdk.getApplication())
                                .getString(
                                        StringDecoder.decode(
                                                new byte[]{}, new byte[]{}
                                        ), null
                                );
                        onAuthRefreshed(newId);
                    }
                }, 2000L);
            } else {
                onAuthRefreshed(lastProfileId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提供商登录
     */
    public void loginWithProvider(Context ctx, ResultCallback callback) {
        // The outcomes are forwarded as they are, with no null check on callback.
        LoginManager.getInstance().login(ctx, new ResultCallback() {
            @Override
            public void onSuccess(AccountInfo loginResult) {
                callback.onSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String errMsg) {
                callback.onError(errMsg);
            }
        });
    }

    /**
     * 获取配置
     */
    public void getConfig(ConfigCallback callback) {
        // fetchAuthInfo runs through DelayedRunner.runInBackground, so the cache check, queueing
        // and request start happen off the caller's thread.
        DelayedRunner.runInBackground(() -> {
            fetchAuthInfo(callback);
        }, false);
    }

    /**
     * 获取认证信息
     */
    public AuthInfo getAuthInfo() {
        // The lookup is lazy: it first tries the MD5-digest key that saveAuthInfo writes when the
        // response gives no key.
        if (authInfo == null) {
            String deviceId = DeviceInfoBuilder.getPrefixByMode(DebugConfig.getSessionPath());
            MMKV store = PrivacyManager.getInstance()
                    .getMmkv(StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ));
            String authKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            authInfo = JSON.parseObject(
                    store.getString(authKey + HashUtil.md5Hex(deviceId), null),
                    AuthInfo.class
            );
            // If that misses, it retries the decoded prefix plus the device prefix's hashCode, the
            // same scheme as the profile key.
            if (authInfo == null) {
                authInfo = JSON.parseObject(
                        store.getString(authKey + deviceId.hashCode(), null),
                        AuthInfo.class
                );
            }
        }
        return authInfo;
    }
}
