/*
 * Builds the ordered candidate list for one ad position by matching each configured ad against a
 * price-range table taken from the shared AdChainController. getAds walks the position's
 * configured ads, looks up a RangeItem by ad platform, and picks a Catalog.Box from that item for
 * the ad's eCPM. Ads below a positive floor price are dropped. Each surviving ad becomes an
 * AdSlotState. bindLoader later hands that state's RangeItem and Box to the AdLoader, so getAds
 * must produce the states that bindLoader receives. The other overrides delegate to
 * AdPositionLoader and add elapsed-time measurement; reportAdList also records the result count in
 * the controller's statistics.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EcpmWaterfallLoader extends AdPositionLoader {
    /**
     * Holds the same controller passed to the superclass, typed as AdChainController so this class
     * can read loadResults, statistics and adUnitId.
     */
    public AdChainController adContext2;

    public EcpmWaterfallLoader(AdChainController adContext, PositionConfigBean positionConfig, ViewConfig viewConfig, boolean isPreLoad) {
        super(adContext, positionConfig, viewConfig, isPreLoad);

        this.adContext2 = adContext;
    }

    /**
     * Runs the superclass reporting first, then records the number of reported slots under this
     * controller's adUnitId.
     */
    @Override
    public void reportAdList(List<AdSlotState> result) {
        long timestamp = System.currentTimeMillis();

        super.reportAdList(result);

        adContext2.statistics.recordCount(adContext2.adUnitId, result.size());

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732557L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<AdSlotState> filterAds(List<AdSlotState> config) {
        long timestamp = System.currentTimeMillis();

        List<AdSlotState> result = super.filterAds(config);

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732557L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Looks up the RangeItem for a platform in the controller's loadResults. The result is null
     * when neither the platform key nor the fallback key has an entry; getAds treats null as "no
     * match".
     */
    public ItemManager.RangeItem findRequestKey(String adPlatform) {
        long timestamp = System.currentTimeMillis();

        if (!adContext2.loadResults.containsKey(adPlatform)) {
            adPlatform = StringDecoder.decode(new byte[]{}, new byte[]{}); // 找不到该平台的key时改用备用key
        }
        ItemManager.RangeItem requestInfo = adContext2.loadResults.get(adPlatform);

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732557L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestInfo;
    }

    /**
     * 匹配requestKey，如果找不匹配，那么放弃填充
     */
    @Override
    public List<AdSlotState> getAds() {
        // Returns a new list on every call. It is empty, never null, when the position has no ad
        // config or no ad matches. Order follows the config list.
        long timestamp = System.currentTimeMillis();

        List<AdSlotState> renderLoaders = new ArrayList<>();

        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            // 开始遍历广告位列表，从中获取渲染对象
            for (PositionConfigBean.PositionConfigItem config : adConfig) {
                // This eCPM is used both to select the range box and to compare against the floor
                // price.
                double bidPrice = config.getEcpmPrice();

                // 匹配requestKey因子
                ItemManager.RangeItem requestInfo = findRequestKey(config.getAdPlatform());
                // findMatchingRange runs only when a RangeItem was found. A null RangeItem and a
                // null box lead to different warning branches below.
                Catalog.Box slotConfig = requestInfo != null ? ItemManager.findMatchingRange(bidPrice, requestInfo) : null;
                if (slotConfig != null) {
                    // 判定是否小于底价
                    if (requestInfo.baseValue > 0 && bidPrice < requestInfo.baseValue) {
                        Logger3.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestInfo.offset
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestInfo.baseValue
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        continue;
                    }

                    // 创建AdSlotState并加入结果列表
                    AdSlotState slotState = new AdSlotState();
                    slotState.requestInfo = requestInfo;
                    slotState.positionItem = config;
                    slotState.slotConfig = slotConfig;
                    renderLoaders.add(slotState);

                    if (Logger3.isEnabled()) {
                        Logger3.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPlatform()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestInfo.offset
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotConfig.getWidth()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotConfig.getDepth()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (requestInfo == null) {
                    // Reached when neither the platform key nor the fallback key exists in
                    // loadResults; the ad is skipped.
                    if (Logger3.isEnabled()) {
                        Logger3.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPlatform()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPlatform()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // A RangeItem exists, but findMatchingRange returned no box for this bid
                    // price, so the ad is skipped.
                    if (Logger3.isEnabled()) {
                        Logger3.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPlatform()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestInfo.offset
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732557L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return renderLoaders;
    }

    @Override
    public void setConfig(PositionConfigBean config) {
        long timestamp = System.currentTimeMillis();

        super.setConfig(config);

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732557L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Expects a state built by getAds. After the superclass binding, it passes that state's range
     * item and box to the loader.
     */
    @Override
    public void bindLoader(AdSlotState state, AdLoader loader) {
        long timestamp = System.currentTimeMillis();

        super.bindLoader(state, loader);

        loader.setRangeItem(state.requestInfo, state.slotConfig);

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732557L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordEvent(String event, String adError) {
        long timestamp = System.currentTimeMillis();

        super.recordEvent(event, adError);

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732557L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @MainThread
    public void loadAds(ResultCallback3 callback) {
        long timestamp = System.currentTimeMillis();

        super.loadAds(callback);

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732557L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<AdSlotState> dedupeAds(List<AdSlotState> lastSelected) {
        long timestamp = System.currentTimeMillis();

        List<AdSlotState> result = super.dedupeAds(lastSelected);

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732557L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List<AdSlotState> sortAds(List<AdSlotState> lastSelected, Comparator<AdSlotState> adLoaderComparator) {
        long timestamp = System.currentTimeMillis();

        List<AdSlotState> result = super.sortAds(lastSelected, adLoaderComparator);

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732557L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
