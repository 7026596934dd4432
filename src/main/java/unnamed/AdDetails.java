package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The shown/loaded ad of a position as the UI and the pools see it: platform, ad source, price and position.
 */
public class AdDetails {

    public String platformName;
    public String sourceName;
    public String adId;
    public String positionId;
    public double ecpm;
    public int adPositionType;

    public AdDetails() {
    }

    public AdDetails(AdLoader loader) {
        if (loader != null) {
            platformName = loader.getPlatformName();
            sourceName = loader.getSourceName();
            adId = loader.getAdId();
            positionId = loader.getPlacementId();
            ecpm = loader.getEcpm();
            adPositionType = loader.getAdPositionType();
        }
    }
}
