/*
 * Wraps the Baidu NativeCPUManager to fetch content items for one channel and pass them to a
 * ContentLoadCallback. The constructor checks the CpuAdRequestFactory, copies the channel and
 * timeout, and builds the manager with an anonymous listener. loadContent then sends a numbered
 * request and posts retryLoad on a main-thread Handler. Either listener result clears that
 * Handler's queue, cancelling the pending retry, before it reports to the callback. Static
 * accessors let the listener read and change the loader's fields.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * CPU广告加载类
 */
public final class CpuAdLoader {
    // 主线程的Handler
    private Handler mainHandler;
    // CPU广告的管理器
    private NativeCPUManager cpuManager;
    // 加载请求的计数，作为 loadAd 的第一个参数
    private int pendingLoads = 0;
    // 频道ID
    private int channelId;
    // 请求超时时间，也用于计算重试延迟
    private int refreshIntervalMillis;
    // 为 true 时在加载成功后上报一次事件
    private boolean loading;

    /**
     * 构造方法
     *
     * @param activity       - 上下文，用于操作 广告
     * @param contentFactory - 内容请求的工厂对象
     * @param callback       - 加载内容的回调
     */
    public CpuAdLoader(Context activity, CpuAdRequestFactory contentFactory, ContentLoadCallback callback) {
        // With no factory the constructor returns before creating mainHandler or cpuManager, so
        // both stay null and loadContent only logs; channelId is still its default 0 in this log
        // line.
        if (contentFactory == null) {
            LogUtil.logDebug(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + channelId);
            return;
        }
        // Posting through a main-looper Handler makes retryLoad run on the main thread whichever
        // thread calls loadContent, and gives the listener one queue to clear.
        mainHandler = new Handler(Looper.getMainLooper());

        this.channelId = contentFactory.getChannelId();
        String sourceId = contentFactory.getSourceId();
        // The same factory value is both the SDK request timeout and the base of the retry delay,
        // in milliseconds: 3000 here means the retry fires 4000 ms after loadContent.
        this.refreshIntervalMillis = contentFactory.getLayoutType();
        // A null or empty source ID reports an error and returns with cpuManager still null, so
        // later loadContent calls only log.
        if (TextUtils.isEmpty(sourceId)) {
            if (callback != null) {
                callback.onLoadedContentError(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            LogUtil.printError(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Arms the one-time tracking event; the first non-empty onAdLoaded sends it and clears the
        // flag, unless setLoading sets it again.
        this.loading = true;
        CpuAdListenerAdapter adListener = new CpuAdListenerAdapter() {
            @Override
            public void onAdError(String message, int errorCode) {
                long currentTimeMillis = System.currentTimeMillis();
                // Passing null removes every pending runnable on this handler, so the timeout
                // retry is dropped once the SDK answers.
                getMainHandler(CpuAdLoader.this).removeCallbacksAndMessages(null);
                LogUtil.logDebug(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + getChannelId(CpuAdLoader.this));
                LogUtil.printError(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + errorCode
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + message);
                if (callback != null) {
                    // A message containing a certain decoded substring is replaced by a fixed
                    // decoded text; any other message, including null or empty, is passed on
                    // unchanged.
                    if (!TextUtils.isEmpty(message) && message.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                        callback.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    else
                        callback.onLoadedContentError(message);
                }
                // Lowering the count after an error makes the next loadContent reuse the same
                // request number: 1 after the first load, 0 after the error, 1 again on the next
                // call, whereas after a success the next call sends 2.
                getAndDecrementPendingLoads(CpuAdLoader.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065737776L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> adDataList) {
                long currentTimeMillis = System.currentTimeMillis();
                getMainHandler(CpuAdLoader.this).removeCallbacksAndMessages(null);
                LogUtil.logDebug(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + getChannelId(CpuAdLoader.this));
                // A null or empty list is reported as an error and leaves the tracking flag armed,
                // so the event waits for a load that returns items.
                if (null == adDataList || adDataList.isEmpty()) {
                    if (null != callback) {
                        callback.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065737776L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                List<ContentInfo> contentInfoList = new ArrayList<>();
                // Items keep the SDK's order, and each gets the factory's content config before it
                // reaches the callback.
                for (IBasicCPUData basicCPUData : adDataList) {
                    BaiduContentItem info = new BaiduContentItem(basicCPUData);
                    info.setConfig(contentFactory.getContentConfig());
                    contentInfoList.add(info);
                }
                if (CpuAdLoader.isLoading(CpuAdLoader.this)) {
                    EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withContent(contentFactory.getContentConfig()).send();
                    CpuAdLoader.setLoading(CpuAdLoader.this, false);
                }
                if (null != callback) {
                    callback.onLoadedContent(String.valueOf(getChannelId(CpuAdLoader.this)), contentInfoList);
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065737776L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Landing-page exit and custom landing-page events are received but ignored; no
            // argument is used.
            @Override
            public void onExitLp() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065737776L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065737776L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        // Page size, timeout and request parameters are set before any loadAd call, since requests
        // start only in loadContent.
        cpuManager = new NativeCPUManager(activity, sourceId, adListener);
        cpuManager.setPageSize(contentFactory.getPageType());
        cpuManager.setRequestTimeoutMillis(contentFactory.getLayoutType());
        cpuManager.setRequestParameter(contentFactory.buildAdRequest());
    }

    /**
     * get 频道ID
     */
    public static int getChannelId(CpuAdLoader cpuAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        int channelId = cpuAdLoader.channelId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737776L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return channelId;
    }

    /**
     * Post-decrement: a count of 3 returns 3 and leaves 2; the listener ignores the returned
     * value.
     */
    public static int getAndDecrementPendingLoads(CpuAdLoader cpuAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        int previous = cpuAdLoader.pendingLoads--;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737776L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return previous;
    }

    /**
     * 重试加载
     */
    private void retryLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
        // Decrementing and then storing current + 1 leaves the count unchanged, so the retry
        // repeats the last request number: 2 becomes 1, then 2 again, and loadAd gets 2. No new
        // retry is posted, so each loadContent gets at most one automatic retry.
        pendingLoads--;
        int current = pendingLoads;
        pendingLoads = current + 1;
        cpuManager.loadAd(pendingLoads, channelId, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737776L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置 上报标记
     */
    public static boolean setLoading(CpuAdLoader cpuAdLoader, boolean b) {
        long currentTimeMillis = System.currentTimeMillis();
        cpuAdLoader.loading = b;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737776L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns the value just stored, not the previous one.
        return b;
    }

    /**
     * 获取 上报标记
     */
    public static boolean isLoading(CpuAdLoader cpuAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean loading = cpuAdLoader.loading;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737776L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return loading;
    }

    /**
     * 获取 主线程的Handler
     */
    public static Handler getMainHandler(CpuAdLoader cpuAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener exists only after the handler is created, so its calls never get null here;
        // other callers get null if the factory was missing.
        Handler handler = cpuAdLoader.mainHandler;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737776L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return handler;
    }

    /**
     * load content
     */
    public void loadContent() {
        long currentTimeMillis = System.currentTimeMillis();
        // cpuManager is null when the factory was missing or the source ID was empty.
        if (null == cpuManager) {
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065737776L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Raised before the request, so the first call on a new loader sends number 1.
        pendingLoads++;
        cpuManager.loadAd(pendingLoads, channelId, true);
        // 超时未回调时重新请求
        mainHandler.postDelayed(this::retryLoad, refreshIntervalMillis + 1000);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065737776L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
