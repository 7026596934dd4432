// Stand-in for com.qq.e.ads.nativ.NativeExpressADView (GDT template ad view): render() reports success, attaching
// reports exposure, a tap reports clicked, a long press reports closed.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> listener.onADClicked(this));
        setOnLongClickListener(v -> {
            listener.onADClosed(this);
            return true;
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(this));
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return 0;
            }

            @Override
            public String getECPMLevel() {
                return "";
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void destroy() {
    }
}
