// Stand-in for the Pangle drama/news content SDK (com.bytedance.sdk.dp, not served by the registry): no network; the parameters of a drama detail widget.
package com.bytedance.sdk.dp;

public final class DPWidgetDramaDetailParams {
    long id;
    int index;
    DPDramaDetailConfig detailConfig;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams id(long id) {
        this.id = id;
        return this;
    }

    public DPWidgetDramaDetailParams index(int index) {
        this.index = index;
        return this;
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        this.detailConfig = config;
        return this;
    }
}
