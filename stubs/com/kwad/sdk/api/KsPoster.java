// Stand-in helper of the Kuaishou ad SDK stand-ins (com.kwad.sdk.api): answers on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class KsPoster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KsPoster() {
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void postDelayed(Runnable runnable, long delay) {
        MAIN.postDelayed(runnable, delay);
    }
}
