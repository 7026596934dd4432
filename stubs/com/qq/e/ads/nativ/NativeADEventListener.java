// Stand-in for com.qq.e.ads.nativ.NativeADEventListener (GDT self-rendered ad events: exposure, click, error).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
