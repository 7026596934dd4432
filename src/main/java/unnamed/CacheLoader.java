/*
 * Resolves and starts one ad source for a fixed slot key, and reports whether that source is
 * ready. load gets settings from AppSdk and an adapter for the slot from AdSourceManager. It
 * rejects two adapter kinds and any source whose code is below the set minimum. Otherwise it marks
 * the loader ready and calls doLoad, unless the adapter already reports isLoading. isLoaded
 * combines the ready flag with the stored adapter, and onResult clears the flag when a result
 * arrives without an ad id. setScene and setMinVersion return this for chaining and should be
 * called before load, which reads both values.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class CacheLoader {
    private final String slotKey;
    /**
     * Starts at Integer.MIN_VALUE, so no source code can be below it and the version check passes
     * until setMinVersion raises it.
     */
    private int minVersion = Integer.MIN_VALUE;
    /**
     * Set true only by the accepted branch of load, and cleared only by onResult when the id is
     * empty.
     */
    private boolean ready;
    private BaseAdLoader2 loadedAd;
    private String scene;

    public CacheLoader(String slotKey) {
        this.slotKey = slotKey;
        this.ready = false;
    }

    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        // All three conditions must hold. For example, a ready loader whose adapter now reports
        // isLoading false still gives false.
        boolean loaded = this.ready && loadedAd != null && loadedAd.isLoading();
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065737761L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loaded;
    }

    public CacheLoader setScene(String scene) {
        long startTime = System.currentTimeMillis();
        this.scene = scene;
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065737761L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    public void onResult(String adId, String result) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats both null and "" as empty. Any non-empty id leaves the state
        // untouched, and result is only reported, never stored.
        if (TextUtils.isEmpty(adId)) {
            LogUtil.reportError(result);
            this.ready = false;
        }
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065737761L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void load(Context context) {
        long startTime = System.currentTimeMillis();
        AdConfigHolder appSettings = AppSdk.getAppSettings();
        // With no context nothing is loaded and no state changes.
        if (context == null) {
            long methodDuration = System.currentTimeMillis() - startTime;
            if (methodDuration > 1706065737761L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (appSettings == null) {
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodDuration = System.currentTimeMillis() - startTime;
            if (methodDuration > 1706065737761L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            AdSourceConfigCache.init(context);
            BaseAdLoader2 adapter = AdSourceManager.getInstance(appSettings).getAdapter(slotKey);
            // The field is overwritten before the null check, so a failed lookup drops any adapter
            // from an earlier call and makes isLoaded false.
            loadedAd = adapter;
            if (adapter == null) {
                LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long methodDuration = System.currentTimeMillis() - startTime;
                if (methodDuration > 1706065737761L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else if (!(adapter instanceof DefaultMonitor) && !(loadedAd instanceof UnitAdLoader)) {
                // Reached only for adapters that are neither DefaultMonitor nor UnitAdLoader;
                // those two kinds fall to the final error branch.
                AdSourceRegistry.AdSourceInfo source = AdSourceRegistry.getSource(this.slotKey);
                // A slot with no registry entry skips the version check. For example, after
                // setMinVersion(5), a source code of 3 is rejected and the scene goes into the
                // report, while a code of 5 or more proceeds.
                if (source != null && source.getCode() < this.minVersion) {
                    LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.scene);
                    long methodDuration = System.currentTimeMillis() - startTime;
                    if (methodDuration > 1706065737761L) {
                        System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                } else {
                    // ready is set before loading starts, so isLoaded can turn true as soon as the
                    // adapter reports isLoading.
                    this.ready = true;
                    // An adapter that already reports isLoading is not asked to load again, so
                    // repeated load calls do not start duplicate requests.
                    if (loadedAd.isLoading()) {
                        long methodDuration = System.currentTimeMillis() - startTime;
                        if (methodDuration > 1706065737761L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    } else {
                        loadedAd.doLoad(context, appSettings);
                        long methodDuration = System.currentTimeMillis() - startTime;
                        if (methodDuration > 1706065737761L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                }
            } else {
                LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long methodDuration = System.currentTimeMillis() - startTime;
                if (methodDuration > 1706065737761L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }
    }

    public CacheLoader setMinVersion(int minVersion) {
        long startTime = System.currentTimeMillis();
        // Affects only later load calls; an adapter that was already accepted stays in place.
        this.minVersion = minVersion;
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1706065737761L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    /** Receives the text CacheLoader2.load found (empty when nothing was cached). */
    public interface Listener {
        void onComplete(String msg);
    }
}
