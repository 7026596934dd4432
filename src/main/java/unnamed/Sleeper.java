/*
 * Obtains a device risk token from a risk library and hands it to callbacks registered through
 * requestToken. initBlackBox starts the library on a background thread and then asks for the token
 * twice, through a callback and synchronously. Each result is kept in asyncResult or syncResult
 * and passed to dispatchResult, which on the main thread gives a non-empty token to every pending
 * callback once per round. requestToken answers at once when it has a token, a cached token
 * younger than seven days, or a zero wait time; otherwise it queues the callback until a result
 * arrives or the wait runs out.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.zenbedex.mobrisk.TDRisk;
import cn.zenbedex.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * 描述 获取token
 *
 */
public class Sleeper {
    /**
     * 日志标签
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 已知的接口来源，异步
     */
    public static final int ASYNC_SOURCE = 0;
    /**
     * 已知的接口来源，同步
     */
    public static final int SYNC_SOURCE = 1;
    /**
     * 默认未知
     */
    public static final int INVALID_CODE = -1;

    /**
     * 记录开始获取的时间
     */
    public static long startElapsedMs = SystemClock.elapsedRealtime();

    /**
     * 异步获取的结果
     */
    public static Pair<String, Integer> asyncResult;
    /**
     * 同步获取的结果
     */
    public static Pair<String, Integer> syncResult;
    /**
     * Blackbox结果
     */
    private static String blackBoxToken;
    /**
     * 待决的回调, 线程安全
     */
    private static final List<TokenCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * 无论结果是否获取到，只要有一个统一了就停止获取，之后的所有直接分发，线程安全
     */
    private static final AtomicBoolean resultReady = new AtomicBoolean(false);

    /**
     * 是否已上报过一次
     */
    private static final AtomicBoolean reportedFlag = new AtomicBoolean(false);


    /**
     * 初始化tongdun
     */
    public static void initBlackBox(Context context) {
        long callStart = System.currentTimeMillis();
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reset here so that the elapsed times logged by the callbacks and by requestToken count
        // from this initialisation, not from class loading.
        startElapsedMs = SystemClock.elapsedRealtime();
        // The builder is made on the calling thread and captured by the background task; the
        // installed package list and sensor collection are switched off.
        final TDRisk.Builder builder = new TDRisk.Builder().partnerCode(StringDecoder.decode(new byte[]{}, new byte[]{})).appKey(StringDecoder.decode(new byte[]{}, new byte[]{})).country(TDRisk.COUNTRY_CN).disableInstallPackageList().disableSensor();
        // Everything below runs off the calling thread, so initBlackBox returns before any token
        // exists.
        ThreadUtils2.execute(() -> {
            long taskStart = System.currentTimeMillis();
            try {
                // A failed initialisation is only logged, with a toast in debug mode; both token
                // requests below still run.
                TDRisk.initWithOptions(context, builder);
            } catch (Exception e) {
                if (AppSdk.isDebugMode())
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            // Asynchronous request: the callback may run later, and its result takes priority over
            // the synchronous one in peekToken.
            TDRisk.getBlackBox(new TDRiskCallback() {
                @Override
                public void onEvent(String s) {
                    long eventStart = System.currentTimeMillis();
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startElapsedMs) + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    // Stored before publishing, so peekToken can return it even when no callback
                    // is waiting.
                    asyncResult = new Pair<>(s, ASYNC_SOURCE);
                    // After publishing, only a non-empty token is cached with its time for the
                    // seven-day fallback in requestToken, but the request below is sent even with
                    // an empty token.
                    publishResult(s, ASYNC_SOURCE, startElapsedMs);
                    // 记录token
                    if (!TextUtils.isEmpty(s)) MmkvStore.putStringAndTime(s);
                    // 发送请求
                    new ApiRequest6(context).postWithData(s, null, null);
                    long eventCost = System.currentTimeMillis() - eventStart;
                    if (eventCost > 1706065732710L) {
                        System.out.println(eventCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // 同步获取
            try {
                // Synchronous request made right after the callback is registered; if it throws,
                // syncResult stays unset and only the asynchronous path can deliver.
                final String token = TDRisk.getBlackBox();
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startElapsedMs) + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
                syncResult = new Pair<>(token, SYNC_SOURCE);
                // Unlike the asynchronous result, this one is neither cached locally nor sent in a
                // request.
                dispatchResult(token, SYNC_SOURCE, startElapsedMs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long taskCost = System.currentTimeMillis() - taskStart;
            if (taskCost > 1706065732710L) {
                System.out.println(taskCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732710L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the token last handed to callbacks, or null before any delivery; it can be empty
     * when a round was answered without a result.
     */
    public static String getBlackBoxToken() {
        long callStart = System.currentTimeMillis();
        String token = blackBoxToken;
        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732710L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * True once the current requestToken round has been answered: at once, by dispatchResult or by
     * the wait timeout.
     */
    public static boolean isResultReady() {
        long callStart = System.currentTimeMillis();
        boolean ready = resultReady.get();
        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732710L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * 获取指纹，可能为空字符串，但不会返回null；暂无结果时等待一段时间后再回调
     */
    public static void requestToken(final TokenCallback callback) {
        long callStart = System.currentTimeMillis();
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
        // Each call opens a new round. A null callback closes the round again at once, without
        // registering anything.
        resultReady.set(false);
        if (callback == null) {
            resultReady.set(true);
            long cost = System.currentTimeMillis() - callStart;
            if (cost > 1706065732710L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 判断同步异步是否成功
        String token = peekToken();

        //如果当前token没有在之前本地缓存 需要去判断当前token是否过期
        if (TextUtils.isEmpty(token)){
            // 获取上次时间
            long oldTime = MmkvStore.getLastTime();

            // 如果上次记录时间 和当前时间 差值小于7天进入
            if (System.currentTimeMillis() - oldTime < 604800000L) {
                // A cached token is used only if it was stored less than 604800000 ms (7 days)
                // ago. For example, a token stored 8 days ago is ignored and token stays empty.
                token = MmkvStore.getString2();
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            } else {
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // A stored wait of zero means the caller is answered at once, even with an empty token.
        long waitTime = MmkvStore.getLong2();
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + waitTime);
        // Example: with no token and a wait of 3000 ms, the callback is queued. If dispatchResult
        // delivers a token after 1000 ms, the timeout later finds resultReady true and does
        // nothing.
        if (TextUtils.isEmpty(token) && waitTime != 0L) {
            pendingCallbacks.add(callback);
            // 等待后仍未分发，则用当前结果回调
            ThreadUtils2.postBackgroundDelayed(() -> {
                long taskStart = System.currentTimeMillis();
                // Skipped when dispatchResult has already answered this round or no callback is
                // waiting.
                if (!resultReady.get() && pendingCallbacks.size() >= 1) {
                    // Delivery is posted through postToMain, as in dispatchResult. resultReady is
                    // set inside it, so a later dispatch for this round skips the callbacks.
                    ThreadUtils2.postToMain(() -> {
                        long mainStart = System.currentTimeMillis();
                        resultReady.set(true);
                        // Whatever is available now is delivered, possibly an empty string, and
                        // every queued callback gets the same value.
                        final String blackboxToken = peekToken();
                        blackBoxToken = blackboxToken;
                        for (TokenCallback callback1 : pendingCallbacks) {
                            callback1.onTokenReceived(blackboxToken);
                        }
                        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + blackboxToken + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
                        // The CopyOnWriteArrayList lets the loop above iterate a snapshot, so a
                        // callback added meanwhile does not disturb it.
                        pendingCallbacks.clear();
                        AdEventLogger.logState(!TextUtils.isEmpty(blackboxToken), INVALID_CODE, SystemClock.elapsedRealtime() - startElapsedMs);
                        long mainCost = System.currentTimeMillis() - mainStart;
                        if (mainCost > 1706065732710L) {
                            System.out.println(mainCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                long taskCost = System.currentTimeMillis() - taskStart;
                if (taskCost > 1706065732710L) {
                    System.out.println(taskCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, waitTime);
        } else {
            // 已有值或无需等待，直接回调
            resultReady.set(true);
            // This branch covers both a found token and a zero wait; the callback runs directly on
            // the caller's thread instead of being posted.
            blackBoxToken = token;
            callback.onTokenReceived(token);
            AdEventLogger.logState(!TextUtils.isEmpty(token), INVALID_CODE, SystemClock.elapsedRealtime() - startElapsedMs);
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
        }
        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732710L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the given time through MmkvStore.putLong and logs it; a round that is already waiting
     * keeps the delay it was scheduled with.
     */
    public static void updateCacheTime(final long time) {
        long callStart = System.currentTimeMillis();
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
        MmkvStore.putLong(time);
        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732710L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取已获得的token，异步结果优先
     */
    private static String peekToken() {
        // Returns the asynchronous token if one is stored, otherwise the synchronous one,
        // otherwise an empty string. Each hit also logs a state event with its source code.
        long callStart = System.currentTimeMillis();
        if (asyncResult != null) {
            AdEventLogger.logState(true, asyncResult.second, SystemClock.elapsedRealtime() - startElapsedMs);
            String first = asyncResult.first;
            long cost = System.currentTimeMillis() - callStart;
            if (cost > 1706065732710L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return first;
        }
        if (syncResult != null) {
            AdEventLogger.logState(true, syncResult.second, SystemClock.elapsedRealtime() - startElapsedMs);
            String first = syncResult.first;
            long cost = System.currentTimeMillis() - callStart;
            if (cost > 1706065732710L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return first;
        }
        // 未知
        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732710L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Answers pending callbacks only when the token is non-empty, at least one callback is waiting
     * and the round is still open. An empty result leaves the callbacks to the timeout in
     * requestToken.
     */
    private static void dispatchResult(final String token, final int source, final long startMs) {
        long callStart = System.currentTimeMillis();
        ThreadUtils2.postToMain(() -> {
            long mainStart = System.currentTimeMillis();
            // 已存在token
            if (!TextUtils.isEmpty(token) && pendingCallbacks.size() > 0 && !resultReady.get()) {
                resultReady.set(true);
                blackBoxToken = token;
                for (TokenCallback callback : pendingCallbacks) {
                    callback.onTokenReceived(token);
                }
                pendingCallbacks.clear();
                AdEventLogger.logState(!TextUtils.isEmpty(token), INVALID_CODE, SystemClock.elapsedRealtime() - startMs);
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }
            // The first dispatched result, from either source and even if empty, logs one event.
            // reportedFlag is never reset, so later results skip this event.
            if (reportedFlag.get()) {
                long mainCost = System.currentTimeMillis() - mainStart;
                if (mainCost > 1706065732710L) {
                    System.out.println(mainCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            reportedFlag.set(true);
            AdEventLogger.logEvent(false, SystemClock.elapsedRealtime() - startMs, source);
            long mainCost = System.currentTimeMillis() - mainStart;
            if (mainCost > 1706065732710L) {
                System.out.println(mainCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732710L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for the asynchronous library callback; it only forwards to dispatchResult.
     */
    public static void publishResult(String token, int source, long startMs) {
        long callStart = System.currentTimeMillis();
        dispatchResult(token, source, startMs);
        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732710L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 回调
     */
    public interface TokenCallback {
        /**
         * Receives the token, which may be empty. Calls come from dispatchResult or the timeout
         * through postToMain, or directly from requestToken on the caller's thread.
         */
        void onTokenReceived(String token);
    }
}
