/*
 * Controls the loading, pending wait and display of a single ad position. State is a bit set in
 * flags, together with the current loader, the loader chain, the listener fields and the position
 * identifiers. setCurrentLoader and setAdListener call resetFlags, set one bit, store their
 * argument and then call requestAd. loadAd needs a non-busy manager with some flag bit set; it
 * then continues with the cached PositionConfigBean, or it parks a PositionConfigListener in
 * adCache. initLoaderTask wraps the caller's listener and the shared observers list in a
 * CompositeAdListener that reports events, pools unshown loaders and marks retries before
 * forwarding to the parent listener.
 */
package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 具体某一个广告位的 加载、加载等待、显示 的控制者
 */
public class AdLoadManager3 {

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Declared volatile so that a write from a listener callback is seen by threads that read it
     * without locking; onAdFailed sets it to true when the error message equals one fixed string.
     */
    public volatile boolean isLoadPending;
    private String logTag;
    /**
     * 广告位ID。
     */
    private String adPosId;
    private AdViewState adConfig;
    /**
     * 广告加载器链
     */
    private AdChainNode loaderChain;
    /**
     * This same list object is handed to the CompositeAdListener built in initLoaderTask.
     * Copy-on-write lets addObserver run while another thread iterates the list, without a
     * ConcurrentModificationException.
     */
    private List<AdListener6> observers = new CopyOnWriteArrayList<>();
    private AdRequest3 adConfig2;
    /**
     * 广告事件监听器回调
     */
    private SessionRecord adListener;
    /**
     * Stays null until initLoaderTask runs, and each later call to initLoaderTask replaces it.
     */
    private CompositeAdListener listener;
    /**
     * Holds the PositionConfigListener that loadAd creates when AdPositionCache has no config for
     * positionKey; a later loadAd on the same path overwrites it.
     */
    private PositionConfigListener adCache;
    private String adPositionTypeName;
    public String adPosition;
    private String requestId;
    private int adPositionType;
    private long lastRequestTime;
    private long lastEventMillis;
    /**
     * When true, loadAd with no cached config fails at once through adCache.onError with code 701
     * instead of waiting.
     */
    private boolean destroyed;
    private final String positionKey;
    /**
     * 当前正在加载的 AdLoader。
     */
    private AdLoader currentLoader;
    /**
     * Bit set of state flags; loadAd does nothing while it is zero. Bits read or set in this
     * class: 1 (isFlagEnabled), 4 (setAdListener), 8 (setCurrentLoader), 64 (isFlagPreload) and
     * 256 (isFlagPaused).
     */
    private int flags = 0;
    private AdLoader pendingLoader = null;

    /**
     * Each constant is a single power-of-two bit, so they can be combined or tested in flags; for
     * example 1 << 6 is 64 and 1 << 3 is 8.
     */
    private static final int BUFFER_SIZE = 1 << 11;
    private static final int CAPACITY_1024 = 1 << 10;
    private static final int CAPACITY_128 = 1 << 7;
    private static final int CAPACITY_64 = 1 << 6;
    private static final int CAPACITY_32 = 1 << 5;
    private static final int CAPACITY_8 = 1 << 3;

    private static final int FLAG_ENABLED = 1 << 0;
    private static final int CAPACITY_4 = 1 << 2;
    private static final int BID_STRATEGY_BIDDING = 1 << 1;

    /**
     * Clears only the bits given in flag and keeps the others: with flags 0b1101 and flag 0b0100,
     * ~flag & flags gives 0b1001. Passing several bits at once clears all of them.
     */
    private void clearStateFlags(int flag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.flags = ~flag & this.flags;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point that only calls registerForUpdates on the given instance.
     */
    public static void resetLoader(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager3.registerForUpdates();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getRequestId() {
        long currentTimeMillis = System.currentTimeMillis();
        String requestId = this.requestId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    public String getPositionCode() {
        long currentTimeMillis = System.currentTimeMillis();
        String positionKey = this.positionKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionKey;
    }

    /**
     * Returns adPositionType as a decimal string, for example 3 becomes "3", not a count of
     * attempts.
     */
    public String getLoadAttempts() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = String.valueOf(this.adPositionType);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * True when bit 1 is set. onAdLoaded and onAdFailed check it before they call AdReporter2.
     */
    public boolean isFlagEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean enabled = hasFlag(FLAG_ENABLED);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Tests bit 256 (1 << 8), which has no named constant here.
     */
    public boolean isFlagPaused() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean paused = hasFlag(256);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paused;
    }

    /**
     * Tests bit 64. onAdLoaded uses it to choose between the preload pool from getConfigService
     * and the session pool from getSessionService.
     */
    public boolean isFlagPreload() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean preload = hasFlag(CAPACITY_64);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return preload;
    }

    /**
     * The order matters: flags are reset and bit 8 is added before the loader is stored, and
     * requestAd runs last, so it already sees the new loader and the new flag.
     */
    public void setCurrentLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        resetFlags();
        addFlags(CAPACITY_8);
        this.currentLoader = adLoader;
        requestAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whether current is the first loader of loaderChain, as judged by
     * AdChainNode.isFirstLoader; with no chain it returns false.
     */
    public boolean passesFilters(AdLoader current) {
        long currentTimeMillis = System.currentTimeMillis();
        AdChainNode loaderChain = this.loaderChain;
        if (loaderChain != null) {
            boolean first = loaderChain.isFirstLoader(current);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return first;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public String getLogTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = this.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * 判断当前 filterChain 是否已经遍历完成
     *
     * @return true: 已经遍历完成; false: 尚未遍历完成
     */
    public boolean checkFilterChain() {
        long currentTimeMillis = System.currentTimeMillis();
        AdChainNode next = this.loaderChain;
        if (next == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Walks from loaderChain up through getParent and returns false at the first node that is
        // not exhausted. It returns true only when every node up to the root is exhausted.
        // Example: node A with parent B, where A is exhausted and B is not, gives false.
        while (next != null) {
            if (!next.isExhausted()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732605L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            next = next.getParent();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Null-safe: yields null when getCurrentLoader returns null, otherwise that loader's getAdInfo
     * result.
     */
    public BaseAdLoader2 getLoaderInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader currentLoader = getCurrentLoader();
        BaseAdLoader2 info = currentLoader != null ? currentLoader.getAdInfo() : null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Same reset, set, store and request order as setCurrentLoader, but marks bit 4 and stores the
     * event listener that loadAd's onError path reads through getEventListener.
     */
    public void setAdListener(SessionRecord adListener) {
        long currentTimeMillis = System.currentTimeMillis();
        resetFlags();
        addFlags(CAPACITY_4);
        this.adListener = adListener;
        requestAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adPosId, the ad position ID field.
     */
    public String getSceneName() {
        long currentTimeMillis = System.currentTimeMillis();
        String adPosId = this.adPosId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosId;
    }

    /**
     * Each call builds a new CompositeAdListener from listener and the shared observers list and
     * overwrites the listener field. Events delivered earlier to a replaced instance are not
     * replayed.
     */
    public void initLoaderTask(AdListener6 listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = new CompositeAdListener(listener, this.observers) {
            // Hands the timeout to the manager's event dispatcher together with the loader that is
            // current when this runs; onAdTimeout calls it through ThreadUtils2.postToMain.
            private void reportTimeout() {
                long currentTimeMillis = System.currentTimeMillis();
                AdEventDispatcher dispatcher = AdLoadManager3.getEventDispatcher(AdLoadManager3.this);
                AdLoadManager3 manager = AdLoadManager3.this;
                dispatcher.onLoaderTimeout(manager, manager.getCurrentLoader());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLoader adLoader = AdLoadManager3.this.getCurrentLoader();
                Logger3.debugChunked(
                        AdLoadManager3.getTagName(AdLoadManager3.this),
                        AdLoadManager3.this + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (adLoader != null ? adLoader.getLoaderId() : -1));
                // A loaded ad whose loader isLoaderFiltered rejects becomes a failure: onAdFailed
                // runs with a fixed message, and the method returns before load reporting,
                // invokeStart-then-super forwarding and pooling. Listeners therefore see a
                // failure, not a load.
                if (AdLoadManager3.this.isLoaderFiltered(null, adLoader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732602L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                // The load report uses the current loader as read at this moment, which is not
                // necessarily the adLoader captured above.
                if (AdLoadManager3.this.isFlagEnabled()) {
                    AdReporter2.reportLoad(AdLoadManager3.getPositionKey(AdLoadManager3.this), AdLoadManager3.this.getCurrentLoader());
                }
                AdLoadManager3.invokeStart(AdLoadManager3.this);
                super.onAdLoaded();
                // The loader is pooled for later use only when the manager is busy, the loader
                // exists, has not been shown, did not come from cache and has a non-zero ad type.
                // It is keyed by the public adPosition field, not by positionKey.
                if (AdLoadManager3.this.isBusy() && adLoader != null && !adLoader.isShown() && !adLoader.isFromCache() && adLoader.getAdType() != 0) {
                    if (AdLoadManager3.this.isFlagPreload()) {
                        AdLoaderPool.getConfigService().putPreloadLoader(AdLoadManager3.this.adPosition, adLoader);
                    } else {
                        AdLoaderPool.getSessionService().putLoader(AdLoadManager3.this.adPosition, adLoader);
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger3.debugChunked(AdLoadManager3.getTagName(AdLoadManager3.this), AdLoadManager3.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Failure reporting is gated by the same bit-1 check as load reporting, and
                // invokeStart still runs whether or not the report is made.
                if (AdLoadManager3.this.isFlagEnabled()) {
                    AdReporter2.reportPosition(AdLoadManager3.getPositionKey(AdLoadManager3.this), errorMsg);
                }
                AdLoadManager3.invokeStart(AdLoadManager3.this);
                // Only this one message value sets isLoadPending; any other message just reports
                // and forwards.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorMsg)) {
                    AdLoadManager3.this.isLoadPending = true;
                }
                super.onAdFailed(errorMsg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onClosed(Item adEntity) {
                long currentTimeMillis = System.currentTimeMillis();
                // Reports the entity first, then dispatches it through invokeDispatch, then
                // forwards to the parent listener, in that order.
                AdReporter2.reportWithExtra(AdLoadManager3.getPositionKey(AdLoadManager3.this), adEntity);
                AdLoadManager3.invokeDispatch(AdLoadManager3.this, adEntity);
                super.onClosed(adEntity);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdTimeout() {
                long currentTimeMillis = System.currentTimeMillis();
                AdReporter2.logEvent(AdLoadManager3.getPositionKey(AdLoadManager3.this));
                // The dispatcher work goes through ThreadUtils2.postToMain instead of running
                // inline, while logEvent and super.onAdTimeout run on the calling thread.
                ThreadUtils2.postToMain(() -> reportTimeout());
                super.onAdTimeout();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Marks the manager as needing a retry before the close is forwarded to the parent
                // listener.
                AdLoadManager3.setNeedsRetry(AdLoadManager3.this, true);
                super.onAdClosed();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        };
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The list is not checked for duplicates, so adding the same observer twice registers it
     * twice.
     */
    public void addObserver(AdListener6 observer) {
        long currentTimeMillis = System.currentTimeMillis();
        this.observers.add(observer);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAd(Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // Does nothing while busy or while no flag bit is set. A setter such as setCurrentLoader
        // or setAdListener (bits 8 and 4) must have run first.
        if (isBusy() || this.flags == 0) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The config is looked up by positionKey; a null result leads to the deferred listener
        // path.
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(this.positionKey);
        if (positionConfig == null) {
            // The deferred listener keeps activity and i. On success it continues with
            // runLoadAndShow. On error it wraps the code in setCount and the message in setName on
            // a new Item and passes it to the event listener's onClosed, but only when that
            // listener is not null.
            this.adCache = new PositionConfigListener() {
                @Override
                public void onSuccess(PositionConfigBean positionConfigBean) {
                    long currentTimeMillis = System.currentTimeMillis();
                    AdLoadManager3.runLoadAndShow(AdLoadManager3.this, activity, i, positionConfigBean);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732602L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onError(int i2, String str) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (AdLoadManager3.getEventListener(AdLoadManager3.this) != null) {
                        Item adEntity = new Item();
                        adEntity.setCount(i2);
                        adEntity.setName(str);
                        AdLoadManager3.getEventListener(AdLoadManager3.this).onClosed(adEntity);
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732602L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            };
            // A destroyed manager fails at once with error 701. Otherwise the method only logs,
            // and nothing here invokes adCache, so the load waits for its onSuccess or onError.
            if (this.destroyed) {
                Logger3.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey);
                this.adCache.onError(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey);
            }
        } else {
            // The config is already cached, so loading goes straight to loadPosition with the same
            // activity and i.
            Logger3.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey);
            loadPosition(activity, i, positionConfig);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes -1 as the int argument to loadInActivity, along with the given AdViewState.
     */
    public void loadAdWithConfig(Activity activity, AdViewState adViewState) {
        long currentTimeMillis = System.currentTimeMillis();
        loadInActivity(activity, -1, adViewState);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
