// Stand-in for the GDT ad manager returned by com.qq.e.comm.managers.GDTAdSdk.getGDTAdManger().
package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.util.Map;

public class GDTAdManager {
    String appId;

    /** The buyer id sent with a server-to-server bid request; the stand-in returns a fixed local value. */
    public String getBuyerId(Map<String, Object> params) {
        return "gdt-buyer:" + appId;
    }

    /** SDK info (the bid token) sent with a server-to-server bid request. */
    public String getSDKInfo(String posId) {
        return "gdt-sdkinfo:" + posId;
    }

    /** No app waits to be opened or installed: nothing is shown. */
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return 0;
    }
}
