/*
 * Groups two AdLoader references, primary and secondary, so both can travel as one object.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 持有两个 AdLoader
 */
public class AdLoaderHolder {
    public AdLoader primaryLoader;
    public AdLoader secondaryLoader;
}
