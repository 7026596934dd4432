/*
 * Abstract base for an ad loader: subclasses supply doLoad and getPlatformName, and the base wraps
 * loading, status queries and naming around them. loadAd runs doLoad synchronously and then
 * reports success to an optional callback. The loading flag changes only through markLoading and
 * markIdle, never through loadAd. Status and placement methods return fixed defaults here for
 * subclasses to override. Every name getter ends at getPlatformName.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class BaseAdLoader2 {

    /**
     * volatile, so a write from markLoading or markIdle on one thread is seen by isLoading on
     * another. No method here reads and writes the flag in one atomic step.
     */
    private volatile boolean loading;
    public boolean enabled = true;

    public abstract void doLoad(Context context, AdConfigHolder config);

    /**
     * The callback receives success true with a null message as soon as doLoad returns, whatever
     * doLoad did. If doLoad throws, the callback is skipped. A null callback is allowed.
     */
    public void loadAd(Context ctx, AdConfigHolder adConfigHolder, LoadCallback callback) {
        long start = System.currentTimeMillis();
        doLoad(ctx, adConfigHolder);
        if (callback != null) {
            callback.onResult(true, null);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732588L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Ignores clickTime and always returns true in this base class.
     */
    @Deprecated
    public boolean isReady(int clickTime) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Always returns false here, so a base loader never counts as expired.
     */
    public boolean isExpired() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732588L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Ignores silentTime and always returns false. A subclass that relies on both readiness checks
     * should override this and isReady together.
     */
    @Deprecated
    public boolean isAvailable(int silentTime) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    public boolean isLoading() {
        long start = System.currentTimeMillis();
        boolean result = loading;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732588L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Callers must pair markLoading with markIdle themselves, since nothing in this class clears
     * the flag.
     */
    public void markLoading() {
        long start = System.currentTimeMillis();
        loading = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markIdle() {
        long start = System.currentTimeMillis();
        loading = false;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Ignores checkClicked and logs a warning built from getPlatformName plus a decoded suffix,
     * passing null as Logger3's first argument.
     */
    public void report(boolean checkClicked) {
        long start = System.currentTimeMillis();
        Logger3.warn(null, getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns 0 unless a subclass overrides it.
     */
    public int getPriority() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }

    public abstract String getPlatformName();

    /**
     * Returns null, and setPlacementId discards its argument. A subclass must override both for a
     * placement id to round-trip, and getAppId inherits the null.
     */
    public String getPlacementId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    public void setPlacementId(String placementId) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void onActivity(Activity activity) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * getName, getSourceType and getChannel all reach getPlatformName, directly or through this
     * method. Overriding getPlatformName therefore renames all of them unless one is overridden
     * separately.
     */
    public String getSourceName() {
        long start = System.currentTimeMillis();
        String result = getPlatformName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    // 广告链日志里读的来源名
    public String getName() {
        return getSourceName();
    }

    /** 上报用：平台应用 id（未单独配置时为广告位 id）与渠道（平台名） */
    public String getAppId() {
        return getPlacementId();
    }

    public String getChannel() {
        return getPlatformName();
    }

    public String getSourceType() {
        return getSourceName();
    }

    /**
     * loadAd only ever calls onResult with success true and a null errorMsg.
     */
    public interface LoadCallback {
        void onResult(boolean success, String errorMsg);
    }
}
