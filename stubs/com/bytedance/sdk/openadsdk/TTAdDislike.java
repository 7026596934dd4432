// Stand-in for com.bytedance.sdk.openadsdk.TTAdDislike (Pangle "not interested" dialog callbacks).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
