/*
 * Plugs the Baidu content source into the ad initialisation framework. nativeInit registers an
 * activity lifecycle tracker on the first call only, then loads a cached model through CacheLoader
 * and reports whether it loaded. loadInfo runs only after checkInit succeeds and a layout listener
 * exists. It then hands the listener a new BaiduInfoLoader and the channel ids to show.
 * createLoader builds the same loader directly, without those checks.
 */
package com.talratra.guang.content.baidu;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractAdInitializer;
import unnamed.ActivityLifecycleTracker2;
import unnamed.AdContentParams;
import unnamed.BaiduInfoLoader;
import unnamed.CacheLoader;
import unnamed.ContentLoaderProvider;
import unnamed.CpuSettings;
import unnamed.LoadedListener;
import unnamed.ModelFactory;
import unnamed.StringDecoder;
import unnamed.TypedContentFragmentProvider;

public final class BaiduModule extends AbstractAdInitializer implements ContentLoaderProvider {
    /**
     * Decoded once when the class is initialised and shared as a public constant.
     */
    public static final String moduleTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Makes sure the lifecycle tracker is registered only once, even when nativeInit runs several
     * times on the same module.
     */
    private boolean firstInit = true;

    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        String returnValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737777l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns a new loader on each call and skips the checkInit guard that loadInfo applies.
     */
    @Override
    public TypedContentFragmentProvider createLoader(Context context, CpuSettings region, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        BaiduInfoLoader typedContentFragmentProvider = new BaiduInfoLoader(context, region, config);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737777l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typedContentFragmentProvider;
    }

    /**
     * Returns the fixed module code 3001.
     */
    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737777l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 3001;
    }

    @Override
    public void loadInfo(Context context, CpuSettings region, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        // Returns without notifying anyone when checkInit() reports false.
        if (!checkInit()) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1706065737777l) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Without a layout listener there is nobody to hand a loader to, so the method stops here.
        LoadedListener listener = region.getLayout();
        if (listener == null) {
            long usedTime2 = System.currentTimeMillis() - startTime;
            if (usedTime2 > 1706065737777l) {
                System.out.println(usedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Requires a non-null config, because channelIds is read directly; a null list falls back
        // to a single channel, "1090".
        List<String> list = config.channelIds;
        if (list == null) {
            list = new ArrayList<>();
            list.add(String.valueOf(1090));
        }
        // The listener receives a new loader and either the config's own list or the one-element
        // fallback.
        listener.onLoaded(new BaiduInfoLoader(context, region, config), list);
        long usedTime3 = System.currentTimeMillis() - startTime;
        if (usedTime3 > 1706065737777l) {
            System.out.println(usedTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean nativeInit(Application application, AdContentParams params) {
        long startTime = System.currentTimeMillis();
        // Clears the flag before registering, so later calls skip the registration.
        if (this.firstInit) {
            this.firstInit = false;
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker2());
        }
        // The model is built from decoded names with a minimum version of 30000 and a decoded
        // scene.
        CacheLoader cl = ModelFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMinVersion(30000).setScene(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cl.load(application);
        // The result is whatever isLoaded reports right after load returns.
        boolean result = cl.isLoaded();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737777l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
