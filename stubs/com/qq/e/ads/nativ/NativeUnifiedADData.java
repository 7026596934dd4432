// Stand-in for com.qq.e.ads.nativ.NativeUnifiedADData (GDT self-rendered ad): blank material and bidding notices.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    private NativeADEventListener eventListener;

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public String getButtonText() {
        return "";
    }

    public boolean isAppAd() {
        return false;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /** Binds the ad to its container: reports the exposure once bound, and a click on any of the click views. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }
    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
