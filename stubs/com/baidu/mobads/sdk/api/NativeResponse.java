// Stand-in for com.baidu.mobads.sdk.api.NativeResponse (Baidu self-rendered ad): material getters, bidding notices,
// and view registration that reports exposed on attach and clicked on tap.
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

public interface NativeResponse {
    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getBrandName();

    String getVideoUrl();

    int getDuration();

    String getPublisher();

    String getAppVersion();

    String getAppPrivacyLink();

    String getAppPermissionLink();

    int getAdActionType();

    int getStyleType();

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String reason, HashMap<String, Object> extras);

    void recordImpression(View view);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);
}
