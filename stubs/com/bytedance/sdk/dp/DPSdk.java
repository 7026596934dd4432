// Stand-in for the Pangle drama/news content SDK (com.bytedance.sdk.dp, not served by the registry): no network;
// the SDK starts at once and its factory answers from the drama catalogue on the class path.
package com.bytedance.sdk.dp;

import android.content.Context;

public final class DPSdk {
    private static boolean started;

    private DPSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static void init(Context context, String appId, DPSdkConfig config) {
    }

    public static void start(StartListener listener) {
        started = true;
        if (listener != null) {
            listener.onStartComplete(true, "");
        }
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return DPWidgetFactory.INSTANCE;
    }
}
