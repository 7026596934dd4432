/*
 * Runs one waterfall price round for an ad slot: release() gathers the best eCPM per source from
 * the loader chain, pauses every loader, arms a 5000 ms timeout and sends the prices as an order
 * whose result returns to onSuccess or onError. A usable config is handed to the context's next
 * component, and any failure or timeout falls back through stop(). The started flag lets the round
 * begin once, while timedOut and loaded (volatile) with this.startTime are shared between the
 * request path and the callbacks. isReady() should run first, since it sets slotName, which every
 * log line uses.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as both the strategy driven through AdStateCallback and the listener that receives the
 * config result for the order it sends itself.
 */
public class WaterfallStrategy implements AdStateCallback, PositionConfigListener {
    /**
     * Milliseconds between sending the order and handleTimeout firing on the context's
     * loadedHandler.
     */
    public static final int DELAY_MS = 5000;
    private final AdContext adContext;

    private final String logTag;

    private final AdLoadManager3 adManager;

    /**
     * Guards release() with compareAndSet so collecting prices, pausing loaders and sending the
     * order happen at most once per instance, whether reset(), pause() or another caller starts
     * it.
     */
    private final AtomicBoolean started;
    /**
     * Created once in the constructor so the same instance can be passed to both postDelayed and
     * removeCallbacks.
     */
    private final Runnable timeoutTask;
    /**
     * Set after the timeout has reported, so any later onSuccess or onError returns at once.
     */
    private volatile boolean timedOut ;
    private String slotName;
    /**
     * Uptime at the moment the order was sent. onSuccess subtracts it to get the cache time, and
     * onError reports it as the request start.
     */
    private long startTime;
    /**
     * True only after onSuccess has handed a valid config to the next component, which decides
     * stop()'s branch.
     */
    private volatile boolean loaded;

    public WaterfallStrategy(AdContext adContext) {
        this.adContext = adContext;
        this.logTag = adContext.logTag;
        this.adManager = adContext.adManager;
        this.started = new AtomicBoolean(false) ;
        this.timedOut = false;
        this.timeoutTask = () -> handleTimeout();
    }

    private boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean b = loaded;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost> 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Runs from the Runnable returned by getTask(). It marks the context paused and then starts
     * the round, which does nothing if it has already started.
     */
    private void pause() {
        long startTime = System.currentTimeMillis();
        adContext.isPaused = true;
        Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        release();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets both fallback flags on the shared context together.
     */
    private void enableFallback() {
        long startTime = System.currentTimeMillis();
        adContext.isFallbackAllowed = true;
        adContext.fallbackEnabled = true;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleTimeout() {
        long startTime = System.currentTimeMillis();
        // onError runs before timedOut is set, so its timedOut check still passes and the timeout
        // is reported and stopped once. After that, timedOut blocks any late callback.
        onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        timedOut = true;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Highest price per source among the loaders in the chain; also reports the overall best
    private Map<String, Double> collectPrices() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> map = new HashMap<>();
        AdLoader currentLoader = adContext.headLoader;
        double top = 0;
        String topLevel = StringDecoder.decode(new byte[]{}, new byte[]{});
        while(currentLoader != null) {
            // Loaders that have not begun loading are skipped entirely. Loading or failed ones are
            // still listed, with a price of -1.
            if (currentLoader.isLoadFinished() || currentLoader.isLoading()) {
                String platformLevel = currentLoader.getSource().getSourceType();
                double price = -1;
                // A cached loader counts with its eCPM even if its latest load did not succeed.
                if (currentLoader.isLoadSuccess() || currentLoader.cached) {
                    price = currentLoader.getEcpm();
                }
                // Keeps the highest price per source type. For example, loaders of source A at 2.0
                // and 3.5 and a still-loading source B give {A:3.5, B:-1.0}, and the overall best
                // is 3.5 from A.
                if (!map.containsKey(platformLevel)) {
                    map.put(platformLevel, price);
                } else {
                    if (price > (map.get(platformLevel) == null ? -1.0 : map.get(platformLevel))) {
                        //进行替换
                        map.put(platformLevel, price);
                    }
                }

                // top starts at 0, so only a positive price replaces topLevel. If nothing is
                // priced, 0 is reported with the initial topLevel value.
                if (price > top) {
                    top = price;
                    topLevel = platformLevel;
                }
            }
            currentLoader = currentLoader.getNextLoader();
        }
        reportEcpm(top, topLevel, adContext.unitKey);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost> 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Builds JSON only when logging is enabled and the map is not null, and returns an empty
     * string otherwise, so debug output costs nothing when it is off.
     */
    private String toJson(Map<?,?> map) {
        long startTime = System.currentTimeMillis();
        if (map != null && Logger3.isEnabled()) {
            String jsonString = JSON.toJSONString(map);
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost> 1706065732557L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonString;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost> 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Wraps the manager in a fresh AdEventProxy for each call.
     */
    private void reportEcpm(double v, String platformLevel, String key) {
        long startTime = System.currentTimeMillis();
        new AdLoadManager3.AdEventProxy(adManager).reportEcpm(v, platformLevel, key);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    // 发送waterfall请求订单 只负责发送
    public void sendOrder(Map<String, Double> map0, PositionConfigListener listener) {
        long startTime = System.currentTimeMillis() ;
        if (AppSdk.isDebugMode()) {
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + toJson(map0));
        }
        // Request type 1 with the per-source price map, plus the manager's current price and
        // failure reason. The listener gets the config result.
        Order order = Order.newBuilder().setPlatformName(adContext.platformName).setAdKey(adContext.adKey)
                .setUnitKey(adContext.unitKey).setPrice(adContext.adManager.getPrice()).setFailureReason(adContext.adManager.getFailureReason())
                .setRequestType(1).setPriceMap(map0)
                .setCallback(listener)
                .build();
        // Uses the uptime clock, so the interval measured in onSuccess is not affected by changes
        // to the wall clock.
        this.startTime = SystemClock.uptimeMillis();

        AdPositionConfigManager.getInstance(adContext.context).requestConfig(order);

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 判断是否准备就绪
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Caches the slot name here for all later log lines. Before this call they print null as
        // the prefix.
        slotName = adContext.slotName;
        // With no next component, no config can be delivered, so fallback is enabled up front.
        if (adContext.nextComponent == null) {
            enableFallback();
        }
        Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty context ends the round at once: stop() falls back because loaded is still
        // false, and the caller is told the strategy is not ready.
        if (adContext.isEmpty()) {
            Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            enableFallback();
            stop();
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost> 1706065732557L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost> 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void reset() {
        long startTime =  System.currentTimeMillis();
        // Only the first reset marks the load as failed and starts the round. Later resets have no
        // effect.
        if (!adContext.loadFailed) {
            adContext.loadFailed = true;
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            release();
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable getTask() {
        long startTime =  System.currentTimeMillis();

        // Returns a new Runnable on each call. Running it pauses the context and starts the round.
        Runnable runnable = () -> pause();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    @Override
    public void start() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = adContext.findBestLoader();
        // filled records whether any loader is usable. With none, the loaders are cleared with the
        // true flag before the deferred work runs.
        adContext.filled = loader != null;
        if (loader == null) {
            adContext.clearLoaders(true);
        }
        adContext.runDeferred();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    // 加载成功会走这个方法
    @Override
    public void onSuccess(PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Cancels the pending timeout first, so a result that arrives in time cannot also be
        // treated as a timeout.
        adContext.loadedHandler.removeCallbacks(timeoutTask);
        if (timedOut) {
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost> 1706065732557L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null bean, null ad config or empty ad config is treated as an error with code -500,
        // which reports and then falls back through stop().
        if (positionConfigBean == null
                || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().size() == 0) {
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Only a BasePositionAd can take the config. Any other next component, or null, goes
            // to the same -500 error path.
            if (!(adContext.nextComponent instanceof BasePositionAd)) {
                Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                loaded = true;
                long now = SystemClock.uptimeMillis();
                // Elapsed uptime since sendOrder. For example, a send at 10,000 and a result at
                // 10,800 give a cache time of 800.
                long interval = now - this.startTime;
                BasePositionAd nextComponent = (BasePositionAd) adContext.nextComponent;
                nextComponent.setCacheTime(interval);
                nextComponent.setPositionConfig(positionConfigBean);
                stop();
            }
        }

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost> 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void stop() {
        long startTime = System.currentTimeMillis();
        // The next component's onTimeout is called only after a config was delivered. Otherwise
        // the slot is marked unfilled and falls back.
        if (adContext.nextComponent != null && isLoaded()) {
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adContext.nextComponent.onTimeout();
        } else {
            if (!isLoaded()) {
                Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            adContext.filled = false;
            enableFallback();
            // cacheEnabled chooses between running the deferred work and loading ads in the
            // background.
            if (adContext.cacheEnabled) {
                adContext.runDeferred();
            } else {
                adContext.loadAdsInBackground();
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost> 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int code, String message) {
        long startTime = System.currentTimeMillis();

        Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        // Removing the callback here also covers errors reported by the config request itself.
        adContext.loadedHandler.removeCallbacks(timeoutTask);
        // Nothing is reported or stopped after a timeout, without a manager, or while the manager
        // is busy.
        if (timedOut || adManager == null || adManager.isBusy()) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1706065732557L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The report runs from the order's send time to now, tagged with the manager's hash code
        // as the offset and its current state bits.
        long endTime = SystemClock.uptimeMillis();
        AdInfo2 plugNode = new AdInfo2();
        plugNode.setOffset(adManager.hashCode());
        plugNode.setUnitKey(adContext.unitKey);
        plugNode.setPositionCode(adManager.getPositionCode());
        plugNode.setStartTime(this.startTime);
        plugNode.setEndTime(endTime);
        plugNode.setEventType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        plugNode.setErrorCode(code);
        plugNode.setErrorMessage(message);
        plugNode.setVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
        plugNode.setStateBits(adManager.getStateBits());
        plugNode.setRetries(4);
        ReportUploader.sendReport(plugNode);
        // Every reported error ends in stop(), which falls back unless a config was already
        // delivered.
        stop();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 启动接口
    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // Only the first caller wins the compareAndSet. Every later call returns without doing
        // anything.
        if (!started.compareAndSet(false, true)) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1706065732557L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Prices are read before pauseAll so that loaders still loading count with -1.
        Map<String, Double> map = collectPrices();
        new AdLoadManager3.AdEventProxy((adContext.adManager)).pauseAll();
        // The timeout is armed before the order goes out, so even a synchronous reply from
        // requestConfig finds a callback to remove.
        adContext.loadedHandler.postDelayed(timeoutTask, DELAY_MS);
        // 发送请求

        sendOrder(map, this);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1706065732557L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
