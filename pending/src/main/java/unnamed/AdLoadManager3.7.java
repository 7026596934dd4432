/*
 * Manages loading and choosing ads for one ad position. A chain of loader nodes supplies the
 * current loader. A set of flag bits decides how requests restart and which registry kind backs
 * caching. Per-key entries hold each slot's level, index, visibility and enabled state.
 * getCurrentLoader polls the chain and, once hasShown is set, falls back to loadBestLoader when
 * nothing usable comes back; hasReadyLoader, shouldRetry, attachLoader and getLoaderInfo2 all call
 * it. The three restart methods each reset the flags, add their own bits and then call requestAd,
 * while pickBestLoader gathers candidates from up to four pool services and returns the one that
 * sorts first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 加载器管理器
 */
public class AdLoadManager3 {

    /**
     * Key used by pickBestLoader to look up the position config and to ask the bottom pool whether
     * the strategy candidate may join.
     */
    private final String positionKey;
    /**
     * Receives the tag in reportStatus and supplies the record returned by getConfig.
     */
    private final AdPositionManager eventReporter;
    /**
     * Context for the debug toast in reportStatus.
     */
    private Context context;
    /**
     * Turned into text by getIndexText, which pickBestLoader passes to the scheduler service.
     */
    private int adPositionType;
    private boolean destroyed;
    // 广告加载链
    private AdChainNode loaderChain;
    private String logTag;
    /**
     * Replaced only by a non-null container in showOnMainThread, so a null argument keeps the
     * earlier config; reportStatus reads its tag.
     */
    private AdViewState adConfig;
    /**
     * Reported as is by isRunning.
     */
    private boolean hasPendingLoad;
    // 广告位ID
    public String adPosition;

    /**
     * Bit set read through hasFlag; this class uses the bits 1, 2, 4, 16, 32, 128, 512 and 2048,
     * and getProvider also checks a 1024 mode.
     */
    private int flags = 0;

    /**
     * Source of the price; when it is null, getPrice returns null.
     */
    private SessionRecord adListener;

    /**
     * While false, getCurrentLoader returns what the chain gives, even a consumed loader; once
     * true, it falls back to loadBestLoader.
     */
    private boolean hasShown = false;

    private PositionConfigListener adCache;

    private AdLoader currentLoader;

    private StringBuilder logBuilder;

    /**
     * Registry built lazily by getProvider and then kept, so the flags in force at the first call
     * fix its kind.
     */
    private AdRegistry adCache2;

    private AdLoader pendingLoader = null;

    /**
     * Counts the nodes from the start node up to the root, the start node included. If the chain
     * is a load task, the walk starts at its selected ad instead. Example: selected ad, then its
     * parent, then null gives 2. A null chain, or a null selected ad, gives 0.
     */
    public int countChain() {
        long startTime = System.currentTimeMillis();
        AdChainNode current = loaderChain;
        if (current instanceof AbstractAdLoadTask) {
            current = ((AbstractAdLoadTask) current).getSelectedAd();
        }
        int count = 0;
        while (current != null) {
            current = current.getParent();
            count++;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * True when bit 128 is set.
     */
    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(128);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Adds bits 512 and 32 after the reset; 512 is the bit isBlocked tests. reloadAll and
     * resetForRetry follow the same reset, add, request order with bits 1 and 2.
     */
    public void restartRequest() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(512);
        addFlags(32);
        requestAd();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getCurrentLoader runs twice here, so its logging and fallback happen twice, and isReady is
     * asked of whatever the second call returns.
     */
    public boolean hasReadyLoader() {
        long startTime = System.currentTimeMillis();
        boolean result = getCurrentLoader() != null && getCurrentLoader().isReady();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Deprecated
    public void reportStatus() {
        long startTime = System.currentTimeMillis();
        if (AppSdk.isDebugMode()) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        eventReporter.reportTag(adConfig != null ? adConfig.getTag() : null);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the entry's level, creating the entry on first use; setCount writes the entry's
     * index, which is a different accessor.
     */
    public int getCountFor(String positionKey) {
        long startTime = System.currentTimeMillis();
        AdEntry entry = getOrCreateEntry(positionKey);
        int result = entry.getLevel();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The config is stored on the calling thread before the post, so showAd sees it when it later
     * runs on the main thread; this method returns before anything is shown.
     */
    public void showOnMainThread(Activity activity, int slotIndex, AdViewState container) {
        long startTime = System.currentTimeMillis();
        if (container != null) {
            adConfig = container;
        }
        ThreadUtils2.postToMain(() -> showAd(activity, slotIndex));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isBlocked() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(512);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * False when there is no chain or the chain is not ready. Otherwise the answer is the negated
     * eCPM limit check on the current loader, with a null first argument, and that lookup may
     * trigger getCurrentLoader's fallback.
     */
    public boolean shouldRetry() {
        long startTime = System.currentTimeMillis();
        if (loaderChain != null) {
            boolean isReady = loaderChain.isReady();
            if (isReady) {
                boolean result = !isBelowEcpmLimit(null, getCurrentLoader());
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732605L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } else {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732605L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } else {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732605L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Delegates to the event reporter's record.
     */
    public RequestRecord getConfig() {
        long startTime = System.currentTimeMillis();
        RequestRecord result = eventReporter.getRecord();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Logs this manager before the reset, then restarts with bit 1.
     */
    public void reloadAll() {
        long startTime = System.currentTimeMillis();
        LogUtil2.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetFlags();
        addFlags(1);
        requestAd();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes slot -1 and a null container, so the stored config stays as it was.
     */
    public void loadWithActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        showOnMainThread(activity, -1, null);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the count as the entry's index, creating the entry if the key is new.
     */
    public void setCount(String positionKey, int count) {
        long startTime = System.currentTimeMillis();
        AdEntry entry = getOrCreateEntry(positionKey);
        entry.setIndex(count);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binds whatever getCurrentLoader yields, which can be null when the chain is empty and no
     * show has happened yet.
     */
    public void attachLoader() {
        long startTime = System.currentTimeMillis();
        bindLoader(getCurrentLoader());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when bit 16 is set.
     */
    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(16);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null without an adListener; otherwise its amount, which is a Double and may itself
     * be null.
     */
    public Double getPrice() {
        long startTime = System.currentTimeMillis();
        if (adListener == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732604L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double result = adListener.getAmount();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Restarts with bit 2 after the reset.
     */
    public void resetForRetry() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(2);
        requestAd();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes through getProvider, so the first cached loader also fixes which registry kind is
     * created.
     */
    public void cacheLoader(String key, AdLoader value) {
        long startTime = System.currentTimeMillis();
        getProvider().register(key, value);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when bit 2048 is set.
     */
    public boolean isSuspended() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(2048);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Adds bit 16, the same bit isLoading checks, rather than removing it.
     */
    public void clearLoading() {
        long startTime = System.currentTimeMillis();
        addFlags(16);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Created at most once: the first call picks the config registry in preload mode, else the
     * strategy registry when the 1024 mode is set, else the session registry. Later flag changes
     * do not replace it.
     */
    public AdRegistry getProvider() {
        long startTime = System.currentTimeMillis();
        if (adCache2 != null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732605L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adCache2;
        }
        // 按当前模式创建对应的注册表，只创建一次
        if (isFlagPreload()) {
            adCache2 = AdLoaderPool.createConfig(adPosition);
        } else if (hasFlagBit1024()) {
            adCache2 = AdLoaderPool.createStrategy(adPosition);
        } else {
            adCache2 = AdLoaderPool.createSession(adPosition);
        }
        AdRegistry result = adCache2;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the current loader's details, or null when there is no loader.
     */
    public AdDetails getLoaderInfo2() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            AdDetails result = loader.getAdDetails();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732605L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732605L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Reports the entry's visibility as the slot's enabled state, creating the entry if the key is
     * new.
     */
    public boolean isSlotEnabled(String positionKey) {
        long startTime = System.currentTimeMillis();
        AdEntry entry = getOrCreateEntry(positionKey);
        boolean result = entry.isVisible();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Polls the chain head for a loader. Details are logged only when one comes back.
     */
    public AdLoader getCurrentLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader;
        if (loaderChain != null) {
            loader = loaderChain.pollLoader();
        } else {
            loader = null;
        }
        if (loader != null) {
            LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTypeInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriceInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriorityInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStatusInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderChain.getAdUnitId());
        }
        // After a show, an empty or already consumed result is replaced by loadBestLoader's
        // choice; before a show, either is returned unchanged.
        if (hasShown && (loader == null || loader.isConsumed())) {
            loader = loadBestLoader();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * True when bit 4 is set.
     */
    public boolean isCompleted() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(4);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Creates the builder on first use, so the result is never null.
     */
    public String getLog() {
        long startTime = System.currentTimeMillis();
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        String result = logBuilder.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Decimal text of the position type; for example, type 3 gives "3".
     */
    public String getIndexText() {
        long startTime = System.currentTimeMillis();
        String result = String.valueOf(adPositionType);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sets the enabled state on the entry's owner rather than on the entry itself.
     */
    public void setEnabledFor(String key, boolean enabled) {
        long startTime = System.currentTimeMillis();
        AdEntry entry = getOrCreateEntry(key);
        entry.getOwner().setEnabled(enabled);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors hasPendingLoad directly, with no flag bit involved.
     */
    public boolean isRunning() {
        long startTime = System.currentTimeMillis();
        boolean result = hasPendingLoad;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The local logTag shadows the field and holds the slot id, which is used as the session
     * service key.
     */
    public AdLoader pickBestLoader(boolean manualTrigger, boolean validateBudget) {
        long startTime = System.currentTimeMillis();
        String logTag = getSlotId();
        String configTag = getSequenceNumber();
        String position = getIndexText();
        String scheduleTag = getLoadAttempts();
        List<AdLoader> loaders = new ArrayList<>();
        // The config service candidate is considered only for a manual trigger.
        if (manualTrigger) {
            loaders.add(AdLoaderPool.getConfigService().resolveLoader(configTag, validateBudget));
        }
        // The scheduler and session candidates are always added, so the list has at least two
        // entries and get(0) never hits an empty list.
        loaders.add(AdLoaderPool.getSchedulerService().scheduleLoader(position, getPositionCode(), getRequestId(), validateBudget));
        // 从会话标签中获取加载器
        loaders.add(AdLoaderPool.getSessionService().findLoader(logTag, validateBudget));
        PositionConfigBean b = AdPositionCache.getPositionConfig(positionKey);
        // The strategy candidate joins only when the bottom pool allows this position under its
        // cached config.
        if (BottomAdPoolCache.getInstance().canShowAd(positionKey, b)) {
            // 从策略管理器中获取加载器
            loaders.add(AdLoaderPool.getStrategyService().matchLoader(scheduleTag));
        }
        // 排序后取第一个加载器
        Collections.sort(loaders, new AdLoaderComparator());
        AdLoader finalLoader = loaders.get(0);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return finalLoader;
    }
}
