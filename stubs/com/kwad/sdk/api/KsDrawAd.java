// Stand-in for com.kwad.sdk.api.KsDrawAd (Kuaishou full-screen draw ad): a blank view that reports shown and the
// video start when attached, clicked when tapped.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsDrawAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private KsBlankAdView view;
    private AdInteractionListener listener;

    KsDrawAd() {
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = new KsBlankAdView(context);
            view.onShown = () -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
            };
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
        }
        return view;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getECPM() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
