package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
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
 * A GDT self-rendered ad in its template: the GDT factory yields the native loader for type 7, which loads its ad
 * data over the SDK stand-in; the template view made by AdViewFactory binds it, and the exposure and a click on the
 * template reach the ad listener.
 */
@RunWith(RobolectricTestRunner.class)
public class TencentNativeAdTest {

    /** The ad-source config cache the SDK start (AdConfigManager.init) sets up; the GDT loaders read the bid type from it. */
    @Before
    public void startAdSourceConfig() {
        AdSourceConfigCache.initDefault();
    }

    @Test
    public void nativeAdRendersIntoItsTemplateAndReportsExposureAndClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();
        AdViewState state = new AdViewState();
        state.setContainer(container);
        AdLoader loader = new SecondaryAdLoaderFactory().createLoader(activity, new GdtAdapter(),
                BaiduSplashAdapterTest.item(7), events, state, "n1");
        assertTrue(loader instanceof TencentNativeAd);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("requested", "loaded"), events.seen);
        BaseAdView<?> ad = ((TencentNativeAd) loader).adView;
        assertTrue(ad instanceof GdtNativeAd);

        NativeAdLayout template = AdViewFactory.createNativeAdView(1, activity, container, ad, false);
        assertNotNull(template);
        template.setNativeDate(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // the exposure reaches the listener as onAdTimeout (the slot the native ads report exposure in)
        assertEquals(List.of("requested", "loaded", "timeout"), events.seen);

        View clickView = template.getBannerContainer();
        clickView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("clicked", events.seen.get(events.seen.size() - 1));
    }
}
