/*
 * Animation callback for a CSJ splash ad. When SplashAdController reports that the animation has
 * ended, it shows the ad's click-eye view in the helper's container and then resets the
 * controller. onStart ignores its value.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeListener implements SplashAdController.AnimationCallback {
    public final CsjSplashAdapter.SplashClickEyeHelper splashAdConfig;
    public final CSJSplashAd splashAd;

    public SplashClickEyeListener(CsjSplashAdapter.SplashClickEyeHelper config, CSJSplashAd ad) {
        splashAdConfig = config;
        splashAd = ad;
    }

    @Override
    public void onStart(int value) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732013L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEnd() {
        long startTime = System.currentTimeMillis();
        // The container is read from the helper when the animation ends, not at construction, so
        // it must be set on the helper by then.
        splashAd.showSplashClickEyeView(splashAdConfig.container);
        SplashAdController.getInstance().reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732013L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
