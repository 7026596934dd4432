package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 按宽高比（宽 / 高，如 AspectRatioHolder.ASPECT_RATIO）由宽度定高度的容器，图片广告用（RatioAdHolder）
 */
public class RatioLayout extends FrameLayout {
    private float ratio;

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
