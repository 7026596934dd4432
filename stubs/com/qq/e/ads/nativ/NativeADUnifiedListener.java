// Stand-in for com.qq.e.ads.nativ.NativeADUnifiedListener (GDT self-rendered ad load callbacks).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> list);

    void onNoAD(AdError error);
}
