package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
