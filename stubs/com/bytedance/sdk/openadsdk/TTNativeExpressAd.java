// Stand-in for com.bytedance.sdk.openadsdk.TTNativeExpressAd (Pangle template ad): render() reports success with a
// blank view; the view reports shown when attached, clicked when tapped, and its dislike callback closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final TTBlankAdView view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context) {
        view = new TTBlankAdView(context);
        view.onShown = () -> {
            if (listener != null) {
                listener.onAdShow(view, 3);
            }
        };
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 3);
            }
        });
        view.setOnLongClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "", false);
            }
            return true;
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        TTAdNativeImpl.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, 0f, 0f);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void destroy() {
    }
}
