/*
 * Drives a chain of ad loaders for one position on top of AdChainController, handing its
 * bookkeeping to the AdLoadManager held in loaderManager. On a timeout it first resets the manager
 * and requester. It then either completes at once, when the subclass's getSourceName() returns
 * true, or asks requester for an ad list. The list arrives in applyAds, which stores it and
 * rebuilds the chain through loadLocal(). The base class's load and prepare steps are wrapped by
 * paired loaderManager calls before and after the super call. Every concrete method other than the
 * constructor times itself and prints the duration only past a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * AdChainLoader - 广告链式加载基类
 */
public abstract class AdChainLoader extends AdChainController {

    /**
     * Shared tag returned by getTag(); requestNewLoad and resetState2 log under it, while the
     * other methods log under the inherited logTag.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Not assigned in the constructor; it is concatenated into log text and logBuffer, so until it
     * is set those show "null".
     */
    public String positionId;

    // 已获取的广告列表
    public List<AdSlotState> ads;

    // 请求器，用于获取广告列表
    public AdListManager requester;

    // 广告加载管理器
    public final AdListener5 loaderManager;

    /**
     * Sets only closed and loaderManager; positionId, requester and ads stay unset, and onTimeout
     * dereferences requester, so a subclass or caller must assign it before a timeout arrives.
     */
    public AdChainLoader(ViewConfig viewConfig, PositionConfigBean positionConfig) {
        super(viewConfig);
        this.closed = true;
        // Created once and bound to this instance; destroy() releases it, and the final field
        // means it is never replaced.
        this.loaderManager = new AdLoadManager(this);
    }

    /**
     * 应用获取到的广告列表，并重新加载广告源
     */
    private void applyAds(List ads) {
        // Start time for the duration check at the end; the elapsed value and a decoded suffix are
        // printed only when elapsed exceeds the fixed threshold, a pattern repeated in each method
        // below.
        long startTime = System.currentTimeMillis();

        // Stored before loadLocal() runs because loadLocal's isEmpty() reads this field; a
        // non-empty list, say of 3 slots, makes isEmpty false so the chain is rebuilt.
        this.ads = ads;

        // The manager sees the new list before the chain is rebuilt from it.
        loaderManager.onAdListLoaded(ads);

        // 重新加载广告源
        loadLocal();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否就绪且需要加载多个广告
     */
    @Override
    public boolean isLoadCountChanged() {
        long startTime = System.currentTimeMillis();

        // True only when the manager is ready and maxCount is above 1; with maxCount 1 the result
        // is false even when ready.
        boolean sdkReady = loaderManager.isReady();
        boolean hasValidCount = sdkReady && maxCount > 1;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return hasValidCount;
    }

    /**
     * 报告广告事件
     */
    public void reportAdEvent() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否开启调试日志
     */
    public boolean isDataValid() {
        long startTime = System.currentTimeMillis();
        // Returns whether Logger3 output is enabled; requestNewLoad uses it to decide whether to
        // dump the loader chain.
        boolean debugEnabled = Logger3.isEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugEnabled;
    }

    /**
     * 加载广告源到链表
     */
    public void loadLocal() {
        long startTime = System.currentTimeMillis();

        // After destroy, loaders is left untouched and no new round starts.
        if (destroyed) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732535L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 清理旧状态
        loaders.clear();

        // Empty covers the base condition plus a null or zero-size ads list; the round ends
        // through onComplete() with loaders already cleared and the manager not notified.
        if (isEmpty()) {
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onComplete();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732535L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        logBuffer.append(positionId).append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The manager is notified before headLoader is published as the primary loader.
        loaderManager.onAdClick();

        loaderHolder.primaryLoader = headLoader;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行加载
     */
    @Override
    public void doLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Same bracketing as onLoaderLoad but with false, so the manager can tell this load path
        // from the prepare path that passes true.
        loaderManager.onAdClosed(loader, false);
        super.doLoad(loader);
        loaderManager.onAdLoaded(loader, false);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否跳过延迟加载
     */
    public boolean shouldSkipLoad() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false here, so onTimeout's early return is reached only through an override.
        return false;
    }

    /**
     * 超时回调
     */
    @Override
    public void onTimeout() {
        long startTime = System.currentTimeMillis();
        Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId + StringDecoder.decode(new byte[]{
                }, new byte[]{}));

        // Runs before the skip checks so the manager and requester record every timeout, including
        // ones that end without a request.
        resetState2();

        if (shouldSkipLoad()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732535L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // When the subclass asks to skip, the round is reported and completed without calling the
        // requester.
        if (getSourceName()) {
            Logger3.warn(logTag, positionId + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            reportAdEvent();
            onComplete();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732535L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The returned list goes to applyAds, which stores it, notifies the manager and rebuilds
        // the chain.
        requester.loadAds(list -> applyAds(list));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查加载器是否就绪
     */
    @Override
    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        boolean baseReady = super.isLoaderReady(loader);

        // A loader counts as ready if the base class says so or if it already holds ad info.
        boolean result = baseReady || loader.hasAdInfo();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 重置状态
     */
    @Override
    public void resetState() {
        long startTime = System.currentTimeMillis();

        // The reset is delegated entirely to the manager's load().
        loaderManager.load();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求加载广告
     */
    @Override
    public void requestNewLoad() {
        long startTime = System.currentTimeMillis();

        // Debug-only dump: walks the linked chain from headLoader through getNextLoader() until
        // null, logging each source, loadCount and the manager's platform name, then the current
        // loader's status.
        if (isDataValid()) {
            Logger3.debugChunked(getTag(), slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            AdLoader loader = headLoader;
            while (loader != null) {
                String statusText = loaderManager.getPlatformName(loader);
                Logger3.debugChunked(getTag(), slotName + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getAdSource()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.loadCount
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + statusText);
                loader = loader.getNextLoader();
            }

            if (currentLoader != null) {
                Logger3.info(getTag(), slotName + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + currentLoader.getAdSource()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.loadCount
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + currentLoader.getStatus()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            Logger3.debugChunked(getTag(), slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        // Called whether or not the dump ran, so logging never changes load behaviour.
        super.requestNewLoad();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取日志Tag
     */
    public String getTag() {
        long startTime = System.currentTimeMillis();
        String tag = LOG_TAG;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * 调度延迟加载
     */
    @Override
    public void scheduleDelayedLoad() {
        long startTime = System.currentTimeMillis();

        // No scheduling happens at this level; only the timing check runs.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录加载状态日志
     */
    @Override
    public void logLoadStatus(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        // Three ready-only cases: counter below maxCount logs and reports progress; counter at or
        // past maxCount with maxCount above 1 only logs; maxCount of 1 or less logs a single line.
        // With maxCount 3, counter 2 hits the first case and counter 3 the second; with maxCount
        // 1, counter 1 reaches the third.
        if (config.getCounter() < maxCount && isReady()) {
            Logger3.infoBlock(logTag, slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + config.getCounter()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loaderManager.onProgress(loader, config.getCounter());
        } else if (isReady() && maxCount > 1 && config.getCounter() >= maxCount) {
            Logger3.infoBlock(logTag, slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + config.getCounter()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isReady() && maxCount <= 1) {
            Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置加载管理器与请求器的状态
     */
    public void resetState2() {
        long startTime = System.currentTimeMillis();
        // Order is manager show, manager event report, then requester record; requester must be
        // non-null here.
        loaderManager.show();
        loaderManager.reportEvent(logTag, slotName, getTag());
        requester.recordEvent(getTag(), slotName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Whether a loader may go ahead is decided solely by the manager's canShow().
     */
    @Override
    public boolean isPrecedingReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean result = loaderManager.canShow(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // ===== 抽象方法 =====

    public abstract boolean checkReady();

    /**
     * 判断是否跳过加载
     */
    public abstract boolean getSourceName();

    /**
     * 默认不做处理
     */
    @Override
    public void clearLoaders(boolean itemLoaded) {
        long startTime = System.currentTimeMillis();

        // The itemLoaded flag is ignored and no loaders are cleared here.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载器准备完成回调
     */
    @Override
    public void onLoaderLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Manager hooks wrap the base prepare step with true, mirroring doLoad's false.
        loaderManager.onAdClosed(loader, true);
        super.onLoaderLoad(loader);

        loaderManager.onAdLoaded(loader, true);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查加载队列是否为空
     */
    @Override
    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();

        // The null check precedes size() so a missing list counts as empty instead of throwing.
        boolean result = super.isEmpty() || ads == null || ads.size() == 0;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 比较两个 Loader
     */
    @Override
    public boolean isHigherPrice(AdLoader newLoader, AdLoader oldLoader) {
        long startTime = System.currentTimeMillis();
        // Returns the manager's isSameLoader result as the comparison outcome.
        boolean result = loaderManager.isSameLoader(newLoader, oldLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base teardown first, then the manager; clearing ads makes any later isEmpty() report
        // empty.
        super.destroy();
        loaderManager.destroy();
        ads = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
