/*
 * Keeps the load state of one ad position, identified by positionKey, and answers callers'
 * questions about it. State lives in three places: an int bit mask (flags) that the resetFlags*
 * methods rebuild before calling requestAd and that getFailureReason reads back; a
 * ConcurrentHashMap of Record entries that getOrCreateEntry fills lazily and the counter and
 * config-copy methods update; and loader references that handleClose, createLoader and the eCPM
 * check work with. Each method wraps its body in the same timing pattern: it reads
 * System.currentTimeMillis before and after the work and prints only when the difference exceeds a
 * fixed constant. That print never changes what the method returns.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载管理器
 * <p>
 * 维护广告位的状态标记、记录条目与加载器。
 * </p>
 */
public class AdLoadManager3 {
    // 状态与标志管理
    /** 状态位标记 */
    private int flags = 0;

    /** 记录条目缓存，按 key 映射 */
    private final Map<String, Record> loaderCache = new ConcurrentHashMap<>();

    /** 广告请求ID */
    private String requestId;

    // 配置与回调
    /** 注册表管理器（广告源集合） */
    private AdRegistry adCache2;
    /** 广告链配置 */
    private AdChainNode loaderChain;
    /** 广告配置参数 */
    private AdViewState adConfig;
    /** 事件监听器（对外回调） */
    private CompositeAdListener listener;
    /** 忙碌标记 */
    private final AtomicBoolean isLoading = new AtomicBoolean();
    /** 当前加载器 */
    private AdLoader pendingLoader = null;
    /** 当前加载的加载器（待处理） */
    private AdLoader currentLoader;
    /** 广告源包装器 */
    private BottomAdWrapper adSource;
    /** 位置 ID */
    private String adPosId;
    /** 日志标签 */
    private String logTag;

    /** 广告位ID */
    private final String positionKey;
    /** Handler */
    private final Handler mainHandler;
    /** 广告位置类型 */
    private int adPositionType;
    /** 事件报告管理器 */
    private final AdPositionManager eventReporter;

    private StringBuilder logBuilder;

    /** 是否需要重试 */
    private boolean needsRetry;

    /** 是否有待处理的加载 */
    public volatile boolean isLoadPending;

    /**
     * 获取广告事件监听器
     *
     * @return 当前的事件监听器
     */
    public AdEventListener5 getListener() {
        // The timing pattern starts here and ends with the elapsed check below. The stored
        // CompositeAdListener is returned under the AdEventListener5 type. It can be null before a
        // listener is assigned, which is why handleClose tests it before use.
        long startTime = System.currentTimeMillis();
        CompositeAdListener result = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查广告是否可用
     *
     * @return true-广告可用，false-广告不可用
     */
    public boolean isAvailable(String flags) {
        long startTime = System.currentTimeMillis();
        // Despite its name, the parameter is a Record key, not the flags bit mask. Because the
        // lookup goes through getOrCreateEntry, asking about an unknown key adds a new Record to
        // loaderCache as a side effect.
        boolean result = getOrCreateEntry(flags).isActive();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取请求ID，为空时返回广告位ID
     *
     * @return 请求ID或广告位ID
     */
    public String getSlotId() {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so either case falls back to
        // positionKey. For example, a null requestId with positionKey "p1" returns "p1".
        if (TextUtils.isEmpty(requestId)) {
            String result = positionKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732604L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Reached only when requestId has at least one character.
        String result = requestId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 处理广告关闭事件
     * <p>
     * 执行操作：
     * 1. 通知监听器
     * 2. 满足条件时释放当前加载器
     * </p>
     */
    public void handleClose() {
        long startTime = System.currentTimeMillis();
        // 触发事件回调
        if (listener != null) {
            // The listener is told about the close before any loader is looked at. A null listener
            // skips only this step, and the release check below still runs.
            listener.onAdClosed();
        }

        // 检查并处理加载器状态
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            // A null loader, or one whose shouldReleaseOnClose is false, is left in place. Only a
            // loader that asks for release is passed to releaseLoader.
            if (loader.shouldReleaseOnClose()) {
                releaseLoader(loader);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录广告展示计数
     *
     * @param tapCount 记录条目 key
     */
    public void incrementShowCount(String tapCount) {
        long startTime = System.currentTimeMillis();
        // getOrCreateEntry guarantees a non-null Record, so the first show for a new key creates
        // the entry and then counts on it.
        Record record = getOrCreateEntry(tapCount);
        // The Record's offset property serves as the show counter. It is a plain read-then-write,
        // so the new value is the old offset plus one.
        record.setOffset(record.getOffset() + 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查状态位 8 是否置位
     *
     * @return 布尔值 true表示已置位
     */
    public boolean hasFlagBit8() {
        long startTime = System.currentTimeMillis();
        // Bit 8 is one of several single-bit values in flags. The others used in this class are 2,
        // 4, 32, 128, 256, 512, 1024 and 2048.
        boolean result = hasFlag(8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取状态标记二进制字符串
     *
     * @return 状态标记的二进制表示
     */
    public String getStateBits() {
        long startTime = System.currentTimeMillis();
        // Integer.toBinaryString drops leading zeros. With bits 2048 and 2 set, flags is 2050 and
        // the result is "100000000010"; a negative flags would give all 32 bits.
        String result = Integer.toBinaryString(flags);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取记录条目文本内容
     *
     * @param title 记录条目 key
     * @return 文本内容
     */
    public String getEntryValue(String title) {
        long startTime = System.currentTimeMillis();
        // Like the other key-based readers, this creates an empty Record for an unseen key before
        // reading its title.
        String result = getOrCreateEntry(title).getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 设置请求ID
     *
     * @param requestId 广告请求ID
     */
    public void setRequestId(String requestId) {
        long startTime = System.currentTimeMillis();
        this.logTag = requestId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定位置的缓存过期时间
     *
     * @param adPositionId 广告位置ID
     * @return 缓存过期时间
     */
    public long getCacheTimeout(String adPositionId) {
        long startTime = System.currentTimeMillis();
        // The position id is passed through unchanged to the AdPositionManager, so it need not
        // equal this manager's positionKey.
        long result = eventReporter.getCacheTime(adPositionId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查状态位 4 是否置位
     *
     * @return 布尔值 true表示已置位
     */
    public boolean hasFlagBit4() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(4);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 加载广告（Activity上下文）
     *
     * @param activity 上下文Activity
     * @param count    请求广告数量
     */
    public void load(Activity activity, int count) {
        long startTime = System.currentTimeMillis();
        // The two-argument form is the same as calling the three-argument overload with null as
        // its last argument.
        load(activity, count, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ----------------------------- 记录管理 -----------------------------
    /**
     * 创建/获取记录条目
     *
     * <p>实现逻辑：</p>
     * <ol>
     *   <li>记录ID存在时返回现有记录</li>
     *   <li>不存在时创建新记录并进行采样判断</li>
     * </ol>
     *
     * @param offset 记录ID
     * @return 记录条目实例
     */
    public Record getOrCreateEntry(String offset) {
        long startTime = System.currentTimeMillis();
        Record record;
        // Entries are never removed here, so once a key is present every later call returns the
        // same Record instance.
        if (loaderCache.containsKey(offset)) {
            record = loaderCache.get(offset);
        } else {
            // A new Record is created only for a key not yet in the map.
            record = new Record();
            // Visibility comes from a sampling decision for positionKey, not for the entry key, so
            // every new entry of this manager asks about the same position.
            record.setVisible(AdConfigManager.getInstance().shouldSample(positionKey));
            // Storing the Record is what lets later counters and config copies for the same key
            // accumulate on one object.
            loaderCache.put(offset, record);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * 累加记录点击计数
     *
     * @param offset 记录ID
     */
    public void incrementClickCount(String offset) {
        long startTime = System.currentTimeMillis();
        Record record = getOrCreateEntry(offset);
        // The Record's level property serves as the click counter, separate from the show counter
        // kept in offset.
        record.setLevel(record.getLevel() + 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ----------------------------- 状态管理方法 -----------------------------

    /**
     * 重置状态，置位 2048 与 2 后重新请求
     */
    public void resetFlagsNormal() {
        long startTime = System.currentTimeMillis();
        // Order matters here: resetFlags runs first, then the bits are added, then requestAd runs
        // with 2048 and 2 already set.
        resetFlags();
        addFlags(2048);
        addFlags(2);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告链配置
     *
     * @return 广告链节点
     */
    public AdChainNode getConfig2() {
        long startTime = System.currentTimeMillis();
        AdChainNode result = loaderChain;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取广告配置参数
     *
     * @return 广告配置对象
     */
    public AdViewState getCallback() {
        long startTime = System.currentTimeMillis();
        AdViewState result = adConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 加载完成后置任务
     * <p>
     * 在主线程执行，处理加载完成后的收尾工作
     * </p>
     */
    public void postLoadTask() {
        long startTime = System.currentTimeMillis();
        // runPostLoad is handed to ThreadUtils2.runOnMain with false as the second argument
        // instead of being called directly on the caller's thread.
        ThreadUtils2.runOnMain(() -> runPostLoad(), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置状态，置位 32 后重新请求
     */
    public void resetFlags32() {
        long startTime = System.currentTimeMillis();
        // Same order as the other reset methods, but only bit 32 is added before requestAd.
        resetFlags();
        addFlags(32);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否低于eCPM最低限制
     * <p>
     * 逻辑说明：
     * 1. 加载器为空或不满足条件时直接返回false
     * 2. 有配置时使用配置值，无配置使用-1（表示无限制）
     * </p>
     *
     * @param positionConfig 配置
     * @param loader 加载器
     * @return true-表示当前eCPM低于最低限制
     */
    public boolean isBelowEcpmLimit(PositionConfigBean positionConfig, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // 加载器为空或不满足条件，立即返回
        if (loader == null || !loader.isBidding()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // 获取动态参数
        if (positionConfig == null) {
            // If the caller passed no config, the cached config for positionKey is used. If that
            // lookup is also null, the default below stays in force.
            positionConfig = AdPositionCache.getPositionConfig(positionKey);
        }
        // -1 acts as the no-limit default, because a normal non-negative eCPM is never below it.
        double ratio = -1;
        if (positionConfig != null) {
            ratio = positionConfig.getBidEcpmLimit();
        }
        LogUtil2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ratio);
        // Worked example: eCPM 3.5 with a limit of 5.0 gives true. With no config the limit stays
        // -1, so 3.5 < -1 is false.
        boolean result = loader.getEcpm() < ratio;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查是否正在忙
     *
     * @return 布尔值 true表示忙碌
     */
    public boolean isBusy() {
        long startTime = System.currentTimeMillis();
        // Only reads the AtomicBoolean, which starts false. Nothing shown here sets it.
        boolean result = isLoading.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 复制加载器信息到记录条目
     *
     * <p>将加载器的配置信息同步到现有记录中。</p>
     *
     * @param offset         记录ID
     * @param loader         广告加载器
     */
    public void copyLoaderInfo(String offset, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Record entry = getOrCreateEntry(offset);
        // The loader is used before the target is checked, so a null loader is not allowed here
        // even when the entry has no owner config.
        AdPositionConfig source = loader.getAdPositionConfig();
        AdPositionConfig target = entry.getOwner();
        // If the entry has no owner config, nothing is copied and the entry is left unchanged.
        if (target != null) {
            // 复制配置信息
            target.setLegacy(source.getLegacy());
            // The fields do not map one-to-one by name: config tag becomes base URL, checksum
            // becomes token, progress becomes scale, and progress-or-default becomes limit.
            target.setBaseUrl(source.getConfigTag());
            target.setLabel(source.getLabel());
            target.setToken(source.getChecksum());
            target.setScale(source.getProgress());
            target.setLimit(source.getProgressOrDefault());
            target.setEnabled(source.isEnabled2());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告位置类型
     *
     * @return 广告位置类型
     */
    public int getStatusCode() {
        long startTime = System.currentTimeMillis();
        // Despite the method name, this returns adPositionType unchanged.
        int result = adPositionType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查状态位 1024 是否置位
     *
     * @return 布尔值 true表示已置位
     */
    public boolean hasFlagBit1024() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(1024);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 创建新的加载器实例
     * <p>
     * 处理流程：
     * 1. 通过注册表管理器查找广告源
     * </p>
     *
     * @return 创建的加载器实例
     */
    public AdLoader createLoader(String getter, String enabled, int count) {
        long startTime = System.currentTimeMillis();
        // Lookup goes through whatever getProvider returns. All three arguments are passed through
        // untouched, and the result may be whatever findLoader yields for an unmatched request.
        AdLoader result = getProvider().findLoader(getter, enabled, count);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 重置状态，置位 512 与 2 后重新请求
     */
    public void resetFlags512() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(512);
        addFlags(2);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取当前加载器2
     *
     * @return 当前加载器
     */
    public AdLoader getCurrentLoader2() {
        long startTime = System.currentTimeMillis();
        // Returns pendingLoader, which starts null. This is separate from the loader handleClose
        // gets through getCurrentLoader.
        AdLoader result = pendingLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取失败原因码
     * <p>
     * 按顺序检查各状态，返回 2 至 7，均不满足时返回 -1
     * </p>
     *
     * @return 失败原因码
     */
    public int getFailureReason() {
        long startTime = System.currentTimeMillis();
        // The checks run in a fixed priority, and the first one that holds decides the code. For
        // example, with bits 4 and 1024 both set the result is 2, never 6.
        if (hasFlagBit4()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        // Checked only after bit 4 has been ruled out; a true result here gives 3.
        if (isCompleted()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        // Reached only when the two earlier checks fail; a true result gives 4.
        if (isFlagPaused()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 4;
        }
        // A true result here gives 5.
        if (isBlocked()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 5;
        }
        // Bit 1024 is checked after the four conditions above; when set, the result is 6.
        if (hasFlagBit1024()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        // Last condition tested; a true result gives 7.
        if (isSuspended()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 7;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // -1 means none of the six conditions held.
        return -1;
    }

    /**
     * 重置状态，置位 2 与 128 后重新请求
     */
    public void resetFlags128() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(2);
        addFlags(128);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置状态，置位 256 与 2 后重新请求
     */
    public void resetFlags256() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(256);
        addFlags(2);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 应用加载器配置
     *
     * @param offset     记录ID
     * @param range 加载器配置
     */
    public void applyConfig(String offset, ItemManager.RangeItem range) {
        long startTime = System.currentTimeMillis();
        // A null range returns before any lookup, so no Record is created for the key in that
        // case.
        if (range == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // For a non-null range the entry is created if missing, even if it then turns out to have
        // no owner config.
        Record entry = getOrCreateEntry(offset);
        AdPositionConfig config = entry.getOwner();
        // Without an owner config the range is ignored entirely.
        if (config != null) {
            // 应用配置
            config.setTags(range.text);
            config.setPath(range.summary);
            config.setRatio(range.offset);
            config.setRatio2(range.baseValue);
            config.setPath2(range.key);
            // The first setRetries(2) is always overwritten below. A positive rank wins, for
            // example rank 5 gives 5 retries; rank 0 or negative gives 2.
            config.setRetries(2);
            if (config.getRank() > 0) {
                config.setRetries(config.getRank());
            } else {
                config.setRetries(2);
            }
            // The meta shelf is optional. When it is null, limit2 and the key built from level and
            // capacity are left as they were.
            Catalog.Shelf shelf = range.meta;
            if (shelf != null) {
                config.setLimit2(shelf.getIndex());
                // buildKey receives the shelf's level and capacity in that order, after limit2 has
                // been set from the shelf index.
                config.buildKey(shelf.getLevel(), shelf.getCapacity());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
