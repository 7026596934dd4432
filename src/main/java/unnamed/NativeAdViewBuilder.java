package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 用调用方的 NativeAdFactory 为广告容器构建信息流广告视图（AdSlotContainer）。
 */
public class NativeAdViewBuilder {

    private final Context context;
    private final ViewGroup container;
    private final NativeAdFactory factory;

    public NativeAdViewBuilder(Context context, ViewGroup container, NativeAdFactory factory) {
        this.context = context;
        this.container = container;
        this.factory = factory;
    }

    public NativeAdLayout build() {
        return factory.createAdView(context, container);
    }
}
