// Stand-in for com.kwad.sdk.api.KsAdSDK (Kuaishou ad SDK entry point): no network; the load manager answers with
// blank ads.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig config) {
        loadManager = new KsLoadManagerImpl(context);
        return true;
    }

    /** Null until init, as the code checks. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
    }

    public static void pauseCurrentPlayer() {
    }

    public static void resumeCurrentPlayer() {
    }
}
