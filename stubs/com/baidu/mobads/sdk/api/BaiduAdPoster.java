// Stand-in helper of the Baidu ad SDK stand-ins (com.baidu.mobads.sdk.api): answers on the main thread.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class BaiduAdPoster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BaiduAdPoster() {
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void postDelayed(Runnable runnable, long delay) {
        MAIN.postDelayed(runnable, delay);
    }
}
