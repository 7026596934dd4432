// Stand-in for Baidu mobads SDK com.baidu.mobads.sdk.api.CpuAdView (content SDK not served); only what the code uses.
// A plain view; requestData reports one content impression through the listener, with no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
    }

    public void requestData() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onContentImpression("1"));
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDestroy() {
    }

    public interface CpuAdViewInternalStatusListener {
        void onAdImpression(String content);

        void onContentImpression(String content);

        void onAdClick();

        void onContentClick();

        void loadDataError(String message);

        void onLpContentStatus(Map<String, Object> data);

        void onExitLp();
    }
}
