/*
 * Declares the four events an ad display reports to a listener: clicked, closed, loaded and shown,
 * each with a context or activity and a settings object. The nested adapter implements all four,
 * so a listener can extend it and override only the events it needs. None of the adapter bodies
 * touch the ad or their arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface AdShowListener {
    void onAdClicked(Activity activity, AdConfig3 adConfig);

    /**
     * Still part of the contract despite the deprecation, and the adapter implements it, so
     * adapter subclasses need not override it.
     */
    @Deprecated
    void onAdClosed(Activity activity, CpuSettings infoConfig);

    /**
     * Receives a plain Context rather than an Activity, so an implementation cannot assume a
     * foreground screen at load time.
     */
    void onAdLoaded(Context context, CpuSettings infoConfig);

    void onAdShown(Activity activity, Settings2 settings2);

    public static class AdShowListenerAdapter implements AdShowListener {
        @Override
        public void onAdClicked(Activity activity, AdConfig3 adConfig) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732399L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onAdClosed(Activity activity, CpuSettings infoConfig) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732399L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onAdShown(Activity activity, Settings2 settings2) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732399L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onAdLoaded(Context context, CpuSettings infoConfig) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732399L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
