/*
 * Coordinates a linked chain of ad loaders that starts at headLoader and is walked through
 * getNext. It starts loads, posts a loader to loadedHandler after expireTime, ranks finished
 * loaders by ecpm, and reports the outcome to adManager's log and the listener. selectWinner
 * settles the result once: it takes getCachedLoader's pick, tells the other finished loaders they
 * lost, clears the loaders, prepends the winner and sets resolved so later calls return at once.
 * refreshState uses isPaused, cachedAd, nextComponent and fallbackEnabled to decide whether the ad
 * unit is cleared from the manager. Each method times itself and prints the elapsed milliseconds
 * with a decoded suffix only when they exceed a fixed threshold.
 */
package unnamed;
import android.os.Message;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdContext extends AdRequest implements Observer {

    private static final int MAX_ATTEMPTS = 25;

    /**
     * 当前等待结果的加载器
     */
    private AdLoader currentLoader;

    /**
     * Read only by refreshState: a non-null value whose chain is valid or whose reportingEnabled
     * is set calls for clearing, and so does a null value while fallbackEnabled is true.
     */
    public AdLoadResult cachedAd;

    /**
     * Matters only in refreshState, and only when cachedAd is null.
     */
    public boolean fallbackEnabled;

    /**
     * In refreshState a null value alone is enough to call for clearing.
     */
    public AdRequest nextComponent;

    /**
     * Set to true by both start methods before they call startLoad, so it is already set when the
     * load begins.
     */
    public boolean dispatchEnabled;

    /**
     * When true, refreshState treats the chain as ready and skips isLoaderChainReady because the
     * || short-circuits.
     */
    public boolean isPaused;

    /**
     * 是否已完成最终 winner 选择
     */
    private boolean resolved = false;

    /**
     * 每个加载器对应的状态
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    /**
     * 广告链加载成功：记录日志并通知监听器
     */
    private void reportLoaded2() {
        long start = System.currentTimeMillis();

        if (adManager != null) {
            // pollLoader is called again for the listener step instead of reusing this result, so
            // each step sees whatever pollLoader returns at that moment.
            AdLoader winner = pollLoader();
            if (winner != null) {
                // Five log lines follow, each a decoded label plus one winner field or the manager
                // status; nothing is logged when no winner is returned.
                adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + winner.getSource().getSourceName());
                adManager.appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + winner.getPositionId());
                adManager.appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + winner.getPriceInfo());
                adManager.appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adManager.getStatusInfo());
                adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + winner.getLoaderKey());
            }
        }

        // The listener is copied to a local, so the null check and onAdLoaded act on the same
        // reference even if the field changes meanwhile.
        IAdLoadListener cb = listener;
        if (cb != null) {
            AdLoader winner = pollLoader();
            // With no winner the key is an empty string, so the log line is still written and the
            // listener is still called.
            String winnerKey = (winner != null) ? winner.getLoaderKey() : "";
            LogUtil2.infoWithFile(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            // 回调给业务层
            cb.onAdLoaded();
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理加载器的 eCPM 事件
     */
    private void handleEcpmEvent(AdRequest4 ev) {
        long start = System.currentTimeMillis();
        // Only the event's weight reaches handleEcpm; no other field of the event is read.
        handleEcpm(ev.weight);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动加载流程
     */
    private void startLoading2() {
        long start = System.currentTimeMillis();
        dispatchEnabled = true;
        LogUtil2.infoWithFile(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // Loads the loader held in currentLoader; startLoader2 does the same steps for a loader
        // the caller passes in.
        startLoad(currentLoader);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动指定加载器
     */
    private void startLoader2(AdLoader loader) {
        long start = System.currentTimeMillis();

        dispatchEnabled = true;

        LogUtil2.infoWithFile(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);

        startLoad(loader);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查状态，满足条件时清空广告位
     */
    private void refreshState() {
        long start = System.currentTimeMillis();
        LogUtil2.debugChunked(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Worked case: isPaused false, so isLoaderChainReady alone decides readiness.
        boolean chainReady = isPaused || isLoaderChainReady();

        boolean noSdkCache = (nextComponent == null);
        boolean noAnyCache = fallbackEnabled && (cachedAd == null);
        boolean sdkCacheActive = (cachedAd != null &&
                (cachedAd.isChainValid() || cachedAd.reportingEnabled));
        // Example: nextComponent set, fallbackEnabled false and cachedAd null make all three tests
        // false, so nothing is cleared; setting nextComponent to null alone makes needClear true.
        boolean needClear = noSdkCache || noAnyCache || sdkCacheActive;

        LogUtil2.debugChunked(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + chainReady
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + needClear);
        // Both conditions are needed; a ready chain with no clearing reason, or a reason with an
        // unready chain, leaves the ad unit alone.
        if (chainReady && needClear) {
            getAdManager().clearAdUnit(adUnitId);
            LogUtil2.debugChunked(logTag,
                    slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 获取加载器状态映射
     */
    public static Map getLoaderStates(AdContext mgr) {
        long start = System.currentTimeMillis();
        // Hands out the instance's own map field and not a copy, so callers that change it change
        // loaderStates.
        Map<AdLoader, Boolean> map = mgr.loaderStates;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * 延迟发送携带加载器的消息
     */
    private void scheduleLoaderMessage(AdLoader loader) {
        long start = System.currentTimeMillis();
        // The message carries what 1 and the loader as obj; sendMessageDelayed delivers it after
        // expireTime milliseconds.
        Message msg = Message.obtain(loadedHandler, 1, loader);
        loadedHandler.sendMessageDelayed(msg, expireTime);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732528L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找除 exclude 之外的候选加载器
     */
    private AdLoader findNextLoader(AdLoader exclude) {
        long start = System.currentTimeMillis();
        AdLoader head = headLoader;
        // An empty chain yields null at once.
        if (head == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732528L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdLoader best = null;
        AdLoader cur = head;
        while (cur != null) {
            // The excluded loader is skipped by identity, not by equals.
            if (cur != exclude) {
                // A finished, successful loader with an ecpm becomes best and ends the scan if
                // nothing is chosen yet or if it beats the current best; e.g. A loaded with 5 then
                // B finished with 8 gives B.
                if (cur.isLoadFinished() && cur.isLoadSuccess()) {
                    if (best == null && cur.ecpm != null) {
                        best = cur;
                        break;
                    }
                    if (cur.ecpm != null && cur.ecpm > best.ecpm) {
                        best = cur;
                        break;
                    }
                }
                // Loaded and succeeded loaders only compete without stopping the scan: ecpm 5 then
                // 7 keeps 7, and a tie keeps the earlier one.
                if (cur.loaded && cur.succeeded) {
                    if (best == null && cur.ecpm != null) {
                        best = cur;
                    } else if (cur.ecpm != null && cur.ecpm > best.ecpm) {
                        best = cur;
                    }
                }
            }
            cur = cur.getNext();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732528L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /**
     * 判断链上是否已没有可用的加载结果
     */
    private boolean isChainExhausted() {
        long start = System.currentTimeMillis();
        AdLoader node = headLoader;
        // Returns false at the first node that is finished, successful and valid, not yet loaded,
        // or loaded and succeeded. Loaded nodes that failed are skipped. True only when the chain
        // is empty or every node loaded and failed; e.g. [failed, unloaded] gives false at the
        // second node.
        while (node != null) {
            if (node.isLoadFinished() && node.isLoadSuccess() && node.isValid()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732528L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (!node.loaded) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732528L) {
                    System.out.println(cost
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (!node.succeeded) {
                node = node.getNext();
                continue;
            }

            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732528L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732528L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 选出最终 winner 并通知其余加载器
     */
    private void selectWinner() {
        long start = System.currentTimeMillis();
        // Once a winner has been settled, repeat calls do nothing.
        if (resolved) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732529L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtil2.info(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (headLoader == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732529L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // When getCachedLoader returns null, resolved stays false, so a later call can try again.
        AdLoader winner = getCachedLoader();
        if (winner == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732529L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader cur = headLoader;
        while (cur != null) {
            // Only other loaders that are finished are told of the loss, and only if isLoadSuccess
            // holds or if they are both loaded and succeeded; unfinished loaders hear nothing.
            if (cur != winner && cur.isLoadFinished()) {
                if (cur.isLoadSuccess()) {
                    cur.notifyLoss(winner);
                } else {
                    if (cur.loaded && cur.succeeded) {
                        cur.notifyLoss(winner);
                    }
                }
            }
            cur = cur.getNext();
        }
        // Runs after the loss loop, since that loop walks the chain from headLoader; the winner is
        // then put back at the front.
        clearLoaders(false);
        prependLoader(winner);
        LogUtil2.info(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set only on this path, after a winner was found and the others were notified.
        resolved = true;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 选出可展示且价格最高的加载器
     */
    private AdLoader findBestLoader2() {
        long start = System.currentTimeMillis();
        AdLoader head = headLoader;
        if (head == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732528L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader cur = head;
        AdLoader bestLoader = null;
        while (cur != null) {
            // Only loaders that isLoaderShowable accepts compete; among them the strictly higher
            // ecpm wins, so ecpm 3 then 6 gives 6 and equal values keep the earlier loader.
            if (isLoaderShowable(cur)) {
                if (bestLoader == null && cur.ecpm != null) {
                    bestLoader = cur;
                    continue;
                }
                if (cur.ecpm != null && cur.ecpm > bestLoader.ecpm) {
                    bestLoader = cur;
                }
            }
            cur = cur.getNext();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732528L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * 将指定加载器标记为启用
     */
    private void enableLoader(AdLoader node) {
        long start = System.currentTimeMillis();
        // Only the loader's enabled flag changes; no state in this class is touched.
        node.setEnabled(true);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732528L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
