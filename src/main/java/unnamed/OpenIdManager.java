/*
 * Fetches an open ID through the cn.shuzilm.core Main API and reports it, a failure code or a
 * timeout to an OpenIdCallback. initialize starts a three-second timeout on the main looper and
 * configures Main. After a 200 ms background delay it resets both IDs and asks Main for the
 * default ID, and for the HMS ID on devices that pass the manufacturer check. Each listener stores
 * its ID through the static setters and calls triggerDelivery. deliverResult then reads the shared
 * defaultId, currentId and hmsEnabled fields to decide whether to wait, fail or succeed. A
 * delivery that gets past both waiting checks cancels the pending timeout; a timeout instead
 * reports RESULT_TIMEOUT and drops the callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

/**
 * OpenAnmsId管理器
 *
 * 功能：
 * 1. 处理默认ID和当前ID的状态
 * 2. 处理HMS ID的获取和更新
 * 3. 处理超时逻辑
 * 4. 处理结果回调
 */
public class OpenIdManager {
    // 常量定义
    public static final int RESULT_FAILED = -1;
    /**
     * RESULT_TIMEOUT reaches onError only from onTimeout; RESULT_FAILED only from deliverResult,
     * when the chosen ID is empty or matches one of the rejected values.
     */
    public static final int RESULT_TIMEOUT = 500;

    // 回调接口
    public interface OpenIdCallback {
        /**
         * Receives currentId when it is neither NO_ID_VALUE nor empty, otherwise defaultId.
         */
        void onSuccess(@NonNull String openId);
        /**
         * Receives RESULT_TIMEOUT or RESULT_FAILED.
         */
        void onError(int code);
    }

    // 回调实例
    private OpenIdCallback callback;

    // ID状态
    private String defaultId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The background task in initialize overwrites both IDs before it starts either request, so
     * these starting values only matter if deliverResult runs before that task.
     */
    private String currentId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * When true, deliverResult holds back while currentId equals NO_ID_VALUE; the background task
     * sets it from the manufacturer check.
     */
    private boolean hmsEnabled = false;

    // 超时处理
    public static final int INIT_DELAY_MILLIS = 200;
    /**
     * Counted from the start of initialize; if no delivery has cancelled it by then, onTimeout
     * reports RESULT_TIMEOUT.
     */
    private static final long TIMEOUT_MILLIS = 3000;
    /**
     * Compared against both IDs in deliverResult to mean that no answer has arrived yet.
     */
    private static final String NO_ID_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Non-null from initialize until the first delivery that gets past both waiting checks;
     * deliverResult uses it to cancel timeoutTask and then clears both.
     */
    private Handler handler;
    private Runnable timeoutTask;

    public OpenIdManager(OpenIdCallback callback) {
        // The callback may be null; onTimeout and deliverResult check it before every call.
        this.callback = callback;
    }

    /**
     * 设置HMS是否启用
     * @param manager 目标管理器
     * @param enabled 是否启用HMS
     */
    public static boolean setHmsEnabled(OpenIdManager manager, boolean enabled) {
        long start = System.currentTimeMillis();
        // Writes the flag straight onto the given manager and returns the same value; only the
        // elapsed time is printed, and only past the threshold.
        manager.hmsEnabled = enabled;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732629L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return enabled;
    }

    /**
     * 设置默认ID
     * @param manager 目标管理器
     * @param id 默认ID
     */
    public static String setDefaultId(OpenIdManager manager, String id) {
        long start = System.currentTimeMillis();
        // Stored without any check; validation happens later in deliverResult.
        manager.defaultId = id;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732629L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return id;
    }

    /**
     * 设置当前ID
     * @param manager 目标管理器
     * @param id 当前ID
     */
    public static String setCurrentId(OpenIdManager manager, String id) {
        long start = System.currentTimeMillis();
        // Stores the HMS answer as given, even null; deliverResult then falls back to defaultId,
        // because TextUtils.isEmpty treats null as empty.
        manager.currentId = id;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732629L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return id;
    }

    /**
     * 尝试发送结果
     * @param manager 目标管理器
     */
    public static void triggerDelivery(OpenIdManager manager) {
        long start = System.currentTimeMillis();
        // Runs deliverResult on the given manager; both listeners in initialize call this after
        // storing their ID.
        manager.deliverResult();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732629L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
    }

    /**
     * 处理超时
     */
    private void onTimeout() {
        long start = System.currentTimeMillis();
        // The callback is null after an earlier timeout, or when the manager was built with null;
        // nothing is reported in that case.
        if (callback == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732629L) {
                // 构建包含耗时信息的字符串
                String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(logMsg);
            }
            return;
        }
        callback.onError(RESULT_TIMEOUT);
        Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With the callback cleared, later listener answers still reach deliverResult but report
        // nothing.
        callback = null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732629L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
    }

    /**
     * 发送结果
     * 优先使用HMS ID，如果HMS ID为空则使用默认ID
     */
    private void deliverResult() {
        long start = System.currentTimeMillis();
        // 如果默认ID仍为无ID值，则暂不发送结果
        if (NO_ID_VALUE.equals(defaultId)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732629L) {
                // 构建包含耗时信息的字符串
                String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(logMsg);
            }
            return;
        }

        // 如果启用HMS但当前ID为无ID值，则等待HMS结果
        if (hmsEnabled && NO_ID_VALUE.equals(currentId)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732629L) {
                // 构建包含耗时信息的字符串
                String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(logMsg);
            }
            return;
        }

        // 选择要使用的ID
        String resultId = NO_ID_VALUE.equals(currentId) || TextUtils.isEmpty(currentId) ? defaultId : currentId;

        // 清理资源
        if (handler != null) {
            // Cancelling here stops onTimeout from reporting after a result; clearing handler
            // makes any later delivery skip this block.
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
            handler = null;
        }

        // 验证结果ID是否有效
        if (TextUtils.isEmpty(resultId) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultId) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultId) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultId)) {
            Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultId);
            if (callback != null) {
                callback.onError(RESULT_FAILED);
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732629L) {
                // 构建包含耗时信息的字符串
                String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(logMsg);
            }
            return;
        }

        // 返回有效ID
        Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultId);
        // The callback stays set after success, so a later listener answer that passes both checks
        // calls it again.
        if (callback != null){
            callback.onSuccess(resultId);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732629L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
    }

    /**
     * 初始化OpenID管理器
     * @param context 应用上下文
     * @param appId 应用ID
     */
    public void initialize(Context context, String appId) {
        long start = System.currentTimeMillis();
        // 初始化超时处理器
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        // Posted before Main.init, so the three seconds also cover initialization and the 200 ms
        // delay.
        handler.postDelayed(timeoutTask, TIMEOUT_MILLIS);

        // 初始化Main
        Main.init(context, appId);
        // Both setConfig calls complete before any ID request, because the requests start only in
        // the delayed task below.
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 延迟获取ID
        ThreadUtils2.postBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // 重置默认ID和当前ID
                setDefaultId(OpenIdManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                setCurrentId(OpenIdManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 检查是否需要获取HMS ID
                if (DeviceInfoUtils.isTargetManufacturerAlt()) {
                    setHmsEnabled(OpenIdManager.this, true);
                    // The HMS answer may come before or after the default one; deliverResult
                    // returns early until the fields it still needs have arrived.
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String openId) {
                            long start = System.currentTimeMillis();
                            // 处理HMS ID
                            setCurrentId(OpenIdManager.this, openId);
                            triggerDelivery(OpenIdManager.this);
                            long cost = System.currentTimeMillis() - start;
                            if (cost > 1706065732628L) {
                                // 构建包含耗时信息的字符串
                                String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                                System.out.println(logMsg);
                            }
                        }
                    });
                } else {
                    setHmsEnabled(OpenIdManager.this, false);
                }
                // 获取默认ID
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String openId) {
                        long start = System.currentTimeMillis();
                        // 处理默认ID
                        setDefaultId(OpenIdManager.this, openId);
                        triggerDelivery(OpenIdManager.this);
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1706065732628L) {
                            // 构建包含耗时信息的字符串
                            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(logMsg);
                        }
                    }
                });
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732629L) {
                    // 构建包含耗时信息的字符串
                    String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(logMsg);
                }
            }
        }, INIT_DELAY_MILLIS);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732629L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
    }
}
