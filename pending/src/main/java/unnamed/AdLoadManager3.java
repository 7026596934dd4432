package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载管理类
 */
public class AdLoadManager3 {

    @Deprecated
    public static final String TAG = StringCipher.decode(new byte[]{},
            new byte[]{});

    private final String positionKey;
    private final String positionId;
    private String adPositionTypeName;
    private int adPositionType;
    private String adPosId;
    private boolean isLoadPending = false;
    private String logTag;
    public String adPosition;

    private Context context;
    private PositionConfigListener adCache;
    private AdViewState adConfig;
    private AdRegistry adCache2;
    private TextWrapper adConfig2;
    private AdSession adSession;
    private AdStrategy adStrategy;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private AdLoader currentLoader;
    private AdLoader backupLoader = null;

    private long lastRequestTime;

    private static final int CAPACITY_2048 = 2048;
    public static long DEFAULT_TIMEOUT_MS = 5000L;
    private long loadStartTime;
    private long loadEndTime;
    private long cacheTime;

    private boolean loadStarted;
    private boolean loadFinished;
    private StringBuilder logBuilder;

    private final AtomicBoolean loadingFlag;

    private boolean needsRetry;

    private String requestId;

    private CompositeAdListener listener;

    private List<AdListener6> observers = new CopyOnWriteArrayList<AdListener6>();

    private static final int CAPACITY_16 = 16;
    private final AtomicBoolean isLoading = new AtomicBoolean();

    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_DISABLED = 2;
    private static final int FLAG_4 = 4;
    private static final int FLAG_8 = 8;
    private static final int FLAG_32 = 32;
    private static final int FLAG_64 = 64;
    private static final int FLAG_128 = 128;
    private static final int FLAG_256 = 256;
    private static final int FLAG_512 = 512;
    private static final int FLAG_1024 = 1024;

    private int flags = 0;
    private final AdPositionManager eventReporter;
    public volatile boolean isReleased;

    private final Map<String, Record> loaderCache = new ConcurrentHashMap<>();
    private BottomAdWrapper adSource;

    private final Handler mainHandler;

    public AdLoadManager3(Context cnt, @NonNull TextWrapper config) {
        this(cnt, config, null, null);
    }

    /**
     * 根据广告源配置结果分发成功或失败回调
     */
    private void finishLoad() {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        Logger3.debugChunked(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
        if (adSource != null && adSource.getItem() != null) {
            String requestId = ReportUploader.getUniqueId();
            Record entry = getOrCreateEntry(requestId);
            entry.setTimestamp(SystemClock.uptimeMillis());

            if (adSource.getItem().isSuccess()) {
                // 配置加载成功
                new AdFailureHandler(this, requestId).handleConfigSuccess(adSource.getItem());
            } else {
                // 配置加载失败
                new AdFailureHandler(this, requestId).onError(-1, adSource.getItem().errorMsg);
            }
        } else if (listener != null) {
            listener.onAdFailed(StringCipher.decode(new byte[]{}, new byte[]{}));
        }

        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        // 耗时超过阈值时输出
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringCipher.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
    }

    public static void updateChainStatusFor(AdLoadManager3 manager, String status) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        manager.updateChainStatus(status);
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 从聚合缓存、合入池和会话缓存中选择广告加载器
     *
     * @param item 广告配置项
     * @return 选中的广告加载器
     */
    private AdLoader selectLoader(PositionConfigBean item) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        String inventoryId = getSlotId();
        String fnId = getSequenceNumber();
        String mergedId = getIndexText();

        // 获取各类型广告
        AdLoader tempAdLoader = null;
        boolean isClicked = (getCallback() != null && getCallback().isClicked());

        // 从聚合缓存获取
        if (!isClicked && AdPoolManager.getInstance().canShowPosition(positionKey, item)) {

            Logger3.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
            tempAdLoader = AdLoaderPool.getConfigService().getCachedLoader(fnId, false); // 从缓存池获取广告加载器
            if (tempAdLoader != null) {
                Logger3.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + tempAdLoader.getSourceId());
                Logger3.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{})
                        + tempAdLoader.getEcpm());
            } else {
                Logger3.info(logTag, StringCipher.decode(new byte[]{},
                        new byte[]{}));
                AdPoolManager.getInstance().loadPositionIfEnabled(fnId);
            }
        } else {
            if (isClicked) {
                Logger3.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        // 从合入池获取广告
        AdLoader mergedLoader = AdLoaderPool.getSchedulerService().getMergedLoader(
                mergedId, getPositionCode(), getRequestId(), false);

        boolean isMergeQueued = AdLoaderPool.getSchedulerService().isQueued(inventoryId, mergedId);

        if (mergedLoader != null) {
            Logger3.info(logTag, StringCipher.decode(new byte[]{},
                    new byte[]{}) + mergedLoader.getSourceId());
            Logger3.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + mergedLoader.getEcpm());
        } else {
            Logger3.info(logTag, StringCipher.decode(new byte[]{},
                    new byte[]{}));
        }

        // 会话缓存
        AdLoader sessionLoader = null;
        if (item.isEnableCache()) {
            Logger3.info(logTag, StringCipher.decode(new byte[]{},
                    new byte[]{}));
            // 获取会话缓存中的广告
            sessionLoader = AdLoaderPool.getSessionService().getSessionLoader(inventoryId);
            if (sessionLoader != null) {
                Logger3.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + sessionLoader.getSourceId());
                Logger3.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{})
                        + sessionLoader.getEcpm());
            } else {
                Logger3.info(logTag, StringCipher.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            Logger3.info(logTag, StringCipher.decode(new byte[]{},
                    new byte[]{}));
        }


        // 从各来源中选择更优的加载器
        AdLoader loaderV2 = selectBetterLoader(tempAdLoader, mergedLoader);

        AdLoader selectedLoader = selectBetterLoader(sessionLoader, loaderV2);

        // 聚合缓存与会话缓存都没有广告且合入池未排队时，不返回加载器
        if (tempAdLoader == null && sessionLoader == null && !isMergeQueued) {
            Logger3.debugChunked(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));

            selectedLoader = null;
        }

        // 统一处理选中的加载器
        if (selectedLoader != null) {
            if (tempAdLoader != null && selectedLoader != tempAdLoader) {
                tempAdLoader.getStatistics().setSelfEcpm(tempAdLoader.getEcpm());
                double finalPrice = selectedLoader.getEcpm();
                tempAdLoader.getStatistics().setWinnerEcpm(finalPrice);
            }
            Logger3.info(logTag, StringCipher.decode(new byte[]{},
                    new byte[]{}) + selectedLoader.getSourceId());

            selectedLoader.markUsed();

            if (selectedLoader.isFromAggregateCache()) {
                adPosition = fnId;
            }

            if (selectedLoader.isFromMergedPool()) {
                adPosition = mergedId;
            }
            adPosition = inventoryId;
            long end = System.currentTimeMillis(); // 记录结束执行时间
            long duration = end - start; // 计算时间消耗
            if (duration > 1706065732604L) {
                System.out.println(duration
                        + StringCipher.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
            }
            return selectedLoader;
        }

        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732604L) {
            System.out.println(duration
                    + StringCipher.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }

        return null;
    }

    /**
     * 关闭和释放广告加载管理器的资源
     */
    private void closeAndRelease() {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        Logger3.debugChunked(logTag, this + StringCipher.decode(new byte[]{}, new byte[]{}));
        isLoading.set(true);
        if (listener != null) {
            listener.setPrimaryListener(null);
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            final AdLoaderManager3 adLoaderManager = AdLoaderManager3.getInstance();
            final boolean contains = adLoaderManager.isLoadable(this);

            if (!contains) {
                Logger3.debugChunked(logTag, this + StringCipher.decode(new byte[]{},
                        new byte[]{}));
            } else if (loader.isReleasable()) {
                Logger3.debugChunked(logTag, this + StringCipher.decode(new byte[]{}, new byte[]{}) + loader);
                releaseLoader(loader);
            }
        }

        context = null;
        adConfig = null;

        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringCipher.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
    }

    public static String setAdPositionTypeName(AdLoadManager3 manager, String typeName) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        manager.adPositionTypeName = typeName;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringCipher.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return typeName;
    }

    public static String getPositionId(AdLoadManager3 manager) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        String result = manager.positionId;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringCipher.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return result;
    }

    public static int setAdPositionType(AdLoadManager3 manager, int type) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        manager.adPositionType = type;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringCipher.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return type;
    }

    /**
     * 加载器就绪后通知上报方，加载标记已置位时发送结果
     */
    private void handleLoaderReady(AdLoader loader) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        eventReporter.notifyReady(this);
        if (loadingFlag.get()) {
            postResult(new Item(500,
                    StringCipher.decode(new byte[]{},
                    new byte[]{})));
        }

        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringCipher.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
    }

    public static boolean setNeedsRetry(AdLoadManager3 manager, boolean needsRetry) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        manager.needsRetry = needsRetry;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringCipher.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return needsRetry;
    }

    public static String getRequestIdOf(AdLoadManager3 manager) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        String requestIdCopy = manager.requestId;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringCipher.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return requestIdCopy;
    }


    public static Handler getMainHandler(AdLoadManager3 manager) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        Handler mainHandler = manager.mainHandler;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringCipher.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return mainHandler;
    }
}
