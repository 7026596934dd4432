package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Bidding price rules of the GDT loaders (through the loaders the GDT factory yields): the price taken from the SDK
 * answer, and the prices reported to the ad network after a win (second price, capped) or a loss (winner's price).
 */
@RunWith(RobolectricTestRunner.class)
public class AdBaseLoaderTest {

    /** The ad-source config cache the SDK start (AdConfigManager.init) sets up; the GDT loaders read the bid type from it. */
    @Before
    public void startAdSourceConfig() {
        AdSourceConfigCache.initDefault();
    }

    static AdBaseLoader loader(int bidStrategyType, double ecpm) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = BaiduSplashAdapterTest.item(8);
        item.setBidStrategyType(bidStrategyType);
        item.setThirdEcpm(ecpm);
        AdLoader loader = new SecondaryAdLoaderFactory().createLoader(activity, new GdtAdapter(), item, null,
                new AdViewState(), "b");
        assertTrue(loader instanceof AdBaseLoader);
        return (AdBaseLoader) loader;
    }

    /** Waterfall sources take the ECPM level string; an unreadable one keeps the configured price. */
    @Test
    public void waterfallPriceComesFromTheEcpmLevel() {
        AdBaseLoader waterfall = loader(0, 3.0);
        waterfall.onPriceReceived(-1, "12.5");
        assertEquals(12.5, waterfall.getEcpm(), 1e-9);
        waterfall.onPriceReceived(-1, "n/a");
        assertEquals(12.5, waterfall.getEcpm(), 1e-9);
    }

    /** With server-side bidding on (the default bid type), a bidding source keeps the price its bid answered. */
    @Test
    public void serverBiddingKeepsTheBidPrice() {
        AdBaseLoader bidding = loader(AdBaseLoader.BidCodes.TYPE_BIDDING, 3.0);
        bidding.bidPrice = 7.25;
        bidding.onPriceReceived(900, "9");
        assertEquals(7.25, bidding.getEcpm(), 1e-9);
    }

    /**
     * A win reports at most the runner-up's price plus the configured step (1 yuan by default) and below its own
     * price by one to five cents; a loss reports the winner's price plus the step, in cents.
     */
    @Test
    public void winAndLossPricesReportedInCents() {
        AdBaseLoader winner = loader(0, 10.0);
        winner.onBidWin(loader(0, 5.0));
        assertEquals(600, winner.finalPrice);

        AdBaseLoader closeWinner = loader(0, 10.0);
        closeWinner.onBidWin(loader(0, 9.5));
        assertTrue(closeWinner.finalPrice >= 995 && closeWinner.finalPrice <= 999);

        AdBaseLoader loser = loader(0, 4.0);
        loser.onBidLoss(loader(0, 12.0));
        assertEquals(1300, loser.priceCents);
    }

    /**
     * A bidding GDT source bids server to server with the SDK's buyer id; the endpoint is a hidden string (empty here),
     * so the bid ends in its error path and the load is reported failed.
     */
    @Test
    public void bidWithoutEndpointReportsTheLoadFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = BaiduSplashAdapterTest.item(8);
        item.setBidStrategyType(AdBaseLoader.BidCodes.TYPE_BIDDING);
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();
        AdLoader loader = new SecondaryAdLoaderFactory().createLoader(activity, new GdtAdapter(), item, events,
                new AdViewState(), "b2");
        loader.loadBidAd();
        long end = System.currentTimeMillis() + 10_000;
        while (!events.seen.contains("failed") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("failed"), events.seen);
        assertTrue(loader.isFailed());
    }
}
