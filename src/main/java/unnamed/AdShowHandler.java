/*
 * A chain controller whose readiness, display and loader-filling steps do nothing: isReady and
 * tryFillLoader return false, and showAd only runs the timing check. Its real work is in setup and
 * in starting requests. The constructor builds an environment-tagged slot name that log messages
 * use. appendLoader admits only loaders that report support. startAdRequest stores the request's
 * loader under unitKey and, when an observable exists, also moves it to the front, before handing
 * off to the parent.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdShowHandler extends AdChainController {

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732552L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return false;

    }

    public AdShowHandler(ViewConfig viewConfig) {
        super(viewConfig);
        // prefix starts as one decoded value; only the sandbox branch below replaces it.
        String prefix = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String suffix;
        // Environments are checked in the order dev, test, pre, sandbox, and the first match wins;
        // when none matches, suffix is empty and the name ends with only the decoded separators.
        if (AdSwitchConfig.isDevEnvironment()) {
            suffix = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (AdSwitchConfig.isTestEnvironment()) {
            suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isPreEnvironment()) {
            suffix = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (AdSwitchConfig.isSandboxEnvironment()) {
            suffix = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            suffix = "";
        }

        // adKey and index are read after super(viewConfig) has run, so the name uses whatever
        // values the parent constructor left in them.
        this.slotName = prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.index + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void showAd(Activity activity, int n) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732552L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    }

    @Override
    public boolean tryFillLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732552L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return false;
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Unsupported loaders are only logged and never reach super.appendLoader, so this handler
        // does not add them.
        if (!adLoader.isSupported()) {
            Logger3.info(this.logTag, this.slotName + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732552L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            super.appendLoader(adLoader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732552L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void startAdRequest(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        // Without an observable the loader is only stored. With one, a marker is appended to
        // logBuffer, and the loader is unlinked, stored under unitKey and prepended, in that
        // order. The parent's startAdRequest runs in both cases.
        if (this.observable == null) {
            storeLoader(this.unitKey, adLoader);
        } else {
            this.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            unlinkLoader(adLoader, false);
            storeLoader(this.unitKey, adLoader);
            prependLoader(adLoader);
        }
        super.startAdRequest(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
