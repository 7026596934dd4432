/*
 * Receives an ad load's result: the position config and its AdLoader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoadCallback2 {

    /**
     * 广告加载回调方法
     */
    void onLoadResult(AdPositionConfig pair, AdLoader loader);

}
