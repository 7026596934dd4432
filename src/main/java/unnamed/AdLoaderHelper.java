/*
 * Resolves ad platforms to loader objects through reflection. findChannel looks up a MethodInfo by
 * key in AdSourceManager and instantiates its ownerClass as a BaseAdLoader2. createAdLoader later
 * takes that loader's platform name, looks up the same config, instantiates its returnType as an
 * AdLoaderFactory and lets the factory build the AdLoader. A missing config or a failed
 * instantiation ends in a null return rather than an exception, so callers must null-check each
 * result. Each method also times itself and prints only past a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderHelper {
    /**
     * Builds cls through its no-argument constructor. Any exception is swallowed and yields null,
     * including a ClassCastException when cls is not a BaseAdLoader2.
     */
    private static BaseAdLoader2 createChannel(Class<?> cls) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        BaseAdLoader2 baseAdLoader2 = null;
        // A null class returns before any reflection is attempted, still passing through the
        // timing check.
        if (cls == null) {
            long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
            if (elapsed > 1706065732536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        }
        try {
            baseAdLoader2 = (BaseAdLoader2) cls.newInstance();
        } catch (Exception e) {
        }
        // The platform name is logged only when construction succeeded.
        if (baseAdLoader2 != null) {
            Logger3.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + baseAdLoader2.getPlatformName() + StringDecoder.decode(new byte[0], new byte[0]) + baseAdLoader2);
        }
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1706065732536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return baseAdLoader2;
    }

    /**
     * Each call reflectively constructs a new object, so each call returns a fresh loader rather
     * than a cached one. It returns null when AdSourceManager has no config for str or when the
     * class cannot be instantiated.
     */
    public static BaseAdLoader2 findChannel(String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        MethodInfo methodInfo = AdSourceManager.getConfig(str);
        if (methodInfo != null) {
            BaseAdLoader2 baseAdLoader2CreateChannel = createChannel(methodInfo.ownerClass);
            long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
            if (elapsed > 1706065732536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return baseAdLoader2CreateChannel;
        }
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1706065732536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    /**
     * No explicit null check is needed here. A null cls throws NullPointerException inside the
     * try, and the catch turns it into null. The finally timing check runs on both the success and
     * the failure path.
     */
    private static AdLoaderFactory createLoaderFactory(Class<?> cls) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        try {
            return (AdLoaderFactory) cls.newInstance();
        } catch (Exception e) {
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
            if (elapsed > 1706065732536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    public static AdLoader createAdLoader(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adListener6, AdViewState adViewState, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // The warning tag is built from str up front but is used only on the failure path below.
        String str2 = StringDecoder.decode(new byte[0], new byte[0]) + str + StringDecoder.decode(new byte[0], new byte[0]);
        // A null loader maps to an empty platform name, which is then looked up in AdSourceManager
        // like any other key.
        String platformName = baseAdLoader2 != null ? baseAdLoader2.getPlatformName() : "";
        MethodInfo methodInfo = AdSourceManager.getConfig(platformName);
        // The factory class comes from returnType of the same config entry that findChannel reads
        // ownerClass from. A missing entry skips instantiation entirely.
        AdLoaderFactory adLoaderFactoryCreateLoaderFactory = methodInfo != null ? createLoaderFactory(methodInfo.returnType) : null;
        if (adLoaderFactoryCreateLoaderFactory != null) {
            AdLoader adLoaderCreateLoader = adLoaderFactoryCreateLoaderFactory.createLoader(context, baseAdLoader2, positionConfigItem, adListener6, adViewState, str);
            long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
            if (elapsed > 1706065732536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return adLoaderCreateLoader;
        }
        // Reached when there is no config or the factory could not be created. The platform name
        // is logged so the unmatched key is visible.
        Logger3.warn(str2, StringDecoder.decode(new byte[0], new byte[0]) + platformName + StringDecoder.decode(new byte[0], new byte[0]));
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1706065732536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }
}
