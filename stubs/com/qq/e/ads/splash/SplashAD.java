// Stand-in for com.qq.e.ads.splash.SplashAD (GDT splash): fetch answers loaded; showAd puts a blank view in the
// container and reports present, exposure and (3 s later) dismissed; a tap reports clicked.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;

public class SplashAD extends LiteAbstractAD {
    private final Context context;
    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        post(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L));
    }

    public void showAd(ViewGroup container) {
        View view = new View(container.getContext());
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        postDelayed(() -> {
            if (!dismissed) {
                dismissed = true;
                listener.onADDismissed();
            }
        }, 3000);
    }
}
