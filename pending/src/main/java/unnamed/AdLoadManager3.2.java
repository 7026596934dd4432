/*
 * Chooses, binds and shows ad loaders for the position named by positionKey. loadBestLoader
 * compares the first candidate from AdLoaderSelector with up to two loaders built from
 * getLogContent and returns the one with the highest priority. bindLoaderChain attaches
 * pendingLoader to loaderChain, and showAd reports the show before handing display to that same
 * chain. cancel drops queued handler work, clears loadingFlag and sets stopped. Most methods time
 * themselves and print the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager3 {
    private static final int CAPACITY = 512;
    private static final int BATCH_SIZE = 8;
    @Deprecated
    public static final String LEGACY_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Set to true by cancel and never reset here, so after a cancel it stays true for the life of
     * the instance.
     */
    private boolean stopped;
    private boolean prepared;
    private LoadCallback loadCallback;
    private LoaderChain loaderChain;
    private String adPosId;
    private AdLoader currentLoader;
    private final Map<String, AdCacheEntry> cacheMap = new ConcurrentHashMap<>();
    /**
     * Starts null and is bound by bindLoaderChain only when loaderChain is also non-null.
     */
    private AdLoader pendingLoader = null;
    private final Handler handler;
    private final String positionKey;
    /**
     * Atomic so that cancel can clear it with compareAndSet without racing another thread that
     * sets or reads it.
     */
    private final AtomicBoolean loadingFlag;
    private final EventReporter eventReporter;

    /**
     * Binding needs both pendingLoader and loaderChain; if either is null, nothing is bound and
     * both values are logged instead. The bean argument is not read.
     */
    private void bindLoaderChain(PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.pendingLoader;
        LoaderChain chain;
        if (loader != null && (chain = this.loaderChain) != null) {
            loader.setLoaderChain(chain);
            // The source id is copied from the loader's own source info, so a loader without
            // source info stays bound to the chain but gets no source id.
            if (this.pendingLoader.getSourceInfo() != null) {
                AdLoader boundLoader = this.pendingLoader;
                boundLoader.setSourceId(boundLoader.getSourceInfo().getId());
            } else {
                LogUtil2.i(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil2.i(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pendingLoader
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.loaderChain);
        }
        // Elapsed wall-clock milliseconds for this method; the print below fires only above the
        // fixed threshold, so normal runs print nothing.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loader with the higher priority; on a tie the first argument wins, and a null
     * argument loses to a non-null one. Examples: priorities 3 and 3 return adLoader; 2 and 5
     * return adLoader2; two nulls return null.
     */
    private AdLoader selectBetterLoader(AdLoader adLoader, AdLoader adLoader2) {
        long costTime = System.currentTimeMillis();
        if (adLoader2 != null) {
            if (adLoader != null) {
                if (adLoader.getPriority() >= adLoader2.getPriority()) {
                    costTime = System.currentTimeMillis() - costTime;
                    if (costTime > 1706065732604L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return adLoader;
                }
                costTime = System.currentTimeMillis() - costTime;
                if (costTime > 1706065732604L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return adLoader2;
            }
            costTime = System.currentTimeMillis() - costTime;
            if (costTime > 1706065732604L) {
                System.out.println(costTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader2;
        }
        costTime = System.currentTimeMillis() - costTime;
        if (costTime > 1706065732604L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Static entry point that forwards to requestAd on the given manager and times the call;
     * manager must be non-null.
     */
    public static void invokeRequestAd(AdLoadManager3 manager, String str, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        manager.requestAd(str, positionConfigBean);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handler.removeCallbacksAndMessages(null) removes every queued runnable and message on this
     * handler, so no delayed step posted earlier runs after the cancel.
     */
    private void cancel() {
        long startTime = System.currentTimeMillis();
        handler.removeCallbacksAndMessages(null);
        // compareAndSet changes the flag only if it is currently true; an already false flag is
        // left as it is.
        loadingFlag.compareAndSet(true, false);
        stopped = true;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报并展示广告
     *
     * @param activity Activity
     * @param type     展示方式，透传给加载链
     */
    private void showAd(Activity activity, int type) {
        long startTime = System.currentTimeMillis();
        // Nothing is reported or shown while isBusy returns true.
        if (!isBusy()) {
            // The chain is read into a local for the null check; the report and show calls that
            // follow read the field again.
            LoaderChain chain = this.loaderChain;
            if (chain != null) {
                // 上报广告即将展示的事件
                eventReporter.reportShow(this, positionKey, chain.getAdUnitId());
                // A second report sends the same position key and ad unit id through
                // ReportUploader, after the eventReporter call.
                ReportUploader.reportStringPair(positionKey, this.loaderChain.getAdUnitId());
                // 展示广告，参数传入 activity 和 type
                this.loaderChain.showAd(activity, type);
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for currentLoader; it returns the field as it is, which can be null.
     */
    public static AdLoader getCurrentLoader(AdLoadManager3 manager) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = manager.currentLoader;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Returns the best of up to three loaders: the first selector result plus the two built from
     * the log content. Returns null when none of them exists.
     */
    private AdLoader loadBestLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader[] adLoaders = AdLoaderSelector.selectBestLoaders(positionKey, this, null, true, false);
        AdLoader validAdLoader;
        // An empty or null result from the selector leaves no existing loader to compare against.
        if (adLoaders != null && adLoaders.length > 0) {
            validAdLoader = adLoaders[0];
        } else {
            validAdLoader = null;
        }

        // 如果有合适的广告加载者
        if (validAdLoader != null) {
            LogUtil2.i(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getPositionType()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getSessionId()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getPriority()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getStatus()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getIndex()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
        }
        // A null log content skips creating loaders, so the selector's first candidate, or null,
        // is the result.
        String logContent = getLogContent();

        AdLoader adLoader2;
        AdLoader adLoader;

        if (logContent != null) {
            // The two loaders differ only in the last argument, 0 or 1.
            adLoader = createLoader(logContent, adPosId, 0);
            if (adLoader != null) {
                LogUtil2.i(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getPositionType()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getSessionId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getPriority()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getStatus()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getIndex()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
            }

            adLoader2 = createLoader(logContent, adPosId, 1);
            if (adLoader2 != null) {
                LogUtil2.i(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getSourceName()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getPositionId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getPositionType()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getSessionId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getPriority()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getStatus()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getIndex()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
            }
        } else {
            adLoader2 = null;
            adLoader = null;
        }

        // 取两个新建加载者中优先级更高的一个，再与已有的加载者比较
        if (adLoader2 == null || adLoader != null && adLoader.getPriority() > adLoader2.getPriority()) {
            adLoader2 = adLoader;
        }
        // A new loader replaces the selector's candidate unless the candidate's priority is
        // strictly higher. Example: candidate priority 5, new loaders 3 and 5, so the index-1
        // loader with priority 5 is returned.
        if (adLoader2 != null && (validAdLoader == null || !(validAdLoader.getPriority() > adLoader2.getPriority()))) {
            validAdLoader = adLoader2;
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回有效的广告加载者
        return validAdLoader;
    }

    /**
     * Hands handleEvent to TaskRunner.run in a lambda that captures the event; the timing covers
     * only the TaskRunner.run call, so it says nothing about how long the event itself takes.
     */
    private void postEvent(LoadEvent event) {
        long startTime = System.currentTimeMillis();
        TaskRunner.run(() -> handleEvent(event));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732604L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
