package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Interstitial through the GDT source: the GDT factory yields the interstitial adapter for type 12, which loads over
 * the SDK stand-in in the page's activity and, shown, reports its exposure, the video's end and the close.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtInterstitialAdTest {

    /** The ad-source config cache the SDK start (AdConfigManager.init) sets up; the GDT loaders read the bid type from it. */
    @Before
    public void startAdSourceConfig() {
        AdSourceConfigCache.initDefault();
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();
        AdLoader loader = new SecondaryAdLoaderFactory().createLoader(activity, new GdtAdapter(),
                BaiduSplashAdapterTest.item(12), events, new AdViewState(), "i1");
        assertTrue(loader instanceof GdtInterstitialAd);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events.seen);

        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.seen.contains("ready"));
        assertEquals("closed", events.seen.get(events.seen.size() - 1));
    }

    /**
     * S2S bidding: a GDT source marked for server bidding (bid type 5) sends its bid request before any SDK load; the
     * bid address is a hidden string, so the request fails and the source reports failed instead of loading.
     */
    @Test
    public void anS2SSourceSendsItsBidBeforeLoading() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();
        com.talratra.guang.adcore.ad.data.PositionConfigBean.PositionConfigItem item = BaiduSplashAdapterTest.item(12);
        item.setBidStrategyType(5);
        AdLoader loader = new SecondaryAdLoaderFactory().createLoader(activity, new GdtAdapter(), item, events,
                new AdViewState(), "i2");

        loader.load();
        long end = System.currentTimeMillis() + 10_000;
        while (events.seen.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("failed"), events.seen);
    }
}
