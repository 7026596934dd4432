/*
 * Coordinates the ad loaders of one slot. handleLoader takes one loader at a time: it re-stores a
 * succeeded loader, holds off while paused, starts a lazy bidding cascade load, or promotes the
 * best loader and runs deferred work once the chain is ready. startLoading3 requests a load, polls
 * for a loaded loader, and posts a loaded or failed notice to the main thread. It then sets
 * cacheReady, which lets later successful loaders in handleLoader dispatch straight to the
 * manager. The loaderStates map, cacheReady and isPaused persist between calls and steer which
 * branch handleLoader takes.
 */
package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdContext extends AdChainNode implements Observer {



    /**
     * Reset whenever handleLoader finds the chain valid, and started when checkChainReady reports
     * readiness with no best loader to fill from.
     */
    private AdStateCallback config2;
    /**
     * Set true at the end of startLoading3 whatever its outcome; while false, handleLoader moves
     * the best loader to the head of the chain instead of dispatching.
     */
    public   boolean cacheReady;
    /**
     * Bound to the main looper; every ready path calls removeCallbacksAndMessages(null) on it,
     * which clears all of its pending work, not just one callback.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Records lazy bidding cascade loaders whose load handleLoader has started (stored as FALSE),
     * so a loader that arrives again is not started a second time.
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private static final int MAX_ATTEMPTS = 25;
    public boolean isPaused;




    public void handleLoader(final AdLoader loader) {
        long handleLoaderStartTime=System.currentTimeMillis();
        // With nothing in the context there is no chain to update, so the loader is ignored.
        if (isEmpty()) {
            long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
            if (handleLoaderEndTime>1706065732528L){
                System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Null when the loader has never been tracked; Boolean.TRUE.equals treats that null the
        // same as FALSE.
        Boolean state = loaderStates.get(loader);

        if (loader.loadSucceeded) {
            boolean shouldRemove = false;

            // A loader marked TRUE in loaderStates is taken out of the map here
            if (loader.isLazyLoad() && Boolean.TRUE.equals(state)) {
                loaderStates.remove(loader);
                shouldRemove = true;
            }
            else if ((loader.isBidding() || loader.isServerBidding()) && isPaused) {
                shouldRemove = true;
            }

            if (shouldRemove) {
                LogUtil2.warn(logTag,logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                discardLoader(loader);
                storeLoader(unitKey, loader);
                // Before startLoading3 has run, the stored loader is only kept and the manager is
                // not told.
                if (cacheReady && adManager != null) {
                    adManager.dispatchToManager(unitKey);
                }
                long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
                if (handleLoaderEndTime>1706065732528L){
                    System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // While paused the chain is left untouched. A lazy, bid-ready loader that is not yet
        // tracked gets its request time stamped and an event with code 500 reported, and the
        // manager is refreshed either way.
        if (isPaused) {
            if (loader.isLazyLoad() && loader.isBidReady() && !loaderStates.containsKey(loader)) {
                long requestTime = SystemClock.uptimeMillis();
                loader.getStatistics().setStartTime(requestTime);
                if (loader.isLazyLoad()) {
                    loader.getStatistics().setLazyStartTime(requestTime);
                }
                LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                ReportUploader.reportEvent(loader.getStatistics(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            }
            adManagerRefresh();
            long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
            if (handleLoaderEndTime>1706065732528L){
                System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // In preload mode a bidding loader priced under the manager's limit, for example ecpm 1.5
        // against a limit of 2.0, is marked finished and failed, so isLoaderShowable rejects it
        // further down.
        if (adManager.isFlagPreload() && loader.isBidding()) {
            Double mTargetEcpm =adManager.getBidLimitEcpm();
            if (loader.getEcpm() < mTargetEcpm) {
                loader.loadFinished = true;
                loader.loadSucceeded = false;
                loader.loadFailed = true;
            }
        }
        if (isChainValid()) {
            mainHandler.removeCallbacksAndMessages(null);
            config2.reset();
        }
        // The first arrival of an unfinished lazy bidding cascade loader starts its load and
        // returns. The FALSE entry makes the next arrival of the same loader skip this branch and
        // reach the chain logic.
        if (!loaderStates.containsKey(loader) && loader instanceof CascadeAdLoader
                && loader.isBidding() && loader.isLazyLoad()
                && !loader.loadSucceeded && !loader.loadFailed) {

            loaderStates.put(loader, Boolean.FALSE);
            scheduleLoaderMessage(loader);
            LogUtil2.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((CascadeAdLoader)loader).runLoad();
            // The load start time is stamped only after runLoad has been called.
            loader.loadRecord.setLoadStartTime(SystemClock.uptimeMillis());
            long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
            if (handleLoaderEndTime>1706065732528L){
                System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtil2.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clears this loader's pending what-1 message and its loaderStates entry before deciding
        // whether it can be shown.
        loadedHandler.removeMessages(1, loader);
        loaderStates.remove(loader);

        // A succeeded showable loader is unlinked, stored, and appended back at the tail. Its
        // place is then decided by the best-loader pass below, not by where it arrived.
        if (isLoaderShowable(loader)) {
            if (loader.loadSucceeded) {
                onLoaderDropped(loader);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                unlinkLoader(loader, false);
                storeLoader(unitKey, loader);

                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appendLoader(loader);
            }

            AdLoader bestLoader = findBestLoader();
            if (bestLoader != null) {
                // The best loader reports back to this context, which implements Observer.
                bestLoader.setObserver(this);
                LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm(), enabled);
                // Until the cache is ready the best loader is put at the head of the chain so it
                // is the first one taken.
                if (!cacheReady) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    unlinkLoader(bestLoader, false);
                    prependLoader(bestLoader);
                }
            }

            // filled is set only when a best loader exists, but deferred work runs whenever the
            // chain is ready.
            if (isLoaderChainReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    filled = true;
                    LogUtil2.infoWithFile(logTag, slotName + bestLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceInfo().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getWeight(), enabled);
                }
                runDeferred();
            } else {
                LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            }
            long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
            if (handleLoaderEndTime>1706065732528L){
                System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A loader that is not showable can still finish the slot if the chain is already ready
        // and holds a best loader.
        if (isLoaderChainReady() && findBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            filled = true;
            runDeferred();
            long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
            if (handleLoaderEndTime>1706065732528L){
                System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Reached when no ready path applied; pending handler work is dropped and config2 is
        // started.
        if (checkChainReady()) {
            mainHandler.removeCallbacksAndMessages(null);
            LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            this.config2.start();
        }
        long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
        if (handleLoaderEndTime>1706065732528L){
            System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void startLoading3() {
        long loadStart3Time=System.currentTimeMillis();
        requestNewLoad();
        // The order matters: a new load is requested and the chain is filled before pollLoader
        // takes a loader, so the poll sees what the fill added.
        tryFillLoader(null);
        AdLoader loadedLoader = pollLoader();
        if (loadedLoader != null) {
            // loading is set only when a loader was polled; the failure path leaves it as it was.
            this.loading = true;
            LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            ThreadUtils2.postToMain(() -> notifyAdLoaded(loadedLoader));
        } else {
            LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, enabled);
            LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            ThreadUtils2.postToMain(() -> notifyAdFailed());
        }
        this.cacheReady = true;
        if (adManager != null) {
            adManager.dispatchToManager(unitKey);
        }
        long loadStart3EndTime=System.currentTimeMillis()-loadStart3Time;
        if (loadStart3EndTime>1706065732528L){
            System.out.println(loadStart3EndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks findBestLoader2 rather than findBestLoader, and only checks whether it returns a
     * loader.
     */
    public boolean hasAvailableLoader() {
        long haveLoaderStartTime=System.currentTimeMillis();
        boolean haveLoder = findBestLoader2() != null;
        long haveLoderEndTime=System.currentTimeMillis()-haveLoaderStartTime;
        if (haveLoderEndTime>1706065732528L){
            System.out.println(haveLoderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return haveLoder;
    }

    /**
     * There are two ways to count as showable. A lazy bidding loader with a ready bid that has not
     * failed passes even before loadFinished is set, while any other loader must have both
     * finished and succeeded. For example, a non-bidding loader that finished with loadSucceeded
     * false is not showable.
     */
    public boolean isLoaderShowable(AdLoader loader) {
        long isloaderLoderTimeStart=System.currentTimeMillis();
        if (loader.isBidding() && loader.isLazyLoad() && loader.isBidReady() && !loader.loadFailed) {
            long isloaderLoderTimeEnd2=System.currentTimeMillis()-isloaderLoderTimeStart;
            if (isloaderLoderTimeEnd2>1706065732528L){
                System.out.println(isloaderLoderTimeEnd2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long isloaderLoderTimeEnd=System.currentTimeMillis()-isloaderLoderTimeStart;
        if (isloaderLoderTimeEnd>1706065732528L){
            System.out.println(isloaderLoderTimeEnd+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader.loadFinished && loader.loadSucceeded;
    }
}
