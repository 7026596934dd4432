// Stand-in for com.kwad.sdk.api.KsSplashScreenAd (Kuaishou splash): its view reports show start when attached and
// show end 3 s later; a tap reports clicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    private boolean ended;

    KsSplashScreenAd() {
    }

    public int getECPM() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        KsBlankAdView view = new KsBlankAdView(context);
        view.onShown = () -> {
            listener.onAdShowStart();
            KsPoster.postDelayed(() -> {
                if (!ended) {
                    ended = true;
                    listener.onAdShowEnd();
                }
            }, 3000);
        };
        view.setOnClickListener(v -> listener.onAdClicked());
        return view;
    }
}
