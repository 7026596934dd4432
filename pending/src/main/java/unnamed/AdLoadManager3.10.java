/*
 * Handles ad loading for a single ad position. The constructor works out the position key from
 * AdConfigManager and sets up a main-thread Handler, a loading flag and a per-position
 * AdPositionManager. State is read through hasFlag bit tests and a debug-only log buffer.
 * AdEventProxy forwards eCPM reports, range listeners, pause/resume and readiness checks to the
 * manager's static helpers. AdFailureHandler writes failures to the log, passes them to the event
 * listener, and can start a reload.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager3 {
    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Volatile, so a write on one thread is visible to readers on other threads. The constructor
     * sets it to false.
     */
    public volatile boolean isLoadPending;

    /**
     * Either the mapped position from AdConfigManager or the raw adData value, depending on
     * whether the config manager knows that value.
     */
    private final String positionKey;

    private AdViewState adConfig;
    private TextWrapper adConfig2;
    private String logTag;
    private CompositeAdListener listener;

    private final Handler mainHandler;

    public String adPosition;

    private Context context;

    private StringBuilder logBuilder;

    private long loadStartTime;

    /**
     * A copy-on-write list, so it can be iterated while other threads add or remove listeners
     * without a ConcurrentModificationException.
     */
    private List<AdListener6> mAdEcpmListeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean loadingFlag;
    private final AdPositionManager eventReporter;
    private static final int FLAG_ENABLED = 1;
    private static final int BID_STRATEGY_BIDDING = 2;
    private static final int CAPACITY_32 = 32;
    private static final int CAPACITY_8 = 8;
    private static final int CAPACITY_4 = 4;
    private static final int CAPACITY_256 = 256;
    /**
     * Non-null only when AdConfigManager contained the adData value at construction.
     */
    private final String configKey;

    private String requestId;

    /**
     * Returns the adPosition field, not the text built up by appendLog.
     */
    public String getLogContent() {
        long j = System.currentTimeMillis();
        String str = adPosition;
        long i = System.currentTimeMillis() - j;
        if (i > 1706065732604L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * True when the bit with value 2 is set, as reported by hasFlag.
     */
    public boolean isLoading2() {
        long j = System.currentTimeMillis();
        boolean z = hasFlag(2);
        long i = System.currentTimeMillis() - j;
        if (i > 1706065732604L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Outside debug mode, returns a fixed decoded string and leaves the buffer untouched. In debug
     * mode, appends s plus a newline and returns the whole log. For example, appending "a" then
     * "b" returns "a\nb\n".
     */
    public String appendLog(String s) {
        long j = System.currentTimeMillis();
        if (!AppSdk.isDebugMode()) {// 正式环境不加载
            String str = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732604L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        // The buffer is created lazily, so nothing is allocated until the first debug append.
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(s);
        logBuilder.append("\n");
        String str2 = logBuilder.toString();
        long i2 = System.currentTimeMillis() - j;
        if (i2 > 1706065732604L) {
            System.out.println(i2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }

    /**
     * True when the bit with value 32 is set, as reported by hasFlag.
     */
    public boolean isClosed() {
        long j = System.currentTimeMillis();
        boolean z = hasFlag(32);
        long i = System.currentTimeMillis() - j;
        if (i > 1706065732604L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public AdLoadManager3(Context context, @NonNull TextWrapper adData, AdViewState adViewState) {
        // Delegates with a null loader, so initLoaderTask receives null.
        this(context, adData, adViewState, null);
    }

    public AdLoadManager3(Context context, @NonNull TextWrapper adData, AdViewState adViewState, AdListener6 loader) {
        this.context = context;
        // Bound to the main looper, so work posted through it runs on the UI thread whichever
        // thread built the manager.
        mainHandler = new Handler(Looper.getMainLooper());
        // For a known value "x", configKey becomes "x" and positionKey becomes
        // getPositionOrDefault("x"). For an unknown value, positionKey is "x" and configKey is
        // null.
        if (AdConfigManager.getInstance().containsPosition(adData.getValue())) {
            String key = adData.getValue();
            configKey = key;
            this.positionKey = AdConfigManager.getInstance().getPositionOrDefault(key);
        } else {
            configKey = null;
            this.positionKey = adData.getValue();
        }
        this.adConfig = adViewState;
        // Runs before adConfig2, logTag, loadingFlag and eventReporter are assigned, so those
        // fields are still null while it executes.
        this.initLoaderTask(loader);
        this.adConfig2 = adData;
        // The tag is a decoded prefix followed by the resolved positionKey, so log lines from
        // different positions can be told apart.
        this.logTag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionKey;
        this.loadingFlag = new AtomicBoolean(false);
        this.eventReporter = new AdPositionManager(this.positionKey);
        isLoadPending = false;
    }

    /**
     * Holds one manager and routes each call to a static helper of that manager.
     */
    public static final class AdEventProxy {
        private final AdLoadManager3 controllerRef;

        public AdEventProxy(AdLoadManager3 manager) {
            this.controllerRef = manager;
        }

        /**
         * Gets or creates the entry for cacheKey and writes ecpm into both ratio fields and path
         * into both path and tags. When the entry has no owner, nothing is written.
         */
        public void reportEcpm(double ecpm, String path, String cacheKey) {
            long j = System.currentTimeMillis();
            Record record = controllerRef.getOrCreateEntry(cacheKey);
            AdPositionConfig config = record.getOwner();
            if (config != null) {
                config.setRatio2(ecpm);
                config.setRatio(ecpm);
                config.setPath(path);
                config.setTags(path);
            }
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732602L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void addListener(ItemManager.RangeItem listener) {
            long j = System.currentTimeMillis();
            // Registers the listener with the manager's dispatcher.
            getEventDispatcher(controllerRef).addRangeItem(listener);
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732602L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void pauseAll() {
            long j = System.currentTimeMillis();
            // Pauses through the manager's dispatcher; resumeAll below undoes this through the
            // same dispatcher.
            getEventDispatcher(controllerRef).pause();
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732602L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void resumeAll() {
            long j = System.currentTimeMillis();
            getEventDispatcher(controllerRef).resume();
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732602L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns the manager's readiness as computed by isReadyToLoad.
         */
        public boolean isReady() {
            long j = System.currentTimeMillis();
            boolean z = isReadyToLoad(controllerRef);
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732602L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }
    }

    /**
     * Reacts to position-config failures for one manager. The tag is kept so a reload can be
     * requested under the same tag.
     */
    public static class AdFailureHandler implements PositionConfigListener {
        private final String tag;
        private final AdLoadManager3 controller;

        public AdFailureHandler(AdLoadManager3 manager, String tag) {
            this.tag = tag;
            this.controller = manager;
        }

        /**
         * Logs first, then notifies. The null check means a manager with no event listener only
         * records the message.
         */
        private void handleFailure(String msg) {
            long j = System.currentTimeMillis();
            controller.appendLog(msg);
            if (getEventListener(controller) != null) {
                getEventListener(controller).onAdFailed(msg);
            }
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732603L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void handleConfigFailure(PositionConfigBean item) {
            long j = System.currentTimeMillis();
            // Only the position name goes to the log, while the listener's message carries an
            // extra decoded suffix.
            controller.appendLog(item.getAdPosName());
            if (getEventListener(controller) != null) {
                getEventListener(controller).onAdFailed(item.getAdPosName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732603L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * If the controller reports completion, a reload with the stored tag starts before the
         * listener is told about the failure. The notification is sent whether or not a reload
         * happened.
         */
        private void handleFailedState() {
            long j = System.currentTimeMillis();
            if (controller.isCompleted()) {
                LogUtil2.info(getTagName(controller), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                controller.loadAd(tag);
            }
            if (getEventListener(controller) != null) {
                // The message joins decoded pieces with the position name and the position key, in
                // that order.
                getEventListener(controller).onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionName(controller)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getPositionKey(controller) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732603L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
