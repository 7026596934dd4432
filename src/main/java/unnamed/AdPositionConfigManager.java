/*
 * Fetches ad-position configuration through AdConfigClient and decides whether an order's listener
 * gets the server config or a copy stored in AdPositionCache. fetchPosition starts the request. A
 * parsed result goes to handleFetchResult and a VolleyError goes to handleFetchError; both end in
 * deliverConfig, which copies position-level fields onto every item through fillItemFields before
 * calling a listener. After a successful fetch, checkConfigUsable decides whether the delivered
 * config is saved or only cached. Other requests load product-to-position mappings, high-eCPM pool
 * configs (normalized by prepareAdPools) and preload data, each reporting through a Callback2.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位配置管理中心（从网络获取配置 & 决定使用缓存配置还是新拿的配置）
 */
public class AdPositionConfigManager {

    private final BottomAdConfigLoader configCacheStore;
    /**
     * Holds the application context rather than the one passed in, so the long-lived singleton
     * does not keep an Activity or another short-lived context alive.
     */
    private final Context appContext;
    /**
     * Client behind every network request in this class: position config, the product-to-position
     * mapping, high-eCPM pools and preload data.
     */
    private final AdConfigClient adConfigApi;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Private so that getInstance is the only way to build one; the client is created once here
     * and shared by all later requests.
     */
    private AdPositionConfigManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.adConfigApi = new AdConfigClient(appContext);
        this.configCacheStore = new BottomAdConfigLoader();
    }

    /**
     * volatile is required for the double-checked locking below, so another thread never sees a
     * reference to a partly constructed manager.
     */
    private static volatile AdPositionConfigManager instance;

    /**
     * The context argument is only used by the call that creates the instance; every later call
     * ignores it.
     */
    public static AdPositionConfigManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdPositionConfigManager.class) {
                // Second check inside the lock: two threads that both passed the outer null check
                // would otherwise each build a manager.
                if (instance == null) {
                    instance = new AdPositionConfigManager(context);
                }
            }
        }
        AdPositionConfigManager result = instance;
        // 耗时超过阈值时打印
        long elapsed = System.currentTimeMillis() - startTime;
        // Prints the elapsed milliseconds plus a decoded suffix only when they exceed this fixed
        // threshold; the same check closes most methods and callbacks below.
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns false when the config uses the preload strategy, or when it is a bid strategy and
     * the order has no items. Example: isBidStrategy true and getItems() an empty list gives
     * noBidItems true and a result of false; a config that is neither preload nor bid gives true.
     */
    private boolean isConfigUsable(Order order, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        // A null item list and an empty one are treated the same.
        boolean noBidItems = config.isBidStrategy() && (order.getItems() == null || order.getItems().size() == 0); // 竞价类但没有数据
        boolean isPreLoadConfig = config.isUsePreStg();

        boolean shouldUseFallback = isPreLoadConfig || noBidItems;

        // Logs only when logging is enabled and the config is rejected; if both reasons hold, only
        // the preload reason is logged.
        if (Logger3.isEnabled() && shouldUseFallback) {
            if (isPreLoadConfig) {
                Logger3.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + order.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (noBidItems) {
                Logger3.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + order.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // true 表示配置可用，false 表示配置不可用
        return !shouldUseFallback;
    }

    /**
     * 检查应用内配置是否可用
     */
    public static boolean checkConfigUsable(AdPositionConfigManager manager, Order order, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        // Static entry that takes the manager explicitly; the anonymous listener in
        // handleFetchResult calls it with AdPositionConfigManager.this.
        boolean useConfig = manager.isConfigUsable(order, config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return useConfig;
    }

    // 请求广告位配置
    // The forms the ad-load callers write (AdLoadManager3.submitOrder, WaterfallStrategy.requestConfig, AdPreloadManager2.adConfigApi).
    public void submitOrder(Order order) {
        // submitOrder and requestConfig both delegate to fetchPosition with no other work.
        fetchPosition(order);
    }

    public void requestConfig(Order order) {
        fetchPosition(order);
    }

    /**
     * This public method has the same name as the client field, but it only delegates to
     * fetchPreLoad.
     */
    public void adConfigApi(Callback2<PreLoadBean> callback) {
        fetchPreLoad(callback);
    }

    /**
     * Nothing is returned: the config arrives through the two lambdas, with success going to
     * handleFetchResult and a VolleyError going to handleFetchError.
     */
    public void fetchPosition(Order order) {
        long startTime = System.currentTimeMillis();
        adConfigApi.fetchAdConfig(order, verifiedConfig -> {
            handleFetchResult(order, verifiedConfig);
        }, networkError -> {
            handleFetchError(order, networkError);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A local fallback is tried only when the order is not yet ready with items; otherwise the
     * error is logged and goes straight to the order's listener.
     */
    private void handleFetchError(Order order, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // 请求失败时可能使用的本地配置
        PositionConfigBean finalConfig = null;
        if (!order.isReadyWithItems()) {
            // May return null when nothing was stored for this position, in which case the error
            // branch below runs instead.
            PositionConfigBean localBackup = AdPositionCache.loadPositionConfig(order.getDescription());
            finalConfig = localBackup;
            Logger3.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger3.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
        }

        if (finalConfig != null) {
            // 标记配置源于本地配置
            finalConfig.setLocalCacheConfig(true);
            // 记录错误信息
            Pair<Integer, String> errorDetails = buildErrorInfo(error);
            // The reason has the form code, separator, message; a TimeoutError, for example,
            // yields 500 followed by buildErrorInfo's fixed timeout text.
            finalConfig.setUseLocalStgReason(errorDetails.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorDetails.second);
            // Passes the order's own listener, not the wrapper used in handleFetchResult, so a
            // fallback config is delivered without being saved or cached again.
            deliverConfig(order, order.getListener(), finalConfig);
        } else {
            // With no fallback, the listener gets the code and message from buildErrorInfo; when
            // the order has no listener, the error is dropped.
            Pair<Integer, String> errorDetails = buildErrorInfo(error);
            if (order.getListener() != null) {
                order.getListener().onError(errorDetails.first, errorDetails.second);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleFetchResult(Order order, PositionConfigBean configFromServer) {
        long startTime = System.currentTimeMillis();
        // 本地配置，有则优先于网络配置使用
        PositionConfigBean finalConfig = null;

        // The tag is saved on every successful response, including one whose parsed config is
        // null.
        AdPositionCache.saveTag(order.getDescription());
        if (configFromServer != null) {
            // 标记为网络配置
            configFromServer.setLocalCacheConfig(false);
            // 如果服务端下发的是“预加载”类配置，则使用本地配置
            if (configFromServer.isUsePreStg()) {
                Logger3.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + order.getDescription());
                PositionConfigBean localBackup = AdPositionCache.loadPositionConfig(order.getDescription());
                // When no local copy exists, the server's preload config itself is delivered.
                if (localBackup != null) {
                    // The full JSON of the local copy is logged only in debug mode, because it can
                    // be large.
                    if (AppSdk.isDebugMode()) {
                        Logger3.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(localBackup));
                    }
                    finalConfig = localBackup;
                    finalConfig.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        // 向渠道返回配置
        deliverConfig(order, new PositionConfigListener() {
            // Wraps the order's listener so that persistence happens before forwarding. The config
            // delivered is the local copy when one was chosen, otherwise the server's config; a
            // null there ends in onError with -1 from deliverConfig.
            @Override
            public void onSuccess(PositionConfigBean config) {
                long callbackStart = System.currentTimeMillis();
                // 配置可用时保存，否则仅缓存
                if (config != null) {
                    // A usable config goes through savePositionConfig and any other through
                    // cachePositionConfig. Example: a bid-strategy config for an order whose item
                    // list is empty fails checkConfigUsable and is only cached.
                    if (checkConfigUsable(AdPositionConfigManager.this, order, config)) {
                        Logger3.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + order.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdPositionCache.savePositionConfig(order.getDescription(), config);
                    } else {
                        AdPositionCache.cachePositionConfig(order.getDescription(), config);
                    }
                }

                // Forwarded after storage, so the order's listener runs once the store call has
                // returned.
                if (order.getListener() != null) {
                    order.getListener().onSuccess(config);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1706065732422L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Errors raised by deliverConfig (null or empty config) pass through unchanged and
            // nothing is stored.
            @Override
            public void onError(int errorCode, String errorMessage) {
                long callbackStart = System.currentTimeMillis();
                if (order.getListener() != null) {
                    order.getListener().onError(errorCode, errorMessage);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1706065732422L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, finalConfig != null ? finalConfig : configFromServer);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送配置到渠道
     */
    private void deliverConfig(Order order, PositionConfigListener listener, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        // The sync request runs before the listener and emptiness checks, so an algorithm-strategy
        // config triggers it even when no one is listening.
        if (config != null && config.isAlgStrategy()) {
            AdRequestGate.getInstance().requestSync();
        }

        // A null listener ends delivery here; the sync above has already been issued.
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732423L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A missing or empty config is reported as error code -1 with a fixed message, and
        // onSuccess is never called.
        if (config == null || config.isEmpty()) {
            listener.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732423L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The channel must be filled in before fillItemFields, because that method copies getIp()
        // into every item.
        if (TextUtils.isEmpty(config.getIp())) {
            String finalIp = AdConfigManager.getInstance().getChannel();
            config.setIp(finalIp);
        }
        // Both the waterfall list and the bid list get the same stamping; the order's label
        // becomes each item's product ID and its description becomes the position ID.
        fillItemFields(order.getLabel(), order.getDescription(), config, config.getAdConfig());
        fillItemFields(order.getLabel(), order.getDescription(), config, config.getBidConfigs());
        listener.onSuccess(config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // 把广告位配置的字段复制到各配置项中
    private void fillItemFields(final String label, final String description, PositionConfigBean positionConfig, ArrayList<PositionConfigBean.PositionConfigItem> target) {
        long startTime = System.currentTimeMillis();
        // A null list is skipped; an empty list makes the loop below a no-op.
        if (target == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732423L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Overwrites each item in place, so the objects inside the config passed in are changed
        // directly.
        for (PositionConfigBean.PositionConfigItem mResponseWaterFall : target) {
            mResponseWaterFall.setVAdPosId(positionConfig.getVAdPosId());
            mResponseWaterFall.setVadPosName(positionConfig.getVadPosName());
            // 将标签和描述填入到配置项中
            mResponseWaterFall.setAdProductID(label);
            mResponseWaterFall.setAdPositionID(description);
            // 算法策略
            mResponseWaterFall.setStgId(positionConfig.getStgId());
            mResponseWaterFall.setStgName(positionConfig.getStgName());
            mResponseWaterFall.setCrowdId(positionConfig.getCrowdId());
            mResponseWaterFall.setModuleId(positionConfig.getModuleId());
            mResponseWaterFall.setModuleName(positionConfig.getModuleName());
            mResponseWaterFall.setCpAdPosId(positionConfig.getCpAdPosId());
            mResponseWaterFall.setAdPosName(positionConfig.getAdPosName());
            mResponseWaterFall.setAdPositionType(positionConfig.getAdPositionType());
            mResponseWaterFall.setAdPositionTypeName(positionConfig.getAdPositionTypeName());
            // 填充最大展示次数与 eCPM 限制
            mResponseWaterFall.setMaxShowCount(positionConfig.getShowLimit());
            mResponseWaterFall.setEcpmLimit(positionConfig.getEcpmLimit());
            mResponseWaterFall.setMuted(positionConfig.getMuted());
            mResponseWaterFall.setIp(positionConfig.getIp());
            // 策略
            mResponseWaterFall.setAutoStrategyId(positionConfig.getAutoStrategyId());
            mResponseWaterFall.setAutoStrategyType(positionConfig.getAutoStrategyType());
            mResponseWaterFall.setBidStrategyType(positionConfig.getBidStrategyType());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 把 volley 异常对象，转换为 错误码 以及 错误信息字符串
    private Pair<Integer, String> buildErrorInfo(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        // Any VolleyError subclass not matched below keeps code -1 and a message of simple class
        // name, separator and getMessage(); a null message is appended as the text "null" by
        // string concatenation.
        int errorCode = -1;
        String errorForLog = volleyError.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage();

        // Server errors keep the code the server returned and get a prefix in front of the default
        // text.
        if (volleyError instanceof YGServerError) {
            errorCode = ((YGServerError) volleyError).getErrorCode();
            errorForLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + errorForLog;
        } else if (volleyError instanceof ParseError) {
            // Parse failures use -500 and append every stack frame, each preceded by a decoded
            // separator, to aid diagnosis.
            errorCode = -500;
            StringBuilder stack = new StringBuilder();
            for (StackTraceElement s : volleyError.getStackTrace()) {
                stack.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(s.toString());
            }
            errorForLog += stack.toString();
        } else if (volleyError instanceof TimeoutError) {
            // Timeouts use 500 and replace the message entirely with a fixed text.
            errorCode = 500;
            errorForLog = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        Pair<Integer, String> result = new Pair<>(errorCode, errorForLog);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 获取广告产品ID与广告位ID的对应关系
    public void fetchProdPosMapping(final Callback2<List<AdProdID2PosAdIDBean>> resultCallback) {
        // The response array is read under a fixed key; a missing array and a network error both
        // end in onFailure(null), so the caller cannot tell the two apart.
        long startTime = System.currentTimeMillis();
        adConfigApi.sendPing(response -> {
            long callbackStart = System.currentTimeMillis();
            JSONArray posConfigJsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (posConfigJsonArray == null) {
                resultCallback.onFailure(null);
            } else {
                // fastjson maps each array element onto an AdProdID2PosAdIDBean.
                List<AdProdID2PosAdIDBean> list = JSON.parseArray(posConfigJsonArray.toString(), AdProdID2PosAdIDBean.class);
                resultCallback.onSuccess(list);
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1706065732423L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long callbackStart = System.currentTimeMillis();
            resultCallback.onFailure(null);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1706065732423L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取高eCPM广告位置配置。
     * 
     * @param resultCallback 结果回调接口，用于返回获取的配置信息或错误信息。
     */
    public void fetchHighEcpmConfig(final Callback2<HighEcpmPositionConfigBean> resultCallback) {
        // Failures pass only the VolleyError's message, which may be null, to onFailure.
        long startTime = System.currentTimeMillis();
        adConfigApi.reportOperationCount(response -> {
            handleHighEcpmResponse(resultCallback, response);
        }, error -> {
            long callbackStart = System.currentTimeMillis();
            // 请求失败，回调错误信息
            resultCallback.onFailure(error.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1706065732423L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理高eCPM广告位置配置的响应数据。
     *
     * @param callback 结果回调接口，用于处理解析后的数据。
     * @param response 网络请求返回的响应数据。
     */
    private void handleHighEcpmResponse(Callback2<HighEcpmPositionConfigBean> callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        // 将响应数据解析为 HighEcpmPositionConfigBean 对象
        HighEcpmPositionConfigBean config = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);

        if (config != null) {
            // Each of the four pool lists is normalized the same way, and a null list is skipped
            // inside prepareAdPools.
            prepareAdPools(config.poolConfigs);
            prepareAdPools(config.errorPoolConfigs);
            prepareAdPools(config.bottomAdPoolConfigs);
            prepareAdPools(config.errorBottomAdPoolConfigs);
        }
        callback.onSuccess(config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pools have no position IDs of their own, so the pool ID fills both cpAdPosId and vAdPosId
     * and the pool name fills adPosName. These are set before fillItemFields copies them into each
     * item, which then gets a null product ID and the pool ID as position ID.
     */
    private void prepareAdPools(List<? extends PositionConfigBean> adPools) {
        long startTime = System.currentTimeMillis();
        if (adPools != null) {
            for (PositionConfigBean positionConfig : adPools) {
                positionConfig.setCpAdPosId(positionConfig.getAdPoolId());
                positionConfig.setVAdPosId(positionConfig.getAdPoolId());
                positionConfig.setAdPosName(positionConfig.getAdPoolName());
                fillItemFields(null, positionConfig.getAdPoolId(), positionConfig, positionConfig.getAdConfig());
                fillItemFields(null, positionConfig.getAdPoolId(), positionConfig, positionConfig.getBidConfigs());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 预加载功能接口
     */
    public void fetchPreLoad(Callback2<PreLoadBean> callback) {
        long startTime = System.currentTimeMillis();
        // The heartbeat response is parsed into PreLoadBean. A null parse result reports a fixed
        // failure message, and a network error reports the VolleyError's message.
        adConfigApi.sendHeartbeat(response -> {
            long callbackStart = System.currentTimeMillis();
            PreLoadBean redirectBean = JSON.parseObject(response.toString(), PreLoadBean.class);
            if (redirectBean != null) {
                callback.onSuccess(redirectBean);
            } else {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1706065732423L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long callbackStart = System.currentTimeMillis();
            callback.onFailure(error.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1706065732423L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732423L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
