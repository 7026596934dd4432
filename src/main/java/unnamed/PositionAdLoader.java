/*
 * Receives a position-config result as a PositionConfigListener and turns it into either an ad id
 * or an error for an AbstractAdListener, always posted through ThreadUtils2.postToMain. onSuccess
 * takes the ad id of the first config entry. onError logs, reports status 3 through
 * EventReporter3, then calls dispatchLoad, as does onSuccess when the config is missing or empty.
 * When an adId was set with setAdId, dispatchLoad turns an error into a ready call with that id.
 * The posted runnables read adId only when they run, so a setAdId made before the post executes
 * still counts.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public final class PositionAdLoader implements PositionConfigListener {

    /**
     * Prepended to every log message, and passed as the second argument of reportAdStatus.
     */
    private final String logPrefix;
    private final AbstractAdListener listener;
    /**
     * Optional fallback id. Null or empty means failures reach listener.onError.
     */
    private String adId;
    /**
     * Only used to tag Logger3 calls.
     */
    private String sessionId;

    public PositionAdLoader(String logPrefix, AbstractAdListener adListener) {
        this.logPrefix = logPrefix;
        this.listener = adListener;
    }

    @Override
    public void onSuccess(PositionConfigBean adInfo) {
        long start = System.currentTimeMillis();
        // A null bean, a null list or an empty list are all treated as failure and dispatched with
        // code -1.
        if (adInfo == null || adInfo.getAdConfig() == null || adInfo.getAdConfig().isEmpty()) {
            Logger3.error(sessionId, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchLoad(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732526L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }

        Logger3.debugChunked(sessionId, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Only entry 0 is used; any further entries are ignored.
        String configAdId = adInfo.getAdConfig().get(0).getAdId();

        // With no listener the success is dropped and nothing is posted.
        if (listener != null) {
            ThreadUtils2.postToMain(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    getListener(PositionAdLoader.this).onAdReady(configAdId);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1706065732526L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732526L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return;
    }

    @Override
    public void onError(int code, String errorMessage) {
        long start = System.currentTimeMillis();
        Logger3.error(sessionId, logPrefix + errorMessage);
        // Status 3 is reported with empty strings for the two middle text arguments.
        EventReporter3.getInstance(AppSdk.getApplication()).reportAdStatus(3, logPrefix, "", "", errorMessage);
        dispatchLoad(code, errorMessage);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732526L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return;
    }

    // Reports the error on the main thread, or the preset ad id when one was given
    private void dispatchLoad(final int code, final String msg) {
        long start = System.currentTimeMillis();
        // With no listener nothing is posted, so the failure is silently dropped.
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732526L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        ThreadUtils2.postToMain(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // TextUtils.isEmpty is true for both null and "", so setAdId("") behaves like no
                // id. With adId "123", a failed load still delivers onAdReady("123").
                if (TextUtils.isEmpty(getAdId5(PositionAdLoader.this))) {
                    getListener(PositionAdLoader.this).onError(code, msg);
                } else {
                    getListener(PositionAdLoader.this).onAdReady(getAdId5(PositionAdLoader.this));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732526L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return;
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732526L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return;
    }

    public void setSessionId(String sessionId) {
        long start = System.currentTimeMillis();
        this.sessionId = sessionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732526L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return;
    }

    public void setAdId(String adId) {
        long start = System.currentTimeMillis();
        this.adId = adId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732527L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return;
    }

    /**
     * Subclasses implement only onAdReady. onSuccess is final and does nothing, so the raw bean
     * never reaches a subclass, and onError defaults to doing nothing.
     */
    public static abstract class AbstractAdListener implements PositionConfigListener {

        public abstract void onAdReady(String adId);

        @Deprecated
        @Override
        public final void onSuccess(PositionConfigBean adInfo) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732526L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }

        @Override
        public void onError(int code, String errorMessage) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732526L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
    }

    /**
     * Static accessor that the anonymous runnables use to read the private listener field.
     */
    public static AbstractAdListener getListener(PositionAdLoader adLoader) {
        long start = System.currentTimeMillis();
        Object result = adLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732527L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (AbstractAdListener) result;
    }

    /**
     * Static accessor for the private adId field. It is read at run time, not when the runnable is
     * created.
     */
    public static String getAdId5(PositionAdLoader adLoader) {
        long start = System.currentTimeMillis();
        Object result = adLoader.adId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732527L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (String) result;
    }
}
