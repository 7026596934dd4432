// Stand-in for the Umeng crash SDK (com.umeng.umcrash.UMCrash): takes the calls, sends nothing.
package com.umeng.umcrash;

public class UMCrash {

    public static void setAppVersion(String version, String sub, String build) {
    }

    public static void registerUMCrashCallback(UMCrashCallback callback) {
    }
}
