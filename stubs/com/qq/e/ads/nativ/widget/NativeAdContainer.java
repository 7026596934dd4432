// Stand-in for com.qq.e.ads.nativ.widget.NativeAdContainer (GDT container a self-rendered ad is bound into).
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
