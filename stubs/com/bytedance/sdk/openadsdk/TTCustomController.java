// Stand-in for com.bytedance.sdk.openadsdk.TTCustomController (Pangle privacy switches the app overrides).
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean alist() {
        return true;
    }
}
