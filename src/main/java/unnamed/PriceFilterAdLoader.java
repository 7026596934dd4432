/*
 * Filters ad loaders by price inside a load task. Ready loaders whose eCPM passes the configured
 * fixed or dynamic price rule are held back instead of being dropped or stored by the base task.
 * isPriceAcceptable holds the rule, and onLoaderDropped and storeLoader both check readiness plus
 * that rule before deferring to the superclass. linkLoaders removes the current loader in every
 * case and sends rejected ones through storeLoader under unitKey. The task itself never reports
 * ready, shows nothing and fills no loader.
 */
package unnamed;

import static unnamed.ConfigConstants.*;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PriceFilterAdLoader extends AbstractAdLoadTask {

    public PriceFilterAdLoader(ViewConfig aliveTaskConfig) {
        super(aliveTaskConfig);
        // slotName is a log prefix. Its suffix comes from the first enabled switch in the order
        // bidding, fixed price, threshold, dynamic price, and only the dynamic branch also
        // replaces the prefix.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tokenSuffix = "";
        if (AdSwitchConfig.isBiddingEnabled()) {
            tokenSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isFixedPriceEnabled()) {
            tokenSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isThresholdEnabled()) {
            tokenSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitchConfig.isDynamicPriceEnabled()) {
            tokenSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // log前缀
        slotName = prefix +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionPathSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                aliveTaskConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + tokenSuffix
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Fixed price is tested before dynamic price, so when both switches are on the fixed rule
     * wins; with neither on, every loader is rejected.
     */
    private boolean isPriceAcceptable(AdLoader loader) {
        long st = System.currentTimeMillis();

        double price = loader.getEcpm();
        Logger3.info(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);

        if (AdSwitchConfig.isFixedPriceEnabled()) {
            // A null fixed price counts as 0.0, so only an eCPM of 0 or below passes; for example
            // 0.0 is accepted and 1.5 is rejected.
            double fixedPrice = AdSwitchConfig.getFixedPrice() != null ? AdSwitchConfig.getFixedPrice() : 0.0;
            Logger3.info(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + fixedPrice);
            // The bound is inclusive: a fixed price of 2.0 accepts eCPM 2.0 and rejects 2.01.
            boolean b = price <= fixedPrice;
            long cost = System.currentTimeMillis() - st;
            if (cost > 1706065732548L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        } else if (AdSwitchConfig.isDynamicPriceEnabled()) {
            Double dynamicPrice = AdSwitchConfig.getDynamicPrice();
            Logger3.info(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + dynamicPrice);
            // The bound is strict and a null price rejects: a dynamic price of 3.0 accepts 2.5 but
            // rejects 3.0, and a null dynamic price rejects every loader.
            boolean b = dynamicPrice != null && price < dynamicPrice;
            long cost = System.currentTimeMillis() - st;
            if (cost > 1706065732548L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        }
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732548L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private boolean isLoaderReady2(AdLoader loader) {
        long st = System.currentTimeMillis();

        // Null-safe; a loader counts as ready when it loaded successfully or already has a cached
        // ad.
        boolean b = loader != null && (loader.isLoadSuccess() || loader.isCacheReady());
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732548L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public boolean isReady() {
        long st = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732548L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so this task never reports itself ready to show.
        return false;
    }

    @Override
    public void showAd(Activity activity, int adCount) {
        // Showing does nothing here; only the elapsed-time check runs.
        long st = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732548L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderDropped(AdLoader loader) {
        long st = System.currentTimeMillis();

        Logger3.debugChunked(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A ready loader that passes the price rule is only logged, then the method returns early,
        // so the base drop handling is skipped for it; every other loader, including null, goes to
        // super.onLoaderDropped.
        if (isLoaderReady2(loader) && isPriceAcceptable(loader)) {
            Logger3.warn(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getAdSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - st;
            if (cost > 1706065732548L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.onLoaderDropped(loader);
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732548L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void linkLoaders(AdLoader current, AdLoader next) {
        long st = System.currentTimeMillis();

        // The next loader is not used; a null current leaves nothing to do but the timing check.
        if (current != null) {
            double price = current.getEcpm();
            Logger3.info(logTag, slotName +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both branches remove current; they differ in the note appended to logBuffer and in
            // whether the loader is stored.
            boolean accept = isPriceAcceptable(current);
            if (accept) {
                // The note logged follows the same switch order that decided acceptance in
                // isPriceAcceptable.
                if (AdSwitchConfig.isFixedPriceEnabled()) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger3.info(logTag,
                            slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdSwitchConfig.isDynamicPriceEnabled()) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger3.info(logTag,
                            slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + current.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                removeLoader(current);
            } else {
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoader(current);
                // The call goes through this class's storeLoader, which re-checks readiness and
                // price. Because the price was just rejected, it reaches super.storeLoader unless
                // the switches or prices changed in between.
                storeLoader(unitKey, current);
                removeLoader(current);
            }
        }
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732548L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryFillLoader(AdLoader loader) {
        long st = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732548L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so this task fills no loader.
        return false;
    }

    @Override
    public void storeLoader(String storeType, AdLoader loader) {
        long st = System.currentTimeMillis();

        Logger3.debugChunked(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same check as onLoaderDropped: a ready loader within the price rule is logged and not
        // passed to the base store. Everything else, including null or not-ready loaders, goes to
        // super.storeLoader with the given storeType.
        if (isLoaderReady2(loader) && isPriceAcceptable(loader)) {
            Logger3.warn(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getAdSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - st;
            if (cost > 1706065732548L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.storeLoader(storeType, loader);
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732548L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
