/*
 * Loads a list of ad slots in tiers of priority levels and halts the list once a slot ranking
 * ahead of every unfinished one has loaded. handleError requests a pass: the busy flag lets one
 * attemptLoad run at a time on a worker thread, and requests arriving meanwhile set reloadPending
 * so one more pass follows. Results arrive through onAdLoaded or the timeout posted by
 * scheduleLoad. enqueueLoad reports each loader once and posts message 2, which the main-thread
 * handler turns into a new pass unless stopped. onAdListLoaded must supply the slot list, read as
 * sorted by ascending priority, before any pass.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 列表广告加载管理器：
 * ● 按优先级层级分批加载广告位列表中的广告
 * ● 在前面的层级中出现加载成功的广告时停止后续加载
 */
public class AdLoadManager implements AdListener5 {

    /**
     * 无层级标记值
     */
    private static final int NO_LEVEL = -1;
    /**
     * 加载结果消息的arg1取值，此时不使用arg2携带的层级
     */
    private static final int FLAG_FIRST = 1;
    /**
     * 加载结果消息的arg1取值，此时使用arg2携带的层级
     */
    private static final int FLAG_RETRY = 2;
    /**
     * 主线程异步消息类型标记值
     */
    private static final int MSG_LOAD = 2, MSG_ERROR = 3, MSG_SCHEDULE = 4;

    /**
     * Slot list set by onAdListLoaded and set to null by destroy, read as ascending priority order
     * because computeLevelRange takes the last slot's priority as the highest level;
     * nextReadyLevel, findNextLoader, computeLevelRange, loadRange and isSameLoader iterate it
     * without a null check, while canShow checks it first.
     */
    public List<AdSlotState> loaders;
    /**
     * Main-looper handler for message 2 (a reported result), 3 (request a load pass) and 4 (load
     * timeout); destroy and show drop every queued message.
     */
    public final Handler handler;
    /**
     * Holds getUniqueKey() of each loader already passed through enqueueLoad, so a loader's result
     * is forwarded once; show and destroy empty it, after which the same loader can report again.
     */
    public final Set<String> loadedKeys; // 去重标识集
    /**
     * Set by handleError when a pass is requested while busy; attemptLoad clears it only after a
     * pass that actually loaded a range, then posts one follow-up request, so any number of
     * overlapping requests collapse into one rerun.
     */
    public final AtomicBoolean reloadPending; // 重加载状态标记
    /**
     * prefix, debugTag and infoTag are set by reportEvent and used by every log call; suffix is
     * set by onError and only appears in the canShow winner log.
     */
    private String prefix, debugTag, infoTag, suffix;
    /**
     * busy is true from a successful compareAndSet in handleError until attemptLoad finishes,
     * normally or by throwing. stopped is set by canShow on finding a winner and by load(); no
     * code in this class clears it, so a stopped manager stays stopped.
     */
    private final AtomicBoolean busy, stopped; // 加载进行中、广告停止状态标记
    private final AdChainController controller; //管理器控制器
    /**
     * Picks the AdSource for a loader in findChannel, which loadRange and enqueueLoad use.
     */
    private final AdLoaderRouter channelFactory; // 渠道过滤工厂

    /** 所属广告位（节点建好后设入，日志用） */
    private String positionId;

    @Override
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /**
     * Flags start false and loadedKeys empty; loaders stays null until onAdListLoaded supplies it.
     */
    public AdLoadManager(AdChainController controller) {
        this.reloadPending = new AtomicBoolean(false);
        this.controller = controller;
        this.busy = new AtomicBoolean(false);
        this.stopped = new AtomicBoolean(false);
        this.loadedKeys = new HashSet<>();
        // Runs on the main thread, so result reports, pass requests and timeouts are handled one
        // at a time in posting order; only attemptLoad's work leaves this thread.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message message) {
                long start = System.currentTimeMillis();
                int what = message.what;
                // Message 2 comes from enqueueLoad: arg1 is 2 for a retry result and 1 otherwise,
                // arg2 carries the loader's level and obj its name.
                if (what == 2) {
                    boolean retry = message.arg1 == 2;
                    // Only retry results carry their level into the next pass; first results use
                    // -1. The level only shapes log text, since attemptLoad passes it nowhere
                    // else.
                    int level = retry ? message.arg2 : -1;
                    String loaderName = (String) message.obj;
                    // Once stopped, a result no longer starts a pass; it is logged and the
                    // controller is asked for a new load if its load count changed.
                    if (getStopped(AdLoadManager.this).get()) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(loaderName);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        byte[] bytes = new byte[12];
                        String status;
                        if (retry) {
                            bytes[0] = -44;
                            bytes[1] = -107;
                            bytes[2] = -98;
                            bytes[3] = -48;
                            bytes[4] = -67;
                            bytes[5] = -67;
                            bytes[6] = -47;
                            bytes[7] = -65;
                            bytes[8] = -90;
                            bytes[9] = -45;
                            bytes[10] = -69;
                            bytes[11] = -85;
                            status = StringDecoder.decode(bytes, new byte[]{});
                        } else {
                            bytes[0] = -44;
                            bytes[1] = -107;
                            bytes[2] = -98;
                            bytes[3] = -48;
                            bytes[4] = -67;
                            bytes[5] = -67;
                            bytes[6] = -46;
                            bytes[7] = -109;
                            bytes[8] = -121;
                            bytes[9] = -34;
                            bytes[10] = -123;
                            bytes[11] = -111;
                            status = StringDecoder.decode(bytes, new byte[]{});
                        }

                        builder.append(status);
                        String text = builder.toString();
                        Logger3.info(getInfoTag(AdLoadManager.this), getPrefix(AdLoadManager.this) + text + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdLoadManager.this.notifyIdle();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1706065732561L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    // Otherwise the result is re-posted as message 3 with the level in arg1 and
                    // the loader name as the reason, so the pass request goes through handleError
                    // on a later main-thread turn.
                    obtainMessage(3, level, 0, loaderName).sendToTarget();
                } else if (what == 3) {
                    Object obj = message.obj;
                    String reason;
                    if (obj == null) {
                        reason = null;
                    } else {
                        reason = (String) obj;
                    }

                    int level = message.arg1;
                    // Messages already queued can still reach here; checking the controller's
                    // destroyed flag keeps them from starting a pass.
                    if (!controller.destroyed) {
                        AdLoadManager.this.handleError(reason, level);
                    }
                } else if (what == 4) {
                    // Message 4 is the timeout posted by scheduleLoad; it arrives only if
                    // cancelScheduledLoad did not remove it first.
                    AdLoader loader = (AdLoader) message.obj;
                    AdLoadManager.handleLoad(AdLoadManager.this, loader);
                }

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732561L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        this.channelFactory = new AdLoaderRouter();
    }

    /**
     * Static accessor the handler uses to read the private stopped flag.
     */
    public static AtomicBoolean getStopped(AdLoadManager manager) {
        long start = System.currentTimeMillis();
        AtomicBoolean stopped = manager.stopped;
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return stopped;
    }

    /**
     * Posts the timeout for a just-started slot: after controller.expireTime milliseconds message
     * 4 runs performLoad unless onAdClosed cancels it first. The loader object is the message
     * token, which lets cancelScheduledLoad remove exactly this loader's timeout.
     */
    private void scheduleLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        Handler handler = this.getHandler();
        handler.sendMessageDelayed(handler.obtainMessage(4, loader), this.controller.expireTime);
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the priority of the first slot, in list order, whose loader finished successfully
     * and is not expired, or -1 if none; an expired success does not count. Example: p1 failed, p2
     * succeeded, p3 succeeded gives 2.
     */
    private int nextReadyLevel() {
        long start = System.currentTimeMillis();
        Iterator<AdSlotState> iterator = this.loaders.iterator();

        while (iterator.hasNext()) {
            AdSlotState slot = iterator.next();
            AdLoader loader = slot.loader;
            if (loader.loadFinished && loader.loadSucceeded && !loader.isExpired()) {
                Logger3.debugChunked(this.infoTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.priority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                int priority = slot.priority;
                long end = System.currentTimeMillis();
                if (end - start > 1706065732562L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return priority;
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return -1;
    }

    /**
     * Timeout path for a loader that started but was not closed in time: it is marked timed out,
     * reported once as a first (non-retry) result, the list is checked for a winner, and the
     * controller gets a chance at a fallback load.
     */
    private void performLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        Logger3.warn(this.infoTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{})

                + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader.markTimeout();
        // enqueueLoad ignores a loader whose key is already recorded, so a loader that reported
        // before timing out is not reported twice.
        this.enqueueLoad(loader, false);
        this.canShow(loader);
        Logger3.debugChunked(this.infoTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.controller.tryFallbackLoad(loader);
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Static bridge so the handler can reach the private performLoad.
     */
    public static void handleLoad(AdLoadManager manager, AdLoader loader) {
        long start = System.currentTimeMillis();
        manager.performLoad(loader);
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Removes only message-4 entries whose token is this loader, leaving other slots' timeouts
     * queued.
     */
    private void cancelScheduledLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        this.getHandler().removeMessages(4, loader);
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Body of one load pass, run on a worker thread by handleError while busy is held. Unless
     * stopped, it picks a level range and starts its slots, then releases busy and, if the pass
     * loaded and another request was waiting, posts one follow-up message 3. reason and level feed
     * only the log text.
     */
    private void attemptLoad(String reason, int level) {
        long start = System.currentTimeMillis();
        // 只有成功发起加载后才处理挂起的重加载请求
        boolean loaded = false;

        try {
            if (this.stopped.get()) {
                if (Logger3.isEnabled()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(reason);
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String levelText;
                    if (level > 0) {
                        levelText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        levelText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    builder.append(levelText);
                    String text = builder.toString();
                    Logger3.info(this.infoTag, this.prefix + text + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                // A null range means findNextLoader found no slot to start or wait on, so nothing
                // is started and loaded stays false.
                int[] range = this.computeLevelRange();
                if (range != null) {
                    this.loadRange(range[0], range[1]);
                    Logger3.info(this.infoTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loaded = true;
                }
            }
        } catch (Throwable e) {
            // busy is released before rethrowing so one failing pass does not block every later
            // handleError request.
            this.busy.compareAndSet(true, false);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732562L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }

        // busy is released before the follow-up is posted so the follow-up's handleError can win
        // the compareAndSet and run.
        this.busy.compareAndSet(true, false);
        // A pending request is consumed only after a pass that loaded; if this pass found nothing,
        // reloadPending stays set until a later pass loads.
        if (loaded && this.reloadPending.compareAndSet(true, false)) {
            // If a winner was found meanwhile, the pending request is dropped without a follow-up.
            if (this.stopped.get()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            Logger3.info(this.infoTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Level -1 and a null reason: the follow-up starts a pass without logging the request.
            this.handler.obtainMessage(3, -1, 0, (Object) null).sendToTarget();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isLogEnabled() {
        long start = System.currentTimeMillis();
        boolean enabled = Logger3.isEnabled();
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return enabled;
    }

    public static String getInfoTag(AdLoadManager manager) {
        long start = System.currentTimeMillis();
        String infoTag = manager.infoTag;
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return infoTag;
    }

    private Handler getHandler() {
        long start = System.currentTimeMillis();
        Handler handler = this.handler;
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return handler;
    }

    public static String getPrefix(AdLoadManager manager) {
        long start = System.currentTimeMillis();
        String prefix = manager.prefix;
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return prefix;
    }

    /**
     * Only stores the text; canShow puts it after the prefix in the winner log.
     */
    @Override
    public void onError(String suffix) {
        long start = System.currentTimeMillis();
        this.suffix = suffix;
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reports a loader's result at most once per key: the first call records the key, hands the
     * loader to its channel's onLoaderResult and posts message 2; later calls with the same key do
     * nothing until show or destroy clears the keys.
     */
    public void enqueueLoad(AdLoader loader, boolean retry) {
        long start = System.currentTimeMillis();
        if (this.isLoaded(loader)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732562L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            this.loadedKeys.add(loader.getUniqueKey());
            this.findChannel(loader).onLoaderResult(loader, retry);
            // arg1 2 marks a retry so the handler carries loader.level into the next pass; arg1 1
            // makes the handler use -1.
            this.handler.obtainMessage(2, retry ? 2 : 1, loader.level, loader.getLoaderName()).sendToTarget();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732562L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Removes all queued messages, both pending timeouts and pass requests, forgets reported keys
     * and drops the slot list; canShow afterwards returns true through its null check without
     * scanning.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }

        this.loadedKeys.clear();
        this.loaders = null;
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Only logs; no state changes here.
     */
    @Override
    public void onProgress(AdLoader loader, int progress) {
        long start = System.currentTimeMillis();
        boolean finished = loader.loadFinished;
        Logger3.debug(this.infoTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Builds a log status: an expired marker, empty when not expired, followed by one of five
     * states checked in order, namely success, timeout and failure for finished loaders, then
     * requested or not requested for unfinished ones.
     */
    @Override
    public String getPlatformName(AdLoader loader) {
        long start = System.currentTimeMillis();
        String expiredText;
        if (loader.isExpired()) {
            expiredText = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            expiredText = "";
        }

        String stateText;
        if (loader.loadFinished) {
            if (loader.loadSucceeded) {
                stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (loader.isTimeout()) {
                stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else if (loader.isRequested()) {
            stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        String result = expiredText + stateText;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Starts every slot with minLevel <= priority <= maxLevel that is not already loading and
     * whose channel accepts it: it sends event 515 to the controller, marks the slot loading and
     * posts its timeout. Slots already loading are only logged, so repeating a range does not
     * start them again; rejected slots are logged and left idle.
     */
    public void loadRange(int minLevel, int maxLevel) {
        long start = System.currentTimeMillis();
        Iterator<AdSlotState> iterator = this.loaders.iterator();

        while (iterator.hasNext()) {
            AdSlotState slot = iterator.next();
            int priority = slot.priority;
            if (priority >= minLevel && priority <= maxLevel) {
                if (slot.isLoading.get()) {
                    if (Logger3.isEnabled()) {
                        String status = this.getPlatformName(slot.loader);
                        Logger3.debugChunked(this.debugTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    AdSource source = this.findChannel(slot.loader);
                    if (source.canHandle(slot.loader)) {
                        this.controller.dispatchEvent(new Item(515, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        // isLoading is set before the timeout is posted, and nothing in this class
                        // resets it, so findNextLoader and canShow treat the slot as started from
                        // here on.
                        slot.isLoading.set(true);
                        this.scheduleLoad(slot.loader);
                        Logger3.info(this.infoTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + source.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        Logger3.debugChunked(this.infoTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + source.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }

        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Entry point for every pass request. Winning the busy compareAndSet starts attemptLoad on a
     * worker thread; losing it sets reloadPending so the running pass posts a follow-up. Either
     * way the request is logged only when logging is on and the reason is non-empty. Example: two
     * results arrive while a pass runs; both set reloadPending, and exactly one follow-up pass
     * runs afterwards.
     */
    public void handleError(String reason, int level) {
        long start = System.currentTimeMillis();
        if (this.busy.compareAndSet(false, true)) {
            if (Logger3.isEnabled() && !TextUtils.isEmpty(reason)) {
                String levelText;
                if (level > 0) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(level);
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    levelText = builder.toString();
                } else {
                    levelText = StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                StringBuilder message = new StringBuilder();
                message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                message.append(reason);
                message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                message.append(levelText);
                Logger3.info(this.infoTag, this.prefix + message.toString());
            }

            // reason and level are captured for attemptLoad, which uses them only in its logs.
            ThreadUtils2.execute(() -> AdLoadManager.this.attemptLoad(reason, level));
        } else if (Logger3.isEnabled() && !TextUtils.isEmpty(reason)) {
            String levelText;
            if (level > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(level);
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                levelText = builder.toString();
            } else {
                levelText = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            StringBuilder message = new StringBuilder();
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            message.append(reason);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            message.append(levelText);
            Logger3.info(this.infoTag, this.prefix + message.toString());
            this.reloadPending.set(true);
        } else {
            // Requests without a loggable reason, such as onAdClick's null, still mark the pending
            // rerun.
            this.reloadPending.set(true);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Stores the three log strings under the names given; every later log line uses them.
     */
    @Override
    public void reportEvent(String infoTag, String prefix, String debugTag) {
        long start = System.currentTimeMillis();
        this.prefix = prefix;
        this.debugTag = debugTag;
        this.infoTag = infoTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reports the stopped flag: true once canShow found a winner or load() was called.
     */
    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        boolean result = this.stopped.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Sets stopped, so later results only reach notifyIdle, later passes only log and canShow
     * returns true without scanning; nothing here clears it.
     */
    @Override
    public void load() {
        long start = System.currentTimeMillis();
        this.stopped.set(true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Forgets reported keys and removes all queued messages, including pending timeouts; stopped
     * and the slots' isLoading flags stay as they are.
     */
    @Override
    public void show() {
        long start = System.currentTimeMillis();
        this.loadedKeys.clear();
        this.handler.removeCallbacksAndMessages((Object) null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the first slot in list order that is either not started or started but unfinished;
     * finished slots are skipped. When readyLevel > 0, scanning ends with null at the first
     * finished slot whose priority is above readyLevel. Example: p1 finished, p2 in flight gives
     * the p2 slot.
     */
    public AdSlotState findNextLoader(int readyLevel) {
        long start = System.currentTimeMillis();
        Iterator<AdSlotState> iterator = this.loaders.iterator();

        while (iterator.hasNext()) {
            AdSlotState slot = iterator.next();
            if (!slot.isLoading.get()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return slot;
            }

            if (!slot.loader.loadFinished) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return slot;
            }

            if (readyLevel > 0 && slot.priority > readyLevel) {
                Logger3.info(this.infoTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Chooses the inclusive [from, to] levels for loadRange, or null when findNextLoader finds
     * nothing. With a ready level above 0, the range runs from the next slot's priority up to that
     * level. Otherwise it spans levelSpan levels past the next slot's priority, capped at the last
     * slot's priority. A ready level of 0 takes the second branch.
     */
    @WorkerThread
    public int[] computeLevelRange() {
        long start = System.currentTimeMillis();
        int[] range = new int[2];
        int readyLevel = this.nextReadyLevel();
        AdSlotState slot = this.findNextLoader(readyLevel);
        if (slot == null) {
            if (Logger3.isEnabled()) {
                int lastLevel;
                if (readyLevel == -1) {
                    List<AdSlotState> loaders = this.loaders;
                    lastLevel = loaders.get(loaders.size() - 1).priority;
                } else {
                    lastLevel = readyLevel;
                }

                String levelText;
                if (readyLevel > 0) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(lastLevel);
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    levelText = builder.toString();
                } else {
                    levelText = StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                Logger3.warn(this.infoTag, this.prefix + levelText + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732562L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            if (readyLevel > 0) {
                range[0] = slot.priority;
                range[1] = readyLevel;

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return range;
            } else {
                int startLevel = slot.priority;
                AdConfigResponse config = AdPositionCache.loadListConfig();
                int levelSpan;
                if (config != null) {
                    // levelSpan comes from the cached list config's configVersion, defaulting to 3
                    // when no config is returned.
                    levelSpan = config.configVersion;
                } else {
                    levelSpan = 3;
                }

                int endLevel = startLevel + levelSpan;
                List<AdSlotState> loaders = this.loaders;
                // Example: next slot priority 2, span 3, last slot priority 4: endLevel 5,
                // maxLevel min(4, 5) = 4, so the range is [2, 4].
                int maxLevel = Math.min(loaders.get(loaders.size() - 1).priority, endLevel);
                if (Logger3.isEnabled()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(this.prefix);
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(slot.loader.getLoaderName());
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(slot.loader.getSourceName());
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(startLevel);
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(levelSpan);
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(startLevel);
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(maxLevel);
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger3.debugChunked(this.infoTag, builder.toString());
                }

                range[0] = startLevel;
                range[1] = maxLevel;
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return range;
            }
        }
    }

    /**
     * Key lookup in loadedKeys; this is the duplicate test for enqueueLoad.
     */
    public boolean isLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        boolean contains = this.loadedKeys.contains(loader.getUniqueKey());
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return contains;
    }

    /**
     * Keeps a reference to the given list, not a copy, so later changes to it and its slots' flags
     * are seen here.
     */
    @Override
    public void onAdListLoaded(List<AdSlotState> loaders) {
        long curTime = System.currentTimeMillis();
        this.loaders = loaders;
        curTime = System.currentTimeMillis() - curTime;
        if (curTime > 1706065732562L) {
            System.out.println(curTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Requests a pass with a null reason and level -1, so handleError starts or queues it without
     * logging.
     */
    @Override
    public void onAdClick() {
        long start = System.currentTimeMillis();
        this.handleError((String) null, -1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Decides whether the list has a winner. Scanning in order, failed slots are passed over, and
     * the first slot not started or still loading blocks every later priority level, though slots
     * of that same level are still checked. A finished, successful slot reached before the block
     * ends wins. Returns true on a winner, false otherwise, and true without scanning when the
     * list is null, empty or already stopped.
     */
    @Override
    public boolean canShow(AdLoader loader) {
        long start = System.currentTimeMillis();
        String loaderName;
        if (loader != null) {
            loaderName = loader.getLoaderName();
        } else {
            loaderName = "";
        }

        if (this.isLogEnabled()) {
            Logger3.debugChunked(this.debugTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        List<AdSlotState> loaders = this.loaders;
        if (loaders != null && loaders.size() != 0 && !this.stopped.get()) {
            // 一旦遇到未完成加载的广告位，只继续检查同一层级的其余广告位
            boolean blocked = false;
            int lastPriority = 0;
            AdSlotState found = null;
            Iterator<AdSlotState> iterator = this.loaders.iterator();

            while (iterator.hasNext()) {
                AdSlotState slot = iterator.next();
                int priority = slot.priority;
                // After a block, a slot whose priority differs from the previous slot's ends the
                // scan.
                if (blocked) {
                    if (this.isLogEnabled()) {
                        Logger3.debugChunked(this.debugTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPriority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    if (lastPriority != priority) {
                        if (this.isLogEnabled()) {
                            Logger3.debugChunked(this.debugTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPriority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        break;
                    }
                }

                // Example: p1 failed, p2 in flight, then another p2 that succeeded: the in-flight
                // slot blocks, the second p2 slot is still checked and wins; had it been p3, the
                // scan would stop with no winner.
                if (slot.isLoading.get()) {
                    AdLoader slotLoader = slot.loader;
                    if (slotLoader.loadFinished) {
                        if (slotLoader.loadSucceeded) {
                            if (this.isLogEnabled()) {
                                String status = this.getPlatformName(slot.loader);
                                Logger3.debugChunked(this.debugTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            found = slot;
                            break;
                        }

                        // A finished failure neither wins nor blocks, so the scan moves on to
                        // later slots.
                        if (this.isLogEnabled()) {
                            String status = this.getPlatformName(slot.loader);
                            Logger3.debugChunked(this.debugTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
                        }
                    } else {
                        if (this.isLogEnabled()) {
                            Logger3.debugChunked(this.debugTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        blocked = true;
                    }
                } else {
                    if (this.isLogEnabled()) {
                        Logger3.debugChunked(this.debugTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    blocked = true;
                }

                lastPriority = priority;
            }

            if (found != null) {
                AdLoader foundLoader = found.loader;
                // Setting stopped here makes later results, passes and canShow calls stand down.
                this.stopped.set(true);
                StringBuilder builder = new StringBuilder();
                builder.append(this.prefix);
                builder.append(this.suffix);
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(foundLoader.getLoaderName());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(foundLoader.level);
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(foundLoader.getSourceName());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.debugChunked(this.infoTag, builder.toString());

                AdLoader next;
                // next is read before unlinkLoader so removing current does not break the walk;
                // only loaders not yet requested are unlinked, and requested ones stay in the
                // chain.
                for (AdLoader current = this.controller.headLoader; current != null; current = next) {
                    next = current.getNext();
                    if (!current.isRequested()) {
                        this.controller.unlinkLoader(current, true);
                        if (this.isLogEnabled()) {
                            Logger3.debugChunked(this.debugTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.level + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }

            boolean result;
            if (found != null) {
                result = true;
            } else {
                result = false;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732562L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        } else {
            if (this.isLogEnabled()) {
                Logger3.debugChunked(this.debugTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732562L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }
    }

    /**
     * Forwards to enqueueLoad; the loader's timeout stays queued, since only onAdClosed cancels
     * it.
     */
    @Override
    public void onAdLoaded(AdLoader loader, boolean retry) {
        long start = System.currentTimeMillis();
        this.enqueueLoad(loader, retry);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 层级不同时比较层级大小，层级相同时比较两者在列表中的位置
     */
    @Override
    public boolean isSameLoader(AdLoader first, AdLoader second) {
        // Returns true when first ranks behind second: a higher level, or the same level and a
        // later list position. Positions count from 1 and stay 0 for a loader not in the list.
        // Example: both level 2, first at position 3, second at 1, so 3 > 1 gives true. Passing
        // the same loader twice gives false, as only firstIndex gets set.
        long start = System.currentTimeMillis();
        int firstLevel = first.level;
        int secondLevel = second.level;
        boolean result = true;
        if (firstLevel == secondLevel) {
            int index = 0;
            int firstIndex = 0;
            int secondIndex = 0;

            for (AdSlotState slot : this.loaders) {
                index++;
                AdLoader slotLoader = slot.loader;
                if (slotLoader == first) {
                    firstIndex = index;
                } else if (slotLoader == second) {
                    secondIndex = index;
                }

                if (firstIndex > 0 && secondIndex > 0) {
                    break;
                }
            }

            if (firstIndex <= secondIndex) {
                result = false;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732562L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        } else {
            if (firstLevel <= secondLevel) {
                result = false;
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732562L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    /**
     * Called by the handler when a result arrives after stopping; asks the controller for a new
     * load only if its load count changed.
     */
    public void notifyIdle() {
        long start = System.currentTimeMillis();
        if (this.controller.isLoadCountChanged()) {
            Logger3.debugChunked(this.infoTag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.controller.requestNewLoad();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Ends a started load: removes its pending timeout so performLoad will not mark it timed out,
     * then re-checks the list for a winner.
     */
    @Override
    public void onAdClosed(AdLoader loader, boolean retry) {
        long start = System.currentTimeMillis();
        this.cancelScheduledLoad(loader);
        this.canShow(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Delegates to channelFactory.selectLoader; loadRange asks the returned source whether it can
     * handle the loader, and enqueueLoad passes it the result.
     */
    public AdSource findChannel(AdLoader loader) {
        long start = System.currentTimeMillis();
        AdSource source = this.channelFactory.selectLoader(loader);
        long end = System.currentTimeMillis();
        if (end - start > 1706065732562L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return source;
    }
}
