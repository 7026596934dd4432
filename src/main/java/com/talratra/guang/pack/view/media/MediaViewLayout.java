package com.talratra.guang.pack.view.media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 承载广告视频/媒体视图的容器；ImageRenderer 按其中的媒体视图计算宽高比。
 */
public class MediaViewLayout extends FrameLayout {
    private View mediaView;

    public MediaViewLayout(Context context) {
        super(context);
    }

    public void setMediaView(View mediaView) {
        removeAllViews();
        this.mediaView = mediaView;
        if (mediaView != null) {
            addView(mediaView);
        }
    }

    public View getMediaView() {
        return mediaView;
    }
}
