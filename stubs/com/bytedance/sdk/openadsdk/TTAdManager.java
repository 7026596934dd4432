// Stand-in for com.bytedance.sdk.openadsdk.TTAdManager (Pangle): hands out the blank-ad loader and a local bid token.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNativeImpl(context);
    }

    /** A token for server-to-server bidding; the stand-in names the slot it was made for. */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return "csj-token:" + (adSlot != null ? adSlot.getCodeId() : "") + ":" + adType;
    }
}
