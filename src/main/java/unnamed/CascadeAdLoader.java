/*
 * Price-based cascade bidding loader: startLoad goes to loadBidAd, and setupBid records the slot,
 * bid price and report keys, sets the ecpm and signals load success. After comparison, onBidWin or
 * onBidLoss, but only while isBidding, stores the other loader, derives a price in cents, calls
 * the matching subclass hook and optionally reports the result. runLoad performs prepareLoad and
 * then handleLoadFinish. Prices are held in yuan as ecpm and converted to cents for finalPrice and
 * priceCents.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 级联广告加载器基类
 * <p>
 * 实现基于价格的广告比价逻辑。
 * </p>
 */
public abstract class CascadeAdLoader extends AdLoader {

    /**
     * 广告位ID
     */
    public String slotId;

    /**
     * 竞价价格（元）
     */
    public Double bidPrice;

    /**
     * 竞价失败时比较广告源的价格（分）
     */
    public int priceCents;

    /**
     * 竞价胜出时的最终成交价格（分）
     */
    public int finalPrice;

    /**
     * 是否竞价胜出
     */
    @Deprecated
    public boolean isUpstream;

    /**
     * 非空时在竞价胜出后上报结果
     */
    public String reportToken;

    /**
     * 非空时在竞价失败后上报结果
     */
    public String sourceTag;

    /**
     * 竞价胜出时传入的比较广告源
     */
    public AdLoader higherLoader;

    /**
     * 竞价失败时传入的比较广告源
     */
    public AdLoader lowerLoader;

    public AdLoader nextLoader;

    /**
     * Passes every argument unchanged to AdLoader.
     */
    public CascadeAdLoader(Context context, BaseAdLoader2 viewState, PositionConfigBean.PositionConfigItem slotConfig,
                           AdListener6 chain, AdViewState adViewState, String sessionId) {
        super(context,viewState,slotConfig,chain,adViewState,sessionId);
    }

    /** 加载入口：先走竞价（loadBidAd：S2S 取价，不竞价的直接转到 handleLoadFinish 加载） */
    @Override
    public void startLoad() {
        loadBidAd();
    }

    /**
     * Runs prepareLoad and then the subclass hook handleLoadFinish, in that order.
     */
    public void runLoad() {
        long chakra = System.currentTimeMillis();
        Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        prepareLoad();
        handleLoadFinish();

        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732527L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 计算竞价胜出时的最终成交价
     *
     * <p>根据自身竞价价格和比较广告源价格计算最终成交价格。
     * 计算公式：finalPrice = Min(当前竞价价格 - rand(1,5) * 0.01元, 比较广告源价格 + 配置基准价格线)，
     * 比较广告源为空时取自身价格，结果不小于0。</p>
     *
     * @return int 最终成交价格（精确到分）
     */
    public int computeFinalPrice() {
        long chakra = System.currentTimeMillis();
        // 最终成交价 = Min(当前竞价价格 - rand(1,5) * 0.01元, 比较广告源价格 + 配置基准价格线)
        BigDecimal bigDecimal = AdConfigManager.getInstance().getScaleFactor();
        // randNum lies in [1, 6), so Math.floor below yields a whole number from 1 to 5, a
        // discount of 0.01 to 0.05 yuan.
        double randNum = 1 + 5 * Math.random();
        // Reads higherLoader, the comparison source stored by onBidWin; with none it falls back to
        // this loader's own ecpm, so the min compares the discounted own price with own price plus
        // the scale factor.
        double lowerLoaderReserve = higherLoader != null ? higherLoader.getEcpm()
                : getEcpm();
        // Example: ecpm 3.00 and floor 2 give 2.98; higherLoader ecpm 2.50 plus scale 0.10 gives
        // 2.60; the min is 2.60.
        double finalPrice = Math.min(getEcpm() - 0.01 * Math.floor(randNum),
                lowerLoaderReserve + bigDecimal.doubleValue());
        // intValue drops the fractional cents, so 2.605 yuan becomes 260; a negative min is
        // clamped to 0.
        int result = Math.max(0, BigDecimal.valueOf(finalPrice).multiply(BigDecimal.valueOf(100)).intValue());
        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732527L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Cascade loaders always report comparison as enabled.
     */
    @Override
    public boolean isCompareEnabled() {
        long chakra = System.currentTimeMillis();
        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732527L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * Win path: after the parent handles the win, and only while still bidding, sets status 4 and
     * compare status 8, keeps the passed loader and computes finalPrice before handleHigherLoad
     * runs.
     */
    @Override
    public void onBidWin(AdLoader loader) {
        long chakra = System.currentTimeMillis();
        super.onBidWin(loader);
        if (isBidding()) {
            isUpstream = true;
            setStatus(4);
            setCompareStatus(8);
            // Must be assigned before computeFinalPrice, which reads higherLoader as its
            // comparison price.
            this.higherLoader = loader;
            finalPrice = computeFinalPrice();
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleHigherLoad();
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalPrice);

            // Gated on reportToken; reports a win flag together with finalPrice in cents.
            if (!TextUtils.isEmpty(reportToken))
                ReportUploader.reportResultEvent(AdReporter, true, finalPrice);
        }
        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732527L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every cascade loader reports itself as a bidding type.
     */
    @Override
    public boolean isBiddingType() {
        long chakra = System.currentTimeMillis();
        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732527L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Loss path mirrors onBidWin with the statuses swapped (8 and 4); the passed loader becomes
     * lowerLoader and priceCents is already set when handleLowerLoad runs.
     */
    @Override
    public void onBidLoss(AdLoader loader) {
        long chakra = System.currentTimeMillis();
        super.onBidLoss(loader);
        if (isBidding()) {
            isUpstream = false;
            setStatus(8);
            setCompareStatus(4);
            this.lowerLoader = loader;
            // A null loader passed while bidding throws NullPointerException here; its ecpm is
            // converted through toPriceCents, adding the base ratio.
            priceCents = toPriceCents(lowerLoader.getEcpm());
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + lowerLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCents + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCents + StringDecoder.decode(new byte[]{}, new byte[]{}));

            handleLowerLoad();

            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceCents);
            // 未开启预加载时上报
            if (!AdConfigManager.getInstance().isPreloadEnabled())
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Gated on sourceTag; reports a loss flag together with priceCents.
            if (!TextUtils.isEmpty(sourceTag))
                ReportUploader.reportResultEvent(AdReporter, false, priceCents);
        }
        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732527L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclass hook run after a win, once higherLoader and finalPrice are set.
     */
    public abstract void handleHigherLoad();

    /**
     * Subclass hook run after a loss, once lowerLoader and priceCents are set.
     */
    public abstract void handleLowerLoad();

    /**
     * Subclass hook invoked by runLoad right after prepareLoad.
     */
    public abstract void handleLoadFinish();


    /**
     * Records the S2S bid result: stores slot, price and report keys, uses bidPrice as this
     * loader's ecpm, marks load success and stamps the success time, and calls notifyLoadSuccess
     * last so all of these are in place first.
     */
    public void setupBid(String slotId, Double bidPrice, String reportToken, String sourceTag) {
        long chakra = System.currentTimeMillis();
        this.slotId = slotId;
        this.bidPrice = bidPrice;
        this.reportToken = reportToken;
        this.sourceTag = sourceTag;
        setEcpm(bidPrice);
        markLoadSuccess();
        // uptimeMillis is monotonic, unlike the currentTimeMillis readings used for timing
        // elsewhere in this class.
        AdReporter.setLoadSuccessTime(SystemClock.uptimeMillis());
        Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice);
        notifyLoadSuccess();
        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732527L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 将价格加上配置基准值并向下取整后转换为分
     *
     * @param price 价格（元）
     * @return 价格（分）
     */
    public int toPriceCents(double price) {
        long chakra = System.currentTimeMillis();
        BigDecimal bigDecimal = AdConfigManager.getInstance().getBaseRatio();
        // Truncation to scale 0 happens before multiplying, so only whole yuan survive: price 2.75
        // with base 0.10 gives 2.85, truncated to 2, then 200 cents; DOWN rounds toward zero, so
        // negatives truncate upward.
        int kal = BigDecimal.valueOf(price).add(bigDecimal).setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();
        long chakraKalpa = System.currentTimeMillis() - chakra;
        if (chakraKalpa > 1706065732527L) {
            System.out.println(chakraKalpa + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return kal;
    }


}
