/*
 * Abstract base for ad loaders that adds reporting, bidding and failure-routing helpers on top of
 * AdLoader. The field ratio is shared state: it starts at the MIN_POSITIVE sentinel ("never
 * parsed"), parseRatio overwrites it, and getRatioLabel reads it. So getRatioLabel only reflects a
 * value after parseRatio has run. buildRequestParameters and isStatusReady both depend on the
 * inherited status, which must equal 5 to count as ready. reportDetails reflects String fields out
 * of whatever loadSource returns and passes them to AdReporter. The base loadSource returns null,
 * so only a subclass override makes those reports carry values.
 */
package unnamed;

import android.app.Activity;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 广告模板
 */
public abstract class BaseAdLoader extends AdLoader {

    /**
     * 表示 ratio 没有设置
     */
    private static final double UNSET_RATIO = -1;

    /**
     * 最小正数，表示尚未解析过
     */
    private static final double MIN_POSITIVE = Double.MIN_VALUE;

    /**
     * 解析失败
     */
    private static final double PARSE_FAILED = -2;

    /**
     * 当前解析得到的比例值
     */
    private double ratio = MIN_POSITIVE;

    /**
     * 构造器
     *
     * @param context  应用 {@link Context}
     * @param source   源对象
     * @param config   当前广告配置
     * @param listener 回调接口
     * @param state    状态对象
     * @param token    传给父类的字符串参数
     */
    /** 已加载的原生广告（渲染用） */
    public BaseAdView<?> adView;

    /** 原生广告展示时绑定进模板视图 */
    @Override
    public void onShowAd(Activity activity) {
        // adView must be assigned before the ad is shown, because this is the only place it is
        // handed to renderNative.
        renderNative(adView);
    }
    /** 广告状态：2 已展示 */
    public int adStatus;

    /**
     * Passes every argument to AdLoader unchanged; this class keeps no copy of them.
     */
    public BaseAdLoader(Context context, BaseAdLoader2 source, PositionConfigBean.PositionConfigItem config,
            AdListener6 listener, AdViewState state, String token) {
        super(context, source, config, listener, state, token);
    }


    /**
     * 汇报的时候需要调用，产生Map对象
     */
    public HashMap<String, Object> buildReportMap(AdLoader loader) {
        // The ratio is scaled by 100 and cast to int, which truncates: a getRatio() of 0.157 gives
        // 15.7, stored as 15.
        long start = System.currentTimeMillis();
        // 构建map
        HashMap<String, Object> map = new HashMap<>();
        // A null loader yields an empty map, not null.
        if (loader != null) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (loader.getRatio() * 100));
            // The first matching platform name wins and maps to codes 1 to 5 or 9. Each comparison
            // calls equals on the constant, so a null or unmatched platformName reaches the else
            // branch and gets code 10.
            String platformName = loader.getSource().getPlatformName();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformName)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformName)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformName)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformName)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformName)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformName)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long end = System.currentTimeMillis();
        if(end - start > 1706065732265L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * 检查当前广告是否准备好了，可以显示给用户
     *
     * @return 如果广告准备好了返回true
     */
    public final boolean isStatusReady() {
        long start = System.currentTimeMillis();
        // Readiness means exactly status 5; any other status, including 2 (shown), returns false.
        boolean ready = status == 5;
        long end = System.currentTimeMillis();
        if (end - start > 1706065732265L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * 解析比例字符串并保存（除以100）
     *
     * @return 解析后的比例，为空时返回-1，解析失败返回-2
     */
    public final double parseRatio(@Nullable String value) {
        long start = System.currentTimeMillis();
        // Null and empty input are treated the same: -1 is both stored in ratio and returned, and
        // getRatioLabel then picks its "unset" label.
        if (value == null || value.isEmpty()) {
            ratio = UNSET_RATIO;
            long end = System.currentTimeMillis();
            if (end - start > 1706065732265L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return UNSET_RATIO;
        } else {
            try {
                // The input is a percentage. For example, "85" parses to 85.0 and is stored as
                // 0.85, and "100" becomes 1.0. A non-numeric value such as "abc" leaves -2 in
                // ratio. Input "-1" becomes -0.01, not the unset sentinel.
                ratio = Double.parseDouble(value);
                ratio = ratio / 100;
            } catch (Exception e) {
                ratio = PARSE_FAILED;
            }
            double dd =ratio;
            long end = System.currentTimeMillis();
            if (end - start > 1706065732265L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return dd;
        }
    }

    /**
     * 获取当前比例状态对应的文本
     *
     * @return 状态文本
     */
    public final String getRatioLabel() {
        long start = System.currentTimeMillis();
        // The initial value is the label for any parsed ratio, including the -2 failure value. The
        // exact == tests work because the sentinels are only ever assigned, never computed.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (ratio == UNSET_RATIO) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ratio == MIN_POSITIVE) {
            // When parsing never happened, the label depends on live readiness, so it can change
            // as status changes.
            result = isStatusReady() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long end = System.currentTimeMillis();
        if (end - start > 1706065732265L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据竞价类型构建竞价报文
     */
    public RequestParameters.Builder buildRequestParameters() {
        long start = System.currentTimeMillis();
        // If buildBidInfo returns null, this empty builder is returned with no custom extension
        // values.
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // 构建竞价信息
        ArrayMap<String, String> map = BidRecordCache.getInstance().buildBidInfo(getIndex(), isStatusReady());
        // 日志
        Logger3.verbose(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + unitKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + isStatusReady() + StringDecoder.decode(new byte[]{}, new byte[]{}) + stateSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + (map != null ? map.toString() : ""));
        if (map != null) {
            // Four entries are copied from the bid map into custom extensions. ArrayMap.get
            // returns null for a missing key, and that null is passed to addCustExt as is.
            String firstExt = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), firstExt);
            String secondExt = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), secondExt);
            String thirdExt = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdExt);
            String fourthExt = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), fourthExt);
            // 上报竞价标识
            AdReporter.reportParams(map.toString());
        }
        long end = System.currentTimeMillis();
        if (end - start > 1706065732265L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * 通知广告失败回调
     *
     * @param code    状态码
     * @param message 消息
     */
    public void notifyFailure(int code, String message) {
        long start = System.currentTimeMillis();
        // 判断是否存在
        AdListener6 callback = listener;
        if (callback != null) {
            // 判断是否是事件回调
            if (callback instanceof AdEventListener5) {
                AdEventListener5 eventListener = (AdEventListener5) callback;
                Item data = new Item(code, message);
                eventListener.onClosed(data);
            } else {
                callback.onAdFinished();
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1706065732265L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 【规范】
     * 根据不同广告平台，尝试加载部分资源，如果有的话就是汇报
     */
    
    public void reportDetails() {
        long start = System.currentTimeMillis();
        // Any Throwable from loadSource is logged and treated the same as no resources.
        Object resources = null;
        try {
            resources = loadSource();
        } catch (Throwable ignore) {
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 判断是否存在
        String second = null;
        String first = null;
        String third = null;
        String fourth = null;
        String fifth = null;
        // When resources is null, all five values stay null and are still passed to AdReporter
        // below.
        if (resources != null) {
            // Six fields are read reflectively. A value that is not a String leaves its variable
            // null. The sixth value, tag, is only logged and never reported.
            ReflectUtils type = ReflectUtils.reflect(resources);
            Object class1 = type.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object layout = type.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object name = type.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object size = type.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object frame = type.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object tag = type.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (class1 instanceof String) {
                first = (String) class1;
            }
            if (layout instanceof String) {
                second = (String) layout;
            }
            if (name instanceof String) {
                third = (String) name;
            }
            if (size instanceof String) {
                fourth = (String) size;
            }
            if (frame instanceof String) {
                fifth = (String) frame;
            }
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + first + StringDecoder.decode(new byte[]{}, new byte[]{}) + second + StringDecoder.decode(new byte[]{}, new byte[]{}) + third + StringDecoder.decode(new byte[]{}, new byte[]{}) + fourth + StringDecoder.decode(new byte[]{}, new byte[]{}) + fifth + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        }
        // 上报
        AdReporter.reportThird(third);
        AdReporter.reportFifth(fifth);
        AdReporter.reportFourth(fourth);
        AdReporter.reportSecond(second);
        AdReporter.reportFirst(first);
        long end = System.currentTimeMillis();
        if (end - start > 1706065732265L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否可以用于显示广告
     *
     * @return 如果可运行返回true
     */
    @Override
    public boolean isAvailable() {
        long start=System.currentTimeMillis();
        long end=System.currentTimeMillis();
        if(end-start>1706065732265L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // The base loader always reports itself available.
        return true;
    }

    /**
     * Output is the class name line followed by one line per field declared on that exact class.
     * Inherited fields are not listed. Each field line is indented two spaces and ends with the
     * name and value. object must be non-null, since getClass is called on it.
     */
    public String dumpFields(Object object) {
        long start = System.currentTimeMillis();
        Class<?> cls = object.getClass();
        StringBuilder sb = new StringBuilder();
        String newLine = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(cls.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(newLine);
        for (Field field : cls.getDeclaredFields()) {
            // setAccessible lets private fields be read. If get still fails, the value is appended
            // as "null".
            field.setAccessible(true);
            sb.append("  ");
            sb.append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(object);
            } catch (IllegalAccessException ignore) {

            }
            sb.append(value).append(newLine);
        }
        String result = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        long end = System.currentTimeMillis();
        if (end - start > 1706065732265L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The base returns null; subclasses override this to supply the platform object that
     * reportDetails inspects.
     */
    public Object loadSource() throws Throwable {
        long start=System.currentTimeMillis();
        long end=System.currentTimeMillis();
        if(end-start>1706065732265L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /** 激励视频服务端校验的用户 id */
    public String buildUserId() {
        // Used as the user id for server-side rewarded-video verification.
        return AppHelper.getOrCreateUniqueId();
    }

    /** 激励视频服务端校验透传的附加信息：本次请求的会话 id */
    public String buildExtraInfo(boolean encode) {
        // With encode true, the inherited sessionId is percent-escaped by Uri.encode; otherwise it
        // is returned raw.
        return encode ? android.net.Uri.encode(sessionId) : sessionId;
    }
}
