// Stand-in for the Pangle drama/news content SDK (com.bytedance.sdk.dp, not served by the registry): no network; how a drama detail widget looks and whom it tells.
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPDramaDetailConfig {
    final String mode;
    int bottomOffset;
    boolean infiniteScroll;
    int scriptTipsTopMargin;
    boolean hideLeftTopTips;
    View.OnClickListener leftTopTipsListener;
    boolean hideMore;
    IDPDramaListener listener;

    private DPDramaDetailConfig(String mode) {
        this.mode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    public DPDramaDetailConfig bottomOffset(int offset) {
        bottomOffset = offset;
        return this;
    }

    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        infiniteScroll = enabled;
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int margin) {
        scriptTipsTopMargin = margin;
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View.OnClickListener listener) {
        hideLeftTopTips = hide;
        leftTopTipsListener = listener;
        return this;
    }

    public DPDramaDetailConfig hideMore(boolean hide) {
        hideMore = hide;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
