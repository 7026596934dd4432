// Stand-in for com.qq.e.ads.nativ.NativeUnifiedADData (GDT self-rendered ad): blank material and bidding notices.
package com.qq.e.ads.nativ;

import java.util.HashMap;
import java.util.Map;

public class NativeUnifiedADData {
    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
