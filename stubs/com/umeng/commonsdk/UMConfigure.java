// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure): takes the calls, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
