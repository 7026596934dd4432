/*
 * Keeps a lazily created singleton whose map from source id to AdSourceIDConfig is replaced as a
 * whole by AdPositionCache.loadAdSourceConfigs on every init. clear empties the current map and
 * then reloads through initDefault, which calls init(null). getInstance throws
 * IllegalStateException until init, initDefault or clear has run. After that, getAdSourceConfigs
 * and getConfig read the map and fall back to an empty map or null when it is null. The instance
 * and its map are static state with no synchronization.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告来源配置缓存管理工具类（内存缓存实现）
 * 功能：管理广告来源配置，提供配置查询和缓存功能
 */
public class AdSourceConfigCache {


    /**
     * 单例实例
     */
    private static AdSourceConfigCache instance;

    /**
     * 日志标签
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 广告来源配置缓存
     * Key: 广告来源ID
     * Value: 广告来源ID配置项
     */
    private Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();


    /**
     * 私有构造函数（单例模式）
     */
    private AdSourceConfigCache() {
    }


    /**
     * 初始化广告来源配置
     * 加载广告来源配置到内存缓存
     *
     * @param context 上下文（当前未使用）
     */
    @Deprecated
    public static void init(Context context) {

        // 确保单例已创建
        long _stTime = System.currentTimeMillis();
        try {

            // The instance is created only when absent, so repeated init calls keep the same
            // object and only swap the map it holds.
            if (instance == null) {

                instance = new AdSourceConfigCache();
            }

            // 加载广告来源配置
            instance.adSourceConfigs = AdPositionCache.loadAdSourceConfigs();
            // 打印日志
            Logger3.debugChunked(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + instance.adSourceConfigs.toString());
        } finally {
            // The timing in each finally block prints only when the elapsed milliseconds exceed
            // the fixed threshold, and it runs even when the body throws.
            long _endTime = System.currentTimeMillis();
            if (_endTime - _stTime > 1706065732519L) {
                System.out.println((_endTime - _stTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 清空广告来源配置缓存并重新初始化
     */
    public static void clear() {

        long _stTime = System.currentTimeMillis();
        try {
            // 清空现有的广告来源配置缓存
            if (instance != null) {
                // A caller still holding the map from getAdSourceConfigs sees it emptied here. The
                // field then points to whatever map loadAdSourceConfigs returns.
                instance.adSourceConfigs.clear();
            }

            // 重新初始化配置
            initDefault();
        } finally {
            long _endTime = System.currentTimeMillis();
            if (_endTime - _stTime > 1706065732519L) {
                System.out.println((_endTime - _stTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 使用默认方式初始化广告来源配置
     * 无需传入Context参数
     */
    public static void initDefault() {

        long _stTime = System.currentTimeMillis();
        try {
            // null is passed because init never reads its context argument.
            init(null);
        } finally {
            long _endTime = System.currentTimeMillis();
            if (_endTime - _stTime > 1706065732519L) {
                System.out.println((_endTime - _stTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }


    /**
     * 获取单例实例
     * 必须先调用init()方法初始化
     *
     * @return 单例实例
     * @throws IllegalStateException 如果未初始化
     */
    public static AdSourceConfigCache getInstance() {
        long _stTime = System.currentTimeMillis();
        try {

            // The instance is not created on demand here, so calling getInstance before any init
            // path fails instead of returning an empty cache.
            if (instance == null) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return instance;
        } finally {
            long _endTime = System.currentTimeMillis();
            if (_endTime - _stTime > 1706065732519L) {
                System.out.println((_endTime - _stTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取所有广告来源配置的Map
     * 返回内部Map的引用，注意不要修改返回的Map；缓存为空时返回新的空Map
     *
     * @return 广告来源配置的Map对象
     */
    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        long _stTime = System.currentTimeMillis();
        try {
            // The field is null only if loadAdSourceConfigs returned null. A fresh empty map is
            // returned in that case, so any writes to it never reach the cache.
            if (adSourceConfigs == null)
                return new HashMap<>();
            // The live field is returned, so a caller's puts or removes change what getConfig
            // sees.
            return adSourceConfigs;
        } finally {
            long _endTime = System.currentTimeMillis();
            if (_endTime - _stTime > 1706065732519L) {
                System.out.println((_endTime - _stTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 根据广告来源ID获取配置
     *
     * @param sourceId 广告来源ID
     * @return 对应的广告来源配置，如果不存在返回null
     */
    public AdSourceIDConfig getConfig(String sourceId) {
        long _stTime = System.currentTimeMillis();
        try {
            if (adSourceConfigs == null)
                return null;
            // A missing id returns null early. A key present but mapped to null also ends up
            // returning null from get.
            if (!adSourceConfigs.containsKey(sourceId))
                return null;
            return adSourceConfigs.get(sourceId);
        } finally {
            long _endTime = System.currentTimeMillis();
            if (_endTime - _stTime > 1706065732519L) {
                System.out.println((_endTime - _stTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
