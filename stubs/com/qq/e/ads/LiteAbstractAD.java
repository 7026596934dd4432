// Stand-in for com.qq.e.ads.LiteAbstractAD (GDT base of the full-screen ad objects, with the bidding notices).
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private int winPrice = -1;

    protected static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    protected static void postDelayed(Runnable runnable, long delay) {
        MAIN.postDelayed(runnable, delay);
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

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void setBidECPM(int price) {
    }
}
