package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Splash through the GDT source: the GDT factory yields the splash adapter for type 8, which fetches over the SDK
 * stand-in, shows into the splash container when asked, and reports shown, click and close.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdAdapterTest {

    /** The ad-source config cache the SDK start (AdConfigManager.init) sets up; the GDT loaders read the bid type from it. */
    @Before
    public void startAdSourceConfig() {
        AdSourceConfigCache.initDefault();
    }

    @Test
    public void splashLoadsShowsInItsContainerAndClosesWhenItEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdViewState state = new AdViewState();
        state.setContainer(container);
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();

        AdLoader loader = new SecondaryAdLoaderFactory().createLoader(activity, new GdtAdapter(),
                BaiduSplashAdapterTest.item(8), events, state, "g1");
        assertTrue(loader instanceof SplashAdAdapter);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("requested", "loaded"), events.seen);

        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("requested", "loaded", "shown", "clicked", "closed"), events.seen);
    }

    /** A splash asked to show with no container on screen reports the failure instead of showing. */
    @Test
    public void showWithoutContainerReportsAFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();
        AdLoader loader = new SecondaryAdLoaderFactory().createLoader(activity, new GdtAdapter(),
                BaiduSplashAdapterTest.item(8), events, new AdViewState(), "g2");
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity);
        assertEquals("failed", events.seen.get(events.seen.size() - 1));
    }

    /** Which adapter a GDT ad type yields; an unknown type yields none. */
    @Test
    public void gdtAdTypesYieldTheirAdapters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryAdLoaderFactory factory = new SecondaryAdLoaderFactory();
        GdtAdapter source = new GdtAdapter();
        assertTrue(factory.createLoader(activity, source, BaiduSplashAdapterTest.item(6), null, new AdViewState(), "t") instanceof RewardVideoAdapter);
        assertTrue(factory.createLoader(activity, source, BaiduSplashAdapterTest.item(7), null, new AdViewState(), "t") instanceof TencentNativeAd);
        assertTrue(factory.createLoader(activity, source, BaiduSplashAdapterTest.item(22), null, new AdViewState(), "t") instanceof SplashAdImpl);
        assertTrue(factory.createLoader(activity, source, BaiduSplashAdapterTest.item(23), null, new AdViewState(), "t") instanceof QqInterstitialAd);
        assertEquals(null, factory.createLoader(activity, source, BaiduSplashAdapterTest.item(99), null, new AdViewState(), "t"));
    }
}
