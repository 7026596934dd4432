// Stand-in for com.baidu.mobads.sdk.api.AppActivity (Baidu landing-page activity).
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
    public static void canLpShowWhenLocked(boolean show) {
    }
}
