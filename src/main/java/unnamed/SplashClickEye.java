/*
 * Moves a running splash ad's view into an activity's content area, and hides it again when the
 * ad's click-eye closes. showClickEye reads the shared SplashAdController; if the controller is
 * not animating, it resets it and stops. Otherwise, it asks the controller to transition its
 * splash view into the android.R.id.content container. On success, it registers a ClickEyeListener
 * on the ad, which removes the view and resets the controller on close.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/*
 * Splash click-eye handling for an activity
 */
public class SplashClickEye {
    public final Activity activity;

    public SplashClickEye(Activity activity) {
        this.activity = activity;
    }

    public void showClickEye() {
        long startTime = System.currentTimeMillis();
        SplashAdController animator2 = SplashAdController.getInstance();
        // Nothing is transitioned unless the controller reports an animation in progress, and in
        // that case the controller is reset before returning.
        if (!animator2.animating) {
            animator2.reset();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732055L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ViewGroup transitionView = null;
        // The ad is held through a reference on the controller and may already be cleared, in
        // which case no transition is attempted.
        CSJSplashAd csjSplashAd = animator2.splashAd != null ? animator2.splashAd.get() : null;
        if (csjSplashAd != null) {
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            CSJSplashAd finalCsjSplashAd = csjSplashAd;
            SplashClickEyeCallback callback = new SplashClickEyeCallback(this, finalCsjSplashAd, animator2);
            // Without a content view or a splash view, there is also no transition, and the method
            // returns at the null check below.
            if (viewGroup != null && animator2.splashView != null) {
                transitionView = animator2.transitionView(animator2.splashView, viewGroup, callback);
            }
        }
        if (transitionView == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732055L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Passing 0, 0 turns off the pending window transition animation, so only the moved view
        // is seen.
        activity.overridePendingTransition(0, 0);
        // The ad is read from the controller again; if it has been cleared in the meantime, the
        // listener is built but never registered.
        CSJSplashAd eyeAd = animator2.splashAd == null ? null : animator2.splashAd.get();
        CSJSplashAd.SplashClickEyeListener finalCsjSplashAd =
                new ClickEyeListener(transitionView, eyeAd);
        if (eyeAd != null) {
            eyeAd.setSplashClickEyeListener(finalCsjSplashAd);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732055L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the transitioned view only through a SoftReference, so the listener itself does not
     * keep the view alive.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        public SoftReference<View> viewRef;

        public ClickEyeListener(View view, CSJSplashAd splashAd) {
            this.viewRef = new SoftReference<>(view);
            SoftReference<CSJSplashAd> ad = new SoftReference<>(splashAd);
        }

        /**
         * The ready-to-show and click events take no action here.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long startTime = System.currentTimeMillis();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732069L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732069L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Hides and detaches the view once, then nulls the reference so a repeated close skips
         * that step. The controller is reset on every close, even when the view is already gone.
         */
        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                ViewUtils3.detachFromParent(viewRef.get());
                viewRef = null;
            }
            SplashAdController.getInstance().reset();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732069L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
