package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
 * Which adapter a platform/type pair yields for the Kuaishou and GDT sources (the factories the loader helper picks
 * for them), and what the chain's own factory call makes of a source: the platform names are hidden strings, so the
 * generic creator answers a type-1 position of any source with its placeholder loader before the platform's factory.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderFactoryRulesTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSourceConfigCache.initDefault();
    }

    private AdLoader ks(int type) {
        return new PrimaryAdLoaderFactory().createLoader(activity, new KsAdapter(), BaiduSplashAdapterTest.item(type),
                null, new AdViewState(), "k");
    }

    private AdLoader gdt(int type) {
        return new SecondaryAdLoaderFactory().createLoader(activity, new GdtAdapter(), BaiduSplashAdapterTest.item(type),
                null, new AdViewState(), "g");
    }

    @Test
    public void kuaishouAndGdtTypesYieldTheirAdapters() {
        assertTrue(ks(1) instanceof KsSplashAd);
        assertTrue(ks(3) instanceof RewardVideoAdHolder);
        assertTrue(ks(4) instanceof KsInterstitialAdAdapter);
        assertTrue(ks(9) instanceof FullScreenVideoAdImpl);
        assertNull(ks(99));

        assertTrue(gdt(7) instanceof TencentNativeAd);
        assertTrue(gdt(8) instanceof SplashAdAdapter);
        assertTrue(gdt(12) instanceof GdtInterstitialAd);
        assertTrue(gdt(6) instanceof RewardVideoAdapter);
        assertNull(gdt(99));
    }

    @Test
    public void chainFactoryAnswersATypeOnePositionWithThePlaceholderLoader() {
        AdLoader loader = AdRequestFactory.createLoader(activity, new KsAdapter(), BaiduSplashAdapterTest.item(1), null,
                new AdViewState(), "c");
        assertTrue(loader instanceof PlatformAdLoader);
    }

    /** A Kuaishou full-screen video shown to its end: its page dismissed reports the exposure and one close. */
    @Test
    public void kuaishouFullScreenVideoDismissedClosesOnce() {
        KsAdapter source = new KsAdapter();
        AdConfigHolder config = new AdConfigHolder();
        config.put("loadSplashName", "ks-app");
        source.doLoad(activity.getApplication(), config);
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();
        PositionConfigBean.PositionConfigItem item = BaiduSplashAdapterTest.item(9);
        item.setAdId("9009");
        AdLoader loader = new PrimaryAdLoaderFactory().createLoader(activity, source, item, events, new AdViewState(), "f1");
        ((CascadeAdLoader) loader).runLoad();
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "timeout", "ready", "shown", "closed"), events.seen);
    }
}
