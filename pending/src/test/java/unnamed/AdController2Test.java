package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A screen's reward video the way the screens ask for it (episode unlock, red packets): AdController2 gets its handle
 * from the hub's ad factory (AdSlotContainer, registered at start), which runs the position's AdController and
 * AdLoadManager3 down the stored config's chain to the platform loader; load, reward and close come back to the
 * screen's listener through AdController2's forwarding listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdController2Test {

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRewardVideoForAPositionLoadsShowsAndReportsRewardAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the platforms register at start under hidden names (""), so the Kuaishou source stands in the source manager
        // under the platform name the stored config gives
        KsAdapter kuaishou = new KsAdapter();
        AdConfigHolder sdkConfig = new AdConfigHolder();
        sdkConfig.put("loadSplashName", "ks-app");
        kuaishou.doLoad(activity.getApplication(), sdkConfig);
        Field adapters = AdSourceManager.class.getDeclaredField("adapters");
        adapters.setAccessible(true);
        ((Map<String, BaseAdLoader2>) adapters.get(AdSourceManager.requireInstance())).put("KuaiShou", kuaishou);

        PositionConfigBean stored = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("KuaiShou");
        item.setAdId("9001");
        item.setAdType(3);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        stored.setAdConfig(items);
        stored.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig("6006", stored);

        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, "6006", new AdListener4() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                events.add("failed");
            }

            @Override
            public void onAdReward() {
                events.add("reward");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });

        // the config fetch fails (hidden endpoint): the stored config builds the chain down to the Kuaishou loader
        controller.loadAd();
        await(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
        assertTrue(controller.isAdLoaded());

        KsRewardVideoAd.rewardNextShow();
        controller.showAd(activity);
        await(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "reward", "closed"), events);
    }
}
