// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI, not served): no third-party sign-in happens; a request
// for the platform's user info or to drop its authorization answers as cancelled (the user info only after a test's
// signInNext(...) answers it).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private static Map<String, String> nextInfo;

    /** Test-only: the next user-info request completes with this info; a request answers cancelled by itself. */
    public static void signInNext(Map<String, String> info) {
        nextInfo = info;
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            Map<String, String> info = nextInfo;
            nextInfo = null;
            if (info != null) {
                listener.onComplete(platform, 2, info);
                return;
            }
            listener.onCancel(platform, 2);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onCancel(platform, 1);
        }
    }
}
