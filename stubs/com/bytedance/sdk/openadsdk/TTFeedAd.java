// Stand-in for com.bytedance.sdk.openadsdk.TTFeedAd (Pangle feed ad, a self-rendered ad).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context) {
        super(context);
    }
}
