/*
 * Position-level ad loader that can hold back its first request until the ad strategy
 * configuration is available. shouldSkipLoad asks startAsyncLoad whether to wait, and if so stores
 * a zero-priced placeholder in pendingResult, which reportElapsed later hands to the ad manager.
 * The strategy may already be present, or it may arrive through a callback registered with
 * AdStrategyManager. Either way, onLoadComplete pushes state to the ad manager, passes every
 * configured platform at 0.0 to applyPrices, and sets loaded so that the wait is not started
 * again.
 */
package unnamed;

import static unnamed.ConfigConstants.*;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPositionAd extends AdChainLoader {
    /**
     * Fixed at construction, with tokenSuffix appended, and returned unchanged by getTag.
     */
    public final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + tokenSuffix;

    /**
     * In this class only shouldSkipLoad assigns it, when a load is deferred, with 0.0 for both
     * numeric values; reportElapsed passes whatever it holds, null included.
     */
    public ItemManager.RangeItem pendingResult;
    /** 自动策略配置已取到（只取一次） */
    public boolean loaded;
    /**
     * 广告位配置
     */
    public final PositionConfigBean positionConfig;

    /**
     * positionId is set before it is registered with loaderManager, and the EcpmWaterfallLoader is
     * built last so it sees positionConfig and positionId already assigned, along with the result
     * of checkReady().
     */
    public AbstractPositionAd(ViewConfig params, PositionConfigBean configBean) {
        super(params, configBean);
        positionId = StringDecoder.decode(new byte[]{}, new byte[]{});
        positionConfig = configBean;
        loaderManager.setPositionId(positionId);
        requester = new EcpmWaterfallLoader(this, configBean, params, checkReady());
    }

    /**
     * Returns true when there are no load results or every stored value is null, logging a warning
     * in the all-null case; one non-null entry makes it false. Example: {a=null, b=null} gives
     * true, {a=null, b=item} gives false.
     */
    @Override
    public boolean getSourceName() {
        long currentTimeMillis = System.currentTimeMillis();
        if (loadResults == null || loadResults.size() == 0) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732534L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Set on the first non-null result, which also ends the scan.
        boolean hasException = false;
        for (ItemManager.RangeItem it : loadResults.values()) {
            if (it != null) {
                hasException = true;
                break;
            }
        }
        boolean allEmpty = !hasException;
        if (allEmpty) {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732534L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allEmpty;

    }

    /**
     * Pushes the ensureLoaded outcome for this adapter to the ad manager, applies a 0.0 price for
     * each configured platform, then sets loaded so startAsyncLoad's waiting branch cannot run
     * again.
     */
    private void onLoadComplete(Boolean c) {
        long currentTimeMillis = System.currentTimeMillis();
        notifyState(ItemManager.ensureLoaded(weight, adapterName, getAdType()));
        Map<String, Double> totalCache = createPlatformMap();


        applyPrices(totalCache, this);
        loaded = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732534L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * The result reaches onLoadComplete before onTimeout runs, so loaded and the prices are
     * already in place when the parent's timeout handling starts.
     */
    private void notifyResult(ResultCallback3<Boolean> callback, Boolean result) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onResult(result);
        onTimeout();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732534L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null config or null platform list yields an empty map, and a platform listed twice ends up
     * as a single key.
     */
    private Map<String, Double> createPlatformMap() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, Double> totalCache = new HashMap<>();
        if (positionConfig != null && positionConfig.getAdConfig() != null)
            for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                totalCache.put(item.getAdPlatform(), 0D);
            }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732534L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalCache;
    }

    /**
     * Does nothing when getAdManager() returns null.
     */
    private void notifyState(boolean t) {
        long currentTimeMillis = System.currentTimeMillis();
        if (getAdManager() != null) {
            getAdManager().updateState(adUnitId, t);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732534L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns true only when it has registered a strategy callback and the caller must wait. The
     * branch needs no observers, index 1 and loaded false; otherwise false comes back at once.
     * With a session record or an already loaded strategy manager, onLoadComplete runs
     * synchronously and false is returned.
     */
    public boolean startAsyncLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!hasObservers() && index == 1 && !loaded) {
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ResultCallback3<Boolean> resultCall = AbstractPositionAd.this::onLoadComplete;

            Catalog result = AdPositionCache.loadSessionRecord();

            // Without a session record and before the strategy manager is loaded, wait for it asynchronously
            if (result != null || AdStrategyManager.getInstance().isLoaded()) {
                resultCall.onResult(result != null);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732534L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // The result is routed through notifyResult and wrapped in OnceCallback and
            // DelayedResultCallback; the completion hook removes this same instance from
            // AdStrategyManager.
            ResultCallback3<Boolean> resultCall3 = (callback) -> this.notifyResult(resultCall, callback);
            OnceCallback<Boolean> callback = new OnceCallback<>(resultCall3);
            DelayedResultCallback<Boolean> resultCallback = new DelayedResultCallback<>(callback, 60, false);
            resultCallback.setCompletion(() -> {
                long completionStart = System.currentTimeMillis();
                AdStrategyManager.getInstance().removeCallback(resultCallback);
                long completionElapsed = System.currentTimeMillis() - completionStart;
                if (completionElapsed > 1706065732534L) {
                    System.out.println(completionElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // Added only after setCompletion, so the removal hook is already attached whenever the
            // callback completes.
            AdStrategyManager.getInstance().addCallback(resultCallback);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732534L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732534L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 允许跳过请求的实现
     */
    @Override
    public boolean shouldSkipLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // A deferred load skips the request and leaves a zero-priced placeholder for this adapter;
        // otherwise the parent decides.
        if (startAsyncLoad()) {
            pendingResult = ItemManager.RangeItem.create(adapterName, 0.0, 0.0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732534L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean skip = super.shouldSkipLoad();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732534L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return skip;
    }

    /**
     * 报告参与结果
     */
    @Override
    public void reportElapsed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Sends pendingResult for adUnitId; skipped without an ad manager.
        if (getAdManager() != null) getAdManager().reportResult(adUnitId, pendingResult);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732534L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onTimeout();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732534L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call returns the same cacheKey string.
     */
    @Override
    public String getTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = cacheKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732534L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Only the parent's destroy runs.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732534L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
