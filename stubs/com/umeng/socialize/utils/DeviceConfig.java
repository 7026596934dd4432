// Stand-in for the Umeng share SDK (com.umeng.socialize.utils.DeviceConfig): reports no device id and no MAC.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {

    public static String getDeviceId(Context context) {
        return "";
    }

    public static String getMac(Context context) {
        return "";
    }
}
