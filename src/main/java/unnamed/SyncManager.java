/*
 * Coordinates one sync cycle: wait for a delay value, load an ad with it, then post the loaded
 * ad's slot, price, type and timestamp to a server. runSyncCycle starts the cycle, and
 * onDelayResult supplies the delay. If the delay arrives before the cycle, it is parked in
 * pendingDelay; otherwise a 5-second timer is armed and awaitingRetry is set until the value
 * arrives or the timer ends the cycle. Every outcome ends in finishWithFlagsMessage, which
 * notifies the state provider and posts a sticky ProfileEventHandler event. Apart from the timeout
 * path, each outcome also reports to the sync listener.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 加载广告并上报其信息的同步管理
 */
public class SyncManager {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile SyncManager instance;

    /**
     * 无时间
     */
    public static final long NO_TIME = -1;
    /**
     * The most recently armed timeout timer. It is disposed by cancelTimer when a delay result
     * arrives in time.
     */
    private Disposable timerDisposable;
    /**
     * Delay value from onDelayResult that arrived before a cycle was waiting for it. 0 means
     * nothing has arrived yet, and -1 means no delay is available.
     */
    private final AtomicLong pendingDelay = new AtomicLong(0);
    /**
     * True only between scheduleRetry and either onDelayResult or the timer firing. It decides
     * whether an incoming delay is acted on or parked.
     */
    private AtomicBoolean awaitingRetry = new AtomicBoolean(false);

    /**
     * Caches the isSyncEnabled decision. Null means it has not been computed yet, and once set it
     * is kept for the singleton's lifetime.
     */
    private Boolean syncAllowed;
    /**
     * The ad handle for the current load. It is replaced on each requestSync and set to null when
     * released.
     */
    public AdHandle pendingRequest;


    private SyncManager() {
    }

    /**
     * 等待超时后结束同步
     */
    private void finishSync() {
        finishWithFlagsMessage(false);
        // The timeout path reports through onTimeout, not onSyncFinished.
        ComponentManager.ComponentRegistry.getInstance().getSyncListener().onTimeout();
    }

    /**
     * 发送同步请求
     */
    private void postSyncRequest(AdInfo2 info) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getSlotId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getPrice());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getTimestamp());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString();
            // The response is handled asynchronously: success saves prefs and finishes as (true,
            // true), while any network error finishes as (true, false).
            SignedApiClient.getInstance().postWithTimeout(json,
                    response -> onPostSuccess(info, response),
                    error -> onRequestError(error)
            );
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the JSON counts as attempted but unsuccessful.
            finishWithStatus(true, false);
        }
    }


    /**
     * 5秒后若仍未收到延迟结果则结束同步
     */
    private void scheduleRetry() {
        // If the delay result has not arrived 5000 ms later, onTimerFired clears awaitingRetry and
        // ends the cycle on an io thread.
        timerDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(tick -> onTimerFired(tick));
    }

    private void onRequestError(VolleyError e) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        finishWithStatus(true, false);
    }

    public static SyncManager getInstance() {
        if (instance == null) {
            synchronized (SyncManager.class) {
                if (instance == null) {
                    instance = new SyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通知同步结果
     *
     * @param flagsMessage 是否同步成功
     */
    private void finishWithFlagsMessage(boolean flagsMessage) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + flagsMessage;
        ComponentManager.ComponentRegistry.getInstance().getStateProvider().notifyStateChanged();
        // Sticky, so subscribers that register later still receive the last result.
        EventBus.getDefault().postSticky(new ProfileEventHandler(flagsMessage));
    }

    /**
     * 发送同步请求
     *
     * @param manager    同步管理器
     * @param prediction 广告信息
     */
    public static void postSyncRequestFor(SyncManager manager, AdInfo2 prediction) {
        manager.postSyncRequest(prediction);
    }

    /**
     * 与状态完成
     *
     * @param success       是否已发起同步
     * @param permanentFlag 是否同步成功
     */
    private void finishWithStatus(boolean success, boolean permanentFlag) {
        finishWithFlagsMessage(permanentFlag);
        ComponentManager.ComponentRegistry.getInstance().getSyncListener().onSyncFinished(success, permanentFlag);
    }

    /**
     * 取消待处理请求
     */
    private void cancelPendingRequest() {
        if (pendingRequest != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // The previous handle is released before a new one is created, so a stale load does
            // not continue alongside the new one.
            pendingRequest.release();
            pendingRequest = null;
        }
    }

    /**
     * 尝试从编辑同步
     */
    private boolean trySyncFromEdit() {
        if (!DebugConfig.isEnabled()) {
            return false;
        }
        String priceStr = InformationEdit.getPriceText();
        // Only a non-empty price text that differs from one decoded sentinel string is used.
        if (TextUtils.isEmpty(priceStr) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(priceStr)) {
            return false;
        }
        AdInfo2 synthetic = new AdInfo2();
        synthetic.setSlotId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        synthetic.setAdType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        synthetic.setPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // A price text such as "1.5" becomes 1.5. Text that does not parse, such as "abc",
            // falls back to a real ad load.
            synthetic.setPrice(Double.parseDouble(priceStr));
        } catch (NumberFormatException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // The synthetic info is posted directly, so no ad is loaded on this path.
        postSyncRequest(synthetic);
        return true;
    }

    private void onPostSuccess(AdInfo2 prediction, JSONObject response) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        AppPrefs.getInstance().saveBooleanPref(true);
        // The price is stored as its string form; for example, 1.5 is saved as "1.5".
        AppPrefs.getInstance().saveStringValue(String.valueOf(prediction.getPrice()));
        finishWithStatus(true, true);
    }

    public static void finishWithFlags(SyncManager sman, boolean a, boolean b) {
        sman.finishWithStatus(a, b);
    }

    private void onTimerFired(Long tick) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        awaitingRetry.set(false);
        finishSync();
    }

    /**
     * The delay doubles as the ad request id; for example, 3000 becomes "3000".
     */
    private void requestSync(long delay) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (trySyncFromEdit()) {
            return;
        }
        cancelPendingRequest();
        AdRequest2 request = new AdRequest2();
        request.setContext(AppHelper.getApplication());
        request.setRequestId(String.valueOf(delay));
        pendingRequest = ComponentManager.ComponentRegistry.getInstance().getAdFactory().createAdHandle(request);
        pendingRequest.setListener(new AdListener4() {
            @Override
            public void onLoaded() {
                super.onLoaded();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                SyncManager self = SyncManager.this;
                // Reads the field at callback time, so it sees whatever handle is current then, or
                // null if it was released.
                AdHandle h = self.pendingRequest;
                if (h == null) {
                    finishWithFlags(self, true, false);
                    return;
                }
                AdInfo2 prediction = h.getInfo();
                if (prediction == null) {
                    finishWithFlags(SyncManager.this, true, false);
                    return;
                }
                postSyncRequestFor(SyncManager.this, prediction);
            }

            @Override
            public void onFailed(String reason) {
                super.onFailed(reason);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                finishWithFlags(SyncManager.this, true, false);
            }
        });
        // Starting the handle after the listener is attached ensures the load's onLoaded/onFailed
        // callbacks reach this listener.
        pendingRequest.start();
    }

    /**
     * Checks run in order. A disabled feature gives false. A stale date gives true even if an id
     * is bound. A non-empty bound id or notifications off gives false. Anything else gives true.
     */
    public boolean isSyncEnabled() {
        if (syncAllowed == null) {
            if (!AppPrefs.getInstance().isFeatureEnabled()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                syncAllowed = false;
                return false;
            }
            if (AppPrefs.getInstance().isDateStale()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                syncAllowed = true;
                return true;
            }
            if (!TextUtils.isEmpty(ComponentManager.ComponentRegistry.getInstance().getAccountProvider().getBoundId()) || AppPrefs.getInstance().isNotifyOff()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                syncAllowed = false;
                return false;
            }
            syncAllowed = true;
        }
        return syncAllowed;
    }

    public void onDelayResult(long delay) {
        // A cycle is waiting, so the timer is cancelled and the value is used at once. Otherwise
        // the value is kept for the next runSyncCycle.
        if (awaitingRetry.get()) {
            awaitingRetry.set(false);
            cancelTimer();

            // -1 means no delay is available, so the cycle ends as not attempted instead of
            // loading an ad.
            if (delay == -1) {
                finishWithStatus(false, false);
                return;
            }

            requestSync(delay);
        } else {
            pendingDelay.set(delay);
        }
    }

    public void runSyncCycle() {
        if (!isSyncEnabled()) {
            awaitingRetry.set(false);
            finishWithStatus(false, false);
            return;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingDelay.get();
        long delay = pendingDelay.get();

        // 0 means no delay has arrived yet, so the cycle waits up to 5 seconds for onDelayResult.
        if (delay == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            awaitingRetry.set(true);
            scheduleRetry();
        } else if (delay == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            awaitingRetry.set(false);
            finishWithStatus(false, false);
        } else {
            // Any other value, such as 3000, starts the ad load immediately.
            awaitingRetry.set(false);
            requestSync(delay);
        }
    }

    /**
     * The disposable is not cleared after disposal, so calling this more than once only disposes
     * the same timer again.
     */
    public void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }
}
