// Stand-in for Baidu mobads SDK com.baidu.mobads.sdk.api.AppActivity (content SDK not served); only what the code uses.
package com.baidu.mobads.sdk.api;

public class AppActivity {
    private static boolean lpShowWhenLocked;

    public static void canLpShowWhenLocked(boolean show) {
        lpShowWhenLocked = show;
    }
}
