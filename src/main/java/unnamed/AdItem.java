package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * One cached ad in a pool with the score it is ranked by (its eCPM; ScoredItemComparator sorts on it).
 */
public class AdItem {

    public final AdLoader loader;
    public final AdDetails details;
    /** event type (AdPoolManager: 2 = pool changed) */
    public final int type;
    public final int adPositionType;
    public final double score;

    public AdItem(AdLoader loader) {
        this.loader = loader;
        this.details = new AdDetails(loader);
        this.type = 0;
        this.adPositionType = loader != null ? loader.getAdPositionType() : 0;
        this.score = loader != null ? loader.getEcpm() : 0;
    }

    public AdItem(AdDetails details, int type, int adPositionType) {
        this.loader = null;
        this.details = details;
        this.type = type;
        this.adPositionType = adPositionType;
        this.score = details != null ? details.ecpm : 0;
    }
}
