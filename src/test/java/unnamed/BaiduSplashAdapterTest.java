package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Splash through the Baidu source: the position config names the type, the factory yields the Baidu splash adapter,
 * which loads over the SDK stand-in and shows into the splash container (shown, then closed when the splash ends).
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduSplashAdapterTest {

    static PositionConfigBean.PositionConfigItem item(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId("baidu-" + adType);
        item.setAdPlatform("Baidu");
        return item;
    }

    /** Records the listener calls in order. */
    static class Events implements AdListener6 {
        final List<String> seen = new ArrayList<>();

        @Override public void onAdReady() { seen.add("ready"); }
        @Override public void onAdRequested() { seen.add("requested"); }
        @Override public void onAdTimeout() { seen.add("timeout"); }
        @Override public void onAdFailed(String errorDetails) { seen.add("failed"); }
        @Override public void onAdDisplayed() { seen.add("shown"); }
        @Override public void onAdClosed() { seen.add("closed"); }
        @Override public void onAdClicked() { seen.add("clicked"); }
        @Override public void onAdLoaded() { seen.add("loaded"); }
        @Override public void onAdFinished() { seen.add("finished"); }
        @Override public void onSkippedVideo() { seen.add("skipped"); }
    }

    @Test
    public void splashLoadsShowsInItsContainerAndClosesWhenItEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdViewState state = new AdViewState();
        state.setContainer(container);
        Events events = new Events();

        AdLoader loader = AdLoaderFactory4.createLoader(activity, new BaiduAdInitializer(), item(2), events, state, "s1");
        assertTrue(loader instanceof BaiduSplashAdapter);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events.seen);

        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), events.seen);
    }

    @org.junit.After
    public void takeAwayTheSource() throws Exception {
        new AdController2Test().takeAwayTheSources();
    }

    /**
     * A screen's load of a Baidu position (AdController2 -> the hub's factory -> AdSlotContainer -> AdController ->
     * AdLoadManager3, over a stored config; the source is put where start-up would, its name being hidden): loaded, then
     * shown into the screen's container (or, with none, shown and closed). Answers the screen's events.
     */
    static List<String> screenLoadAndShow(Activity activity, String position, int adType, FrameLayout container)
            throws Exception {
        AdController2Test.putSource("Baidu", new BaiduAdInitializer(), AdLoaderFactory5.class);
        PositionConfigBean stored = new PositionConfigBean();
        stored.setAdConfig(new ArrayList<>(List.of(item(adType))));
        stored.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig(position, stored);
        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, position, container, new AdListener4() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShow() { events.add("shown"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        controller.requestAd(5000L);
        long end = System.currentTimeMillis() + 10_000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(List.of("loaded"), events);
        controller.showAd(activity);
        while ((container == null ? !events.contains("closed") : container.getChildCount() == 0)
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return events;
    }

    /** Every screen load is bid mode: the Baidu splash, which prices itself by its ECPM level, takes part and lands. */
    @Test
    public void splashFromAScreenLoadLandsInItsContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        screenLoadAndShow(activity, "6020", 2, container);
        assertEquals(1, container.getChildCount());
    }

    /** A Baidu interstitial (type 10) from a screen load: heard loaded, then on show shown and closed. */
    @Test
    public void interstitialFromAScreenLoadIsShownAndClosed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(List.of("loaded", "shown", "closed"), screenLoadAndShow(activity, "7610", 10, null));
    }

    @Test
    public void showWithoutContainerReportsAShowFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events events = new Events();
        AdLoader loader = AdLoaderFactory4.createLoader(activity, new BaiduAdInitializer(), item(2), events, new AdViewState(), "s2");
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity);
        assertEquals(List.of("loaded", "failed"), events.seen);
    }

    /** Which adapter each Baidu ad type yields; an unknown type yields none. */
    @Test
    public void baiduAdTypesYieldTheirAdapters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduAdInitializer source = new BaiduAdInitializer();
        assertTrue(AdLoaderFactory4.createLoader(activity, source, item(3), null, new AdViewState(), "t") instanceof BaiduFeedAdSource);
        assertTrue(AdLoaderFactory4.createLoader(activity, source, item(6), null, new AdViewState(), "t") instanceof RewardVideoSource);
        assertTrue(AdLoaderFactory4.createLoader(activity, source, item(10), null, new AdViewState(), "t") instanceof BaiduInterstitialAd);
        assertTrue(AdLoaderFactory4.createLoader(activity, source, item(15), null, new AdViewState(), "t") instanceof SplashAdSource);
        assertNull(AdLoaderFactory4.createLoader(activity, source, item(99), null, new AdViewState(), "t"));
    }

    /** Baidu answers its price as an ECPM level string in cents; empty and unreadable levels are kept apart. */
    @Test
    public void ecpmLevelParsesToYuanAndMarksEmptyOrBadLevels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduSplashAdapter adapter = (BaiduSplashAdapter) AdLoaderFactory4.createLoader(activity, new BaiduAdInitializer(),
                item(2), null, new AdViewState(), "p");
        assertEquals(12.34, adapter.parseRatio("1234"), 1e-9);
        double unset = adapter.parseRatio("");
        double bad = adapter.parseRatio("n/a");
        assertTrue(unset < 0 && bad < 0 && unset != bad);
    }
}
