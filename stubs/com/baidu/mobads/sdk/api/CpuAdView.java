// Stand-in for com.baidu.mobads.sdk.api.CpuAdView (Baidu content web view): a blank view; requesting data loads
// nothing (no network).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import java.util.Map;

public class CpuAdView extends RelativeLayout {
    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> data);
    }

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
    }

    public void requestData() {
    }

    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
