// Stand-in for com.kwad.sdk.api.KsFeedAd (Kuaishou template feed ad): a blank view that reports shown when attached,
// clicked when tapped, dislike on a long press.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsFeedAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private KsBlankAdView view;
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = new KsBlankAdView(context);
            view.onShown = () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            };
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            view.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onDislikeClicked();
                }
                return true;
            });
        }
        return view;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public int getECPM() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
