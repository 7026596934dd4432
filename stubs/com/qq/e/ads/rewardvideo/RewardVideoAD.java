// Stand-in for com.qq.e.ads.rewardvideo.RewardVideoAD (GDT reward video): load answers loaded and cached; showing
// reports show, expose, complete and close (the reward only after a test's rewardNextShow()).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

import java.util.HashMap;

public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;
    private boolean shown;
    private static boolean rewardNextShow;

    /** Test-only: the next show grants the reward; a show grants none by itself. */
    public static void rewardNextShow() {
        rewardNextShow = true;
    }


    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        boolean reward = rewardNextShow;
        rewardNextShow = false;
        post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            if (reward) {
                listener.onReward(new HashMap<>());
            }
            listener.onADClose();
        });
    }

    public void showAD(Activity activity) {
        showAD();
    }
}
