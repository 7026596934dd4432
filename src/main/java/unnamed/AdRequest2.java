package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 界面层的一次广告位请求：广告位 id、宿主界面、广告容器与监听。由 AdController2 创建，交给 hub 的广告工厂。
 */
public class AdRequest2 {

    private Context context;
    private Activity activity;
    /** 广告位 id（positionId、adPosition 与 placementId 是同一个值） */
    private String placementId;
    private ViewGroup container;
    private AdListener4 listener;
    private NativeAdFactory factory;
    private boolean clickable = true;
    private boolean autoLoad;
    private String adType;
    private String requestId;
    private String adKey;

    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public Activity getActivity() { return activity; }
    public void setActivity(Activity activity) {
        this.activity = activity;
        if (context == null) context = activity;
    }
    public String getPlacementId() { return placementId; }
    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public String getPositionId() { return placementId; }
    public void setPositionId(String positionId) { this.placementId = positionId; }
    public ViewGroup getContainer() { return container; }
    public void setContainer(ViewGroup container) { this.container = container; }
    public ViewGroup getBannerContainer() { return container; }
    public void setBannerContainer(ViewGroup container) { this.container = container; }
    public ViewGroup getAdContainer() { return container; }
    public void setAdContainer(ViewGroup container) { this.container = container; }
    public AdListener4 getListener() { return listener; }
    public void setListener(AdListener4 listener) { this.listener = listener; }
    public AdListener4 getAdListener() { return listener; }
    public void setAdListener(AdListener4 listener) { this.listener = listener; }
    public NativeAdFactory getFactory() { return factory; }
    public void setFactory(NativeAdFactory factory) { this.factory = factory; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public boolean isAutoLoad() { return autoLoad; }
    public void setAutoLoad(boolean autoLoad) { this.autoLoad = autoLoad; }
    public String getAdType() { return adType; }
    public void setAdType(String adType) { this.adType = adType; }
    public String getAdPosition() { return placementId; }
    public void setAdPosition(String adPosition) { this.placementId = adPosition; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public String getAdKey() { return adKey; }
    public void setAdKey(String adKey) { this.adKey = adKey; }
}
