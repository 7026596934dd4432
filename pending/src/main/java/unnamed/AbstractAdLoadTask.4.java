/*
 * Drives ad loading for one slot across a list of AdLoader objects. When a loader reports a load,
 * onLoaderLoad either passes it to cache handling or reports it loaded, may request another load,
 * and then enables that loader. As an Observer, update dispatches on the slotId string of incoming
 * AdRequest4 events: it starts a load cycle, forwards a response config, or posts a weighted
 * request to the main thread. isLoaderChainReady walks the list from headLoader, and destroy tears
 * down this node and the next one.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Extends the chain node so that one task can link to nextComponent, and implements Observer so
 * that it can react to request events.
 */
public abstract class AbstractAdLoadTask extends AdChainNode implements Observer {

    // 下一个组件对象
    public AdChainNode nextComponent;
    /**
     * isPaused stops onLoaderLoad from requesting another load, but failoverEnabled overrides it.
     * For example, isPaused true with failoverEnabled false gives no new request, while both true
     * still requests.
     */
    public boolean isPaused;
    public boolean failoverEnabled;

    //────────────────────────────────────────────────── 基础设施 ──────────────────────────────────────────────────
    // 主线程Handler
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 记录各加载器的状态
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaderLoad(AdLoader cacheLoader) {
        long start = System.currentTimeMillis();
        LogUtil2.infoWithFile(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), slotName, cacheLoader.getIndex(), cacheLoader.loaderName, cacheLoader.getSlotName(), cacheLoader.getPlatform().getName()), logToFile);
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(cacheLoader.getSlotName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(cacheLoader.getLabel())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 判断是否为缓存模式
        if (cacheEnabled) {
            handleLoader(cacheLoader);
        } else {
            onLoaded(cacheLoader);
        }
        // 判断是否需要加载下一个加载器
        if (!isPaused || failoverEnabled) {
            requestNewLoad();
        }
        // 启用加载器
        enableLoader(cacheLoader);
        long end = System.currentTimeMillis();
        if ((end - start) > 1706065732528L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告
     */
    public void loadAdsInBackground() {
        long start = System.currentTimeMillis();
        // The actual load work is in runLoadCycle2, which is handed to ThreadUtils2.runOnMain.
        ThreadUtils2.runOnMain(() -> runLoadCycle2(), false);
        long end = System.currentTimeMillis();
        if ((end - start) > 1706065732528L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //────────────────────────────────────────────────── 生命周期管理 ──────────────────────────────────────────────────

    /**
     * 资源回收
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        if (nextComponent != null) {
            // Destroying the next component carries teardown down the chain, so each node cleans
            // up the node after it.
            nextComponent.destroy();
        }
        // Passing null removes every pending callback and message on both handlers, so no queued
        // work runs against a destroyed task.
        mainHandler.removeCallbacksAndMessages(null);
        loadedHandler.removeCallbacksAndMessages(null);
        long end = System.currentTimeMillis();
        if ((end - start) > 1706065732529L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查加载器链上的加载器是否都已完成或可用。
     *
     * @return boolean
     */
    public boolean isLoaderChainReady() {
        long start = System.currentTimeMillis();
        AdLoader cache = headLoader;
        // The counter limits the walk, so a long or looping loader list cannot keep this method
        // running.
        int iterationCount = 25;  // 最多检查25个加载器

        while (cache != null && iterationCount > 0) {
            Boolean subscribeInfo = loaderStates.get(cache);
            // Boolean.TRUE.equals treats a missing state entry (null) as false, so an available
            // loader with no recorded state blocks readiness.
            boolean available = cache.isAvailable() && Boolean.TRUE.equals(subscribeInfo);
            if (cache.finished || available) {
                iterationCount--;
                cache = cache.getNext();
            } else {
                long end = System.currentTimeMillis();
                if ((end - start) > 1706065732528L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;  // 条件不满足时直接返回false
            }
        }

        // 达到检查上限时打印调用栈
        if (iterationCount == 0) {
            if (LogUtil2.isEnabled()) {
                LogUtil2.debugWithThrowable(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
            }
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1706065732528L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void update(Observable o, Object arg) {
        long start = System.currentTimeMillis();
        // Arguments that are not AdRequest4 are ignored.
        if (!(arg instanceof AdRequest4)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1706065732529L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdRequest4 request4 = (AdRequest4) arg;
        String act = request4.slotId;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(act)) {
            LogUtil2.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (cacheEnabled) {
                runDeferred();
            } else {
                loadAdsInBackground();
            }
            // Unlike the last branch, this one also requests a new load after starting the cycle.
            requestNewLoad();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(act)) {
            appendLog(request4.config);
            onResponseReceived(request4.config);

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(act)) {
            LogUtil2.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + request4.weight);
            // handleRequest is posted to the main thread instead of running on the notifying
            // thread.
            ThreadUtils2.postToMain(() -> handleRequest(request4));

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(act)) {
            LogUtil2.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (cacheEnabled) {
                runDeferred();
            } else {
                loadAdsInBackground();
            }
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1706065732529L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclasses decide how two loaders are joined in the chain.
     */
    public abstract void linkLoaders(AdLoader adLoader, AdLoader adLoader1);
}
