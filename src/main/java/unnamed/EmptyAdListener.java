/*
 * Implements every AdEventListener5 callback shown here as a no-op, for places where a listener is
 * required but no reaction is wanted. No state is kept and all arguments are ignored. Each method
 * only takes two consecutive clock reads and prints their difference if it exceeds a fixed
 * constant.
 */
package unnamed;

public class EmptyAdListener implements AdEventListener5 {
    /**
     * Both clock reads are back to back, so elapsed measures only the reads themselves. It is
     * typically 0 ms, and can even be negative if the wall clock is adjusted between them.
     */
    @Override // unnamed.AdEventListener5
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The prepared Item is neither stored nor forwarded, so nothing downstream learns an ad is
     * ready through this listener.
     */
    @Override // unnamed.AdEventListener5
    public void onPrepared(Item result) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdEventListener5
    public void onAdDisplayed() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The failed Item is not inspected, and no retry, logging or propagation happens.
     */
    @Override // unnamed.AdEventListener5
    public void onFailed(Item adItem) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The closed Item is ignored, so any cleanup tied to closing must happen elsewhere.
     */
    @Override // unnamed.AdEventListener5
    public void onClosed(Item adItem) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A timeout is dropped silently, just like the other failure callbacks.
     */
    @Override // unnamed.AdEventListener5
    public void onAdTimeout() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdEventListener5
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The failure message string is discarded without being logged.
     */
    @Override // unnamed.AdEventListener5
    public void onAdFailed(String msg) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdEventListener5
    public void onAdRequested() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdEventListener5
    public void onAdReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A skipped video is not distinguished from a finished one; both do nothing.
     */
    @Override // unnamed.AdEventListener5
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdEventListener5
    public void onAdFinished() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This parameterless close callback behaves the same as onClosed(Item): neither does anything.
     */
    @Override // unnamed.AdEventListener5
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
