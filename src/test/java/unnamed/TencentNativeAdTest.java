package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.talratra.guang.R;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * A GDT self-rendered ad in its template: the GDT factory yields the native loader for type 7, which loads its ad
 * data over the SDK stand-in; showing it binds the data into the style view AdViewFactory makes for the position's
 * style, in the ad container, and the exposure, a click on the template and its close reach the ad listener.
 */
@RunWith(RobolectricTestRunner.class)
public class TencentNativeAdTest {

    /** The ad-source config cache the SDK start (AdConfigManager.init) sets up; the GDT loaders read the bid type from it. */
    @Before
    public void startAdSourceConfig() {
        AdSourceConfigCache.initDefault();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        state.setContainer(container);
    }

    /** The screen the ad shows on, its container, the ad listener and the view state that hands the container on. */
    private Activity activity;
    private FrameLayout container;
    private final BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();
    private final AdViewState state = new AdViewState();

    @Test
    public void nativeAdRendersIntoItsTemplateAndReportsExposureAndClick() {
        PositionConfigBean.PositionConfigItem item = BaiduSplashAdapterTest.item(7);
        item.setAdStyle(1);
        AdLoader loader = new SecondaryAdLoaderFactory().createLoader(activity, new GdtAdapter(), item, events, state, "n1");
        assertTrue(loader instanceof TencentNativeAd);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events.seen);
        assertTrue(loader.isLoaded());
        assertTrue(((TencentNativeAd) loader).adView instanceof GdtNativeAd);

        // showing binds the ad into the template of the position's style in the container: AdViewFactory gives a
        // material-less ad (the stand-in's) its no-banner style view, the whole of which takes the click
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(1, container.getChildCount());
        // the exposure reaches the listener as onAdTimeout (the slot the native ads report exposure in)
        assertEquals(List.of("loaded", "timeout"), events.seen);
        container.findViewById(R.id.title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("clicked", events.seen.get(events.seen.size() - 1));
    }

    /** A GDT banner (type 10) shown in its container reports its exposure in the exposure slot, not as a reward. */
    @Test
    public void bannerExposureIsHeardAsShown() {
        AdLoader loader = new SecondaryAdLoaderFactory().createLoader(activity, new GdtAdapter(),
                BaiduSplashAdapterTest.item(10), events, state, "b1");
        assertTrue(loader instanceof GdtBannerAd);
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "timeout"), events.seen);
    }

    /** A screen's own template (the ViewFactory AdSlotContainer puts in the view state) takes the ad; its close reports. */
    @Test
    public void screenTemplateTakesTheAdAndReportsItsClose() {
        state.setListener((style, context, parent, ad) -> new NativeAdView4(context, parent));
        AdLoader loader = new SecondaryAdLoaderFactory().createLoader(activity, new GdtAdapter(),
                BaiduSplashAdapterTest.item(7), events, state, "n2");
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        container.findViewById(R.id.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("closed", events.seen.get(events.seen.size() - 1));
        assertEquals(0, container.getChildCount());
    }
}
