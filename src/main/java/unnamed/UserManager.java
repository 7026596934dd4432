/*
 * Keeps the signed-in user's profile in memory and in an MMKV store, and gets it either from a
 * recent local copy or from the network. requestLogin is the main entry point: it answers at once
 * when a user is already held, queues listeners while a request is running, and otherwise uses a
 * cached copy saved within the last 30 minutes or calls gateway.fetchData. Success goes through
 * applyUserInfo, and failure goes through onLoginError, which falls back to any cached copy for
 * this device. Both notify and then empty the pending listener lists. The bound flags, ctime and
 * server time are copied out of the profile, and the last two are persisted so the constructor can
 * restore them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserManager {
    /**
     * Decoded once when the class loads. storeName picks the MMKV store, and the other constants
     * are keys inside it for ctime, server time, the cached user JSON and the last save time.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ctimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String serverTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userInfoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastSaveKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Copies of the profile's bind flags. applyUserInfo and onCachedUserLoaded overwrite them from
     * userInfo, while handleLoginResponse and onLoginResponse can only set weixinBound to true.
     */
    private boolean weixinBound;
    /**
     * Null until a login or cache load succeeds. While it is non-null, requestLogin and
     * addUserCallback answer at once without a request.
     */
    private UserInfo userInfo;
    private boolean aliBound;
    /**
     * Set only when a login request fails and no usable cached user exists, and reset just before
     * each new fetch in requestLogin. While it is true, addUserCallback reports an error at once
     * instead of queuing.
     */
    private boolean loginFailed = false;
    /**
     * Set when requestLogin served a fresh cached user. retryCachedLogin reads it once and clears
     * it, so only one background refresh follows each cache hit.
     */
    private boolean loadedFromCache = false;
    private final ApiRequests gateway;
    /**
     * Listeners waiting for the login request that is running. A non-empty list is how
     * requestLogin tells that a request is already running. Both lists are emptied after every
     * success or failure. Copy-on-write iterators walk a snapshot, so a listener added during
     * notification is not called in that pass.
     */
    private final List<Callbacks.SuccessListener<UserInfo>> successCallbacks;
    private final List<Callbacks.ErrorListener> failureCallbacks;
    private long ctime;
    private long serverTime;
    /**
     * Callbacks from addUserCallback. Neither applyUserInfo nor onLoginError removes entries, so a
     * callback stays registered and is called again on each later success or failure.
     */
    private List<LoginCallback2> loginCallbacks;

    /**
     * Restores ctime and server time from the store. MMKV's decodeLong returns 0 for a missing
     * key, and getServerTime and the save methods treat 0 as not set.
     */
    public UserManager(Context context) {
        gateway = new ApiRequests(context);
        successCallbacks = new CopyOnWriteArrayList();
        failureCallbacks = new CopyOnWriteArrayList();
        MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ctime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        serverTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loginCallbacks = new CopyOnWriteArrayList();
    }

    /**
     * Installs a profile and wakes everyone waiting on login. With fromCache true, the server
     * clock is not reset and nothing is written back, so the stored copy and its save time stay
     * unchanged. A null info skips the flag updates and success listeners, but still empties both
     * pending lists and passes null to every loginCallbacks entry.
     */
    private void applyUserInfo(UserInfo info, boolean fromCache) {
        long startTime = System.currentTimeMillis();
        userInfo = info;
        if (info != null) {
            ConfigManager.getInstance().setActive(true);
            weixinBound = userInfo.isBindWeixinFlag();
            aliBound = userInfo.isBindAliFlag();
            if (!fromCache) {
                // Only fresh server data sets the clock and is persisted. A cached copy's
                // timestamp has been replaced with local time by loadCachedUser.
                TimeUtil.setServerTime(userInfo.getCurrentTimeStamp());
                saveCtime(userInfo.getCtime());
                saveUserInfo(userInfo);
            }

            // Runs after userInfo is set and before any listener is called.
            DeviceIdManager.getInstance().retryPendingUpload();
            Iterator<Callbacks.SuccessListener<UserInfo>> successIterator = successCallbacks.iterator();

            while(successIterator.hasNext()) {
                Callbacks.SuccessListener<UserInfo> listener = successIterator.next();
                if (listener != null) {
                    listener.onSuccess(userInfo);
                }
            }
        }

        // Emptying both lists marks the request as finished, so the next requestLogin with no user
        // starts a new fetch instead of queuing forever.
        successCallbacks.clear();
        failureCallbacks.clear();
        if (loginCallbacks != null) {
            Iterator<LoginCallback2> callbackIterator = loginCallbacks.iterator();

            // Unlike the success listeners above, these are called without a null check and also
            // when userInfo is null.
            while(callbackIterator.hasNext()) {
                LoginCallback2 callback = callbackIterator.next();
                callback.onSuccess(userInfo);
            }
        }

        // Every method ends with this pattern: it prints the elapsed milliseconds with a decoded
        // suffix only when they exceed the fixed threshold.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The device id is stamped on the caller's thread before the write is handed to
     * ThreadUtils2.execute, so the stored JSON carries it for the device check in loadCachedUser.
     * The Runnable serializes the object when it runs, so changes made to the same instance before
     * then are included.
     */
    private void saveUserInfo(UserInfo userInfo) {
        long startTime = System.currentTimeMillis();
        userInfo.setDeviceId(AppSdk.resolveChannel(AppSdk.getApplication()));
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Writes the profile as JSON, then the current time under a second key.
                // requestLogin compares that time against its 30-minute window.
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(userInfo));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                long runElapsed = System.currentTimeMillis() - runStart;
                if (runElapsed > 1706065732719L) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Path for a successful submitInfo. It replaces the in-memory user, persists it and its ctime,
     * and sets weixinBound only from false to true. Then it calls the single listener given to
     * submitInfo. aliBound and the pending listener lists are left untouched.
     */
    private void handleLoginResponse(Callbacks.SuccessListener<UserInfo> successListener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            weixinBound = true;
        }

        if (successListener != null) {
            successListener.onSuccess(userInfo);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A ctime of zero is ignored, so the previous in-memory and stored value survives. For
     * example, a response with ctime 0 after one with 1500 keeps 1500.
     */
    private void saveCtime(long newCtime) {
        long startTime = System.currentTimeMillis();
        if (newCtime == 0L) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            ctime = newCtime;
            MmkvStore.getStore(storeName).encode(ctimeKey, ctime);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Failure path for requestLogin. A cached user for this device is accepted at any age here,
     * unlike the 30-minute limit in requestLogin, and is applied as a success. Only when no cache
     * exists does the login count as failed: config is deactivated, and both the queued error
     * listeners and the loginCallbacks entries get the error.
     */
    private void onLoginError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        UserInfo cachedUser = loadCachedUser();
        if (cachedUser != null) {
            applyUserInfo(cachedUser, true);
        } else {
            loginFailed = true;
            ConfigManager.getInstance().setActive(false);
            Iterator<Callbacks.ErrorListener> failureIterator = failureCallbacks.iterator();

            while(failureIterator.hasNext()) {
                Callbacks.ErrorListener listener = failureIterator.next();
                if (listener != null) {
                    listener.onError(error);
                }
            }

            if (loginCallbacks != null) {
                Iterator<LoginCallback2> callbackIterator = loginCallbacks.iterator();

                while(callbackIterator.hasNext()) {
                    LoginCallback2 callback = callbackIterator.next();
                    // loginCallbacks get only the message text, while the queued ErrorListeners
                    // get the VolleyError itself.
                    callback.onError(error.getMessage());
                }
            }
        }

        // Needed for the failure branch. In the cache branch, applyUserInfo has already emptied
        // both lists.
        successCallbacks.clear();
        failureCallbacks.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same parsing and persisting as handleLoginResponse, but used by bindWeixin and notifies no
     * one.
     */
    private void onLoginResponse(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
        userInfo = JSON.parseObject(jsonObject.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            weixinBound = true;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Network success path of requestLogin. fromCache is false, so the profile is persisted and
     * the server clock is set from it.
     */
    private void onUserResponse(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        applyUserInfo(JSON.parseObject(jsonObject.toString(), UserInfo.class), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the stored profile, or null when nothing is stored, the stored device id differs
     * from the current one, or anything throws. A parse failure or a null parse result ends up in
     * the catch. A stored profile with an empty device id is accepted.
     */
    private UserInfo loadCachedUser() {
        long startTime = System.currentTimeMillis();

        UserInfo cachedUser;
        try {
            String cachedJson = MmkvStore.getStore(storeName).decodeString(userInfoKey);
            if (!TextUtils.isEmpty(cachedJson)) {
                cachedUser = JSON.parseObject(cachedJson, UserInfo.class);
                // the cache is only valid for the device it was saved on
                if (TextUtils.isEmpty(cachedUser.getDeviceId()) || cachedUser.getDeviceId().equals(AppSdk.resolveChannel(AppSdk.getApplication()))) {
                    // Replaces the cached server timestamp with the local clock, so a cached copy
                    // never carries an old server time to its readers.
                    cachedUser.setCurrentTimeStamp(System.currentTimeMillis());
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732719L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return cachedUser;
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732719L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
    }

    /**
     * Result of the background refresh started by retryCachedLogin. It updates the in-memory user,
     * the flags and the server clock, but it neither persists the profile nor calls any listener.
     */
    private void onCachedUserLoaded(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        UserInfo info = JSON.parseObject(jsonObject.toString(), UserInfo.class);
        if (info != null) {
            userInfo = info;
            weixinBound = userInfo.isBindWeixinFlag();
            aliBound = userInfo.isBindAliFlag();
            TimeUtil.setServerTime(userInfo.getCurrentTimeStamp());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Handles three cases. With a user held, the callback gets it right away. After a failed
     * login, it gets an error at once. Otherwise it waits in loginCallbacks until applyUserInfo or
     * onLoginError calls it. Calling it while a user is held does not register it for later
     * outcomes.
     */
    public void addUserCallback(LoginCallback2 callback) {
        long startTime = System.currentTimeMillis();
        if (userInfo != null) {
            callback.onSuccess(userInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (loginFailed) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            if (loginCallbacks != null) {
                loginCallbacks.add(callback);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Reflects the last applied profile, or a later bindAliUserId.
     */
    public boolean isAliBound() {
        long startTime = System.currentTimeMillis();
        boolean bound = aliBound;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bound;
    }

    /**
     * Makes a separate info query and hands the parsed profile straight to the caller. userInfo,
     * the flags and the store are not updated.
     */
    public void refreshUserInfo(final Callbacks.SuccessListener<UserInfo> successListener, final Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        gateway.queryInfo(new Callbacks.SuccessListener<JSONObject>() {
            public void onSuccess(JSONObject response) {
                long callStart = System.currentTimeMillis();
                if (successListener != null) {
                    successListener.onSuccess(JSON.parseObject(response.toString(), UserInfo.class));
                }

                long callElapsed = System.currentTimeMillis() - callStart;
                if (callElapsed > 1706065732719L) {
                    System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }, new Callbacks.ErrorListener() {
            public void onError(VolleyError error) {
                long callStart = System.currentTimeMillis();
                if (successListener != null) {
                    Logger3.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    errorListener.onError(error);
                }

                long callElapsed = System.currentTimeMillis() - callStart;
                if (callElapsed > 1706065732719L) {
                    System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Changes only the in-memory profile and flag and writes nothing to the store, so a later
     * cache load still shows the stored state. An empty id or a missing user leaves everything
     * unchanged.
     */
    public void bindAliUserId(String aliUserId) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(aliUserId) && userInfo != null) {
            userInfo.setAliUserId(aliUserId);
            userInfo.setBindAliFlag(true);
            aliBound = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public boolean isWeixinBound() {
        long startTime = System.currentTimeMillis();
        boolean bound = weixinBound;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bound;
    }

    /**
     * Serves a held user without any request. If a request is already running, the listeners join
     * the queue. Otherwise they are queued first, and then one request or cache load resolves them
     * through applyUserInfo or onLoginError.
     */
    public void requestLogin(final Callbacks.SuccessListener<UserInfo> successListener, final Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (userInfo != null) {
            if (successListener != null) {
                successListener.onSuccess(userInfo);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (!successCallbacks.isEmpty() || !failureCallbacks.isEmpty()) {
            // a request is already running; just queue the listeners
            if (successListener != null) {
                successCallbacks.add(successListener);
            }

            if (errorListener != null) {
                failureCallbacks.add(errorListener);
            }

            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            if (successListener != null) {
                successCallbacks.add(successListener);
            }

            if (errorListener != null) {
                failureCallbacks.add(errorListener);
            }

            // Debug builds skip the cache, so every login there goes to the network.
            if (!AppSdk.isDebugMode()) {
                UserInfo cachedUser = loadCachedUser();
                MMKV store = MmkvStore.getStore(storeName);
                long lastSaveTime = store.decodeLong(lastSaveKey);
                // use the cached user if it was saved less than 30 minutes ago
                if (cachedUser != null && System.currentTimeMillis() - lastSaveTime < 1800000L) {
                    Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadedFromCache = true;
                    // applyUserInfo calls and empties the listeners queued just above. The method
                    // then returns without a network call, and retryCachedLogin can refresh later.
                    applyUserInfo(cachedUser, true);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732719L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
            }

            // Cleared before the fetch so that, while the request runs, addUserCallback queues
            // callbacks rather than failing them with an outdated result.
            loginFailed = false;
            gateway.fetchData(new Callbacks.SuccessListener<JSONObject>() {
                public void onSuccess(JSONObject response) {
                    UserManager.this.onUserResponse(response);
                }
            }, new Callbacks.ErrorListener() {
                public void onError(VolleyError error) {
                    UserManager.this.onLoginError(error);
                }
            });
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Needs a logged-in user. Without one, errorListener is called directly, so it must not be
     * null in that case. Otherwise the token is sent as the single parameter through
     * gateway.postParams, which gets both listeners unchanged.
     */
    public void postWithToken(String token, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (userInfo == null) {
            errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            HashMap params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            gateway.postParams(params, successListener, errorListener);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Does nothing beyond logging when weixinBound is already true. On success, onLoginResponse
     * stores the returned profile and can set weixinBound. Errors are only logged.
     */
    public void bindWeixin(String scheme, String username, String phone, String address) {
        long startTime = System.currentTimeMillis();
        if (weixinBound) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            gateway.submitInfo(scheme, username, phone, address, new Callbacks.SuccessListener<JSONObject>() {
                public void onSuccess(JSONObject response) {
                    UserManager.this.onLoginResponse(response);
                }
            }, new Callbacks.ErrorListener() {
                public void onError(VolleyError error) {
                    long callStart = System.currentTimeMillis();
                    Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    long callElapsed = System.currentTimeMillis() - callStart;
                    if (callElapsed > 1706065732719L) {
                        System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }


    /**
     * 获取服务器时间，如果服务器时间没有获取到，就用用户信息中的ctime
     */
    public long getServerTime() {
        // serverTime is changed only by setServerTime or the constructor's load. The
        // TimeUtil.setServerTime calls elsewhere in this class do not touch it, so before
        // setServerTime is first called this returns the persisted or latest ctime.
        long startTime = System.currentTimeMillis();
        if (serverTime > 0L) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return serverTime;
        } else {
            long fallback = ctime;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return fallback;
        }
    }

    /**
     * One-shot refresh after a cache hit in requestLogin. The flag is cleared before the request,
     * so a second call does nothing until another cache hit.
     */
    public void retryCachedLogin() {
        long startTime = System.currentTimeMillis();
        if (loadedFromCache) {
            loadedFromCache = false;
            gateway.fetchData(new Callbacks.SuccessListener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response) {
                    UserManager.this.onCachedUserLoaded(response);
                }
            }, new Callbacks.ErrorListener() {
                // A failed refresh is ignored. The cached user stays in place, and no retry
                // happens because the flag is already cleared.
                public void onError(VolleyError error) {
                    long callStart = System.currentTimeMillis();
                    long callElapsed = System.currentTimeMillis() - callStart;
                    if (callElapsed > 1706065732719L) {
                        System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 设置服务器时间
     */
    public void setServerTime(long serverTime) {
        // Zero is ignored, so getServerTime keeps returning the earlier value, or ctime when none
        // is set. A non-zero value is kept in memory and persisted for the next constructor.
        long startTime = System.currentTimeMillis();
        if (serverTime == 0L) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            this.serverTime = serverTime;
            MmkvStore.getStore(storeName).encode(serverTimeKey, this.serverTime);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * A null profile fails at once through errorListener, if one is given. A missing endpoint
     * sends empty username and scheme. On success, handleLoginResponse persists the returned
     * profile before calling successListener.
     */
    public void submitInfo(Profile profile, final Callbacks.SuccessListener<UserInfo> successListener, final Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (profile == null) {
            if (errorListener != null) {
                errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            Profile.Endpoint endpoint = profile.getEndpoint();
            String username = endpoint != null ? endpoint.getUsername() : "";
            String scheme = endpoint != null ? endpoint.getScheme() : "";
            gateway.submitInfo(scheme, username, profile.getPhone(), profile.getAddress(), new Callbacks.SuccessListener<JSONObject>() {
                public void onSuccess(JSONObject response) {
                    UserManager.this.handleLoginResponse(successListener, response);
                }
            }, new Callbacks.ErrorListener() {
                public void onError(VolleyError error) {
                    long callStart = System.currentTimeMillis();
                    Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }

                    long callElapsed = System.currentTimeMillis() - callStart;
                    if (callElapsed > 1706065732719L) {
                        System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * 获取用户信息中的ctime
     */
    public long getCtime() {
        long startTime = System.currentTimeMillis();
        long result = ctime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Same checks and request as postWithToken. errorListener must be non-null when no user is
     * held.
     */
    public void postData(String token, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (userInfo == null) {
            errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            HashMap params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            gateway.postParams(params, successListener, errorListener);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * May return null before login, or after a failed login with no usable cache.
     */
    public UserInfo getUserInfo() {
        long startTime = System.currentTimeMillis();
        UserInfo result = userInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732719L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
