/*
 * Turns a position's ad configuration into an ordered list of slots, each bound to a loader, and
 * delivers that list to a callback. loadAds hands loadAndNotify to ThreadUtils2.execute, which
 * runs getAds, sortAds, filterAds and dedupeAds in that order, then posts the result through
 * ThreadUtils2.postToMain. Sorting must come before filterAds, because priority levels only group
 * equal prices that sit next to each other. Each slot's priority is then copied onto its loader in
 * bindLoader. positionConfig, adContext and the log tag and prefix are shared by every step, and
 * setConfig and recordEvent may replace them between loads.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements the AdListManager steps; every method measures its own elapsed time and prints it
 * only when it exceeds the fixed threshold constant.
 */
public class AdPositionLoader implements AdListManager {
    public AdChainNode adContext;
    public PositionConfigBean positionConfig;
    public ViewConfig loadCallback;
    /**
     * Copied into the bidMode of each request built by buildLoadParams.
     */
    public boolean parallel;
    /**
     * Set only through recordEvent; until then it is null, and string concatenation in the log
     * calls renders a null prefix as "null".
     */
    public String logTag;
    public String logPrefix;


    /**
     * Leaves logTag and logPrefix unset, so recordEvent should be called before loading if tagged
     * logs are wanted.
     */
    public AdPositionLoader(AdChainNode adContext, PositionConfigBean config, ViewConfig callback, boolean isParallelLoad){
        this.parallel = isParallelLoad;
        this.positionConfig = config;
        this.adContext = adContext;
        this.loadCallback = callback;
    }

    /**
     * Runs the full pipeline on the calling thread and posts only the callback to
     * ThreadUtils2.postToMain, so callback.onResult sees the final list after every loader has
     * been created and bound.
     */
    private void loadAndNotify(ResultCallback3<List<AdSlotState>> callback){
        // 加载
        long timeMis1=System.currentTimeMillis();
        Logger3.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdSlotState> adList = getAds();
        Comparator<AdSlotState> comparator = new EcpmComparator();
        // The comparator passed here is not the one used; sortAds builds its own EcpmComparator.
        adList = sortAds(adList, comparator);
        // Must follow sorting, since priority levels are counted by changes in price between
        // neighbours.
        adList = filterAds(adList);
        Logger3.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adList.size());
        adList = dedupeAds(adList);
        // Copied into an effectively final local so the lambda can capture it.
        List<AdSlotState> finalAdList = adList;
        ThreadUtils2.postToMain(() -> {
       long timeMis2=System.currentTimeMillis();
            callback.onResult(finalAdList);
            long timeMis2Cost=System.currentTimeMillis()-timeMis2;
            if(timeMis2Cost>1706065732564L)
            System.out.println( timeMis2Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        });

        long timeMis1Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis1Cost>1706065732564L)
        System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Only emits a debug log line; the list it receives is not read.
     */
    public void reportAdList(List<AdSlotState> adList) {
        long timeMis1=System.currentTimeMillis();
        Logger3.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeMis1Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis1Cost>1706065732564L)
        System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * 给广告列表设置优先级priority，同价格的广告有相同的优先级
     */
    @Override
    public List<AdSlotState> filterAds(List<AdSlotState> adList) {
        // Walks the sorted list and starts a new level at each change in price. Example with
        // prices 5.0, 5.0, 3.2: price starts at -999, so the first item gets level 1, the second
        // matches and keeps 1, and the third gets 2. An item priced exactly -999 at the head would
        // stay at level 0.
        long timeMis1=System.currentTimeMillis();
        int ecpmLevel = 0;
        double price = -999;
        for (AdSlotState item : adList) {
            double ecpmPrice = item.positionItem.getEcpmPrice();
            if (price != ecpmPrice) {
                ecpmLevel += 1;
            }
            item.priority = ecpmLevel;
            if (Logger3.isEnabled()) {
                Logger3.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.positionItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel);
            }
            // Remembered for the next item, so only adjacent equal prices share a level; unsorted
            // input can give the same price two levels.
            price = ecpmPrice;
        }
        long timeMis1Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis1Cost>1706065732564L)
        System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adList;
    }

    @Override
    public List<AdSlotState> getAds() {
        // Creates one fresh AdSlotState per config item, in config order, with no priority or
        // loader yet. A null or empty config list gives an empty result; a null positionConfig
        // throws.
        long timeMis1=System.currentTimeMillis();
        ArrayList<AdSlotState> adSlotStates = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> items = positionConfig.getAdConfig();
        if(items!=null&&items.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : items) {
                AdSlotState adSlotState = new AdSlotState();
                adSlotState.positionItem = item;
                adSlotStates.add(adSlotState);
            }
        }

        long timeMis1Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis1Cost>1706065732564L)
        System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adSlotStates;
    }

    @Override
    public void setConfig(PositionConfigBean config) {
        long timeMis1=System.currentTimeMillis();
        // Replaces the configuration read by the next getAds and buildLoadParams; a load already
        // under way may read either value.
        this.positionConfig = config;
        long timeMis1Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis1Cost>1706065732564L)
        System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * 广告加载器和广告配置项进行关联
     */
    public void bindLoader(AdSlotState adSlotState, AdLoader adLoader) {
        long timeMis1=System.currentTimeMillis();
        // Relies on filterAds having set priority already; before that it carries whatever value a
        // new AdSlotState holds.
        adLoader.setPriority(adSlotState.priority);
        adSlotState.loader = adLoader;
        long timeMis1Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis1Cost>1706065732564L)
        System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    public void recordEvent(String tag, String prefix) {
        long timeMis1=System.currentTimeMillis();
        // Stores the tag and prefix added to every log line this instance writes.
        logPrefix = prefix;
        logTag = tag;
        long timeMis1Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis1Cost>1706065732564L)
        System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public AdRequestFactory.LoadResult tryLoad(
            PositionConfigBean.PositionConfigItem configItem,
            AdConfigResponse.PositionAdTypeConfig slotConfig,
            AdRequestFactory.RequestParams requestParams,
            @Nullable PositionConfigFilter configFilter) {
        long timeMis1=System.currentTimeMillis();
        // Requests a loader for one config item; a null loader means the item was rejected, and
        // reason may explain why.
        AdRequestFactory.LoadResult loadResult = AdRequestFactory.loadBidItem(requestParams, configItem, slotConfig, configFilter);
        if (loadResult.loader == null) {
            // Logs only a non-empty reason, so rejections without one pass silently.
            if (!TextUtils.isEmpty(loadResult.reason)) {
                Logger3.debugChunked(logTag, logPrefix + loadResult.reason);
            }
            long timeMis1Cost=System.currentTimeMillis()-timeMis1;
            if(timeMis1Cost>1706065732564L)
            System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

            return loadResult;
        }
        long timeMis2Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis2Cost>1706065732564L)
        System.out.println( timeMis2Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return loadResult;

    }

    @Override
    public void loadAds(@MainThread ResultCallback3<List<AdSlotState>> resultCallback) {
        // Returns right away; resultCallback runs later, after the pipeline finishes on the thread
        // ThreadUtils2.execute uses.
        long timeMis1=System.currentTimeMillis();
        ThreadUtils2.execute(() -> {
            loadAndNotify(resultCallback);
        });
        long timeMis1Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis1Cost>1706065732564L)
        System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Collects context, unit id, configuration and timing into one request object; dedupeAds
     * builds it once and shares it across every item in a pass.
     */
    public AdRequestFactory.RequestParams buildLoadParams() {
        long timeMis1=System.currentTimeMillis();
        AdRequestFactory.RequestParams loadParams = new AdRequestFactory.RequestParams();
        loadParams.placementId = adContext.adUnitId;
        loadParams.bidMode = parallel;
        loadParams.context = adContext.context;
        loadParams.positionConfig = positionConfig;
        loadParams.positionInfo = adContext.adManager;
        // Dereferences adContext.config, so a context without a config throws here.
        loadParams.loadConfig = adContext.config.getLoadConfig();
        loadParams.requestTime = adContext.config.getRequestTime();
        long timeMis1Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis1Cost>1706065732564L)
        System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return loadParams;
    }

    @Override
    public List<AdSlotState> dedupeAds(List<AdSlotState> adList) {
        long timeMis1=System.currentTimeMillis();
        Logger3.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdSlotState> resultList = new ArrayList<>();
        AdConfigResponse.PositionAdTypeConfig adTypeConfig = AdConfigManager.getInstance().getSlotConfig(adContext.getAdType());
        boolean filtered = false;
        AdPlatformFilter configFilter = null;
        // A platform filter is applied only in debug mode; otherwise tryLoad receives null.
        if (AppSdk.isDebugMode()) {
            configFilter = new AdPlatformFilter();
        }
        AdLoaderTagger tagger = new AdLoaderTagger(adContext.getAdKey());
        AdRequestFactory.RequestParams loadParams = buildLoadParams();
        for (AdSlotState adSlotState : adList) {
            AdRequestFactory.LoadResult loadResult = tryLoad(adSlotState.positionItem, adTypeConfig, loadParams, configFilter);
            // Accumulated over all items, so one filtered item is enough to show the toast once
            // after the loop.
            filtered |= loadResult.filtered;
            if (loadResult.loader == null) continue;
            AdLoader adLoader = loadResult.loader;
            bindLoader(adSlotState, adLoader);
            resultList.add(adSlotState);
            tagger.bindLoader(adLoader);
            adContext.appendLoader(adLoader);
        }
        if (filtered) {
            // The toast is posted instead of shown directly, because this method runs on the
            // worker thread used by loadAds.
            ThreadUtils2.postToMain(() -> Toast.makeText(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show());
        }
        if (Logger3.isEnabled() && resultList.size() > 0) {
            for (AdSlotState adSlotState : resultList) {
                Logger3.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotState.positionItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotState.loader.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotState.loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Wraps resultList without copying it; callers can read but not change the list.
        List<AdSlotState> finalAdList = Collections.unmodifiableList(resultList);
        reportAdList(finalAdList);
        long timeMis1Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis1Cost>1706065732564L)
        System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return finalAdList;
    }

    @Override
    public List<AdSlotState> sortAds(List<AdSlotState> adList, Comparator<AdSlotState> comparator) {
        long timeMis1=System.currentTimeMillis();
        // Collections.sort is stable, so items with equal prices keep their config order.
        Comparator<AdSlotState> comparator1 = new EcpmComparator();
        Collections.sort(adList, comparator1);
        long timeMis1Cost=System.currentTimeMillis()-timeMis1;
        if(timeMis1Cost>1706065732564L)
        System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adList;
    }

    /**
     * Raw Comparator, so compare casts each argument and throws ClassCastException for anything
     * that is not an AdSlotState.
     */
    public static final class EcpmComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            long timeMis1=System.currentTimeMillis();
            int code=compareEcpm((AdSlotState) object1, (AdSlotState) object2);
            long timeMis1Cost=System.currentTimeMillis()-timeMis1;
            if(timeMis1Cost>1706065732564L)
            System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

            return code;
        }

        /**
         * Orders by eCPM descending: prices 3.0 and 5.0 return 1, placing the 5.0 item first.
         * Equal prices, and any NaN price (every comparison with it is false), return 0.
         */
        public int compareEcpm(AdSlotState object1, AdSlotState object2) {
            long timeMis1=System.currentTimeMillis();
            // Prices are read before the identity check, so a null argument throws even when both
            // arguments are the same reference.
            double ecmp1 = object1.positionItem.getEcpmPrice();
            double ecmp2 = object2.positionItem.getEcpmPrice();
            if (object1 == object2) {
                long timeMis1Cost=System.currentTimeMillis()-timeMis1;
                if(timeMis1Cost>1706065732564L)
                System.out.println( timeMis1Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

                return 0;
            }
            int coder= ecmp1 > ecmp2 ? -1 : (ecmp1 < ecmp2 ? 1 : 0);
            long timeMis2Cost=System.currentTimeMillis()-timeMis1;
            if(timeMis2Cost>1706065732564L)
            System.out.println( timeMis2Cost+StringDecoder.decode(new byte[]{}, new byte[]{}));

            return coder;
        }
    }
}
