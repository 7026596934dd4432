/*
 * Wraps an ad loader as the head of a chain node, records whether the slot is filled, and drives
 * showing, failover and listener callbacks. create builds the node and binds one loader as both
 * headLoader and firstLoader. Load results arrive through doLoad, onLoaderLoad or onTimeout, and
 * all of them end in dispatchLoad, which sets the shared filled flag and posts a success or
 * failure notice to the main thread. isReady and showAd then examine the polled loader; when it is
 * unusable they prepend a replacement and call themselves again. Until a successful load sets
 * filled, showAd only dispatches a -500 event.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Reads and writes chain state inherited from AdChainNode, such as headLoader, firstLoader,
 * filled, failCallback, slotName and logBuffer; none of these fields is declared here, so their
 * defaults come from the parent.
 */
public class AdChainLoader2 extends AdChainNode {

    public AdChainLoader2(ViewConfig viewConfig) {
        super(viewConfig);
        // adManager is read right after super returns, so the parent constructor must already have
        // set it. The suffix has a default value and is swapped for another only when flag bit 8
        // is set.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (adManager.hasFlagBit8()) {
            str = (StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Every log line from this node starts with slotName. It is built once from adKey, the
        // view description, index and the flag-dependent suffix, so later changes to those values
        // do not show up in it.
        this.slotName = StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.index + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 通知广告已加载完成。
     * <p>
     * 此方法通过日志记录广告的加载情况，并通知监听器广告已加载。
     * 如果执行时间超过阈值，将在控制台输出执行时间。
     */
    private void notifyLoaded() {
        long startMillis = System.currentTimeMillis();
        // Runs on the main thread, posted by dispatchLoad. The log line is written even when no
        // callback is registered, and in that case the success is otherwise dropped.
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (failCallback != null) {
            failCallback.onAdLoaded();
        }
        long durationMillis = System.currentTimeMillis() - startMillis;
        if (durationMillis > 1706065732549L) {
            System.out.println(durationMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告加载失败。
     * <p>
     * 当广告加载过程出现错误时调用此方法，通过监听器通知错误信息。
     * 如果执行时间超过阈值，将在控制台输出执行时间。
     */
    private void notifyFailed() {
        long startMillis = System.currentTimeMillis();
        if (failCallback != null) {
            // The listener gets a fixed message only; nothing from the failing loader, such as its
            // name or error, is passed along.
            failCallback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long durationMillis = System.currentTimeMillis() - startMillis;
        if (durationMillis > 1706065732549L) {
            System.out.println(durationMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在加载器加载完成后执行操作。
     * <p>
     * 此方法获取头部加载器，并将其传递给onLoaderLoad方法，以便在加载器加载完成后执行操作。
     * 如果执行时间较长，则在控制台输出执行时间。
     */
    private void runOnLoader() {
        long startMillis = System.currentTimeMillis();
        // Uses whatever headLoader holds when this runs on the main thread, not when the timeout
        // fired. A null head is absorbed by the guard in onLoaderLoad.
        onLoaderLoad(headLoader);
        long durationMillis = System.currentTimeMillis() - startMillis;
        if (durationMillis > 1706065732549L) {
            System.out.println(durationMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 绑定广告加载器。
     * <p>
     * 将给定的广告加载器与当前对象绑定，并初始化头部加载器和首个加载器。
     * 如果传入的加载器尚未绑定到AdChainLoader2，则将其绑定到当前对象。
     *
     * @param loader 广告加载器
     */
    private void bindLoader(AdLoader loader) {
        long startMillis = System.currentTimeMillis();
        // Both fields are set before the chain check, so a loader that already belongs to an
        // AdChainLoader2 is still adopted as head, but without setOwner, and its recorded owner
        // stays unchanged.
        this.headLoader = loader;
        this.firstLoader = loader;
        // The block runs when the loader has no chain or its chain is some other node type.
        if (loader.getChain() == null || !(loader.getChain() instanceof AdChainLoader2)) {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoader(loader);
            // Both fields are assigned again after removeLoader, so whatever that call changes,
            // they end up pointing at this loader before it is told this node owns it.
            this.headLoader = loader;
            this.firstLoader = loader;
            loader.setOwner(this);
        }
        long durationMillis = System.currentTimeMillis() - startMillis;
        if (durationMillis > 1706065732548L) {
            System.out.println(durationMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建一个新的AdChainLoader2实例，并绑定给定的广告加载器。
     *
     * @param viewConfig 视图配置，用于定制加载器的行为
     * @param loader 广告加载器，负责实际的广告加载任务
     * @return 返回新创建并绑定了加载器的AdChainLoader2实例
     */
    public static AdChainLoader2 create(ViewConfig viewConfig, AdLoader loader) {
        long startMillis = System.currentTimeMillis();
        AdChainLoader2 adChainLoader2 = new AdChainLoader2(viewConfig);
        // bindLoader is private, so create is the only way shown here to get a node with a bound
        // head. The constructor must run first because bindLoader writes instance fields.
        adChainLoader2.bindLoader(loader);
        long durationMillis = System.currentTimeMillis() - startMillis;
        if (durationMillis > 1706065732548L) {
            System.out.println(durationMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adChainLoader2;
    }

    /**
     * 执行广告加载的逻辑。
     * <p>
     * 本方法主要用于处理广告加载的流程，包括广告的填充状态更新、日志记录、事件通知等。
     * 它根据广告的加载状态执行不同的操作，如加载成功或失败的处理。
     *
     * @param loader 广告加载器，用于获取广告的加载状态和配置信息。
     */
    private void dispatchLoad(AdLoader loader) {
        long startMillis = System.currentTimeMillis();
        // On an empty chain nothing changes: filled keeps its previous value and no callback is
        // posted.
        if (isEmpty()) {
            long durationMillis = System.currentTimeMillis() - startMillis;
            if (durationMillis > 1706065732549L) {
                System.out.println(durationMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // On success, filled is set before the notice is posted, so a listener reacting on the
        // main thread already sees the slot as filled when it calls showAd.
        if (loader.loadSucceeded) {
            filled = true;
            // The polled loader is used only for the log text; when it is null that part of the
            // message is empty.
            AdLoader current = pollLoader();
            String str = current != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName(), enabled);
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + str, enabled);
            ThreadUtils2.postToMain(this::notifyLoaded);
        } else {
            // Clearing filled sends a later showAd straight to its final else branch, which
            // dispatches event -500. For example, a failed load followed by showAd produces -500
            // rather than a show attempt.
            filled = false;
            ThreadUtils2.postToMain(this::notifyFailed);
        }
        long durationMillis = System.currentTimeMillis() - startMillis;
        if (durationMillis > 1706065732549L) {
            System.out.println(durationMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行广告加载器的加载操作。
     * <p>
     * 此方法负责启动广告加载器的加载过程，并记录相关信息。它首先记录开始时间，
     * 然后通过日志输出加载信息。最后，它调用
     * dispatchLoad方法来处理具体的加载逻辑，并计算整个过程所花费的时间。
     *
     * @param loader 广告加载器对象，包含了广告加载的所有必要信息和方法。
     */
    @Override
    public void doLoad(AdLoader loader) {
        long startMillis = System.currentTimeMillis();
        // Unlike onLoaderLoad there is no null guard here, so a null loader throws a
        // NullPointerException at getSourceName.
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        dispatchLoad(loader);
        long durationMillis = System.currentTimeMillis() - startMillis;
        if (durationMillis > 1706065732549L) {
            System.out.println(durationMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从加载器链中获取链头起第一个已加载的加载器。
     *
     * @param allowWait 为true时，在没有头部加载器的情况下查找可用的加载器。
     * @return 返回该加载器，如果没有可用的加载器则返回null。
     */
    @Override
    public AdLoader peekLoader(boolean allowWait) {
        long start = System.currentTimeMillis();
        // An unfilled node always returns null, whatever allowWait says.
        if (filled) {
            AdLoader current = headLoader;
            if (current != null) {
                // With a head present, the result is whatever the head reports as its first loaded
                // loader, and that can be null. allowWait is not consulted on this path.
                AdLoader next = current.getFirstLoaded();
                long duration = System.currentTimeMillis() - start;
                if (duration > 1706065732548L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return next;
            }
            if (!allowWait) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1706065732548L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // Only when there is no head and waiting is allowed is a replacement searched for. It
            // is prepended, and the method returns the result of pollLoader rather than the found
            // object itself.
            AdLoader available = findLoader(false);
            if (available != null) {
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + available.getLoaderName(), enabled);
                prependLoader(available);
                AdLoader polled = pollLoader();
                long duration = System.currentTimeMillis() - start;
                if (duration > 1706065732548L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return polled;
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732548L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Has no effect on chain state or callbacks; only the timing wrapper runs.
     */
    @Override
    public void onComplete() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732548L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTimeout() {
        long start = System.currentTimeMillis();
        // An empty chain makes the timeout a no-op, and filled and the callbacks are left alone.
        if (isEmpty()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1706065732548L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getLoaderName());
        // The timeout is settled by sending the current head through onLoaderLoad and
        // dispatchLoad, so its loadSucceeded value at that moment decides success or failure.
        ThreadUtils2.runOnMain(this::runOnLoader, false);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732548L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts no load and changes no state; only the timing wrapper runs.
     */
    @Override
    public void requestNewLoad() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732549L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long begin = System.currentTimeMillis();
        // Outcomes: no loader returns false. A loader that is not closed, consumed or failed
        // returns true. An unhealthy loader that is neither used recently nor expired also returns
        // true. Only an unhealthy loader that is also used recently or expired triggers the
        // replacement search below.
        AdLoader loader = pollLoader();
        if (loader != null) {
            if (loader.isClosed() || loader.isConsumed() || loader.isFailed()) {
                if (loader.isUsedRecently() || CachedAdLoader.isLoaderExpired(loader)) {
                    // The failed flag of the old loader steers the search. This method changes the
                    // chain as a side effect, so calling isReady is not read-only.
                    AdLoader replacement = findLoader(loader.isFailed());
                    if (replacement != null) {
                        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + replacement.getLoaderName(), enabled);
                        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        detachLoader(loader);
                        prependLoader(replacement);
                        // The recursion stops once the new head passes the checks or no
                        // replacement is found. For example, if head A is closed and expired and
                        // findLoader returns a healthy B, then B is prepended and the recursive
                        // call returns true.
                        boolean result = isReady();
                        long cost = System.currentTimeMillis() - begin;
                        if (cost > 1706065732548L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }
                    long cost = System.currentTimeMillis() - begin;
                    if (cost > 1706065732548L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                } else {
                    long cost = System.currentTimeMillis() - begin;
                    if (cost > 1706065732548L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            } else {
                long cost = System.currentTimeMillis() - begin;
                if (cost > 1706065732548L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else {
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1706065732548L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * 展示广告
     *
     * @param activity 活动上下文，用于广告展示
     * @param adTag  传递给加载器展示方法的参数
     */
    @Override
    public void showAd(Activity activity, int adTag) {
        long start = System.currentTimeMillis();
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (filled) {
            AdLoader loader = pollLoader();
            // A filled node with nothing to poll reports code 506 through onClosed when flag bit 8
            // is set and a callback exists; otherwise it dispatches event 509.
            if (loader == null) {
                if (getAdManager() != null && getAdManager().hasFlagBit8() && failCallback != null) {
                    failCallback.onClosed(new Item(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1706065732548L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                dispatchEvent(new Item(509, StringDecoder.decode(new byte[]{}, new byte[]{})));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732548L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Ownership is set before any other check, so the loader's callbacks reach this node
            // even if it is later swapped out.
            loader.setOwner(this);
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            boolean disabled = loader.isUsedRecently();
            boolean expired = CachedAdLoader.isLoaderExpired(loader);
            if (disabled || expired) {
                // When the loader is both used recently and expired, the used-recently reason
                // takes priority.
                String reason = disabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger3.infoWithFile(logTag, slotName + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName(), enabled);
                detachLoader(loader);
                AdLoader candidate = getBestLoader(loader.isFailed(), true);
                // A candidate equal to the rejected loader is dropped, because retrying it would
                // repeat this branch in the recursive showAd call without end.
                if (candidate == loader) {
                    candidate = null;
                }
                if (candidate != null) {
                    Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.getLoaderName(), enabled);
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    unlinkLoader(loader, false);
                    prependLoader(candidate);
                    // The recursive call goes through the same checks with the candidate at the
                    // head, so a candidate that is also stale is replaced in turn.
                    showAd(activity, adTag);
                } else {
                    Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                    // With no candidate, flag bit 8 plus a callback gives onClosed 506. Otherwise
                    // the loader's error carries the reason and event 503 is dispatched with that
                    // same reason.
                    if (getAdManager() != null && getAdManager().hasFlagBit8() && failCallback != null) {
                        loader.setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        failCallback.onClosed(new Item(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1706065732548L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    loader.setError(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    dispatchEvent(new Item(503, reason));
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732548L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // From here a target loader is chosen, then either shown through a fresh copy made by
            // createLoader or passed to notifyLoaderStart, depending on the eCPM check at the end.
            AdLoader targetLoader = null;
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName());
            boolean hasConfig = LoaderCacheManager.hasConfig(loader);
            // With caching off, a single next loader is looked up; with caching on, getNextLoaders
            // returns a target and a backup.
            if (!cacheEnabled) {
                targetLoader = getNextLoader(loader, hasConfig);
                if (targetLoader != null) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The loader's closed state decides how it is unlinked. A loader that is still
                    // open is then stored under unitKey and handed to the manager, so it stays
                    // available instead of being discarded.
                    unlinkLoader(loader, loader.isClosed());
                    prependLoader(targetLoader);
                    if (!loader.isClosed()) {
                        storeLoader(unitKey, loader);
                        getAdManager().dispatchToManager(unitKey);
                    }
                    Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getLoaderTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // With no next loader and a fresh cache, the show is abandoned. A closed
                    // loader is released, a launch event is reported, filled is cleared and
                    // onClosed gets -500. Otherwise the current loader itself becomes the target.
                    if (LoaderCacheManager.isCacheFresh(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger3.warn(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loader.isClosed()) {
                            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.release();
                        }
                        ReportUploader.reportLaunchEvent(loader.getReportData(), 1);
                        filled = false;
                        if (failCallback != null) {
                            failCallback.onClosed(new Item(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1706065732548L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    targetLoader = loader;
                }
            } else {
                // The result is read at indexes 0 and 1, so getNextLoaders must return an array of
                // at least two entries; either entry may be null.
                AdLoader[] searchResult = getNextLoaders(loader, hasConfig);
                targetLoader = searchResult[0];
                AdLoader backupLoader = searchResult[1];
                if (targetLoader != null) {
                    // In this path a closed loader is released before removal whenever a target
                    // exists, not only on the abandon path.
                    if (loader.isClosed()) {
                        loader.release();
                    }
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeLoader(loader);
                    prependLoader(targetLoader);
                    if (!loader.isClosed()) {
                        storeLoader(unitKey, loader);
                        getAdManager().dispatchToManager(unitKey);
                    }
                    // A fresh cache is reported here even though a target was found, so both
                    // branches of the cache path can send a launch event.
                    if (LoaderCacheManager.isCacheFresh(loader)) {
                        ReportUploader.reportLaunchEvent(loader.getReportData(), 1);
                    }
                    Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getLoaderTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (LoaderCacheManager.isCacheFresh(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger3.warn(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loader.isClosed()) {
                            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.release();
                        }
                        ReportUploader.reportLaunchEvent(loader.getReportData(), 1);
                        filled = false;
                        if (failCallback != null) {
                            failCallback.onClosed(new Item(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1706065732548L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    targetLoader = loader;
                }
                // Status with the backup is reported only in the cache path, and only when the
                // target is not below the manager's eCPM limit.
                if (adManager != null && !adManager.isBelowEcpmLimit(null, targetLoader)) {
                    AdLoadHelper.reportStatus(targetLoader, loader, backupLoader);
                }
            }
            // When the target is not below the eCPM limit, a new loader created from it is shown
            // with this node as owner, and targetLoader itself is not shown. A null adManager
            // always leads to notifyLoaderStart.
            if (adManager != null && !adManager.isBelowEcpmLimit(null, targetLoader)) {
                AdLoader backupLoader = targetLoader.createLoader(context, getAdManager(), statistics, adUnitId, failCallback);
                backupLoader.setOwner(this);
                backupLoader.show(activity, adTag);
            } else {
                notifyLoaderStart(targetLoader);
            }
        } else {
            // Reached whenever filled is false, for example after a failed load or before any load
            // result.
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            dispatchEvent(new Item(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732548L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当加载器加载完成时调用此方法。
     * <p>
     * 此方法根据传入的广告加载器来执行加载逻辑，并在适当的时候记录日志和性能数据。
     *
     * @param loader 广告加载器，为null时不做任何操作。
     */
    @Override
    public void onLoaderLoad(AdLoader loader) {
        long startMillis = System.currentTimeMillis();
        // This guard lets runOnLoader pass a null head safely; nothing is logged or dispatched in
        // that case.
        if (loader == null) {
            long durationMillis = System.currentTimeMillis() - startMillis;
            if (durationMillis > 1706065732548L) {
                System.out.println(durationMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // Feeds the same path as doLoad, so every load result goes through dispatchLoad, whatever
        // its source.
        dispatchLoad(loader);
        long durationMillis = System.currentTimeMillis() - startMillis;
        if (durationMillis > 1706065732548L) {
            System.out.println(durationMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
