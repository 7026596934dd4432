/*
 * Starts an ad load for one position and reports on it. dispatchLoad and loadWithLoader each fill
 * a ViewConfig from this manager's position key, listener, context and adConfig. They wrap the
 * given AdLoader into an AdChainNode with AdChainLoader2.create, report the config through
 * eventReporter and start the chain. The static methods that take an AdLoadManager3 let other
 * classes read private fields and run private steps. Results are posted to the main thread, where
 * a held high-eCPM item goes to an AdFailureHandler, or the listener is told the load failed.
 * Every method times itself and prints the elapsed value only when it exceeds a fixed threshold.
 */
package unnamed;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager3 {

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Five-second default; it is public and not final, so other classes can reassign it at
     * runtime.
     */
    public static long DEFAULT_TIMEOUT_MS = 5000L;

    private static final int FLAG_ENABLED = 1;

    private static final int CAPACITY_4 = 4;

    private static final int CAPACITY_16 = 16;

    private static final int CAPACITY_1024 = 1024;

    private static final int BUFFER_SIZE = 2048;

    private static final int BID_STRATEGY_BIDDING = 2;

    /**
     * Copied into the result entry's timestamp by handleResult.
     */
    private long lastEventMillis;
    private boolean destroyed;
    private boolean hasPendingLoad;
    private LoadStrategy strategy;
    private PositionConfigListener adCache;
    private long loadStartMillis;
    /**
     * Head of the current loader chain; each dispatchLoad or loadWithLoader call replaces it, and
     * updateChainStatus walks it upward through getParent.
     */
    private AdChainNode loaderChain;
    private ResultHandler resultHandler;
    private String adPosId;
    private AdLoader currentLoader;
    /**
     * When non-null, it makes handleResult report this item's success or error instead of a plain
     * listener failure.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private AdListener listener;
    private String requestId;
    private long requestStartMillis;
    private int adPositionType;
    /**
     * Copy-on-write list, so iterating it sees a snapshot and does not fail while another thread
     * adds entries.
     */
    private List<FlowEntry> entries = new CopyOnWriteArrayList<>();
    private final AtomicBoolean loadStarted = new AtomicBoolean();
    /**
     * Bit set that addFlags only ever ORs into; nothing here clears bits.
     */
    private int flags = 0;
    private Context context;
    private final String positionName;
    private final String positionKey;
    /**
     * Set as the parent of each ViewConfig, and used as the source of the tag and JSON payload in
     * reportLoadStatus.
     */
    private AdViewState adConfig;
    private AdWorker worker;
    private String extraInfo;
    /**
     * Cleared by registerForUpdates with compareAndSet, so only a true value is flipped.
     */
    private final AtomicBoolean loadingFlag;
    private final AdPositionManager eventReporter;

    /**
     * Differs from loadWithLoader in three ways: the label is the caller's name, the loader's own
     * manager is updated first, and reportConfig is used instead of reportLoadConfig.
     */
    private void dispatchLoad(PositionConfigBean content, AdLoader loader, String name) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewConfig addState = new ViewConfig();
        addState.setSource(this);
        addState.setTitle(positionKey);
        addState.setConfig(listener);
        addState.setContext(context);
        addState.setParent(adConfig);
        addState.setDescription(content.getStgId());
        addState.setSize(content.getAdPositionType());
        addState.setLabel(name);
        // Load type 0 maps to width 0; any other type, for example 2, maps to 1.
        addState.setWidth(loader.getLoadType() == 0 ? 0 : 1);
        // The loader may belong to a different manager instance; that manager is flagged as having
        // a pending load before the chain is built.
        AdLoadManager3 manager3 = loader.getLoadManager();
        if (manager3 != null) {
            manager3.hasPendingLoad = true;
            // A manager that is neither completed nor preloading gets a stat source chosen by
            // whether the config comes from local cache. A preloading one gets module and position
            // details copied instead. A completed, non-preload manager gets no stat changes.
            if (!manager3.isCompleted() && !manager3.isFlagPreload()) {
                if (content.isLocalCacheConfig()) {
                    loader.getStatConfig().setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    loader.getStatConfig().setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                if (manager3.isFlagPreload()) {
                    loader.getStatConfig().setName(content.getModuleId());
                    loader.getStatConfig().setDescription(content.getModuleName());
                    loader.getStatConfig().setAdPosName(content.getAdPosName());
                    loader.getStatConfig().setAdPositionType(content.getAdPositionType());
                    loader.getStatConfig().setAdPositionTypeName(content.getAdPositionTypeName());
                }
            }
        }
        // Overwrites any previous chain reference, so only the most recent chain stays reachable
        // from this manager.
        this.loaderChain = AdChainLoader2.create(addState, loader);
        hasPendingLoad = true;
        // Logs the loader's settings name, load type, tag and platform before the config is
        // reported and the chain starts.
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSettings().getName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadType());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPlatform());
        // 上报广告配置
        eventReporter.reportConfig(content);
        // 启动广告加载器
        loaderChain.startChain();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The measured span covers building, reporting and starting the chain; the print happens
        // only above the threshold.
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same setup as dispatchLoad, but the label comes from the loader itself and hasPendingLoad is
     * left unchanged.
     */
    private void loadWithLoader(PositionConfigBean content, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewConfig config = new ViewConfig();
        config.setSource(this);
        config.setTitle(positionKey);
        config.setConfig(listener);
        config.setContext(context);
        config.setParent(adConfig);
        config.setDescription(content.getStgId());
        config.setSize(content.getAdPositionType());
        config.setWidth(loader.getLoadType() == 0 ? 0 : 1);
        config.setLabel(loader.getLabel());
        this.loaderChain = AdChainLoader2.create(config, loader);
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSettings().getName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadType());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPlatform());
        // 上报广告配置
        eventReporter.reportLoadConfig(content);
        // 启动广告加载器
        loaderChain.startChain();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void runInitAsync() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns as soon as loadInitConfig is queued for the main thread, so the timing covers
        // only the posting.
        ThreadUtils2.postToMain(this::loadInitConfig);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置请求的唯一标识。
     *
     * @param logId 请求的唯一标识。
     */
    public static String setRequestId(AdLoadManager3 adLoadManager3, String logId) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager3.requestId = logId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the id it just stored, so a caller can assign and use it in one expression.
        return logId;
    }


    /**
     * Returns the adCache field, which holds the PositionConfigListener.
     */
    public static PositionConfigListener getListener(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        PositionConfigListener adCache = adLoadManager3.adCache;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCache;
    }

    /**
     * Exposes the final AdPositionManager used for config, load and event reports.
     */
    public static AdPositionManager getEventDispatcher(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionManager eventReporter = adLoadManager3.eventReporter;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventReporter;
    }

    /**
     * Walks from the current chain head to the root. isEntry records a node with fewer than two
     * loaders, and isConcurrency records one with two or more. For example, a head with 3 loaders
     * whose parent has 1 sets both flags and ends the loop at the parent. A null chain sets
     * neither flag.
     */
    private void updateChainStatus(String logId) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isEntry = false;
        boolean isConcurrency = false;
        AdChainNode current = this.loaderChain;
        // Checked only on the head node, before the walk; a null head gives false.
        boolean isAbstractAdLoadTask =
                current instanceof AbstractAdLoadTask;
        while (current != null) {
            if (current.countLoaders() < 2) {
                if (!isEntry) {
                    isEntry = true;
                }
            } else {
                if (!isConcurrency) {
                    isConcurrency = true;
                }
            }
            // 如果两个标志都设置为 true，退出循环
            if (isEntry && isConcurrency)
                break;
            current = current.getParent();
        }
        // Picks one of four titles from the two booleans: concurrency or not, and whether the head
        // is an AbstractAdLoadTask.
        String title = isConcurrency ?
                (isAbstractAdLoadTask ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{})) :
                (isAbstractAdLoadTask ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The entry is looked up or created by logId, so repeated calls with the same id overwrite
        // its title.
        Entry entry = getOrCreateEntry(logId);
        entry.setTitle(title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point into the private loadWithLoader; the timing includes the whole chain
     * start.
     */
    public static void startLoad(AdLoadManager3 adLoadManager3, PositionConfigBean data, AdLoader unitLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager3.loadWithLoader(data, unitLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResult() {
        long currentTimeMillis = System.currentTimeMillis();
        // With a high-eCPM item, a fresh unique id from ReportUploader keys a new entry stamped
        // with lastEventMillis. The item is then passed to AdFailureHandler as a success, or as an
        // error with code -1 and the item's errorMsg.
        if (highEcpmItem != null) {
            String requestId1 = ReportUploader.getUniqueId();
            Entry entry = getOrCreateEntry(requestId1);
            entry.setTimestamp(lastEventMillis);
            if (highEcpmItem.isSuccess()) {
                new AdFailureHandler(this, requestId1).onSuccess(highEcpmItem);
            } else {
                new AdFailureHandler(this, requestId1).onError(-1, highEcpmItem.errorMsg);
            }
        } else {
            AdListener listener = this.listener;
            // Without a held item, the failure goes straight to the listener, and is skipped if no
            // listener is set.
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResultAsync() {
        long currentTimeMillis = System.currentTimeMillis();
        // Defers handleResult to the main thread, so listener and handler callbacks run there, not
        // on the caller's thread.
        ThreadUtils2.postToMain(this::handleResult);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isDestroyed(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean destroyed = adLoadManager3.destroyed;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return destroyed;
    }

    public static String getPositionKey(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        String positionKey = adLoadManager3.positionKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionKey;
    }

    /**
     * Only calls reset() on the given manager.
     */
    public static void invokeStart(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager3.reset();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void registerForUpdates() {
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is cleared before the destroyed check, so a destroyed manager still ends with
        // loadingFlag false.
        loadingFlag.compareAndSet(true, false);
        if (!destroyed) {
            // Only a live manager notifies the AdLoaderManager3 singleton of the failure.
            AdLoaderManager3.getInstance().notifyFailed(this);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void invokeDispatchLoad(AdLoadManager3 adLoadManager3, PositionConfigBean content, AdLoader loader, String name) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager3.dispatchLoad(content, loader, name);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

   /**
    * Builds an AdPositionConfig for a request report. Tag, position key, user agent and payload
    * are filled only when adConfig is set.
    */
   private void reportLoadStatus(PositionConfigBean data, int code) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionConfig settings = new AdPositionConfig();
        AdViewState parent = adConfig;
        if (parent != null) {
            settings.setTag(parent.getTag());
            settings.setPositionKey(positionKey);
            settings.setUserAgent(adConfig.getTag());
            settings.setPayload(adConfig.getJson());
        }
        // A null argument falls back to the cached config for positionKey. If that is also null,
        // only the adConfig fields reach the report.
        if (data == null) {
            data = AdPositionCache.getPositionConfig(positionKey);
        }
        if (data != null) {
            settings.setCpAdPosId(data.getCpAdPosId());
            settings.setVAdPosId(data.getVAdPosId());
            settings.setVadPosName(data.getVadPosName());
            settings.setAdPosName(data.getAdPosName());
            settings.setAdPositionType(data.getAdPositionType());
            settings.setAdPositionTypeName(data.getAdPositionTypeName());
            settings.setSlotId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The status code is stored as text in the unit id; code 3 becomes "3".
            settings.setUnitId(String.valueOf(code));
            settings.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            settings.setPrefix(data.getStgId());
            settings.setStgName(data.getStgName());
            settings.setFooter(data.getCrowdId());
            settings.setName(data.getModuleId());
            settings.setDescription(data.getModuleName());
            settings.setLimit(data.getEcpmLimit());
            settings.setAdPosId(adPosId);
        }
        // 上报广告请求
        ReportUploader.reportRequest(settings, getConfig(), 701, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchEvent(Item item) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes this manager and its current loader along with the item, so the reporter sees
        // which loader produced the event.
        eventReporter.reportEvent(this, getCurrentLoader(), item);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addFlags(int value) {
        long currentTimeMillis = System.currentTimeMillis();
        // OR-merge: with flags 0b0010 and value 0b0001 the result is 0b0011; adding a bit that is
        // already set leaves flags unchanged.
        flags = value | flags;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the host from the record's alias, then a priority from the first matching state.
     * Completed gives 3, which wins over preload's 4. When loading or closed: paused gives 1,
     * blocked or suspended gives 2, and otherwise 0. Any other state gives 0. A closed, blocked
     * but not paused manager ends at 2.
     */
    private void fillReportParams(AdPositionConfig settings, RequestRecord settings1) {
        long currentTimeMillis = System.currentTimeMillis();
        settings.setHost(settings1.getAlias());
        if (isCompleted()) {
            settings.setPriority(3);
        } else if (isFlagPreload()) {
            settings.setPriority(4);
        } else if (isLoading2() || isClosed()) {
            if (isFlagPaused()) {
                settings.setPriority(1);
            } else if (isBlocked()) {
                settings.setPriority(2);
            } else if (isSuspended()) {
                settings.setPriority(2);
            } else {
                settings.setPriority(0);
            }
        } else {
            settings.setPriority(0);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void invokeDispatch(AdLoadManager3 adLoadManager3, Item message) {
        long currentTimeMillis = System.currentTimeMillis();
        // Static access to the private postResult for the given item.
        adLoadManager3.postResult(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whichever chain the latest dispatchLoad or loadWithLoader call installed.
     */
    public static AdChainNode getLoaderChain(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdChainNode loaderChain = adLoadManager3.loaderChain;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderChain;
    }


}
