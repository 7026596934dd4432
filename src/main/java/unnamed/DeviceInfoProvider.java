package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * 设备信息和其他基本信息获取接口
 */
public interface DeviceInfoProvider extends AdComponent{
    // 返回当前adType
    int getAdType();

    // 返回当前是否开启轮询
    boolean isAutoRefresh();

    // 返回当前超时时间
    int getTimeoutMillis();

    // 返回当前重试次数
    int getRetryCount();

    // 返回当前是否开启缓存
    boolean isCacheEnabled();

    // 返回当前是否开启下载确认
    boolean isDownloadConfirmEnabled();

    // 返回当前是否提供视频静音
    boolean isVideoMuted();

    // 返回当前用户代理
    String getUserAgent();

    // 返回当前appId
    String getAppId();

    // 返回当前广告id
    String getSlotId();

    // 返回当前包名
    String getPackageName();

    // 上报数据
    void reportJson(JSONObject jsonObject);

    // 返回当前sdk版本
    int getSDKVersionCode();

    // 返回当前区域
    String getRegion();

    // 返回当前是否debug
    boolean isDebug();

    // 返回当前渠道
    String getChannel();

    // 返回当前uid
    String getUid();

    // 返回当前是否debug模式
    boolean isDebugMode();

    // 返回当前广告主名称
    String getAdvertiserName();

    // 返回当前进程名字
    String getProcessName();

    // 返回当前版本名
    String getVersionName();

    // 返回当前设备id
    String getDeviceId();

    // 返回当前网络类型
    String getNetworkType();

    // 返回当前配置
    JSONObject getConfigJson();

    // 返回当前关键字
    List<String> getKeywords();

    // 返回当前会话id
    String getSessionId();

    // 返回当前页面类
    Class<? extends JsonEventListener> getActivityClass();

    // 返回当前来源提供商名字
    String getSourceName();

    // 显示消息
    void showMessage(Context context, String errorMsg);

    // 设置上报数据
    void setReportData(String event, JSONObject jsonObject);

    // 返回当前是否个性化
    boolean isPersonalized();

    boolean isBiddingEnabled();

    /** Whether reading the phone's device id is not allowed (before the user agreed to the privacy policy). */
    default boolean isDeviceIdRestricted() {
        return !PrivacyManager.getInstance().isAgreed();
    }
}
