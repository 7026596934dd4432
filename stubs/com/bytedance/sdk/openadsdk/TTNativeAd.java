// Stand-in for com.bytedance.sdk.openadsdk.TTNativeAd (Pangle self-rendered ad): blank material; shown when the
// registered view is attached, clicked when one of the click views is tapped.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    protected final Context context;

    TTNativeAd(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public TTImage getIcon() {
        return new TTImage(0, 0, "");
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public int getInteractionType() {
        return 3;
    }

    public int getImageMode() {
        return 3;
    }

    public View getAdView() {
        return null;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            exposeOnce(listener);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    container.removeOnAttachStateChangeListener(this);
                    exposeOnce(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
    }

    public void destroy() {
    }

    private boolean exposed;

    /** An ad reports its impression once, however often its views are registered. */
    private void exposeOnce(AdInteractionListener listener) {
        if (!exposed) {
            exposed = true;
            listener.onAdShow(this);
        }
    }
}
