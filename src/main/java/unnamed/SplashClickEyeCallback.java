/*
 * Holds the splash ad, the holder of its activity and the controller; when the animation ends, it
 * shows the ad's click-eye view in that activity's content view and then resets the controller.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
***  穿山甲开屏点睛动画回调
**/
public class SplashClickEyeCallback implements SplashAdController.AnimationCallback {

    public final SplashClickEye splashHolder;
    public final CSJSplashAd splashAd;
    public final SplashAdController listener;

    public SplashClickEyeCallback(SplashClickEye splashClickEye,
                                  CSJSplashAd splashAd,
                                  SplashAdController listener) {
        splashHolder = splashClickEye;
        this.splashAd = splashAd;
        this.listener = listener;
    }

    /**
     * The start width is ignored; all the work happens in onEnd.
     */
    @Override
    public void onStart(int width) {
    }

    @Override
    public void onEnd() {
        splashAd.showSplashClickEyeView((ViewGroup) splashHolder.activity.findViewById(android.R.id.content));
        listener.reset();
    }
}
