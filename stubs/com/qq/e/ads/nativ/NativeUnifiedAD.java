// Stand-in for com.qq.e.ads.nativ.NativeUnifiedAD (GDT self-rendered ad loader): load answers with blank ads.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<NativeUnifiedADData> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                list.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(list);
        });
    }
}
