package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Splash through the CSJ (Pangle) source: the CSJ factory yields the splash adapter for type 7, which loads and
 * renders over the SDK stand-in, puts the splash view into the container when shown, and closes when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjSplashAdapterTest {

    static class CsjSource extends BaseAdLoader2 {
        @Override
        public void doLoad(android.content.Context context, AdConfigHolder config) {
        }

        @Override
        public String getPlatformName() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Test
    public void splashLoadsShowsInItsContainerAndClosesWhenItEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdViewState state = new AdViewState();
        state.setContainer(container);
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();

        AdLoader loader = new AdLoaderCreator2().createLoader(activity, new CsjSource(), BaiduSplashAdapterTest.item(7),
                events, state, "s1");
        assertTrue(loader instanceof CsjSplashAdapter);

        // the SDK load a won bid runs
        ((CascadeAdLoader) loader).runLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.seen.contains("loaded"));
        assertTrue(loader.isLoaded());

        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("closed", events.seen.get(events.seen.size() - 1));
    }

    /** Which adapter a CSJ ad type yields. */
    @Test
    public void csjAdTypesYieldTheirAdapters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoaderCreator2 creator = new AdLoaderCreator2();
        CsjSource source = new CsjSource();
        assertTrue(creator.createLoader(activity, source, BaiduSplashAdapterTest.item(1), null, new AdViewState(), "t") instanceof TtFeedAdSource);
        assertTrue(creator.createLoader(activity, source, BaiduSplashAdapterTest.item(16), null, new AdViewState(), "t") instanceof RewardVideoController);
        assertTrue(creator.createLoader(activity, source, BaiduSplashAdapterTest.item(20), null, new AdViewState(), "t") instanceof BiddingTokenAd);
        assertEquals(null, creator.createLoader(activity, source, BaiduSplashAdapterTest.item(99), null, new AdViewState(), "t"));
    }

    /**
     * Server-to-server bidding of a CSJ loader: it takes the SDK's bid token and sends the bid request; the endpoint
     * is a hidden string (empty here), so the bid ends in its error path and the load is reported failed.
     */
    @Test
    public void bidWithoutEndpointReportsTheLoadFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();
        AdLoader loader = new AdLoaderCreator2().createLoader(activity, new CsjSource(), BaiduSplashAdapterTest.item(7),
                events, new AdViewState(), "b1");
        // a CSJ load starts with its S2S bid
        loader.load();
        long end = System.currentTimeMillis() + 10_000;
        while (!events.seen.contains("failed") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("failed"), events.seen);
        assertTrue(loader.isFailed());
    }

    /** A CSJ full-screen video (type 21) shown to its end: its close reports the exposure and one close. */
    @Test
    public void fullScreenVideoClosesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();
        AdLoader loader = new AdLoaderCreator2().createLoader(activity, new CsjSource(), BaiduSplashAdapterTest.item(21),
                events, new AdViewState(), "v1");
        assertTrue(loader instanceof FullScreenVideoAdapter);
        ((CascadeAdLoader) loader).runLoad();
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "timeout", "ready", "shown", "closed"), events.seen);
    }
}
