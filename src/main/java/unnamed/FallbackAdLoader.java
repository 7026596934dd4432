/*
 * Decides readiness for a position ad by walking its loaders. The first loader found is accepted
 * if usable; otherwise it is swapped for the next available loader and the check recurses. With no
 * loader, the parent ad answers. checkReady always reports false, and showing is handed to
 * WaterfallAdController.runWaterfall.
 */
package unnamed;

import static unnamed.ConfigConstants.*;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class FallbackAdLoader extends BasePositionAd {
    public FallbackAdLoader(ViewConfig config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
        // The slot name joins decoded text pieces with tokenSuffix, the configured slot name and
        // sessionPathSuffix; it prefixes the swap log message.
        this.slotName = StringDecoder.decode(new byte[]{}, new byte[]{}) + tokenSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.slotName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionPathSuffix + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean checkReady() {
        long t = System.currentTimeMillis();
        long t1 = System.currentTimeMillis()-t;
        if(t1> 1706065732546L)
        System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public boolean isReady() {
        long t = System.currentTimeMillis();
        AdLoader loader = this.findLoader(true);
        if (loader != null){
            // Because && binds tighter than ||, this reads (not failed, not timed out, not
            // bidding) OR (not shown, not expired). For example, a failed loader that was never
            // shown and has not expired still counts as ready.
            if (!loader.isFailed() && !loader.isLoadTimeout() && !loader.isBidding() || !loader.isShown() && !CachedAdLoader.isLoaderExpired(loader)) {
                long t1 = System.currentTimeMillis()-t;
                if(t1> 1706065732546L)
                System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else {
                // swap the current loader for the next available one and check again
                AdLoader next = this.findAvailableLoader(loader.isBidding());
                if (next != null) {
                    Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getPositionId(), this.enabled);
                    this.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The stale loader is removed and the replacement prepended before recursing,
                    // so the next pass evaluates the replacement. The recursion stops when no
                    // replacement is found.
                    this.removeLoader(loader);
                    this.prependLoader(next);
                    boolean ready = this.isReady();
                    long t1 = System.currentTimeMillis()-t;
                    if(t1> 1706065732546L)
                    System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return ready;
                } else {
                    long t1 = System.currentTimeMillis()-t;
                    if(t1> 1706065732546L)
                    System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            }
        } else if (this.parent != null) {
            boolean parentReady = this.parent.isReady();
            long t1 = System.currentTimeMillis()-t;
            if(t1> 1706065732546L)
            System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return parentReady;
        } else {
            long t1 = System.currentTimeMillis()-t;
            if(t1> 1706065732546L)
            System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

    }

    @Override
    public void showAd(Activity activity, int container) {
        long t = System.currentTimeMillis();
        // Passes this ad, the activity and the container id on to the waterfall controller.
        WaterfallAdController.runWaterfall(this, activity, container);
        long t1 = System.currentTimeMillis()-t;
        if(t1> 1706065732546L)
        System.out.println(t1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
