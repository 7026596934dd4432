/*
 * Manages the device identifier for the whole process. init restores a saved id from preferences,
 * sets up Main with the ad name and two config pairs, and asks Main for a query id. The answer
 * arrives asynchronously in onQueryIdReceived. An empty or all-zero answer is retried once.
 * Otherwise the id is stored through AppSdk and, if it differs from the stored one, uploaded
 * through UserService. When UserService has no user info yet, the id waits in pendingDeviceId
 * until retryPendingUpload runs. A successful upload writes the id to preferences.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import org.json.JSONObject;

public class DeviceIdManager {
    /**
     * Marked volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile DeviceIdManager instance;
    /**
     * Only init sets this, and only when the ad name is present. The toast, the query call and
     * saveDeviceId all read it.
     */
    private Context context;
    private String pendingDeviceId;
    /**
     * Counts failed query answers. Nothing resets it, so only the first failure in the instance's
     * lifetime triggers a retry.
     */
    private int attemptCount = 0;

    /**
     * The outer check skips the lock once the instance exists. The inner check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static DeviceIdManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732708L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Handles the answer from Main.getQueryID. For example, a first answer of "000" gives
     * hasSuccess false: attemptCount becomes 1, the query is sent again, and the method returns
     * without notifying anyone. A second failure makes attemptCount 2 and falls through, so the
     * listener and AdReporter2 are told false. On success the id goes to updateDeviceId, and then
     * both are told true.
     */
    private void onQueryIdReceived(String result) {
        long startTime = System.currentTimeMillis();
        // A result made only of zeros counts as a failed query
        boolean hasSuccess = !TextUtils.isEmpty(result) && checkNonZero(result);
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        if (!hasSuccess) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            // The error toast appears only in debug mode and only while the device has a network
            // connection.
            if (AppSdk.isDebugMode() && DeviceInfoUtils.isNetworkConnected(context)) {
                ToastUtil.showToastWithLength(context, errorMsg, true);
            }
            attemptCount++;
            // The query is retried once before the failure is reported
            if (attemptCount <= 1) {
                requestQueryId();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732708L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            updateDeviceId(result);
        }
        // Reached after a success or after the retry is used up. The listener receives whatever
        // the local store holds at this moment.
        ResultCallback5 adListener = AppSdk.getAppSettings().getAdListener();
        if (adListener != null) {
            adListener.onResult(hasSuccess, AppSdk.getStore().getLocalStore());
        }
        AdReporter2.reportConfig(hasSuccess);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732708L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true as soon as it finds a character other than '0' after trimming. "000" and a
     * string of only spaces give false, and "0010" gives true.
     */
    private boolean checkNonZero(String s) {
        for (char c : s.trim().toCharArray()) {
            if (c != '0') {
                return true;
            }
        }
        return false;
    }

    private void requestQueryId() {
        long startTime = System.currentTimeMillis();
        // Passes the device code from AppSdk, null and 1. The method reference sends every reply,
        // including the one after a retry, to onQueryIdReceived.
        Main.getQueryID(context, AppSdk.getDeviceCode(), null, 1, this::onQueryIdReceived);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732708L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only an id that differs from the stored one is saved and uploaded; an equal id just logs a
     * warning. The caller has already made sure the id is non-empty. With no user info yet, the
     * upload is postponed rather than attempted.
     */
    private void updateDeviceId(String newDeviceId) {
        long startTime = System.currentTimeMillis();
        String currentStored = AppSdk.getStore().getLocalStore();
        if (!newDeviceId.equals(currentStored)) {
            AppSdk.setStoreValue(newDeviceId);
            if (ServiceLocator.getInstance(UserService.class).getUserInfo() == null) {
                // No user yet: the upload waits for retryPendingUpload()
                pendingDeviceId = newDeviceId;
                Logger3.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732708L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            uploadDeviceId(newDeviceId);
        } else {
            Logger3.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732708L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uploads through UserService.getJson without waiting. On success, saveDeviceId persists the
     * id. On failure, only the network response is logged, and nothing retries the upload.
     */
    private void uploadDeviceId(String deviceId) {
        long startTime = System.currentTimeMillis();
        ServiceLocator.getInstance(UserService.class).getJson(
                deviceId,
                (jsonObject) -> saveDeviceId(deviceId, jsonObject),
                (error) -> {
                    long errorStartTime = System.currentTimeMillis();
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
                    long errorDuration = System.currentTimeMillis() - errorStartTime;
                    if (errorDuration > 1706065732708L) {
                        System.out.println(errorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732708L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the id into a PrefsStore. The JSON response argument is not used.
     */
    private void saveDeviceId(final String id, JSONObject json) {
        long startTime = System.currentTimeMillis();
        final PrefsStore prefs = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732708L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uploads the id that updateDeviceId held back and then clears it, so a second call does
     * nothing. A null or empty pending value is skipped.
     */
    public void retryPendingUpload() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingDeviceId)) {
            uploadDeviceId(pendingDeviceId);
            pendingDeviceId = null;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732708L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty ad name ends init early: the listener is told false with a null value, context
     * stays unset and no query is made. Otherwise a previously saved non-empty id is pushed into
     * AppSdk before Main starts, so the store has a value while the new query is still pending.
     */
    public void init(Application app, AdConfigHolder config) {
        long startTime = System.currentTimeMillis();
        String adName = config.getAdNameOrDefault();
        if (TextUtils.isEmpty(adName)) {
            ResultCallback5 callback = config.getAdListener();
            if (callback != null) {
                callback.onResult(false, null);
            }
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732708L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.context = app;
        PrefsStore prefs = new PrefsStore(app, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String id = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(id)) {
            AppSdk.setStoreValue(id);
        }
        Main.init(app, adName);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestQueryId();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732708L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
