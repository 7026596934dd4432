/*
 * Implements each SessionEventHandler callback with a body that does no ad handling, so a subclass
 * can override only the events it cares about and inherit the rest. Callers can pass an instance,
 * or an anonymous subclass of it, wherever a SessionEventHandler is required without writing every
 * method.
 */
package unnamed;

/**
 * 广告监听器的空实现，用于简化接口实现。
 */
public class AdListenerAdapter implements SessionEventHandler {
    /**
     * Readiness is ignored here. Override this to act once an ad can be shown.
     */
    @Override
    public void onAdReady() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * failMsg is accepted and dropped. A subclass that needs the failure reason has to override
     * this method.
     */
    @Override
    public void onAdFailed(String failMsg) {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Override this to react when loading completes. The base version does nothing with the event.
     */
    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The timeout is not handled here. A subclass that wants to retry or fall back must do so in
     * its own override.
     */
    @Override
    public void onAdTimeout() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes any Object and ignores it. An override has to check the event's type itself, because
     * the signature gives it none.
     */
    @Override
    public void handleEvent(Object event) {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closing is ignored here. Any cleanup tied to the ad's close belongs in an override.
     */
    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A skipped video is not reported anywhere by this base body.
     */
    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clicks are ignored here. Override this to count or forward them.
     */
    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Display is ignored here, in the same way as the other callbacks.
     */
    @Override
    public void onAdDisplayed() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A request is not recorded here. Subclasses can log it by overriding.
     */
    @Override
    public void onAdRequested() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finishing is ignored. An override can use it to release resources tied to the ad.
     */
    @Override
    public void onAdFinished() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
