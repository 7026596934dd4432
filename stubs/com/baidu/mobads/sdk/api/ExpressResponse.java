// Stand-in for com.baidu.mobads.sdk.api.ExpressResponse (Baidu template ad): render() reports success with a blank
// view; attaching reports exposed, a tap reports clicked.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ExpressResponse {
    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    private final FrameLayout view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                if (listener != null) {
                    listener.onAdExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        BaiduAdPoster.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, 0f, 0f);
            }
        });
    }

    public boolean isAdAvailable() {
        return true;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extras) {
    }
}
