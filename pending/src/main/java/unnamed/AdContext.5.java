/*
 * Manages one ad slot's chain of ad loaders: peekLoader hands out the loader after the chain head
 * once the slot is filled, and onLoaded routes each finished loader by identity (the current
 * loader, the pending loader, or any other chain member) to fill, report, retry or complete the
 * slot. The shared flags filled, cacheReady, isPaused, fallbackEnabled and dispatchEnabled, plus
 * the main-thread handler, tie the two paths together. Whenever a result settles the slot, queued
 * handler work is cancelled before the chain is filled or cleared, and an exhausted chain ends in
 * onComplete, which stops config2.
 */
package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdContext extends AdChainNode implements Observer {
    private static final int MAX_ATTEMPTS = 25;
    /**
     * Loader checked by identity in onLoaded; a success is stored under unitKey and the field is
     * reset to null, so later callbacks from the same object no longer match it.
     */
    private AdLoader pendingLoader;
    /**
     * Loader whose result either joins the loaders list (dispatch mode) or is linked with
     * currentLoader2 and used to fill the slot.
     */
    private AdLoader currentLoader;
    private AdStateCallback config2;
    /**
     * Bound to the main looper; each settled result calls removeCallbacksAndMessages(null),
     * dropping every callback and message still queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * While true, finished loaders that fall through to the general path are reported rather than
     * used to fill the slot.
     */
    public boolean isPaused;
    public boolean cacheReady;
    public AdLoader currentLoader2;
    public boolean fallbackEnabled;

    /**
     * When true, a valid, loaded and successful result from currentLoader is only added to the
     * loaders list, and nothing is filled or reported.
     */
    public boolean dispatchEnabled;

    @Override
    public AdLoader peekLoader(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.filled) {
            AdLoader adLoader = this.headLoader;
            if (adLoader != null) {
                AdLoader nextLoader = adLoader.nextInChain();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732528L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nextLoader;
            } else if (!z) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1706065732528L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            } else {
                // A failed search falls out of this branch to the common null return below.
                AdLoader findAvailableLoader = findAvailableLoader(false);
                if (findAvailableLoader != null) {
                    LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getName(), this.enabled);
                    prependLoader(findAvailableLoader);
                    AdLoader pollLoader = pollLoader();
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis4 > 1706065732528L) {
                        System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return pollLoader;
                }
            }
        }
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1706065732528L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void onComplete() {
        long currentTimeMillis = System.currentTimeMillis();
        this.config2.stop();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732528L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onLoaded(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // An empty context ignores every callback.
        if (isEmpty()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1706065732528L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AdLoader adLoader2 = this.currentLoader;
        // Reference equality, so only the exact currentLoader object takes this branch.
        if (adLoader2 != null && adLoader == adLoader2) {
            if (this.dispatchEnabled) {
                LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                // All three checks must pass; a failed or stale result is dropped silently in
                // dispatch mode.
                if (adLoader.isValid() && adLoader.isLoaded() && adLoader.success) {
                    this.loaders.add(adLoader);
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1706065732528L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            } else if (adLoader.isValid() && adLoader.isLoaded()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                // Success path: the loader is dropped from tracking, linked with currentLoader2,
                // and used to fill the slot.
                if (adLoader.success) {
                    onLoaderDropped(adLoader);
                    linkLoaders(adLoader, this.currentLoader2);
                    AdLoader pollLoader = pollLoader();
                    String decode = pollLoader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + decode, this.enabled);
                    LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                    // Polls before and after the fill so both logs show the head as it was before
                    // and after tryFillLoader ran.
                    tryFillLoader(pollLoader);
                    AdLoader pollLoader2 = pollLoader();
                    String decode2 = pollLoader2 != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader2.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader2.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader2.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + decode2, this.enabled);
                    // Posted to the main thread rather than called directly. cacheReady is set
                    // right after posting, so it can be true before the report runs.
                    ThreadUtils2.postToMain(() -> reportLoaded2());
                    this.cacheReady = true;
                    AdLoadManager3 adLoadManager = this.adManager;
                    // Manager notification is optional; with no manager only the local flag
                    // changes.
                    if (adLoadManager != null) {
                        adLoadManager.dispatchToManager(this.unitKey);
                    }
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis4 > 1706065732528L) {
                        System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // An unsuccessful but valid and loaded current loader is restarted. There is no
                // return, so control falls through to the pending and general checks below with
                // the same loader.
                LogUtil2.info(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getName());
                LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getName(), this.enabled);
                startLoad(this.currentLoader);
            }
        }
        AdLoader adLoader3 = this.pendingLoader;
        if (adLoader3 != null && adLoader == adLoader3) {
            // Both outcomes return here, so a pending loader never reaches the paused or fill
            // logic.
            if (adLoader.success) {
                this.mainHandler.removeCallbacksAndMessages(null);
                storeLoader(this.unitKey, adLoader);
                this.pendingLoader = null;
                LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            } else {
                LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            }
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1706065732528L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (this.isPaused) {
            // Reports once per loader, guarded by the reported flag. Start and end are stamped
            // with the same uptime value, so the recorded span is zero.
            if (adLoader.isLoaded() && adLoader.isReportable() && !adLoader.reported) {
                long uptimeMillis = SystemClock.uptimeMillis();
                adLoader.getTracker().markStart(uptimeMillis);
                if (adLoader.isLoaded()) {
                    adLoader.getTracker().markEnd(uptimeMillis);
                }
                LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                ReportUploader.reportEvent(adLoader.getTracker(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            }
            // Even while paused, the chain may be repaired when fallback is enabled.
            if (this.fallbackEnabled) {
                ensureValidChain();
            }
            long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis6 > 1706065732528L) {
                System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (isLoaderShowable(adLoader)) {
            if (adLoader.success) {
                onLoaderDropped(adLoader);
            }
            AdLoader findBestLoader2 = findBestLoader2();
            if (findBestLoader2 != null) {
                LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                this.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                unlinkLoader(findBestLoader2, false);
                prependLoader(findBestLoader2);
            }
            if (isChainValid()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                // filled is set only when a candidate was actually moved; a valid chain with no
                // candidate still starts background loading without marking the slot filled.
                if (findBestLoader2 != null) {
                    this.filled = true;
                    LogUtil2.infoWithFile(this.logTag, this.slotName + findBestLoader2.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findBestLoader2.getPlatform().getName(), this.enabled);
                }
                loadAdsInBackground();
            } else {
                LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            }
            long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis7 > 1706065732528L) {
                System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (isChainValid() && hasAvailableLoader()) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.filled = true;
            loadAdsInBackground();
            long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis8 > 1706065732528L) {
                System.out.println(currentTimeMillis8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else {
            // If the chain is not exhausted, nothing happens and the slot waits for further
            // callbacks. If it is exhausted, queued work is cancelled, loaders are cleared, and
            // onComplete stops config2.
            if (isChainExhausted()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                LogUtil2.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                clearLoaders(true);
                onComplete();
            }
            long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis9 > 1706065732528L) {
                System.out.println(currentTimeMillis9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
    }
}
