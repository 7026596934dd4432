package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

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
 * AdLoadManager3 down the stored config's chain; the answer comes back to the screen's listener through AdController2's
 * forwarding listener. (The platforms register at start under hidden names, so each case puts its platform source
 * where start-up would; the config and bid endpoints are hidden strings, so a bidding source fails and the screen hears
 * it once, while a source that loads without a bid answers loaded, then its reward and close.)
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

    /**
     * The platforms register at start under hidden names (""), which the source manager skips: the source is put where
     * its initializer and the SDK start would put it, under the name the config gives.
     */
    @SuppressWarnings("unchecked")
    private static void putSource(String name, BaseAdLoader2 source, Class<?> loaderFactory) throws Exception {
        MethodInfo factory = new MethodInfo();
        factory.methodName = "";
        factory.ownerClass = source.getClass();
        factory.returnType = loaderFactory;
        Field configs = AdSourceManager.class.getDeclaredField("configCache");
        configs.setAccessible(true);
        ((Map<String, MethodInfo>) configs.get(null)).put("", factory);
        Field adapters = AdSourceManager.class.getDeclaredField("adapters");
        adapters.setAccessible(true);
        ((Map<String, BaseAdLoader2>) adapters.get(AdSourceManager.requireInstance())).put(name, source);
    }

    /** A stored config for the position with one Kuaishou ad of the type, and the Kuaishou source started. */
    private static void kuaishouPosition(Activity activity, String position, int adType) throws Exception {
        KsAdapter kuaishou = new KsAdapter();
        AdConfigHolder sdkConfig = new AdConfigHolder();
        sdkConfig.put("loadSplashName", "ks-app");
        kuaishou.doLoad(activity.getApplication(), sdkConfig);
        putSource("KuaiShou", kuaishou, PrimaryAdLoaderFactory.class);

        PositionConfigBean stored = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("KuaiShou");
        item.setAdId("9001");
        item.setAdType(adType);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        stored.setAdConfig(items);
        stored.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig(position, stored);
    }

    @Test
    public void aPositionWhoseChainHasNoLoaderAnswersTheScreenOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean stored = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("GDT");
        item.setAdId("gdt-1");
        item.setAdType(3);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        stored.setAdConfig(items);
        stored.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig("6005", stored);
        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, "6005", listener(events));

        // the config fetch fails (hidden endpoint), the stored config runs the chain; no GDT source stands under that
        // name, so the chain is empty and the screen hears one failure
        controller.loadAd();
        await(() -> !events.isEmpty());
        assertEquals(List.of("failed"), events);
        assertFalse(controller.isAdLoaded());
    }

    @Test
    public void aRewardVideoWhoseSourceFailsItsBidIsReportedFailedOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        kuaishouPosition(activity, "6006", 3);
        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, "6006", listener(events));

        // the Kuaishou reward loader starts and asks for its bid at a hidden endpoint; AdController2's time limit
        // (1 s) and the chain's failure end in one answer
        controller.requestAd(1000L);
        await(() -> !events.isEmpty());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(List.of("failed"), events);
        assertFalse(controller.isAdLoaded());
    }

    /**
     * Episode unlock / red packets: a reward position whose Baidu source loads from the stored config; the screen
     * shows it, and the reward and the close reach AdController2's caller.
     */
    @Test
    public void aRewardVideoLoadsShowsRewardsAndClosesForTheCaller() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        putSource("Baidu", new BaiduAdInitializer(), AdLoaderFactory5.class);
        PositionConfigBean stored = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = BaiduSplashAdapterTest.item(6);
        stored.setAdConfig(new ArrayList<>(List.of(item)));
        stored.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig("6007", stored);
        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, "6007", listener(events));

        controller.requestAd(5000L);
        await(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);

        // the position's loaded ad plays (AdController2.showAd ends in the chain head AdShowHandler, whose showAd is
        // empty, so the ad the position holds is shown as the chain node shows it); its reward and close reach the caller
        Field handle = AdController2.class.getDeclaredField("adLoader");
        handle.setAccessible(true);
        Field position = AdSlotContainer.class.getDeclaredField("adController");
        position.setAccessible(true);
        AdLoader ad = ((AdController) position.get(handle.get(controller))).getAdLoader();
        com.baidu.mobads.sdk.api.RewardVideoAd.rewardNextShow();
        ad.show(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "reward", "closed"), events);
    }

    private static AdListener4 listener(List<String> events) {
        return new AdListener4() {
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
        };
    }
}
