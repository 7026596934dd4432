package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.drama.a.ACompareLoadCenter;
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
 * it once, while a source that loads without a bid answers loaded, then its show, reward and close.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdController2Test {

    public static void await(BooleanSupplier done) throws InterruptedException {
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
    public static void putSource(String name, BaseAdLoader2 source, Class<?> loaderFactory) throws Exception {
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
        putSources.add(name);
    }

    /** The platform sources the cases put where start-up would; taken away again after each case. */
    private static final java.util.Set<String> putSources = new java.util.HashSet<>();

    @org.junit.After
    @SuppressWarnings("unchecked")
    public void takeAwayTheSources() throws Exception {
        Field adapters = AdSourceManager.class.getDeclaredField("adapters");
        adapters.setAccessible(true);
        ((Map<String, BaseAdLoader2>) adapters.get(AdSourceManager.requireInstance())).keySet().removeAll(putSources);
        putSources.clear();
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

        // the screen shows the position's ad (the bid-mode chain pooled it; a show-mode chain shows it): its reward and
        // close reach the caller
        com.baidu.mobads.sdk.api.RewardVideoAd.rewardNextShow();
        controller.showAdWithTip(activity, null);
        await(() -> events.contains("closed"));
        // shown when the video opens; the video's end (onReady) is not heard as loaded; the source's second exposure at
        // the close (onAdDisplayed before onAdClosed) is not heard again: the unlock listener refreshes its balance once
        assertEquals(List.of("loaded", "shown", "reward", "closed"), events);

        // a second video on the position, the same listener: its load begins the next ad, heard once each again
        controller.requestAd(5000L);
        await(() -> events.size() > 4);
        com.baidu.mobads.sdk.api.RewardVideoAd.rewardNextShow();
        controller.showAdWithTip(activity, null);
        await(() -> events.size() > 7);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "shown", "reward", "closed", "loaded", "shown", "reward", "closed"), events);
    }

    /** A reward video that loads within the time limit: when the limit passes, the caller hears no failure after it. */
    @Test
    public void anAdLoadedWithinTheTimeLimitIsNotReportedFailedWhenTheLimitPasses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        putSource("Baidu", new BaiduAdInitializer(), AdLoaderFactory5.class);
        PositionConfigBean stored = new PositionConfigBean();
        stored.setAdConfig(new ArrayList<>(List.of(BaiduSplashAdapterTest.item(6))));
        stored.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig("6017", stored);
        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, "6017", listener(events));

        controller.requestAd(1000L);
        await(() -> !events.isEmpty());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(List.of("loaded"), events);
    }

    /**
     * Episode unlock: at the close the screen reads the shown ad's info (UnlockAdCallback passes its eCPM and source
     * type on to addMovieTicket).
     */
    @Test
    public void atTheCloseTheAdInfoIsTheShownAds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        putSource("Baidu", new BaiduAdInitializer(), AdLoaderFactory5.class);
        PositionConfigBean.PositionConfigItem item = BaiduSplashAdapterTest.item(6);
        item.setThirdEcpm(3.0); // a priced ad loads with a daily show limit (as gdtPosition)
        PositionConfigBean stored = new PositionConfigBean();
        stored.setShowLimit(5);
        stored.setAdConfig(new ArrayList<>(List.of(item)));
        stored.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig("6016", stored);
        List<String> events = new ArrayList<>();
        AdController2[] controller = new AdController2[1];
        List<AdInfo2> atClose = new ArrayList<>();
        controller[0] = new AdController2(activity, "6016", new AdListener4() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdClosed() { atClose.add(controller[0].getAdInfo()); }
        });

        controller[0].requestAd(5000L);
        await(() -> !events.isEmpty());
        controller[0].showAdWithTip(activity, null);
        await(() -> !atClose.isEmpty());
        assertEquals("baidu-6", atClose.get(0).getAdUnitId());
        assertEquals(3.0, atClose.get(0).getEcpm(), 0);
        assertEquals(com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType.REWARD_VIDEO, atClose.get(0).getAdSourceType());
    }

    /**
     * Episode unlocks in a row on one position (its config enables the session cache): the ad a preload left in the
     * session pool is shown by the next load (answered from the pool, it shows the pool's ad to its own caller), a
     * shown ad leaves the pool, and the load after it loads and shows its own.
     */
    @Test
    public void rewardVideosInARowShowThePoolsUnusedAdThenTheirOwn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        putSource("Baidu", new BaiduAdInitializer(), AdLoaderFactory5.class);
        PositionConfigBean stored = new PositionConfigBean();
        stored.setEnableCache(true);
        stored.setAdConfig(new ArrayList<>(List.of(BaiduSplashAdapterTest.item(6))));
        stored.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig("6015", stored);
        List<String> preload = new ArrayList<>();
        new AdController2(activity, "6015", listener(preload)).requestAdDefault();
        await(() -> !preload.isEmpty());

        for (int video = 0; video < 2; video++) {
            List<String> events = new ArrayList<>();
            AdController2 controller = new AdController2(activity, "6015", listener(events));
            controller.requestAd(5000L);
            await(() -> !events.isEmpty());
            com.baidu.mobads.sdk.api.RewardVideoAd.rewardNextShow();
            controller.showAdWithTip(activity, null);
            await(() -> events.contains("closed"));
            assertEquals(List.of("loaded", "shown", "reward", "closed"), events);
            assertEquals(null, AdLoaderPool.getSessionService().getLoader("6015"));
        }
        assertEquals(List.of("loaded"), preload);
    }

    /** A reward position whose only source stands in the bid group (no waterfall chain under it): the winner shows. */
    @Test
    public void aBidOnlyRewardPositionShowsItsWinner() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        putSource("Baidu", new BaiduAdInitializer(), AdLoaderFactory5.class);
        PositionConfigBean stored = new PositionConfigBean();
        stored.setAdConfig(new ArrayList<>());
        stored.setBidConfigs(new ArrayList<>(List.of(BaiduSplashAdapterTest.item(6))));
        AdPositionCache.savePositionConfig("6014", stored);
        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, "6014", listener(events));

        controller.requestAd(5000L);
        await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));

        // the bid group's runDeferred leaves its winner at the group's head, handed to the position: the head shows it
        com.baidu.mobads.sdk.api.RewardVideoAd.rewardNextShow();
        controller.showAdWithTip(activity, null);
        await(() -> events.contains("closed"));
        // the failed waterfall order after the bid (WaterfallStrategy.stop -> runDeferred) reports no second loaded
        assertEquals(List.of("loaded", "shown", "reward", "closed"), events);
    }

    /** A position whose stored config has no bid list at all (a waterfall-only position): its waterfall loads. */
    @Test
    public void aPositionWithoutABidListLoadsItsWaterfall() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        putSource("Baidu", new BaiduAdInitializer(), AdLoaderFactory5.class);
        PositionConfigBean stored = new PositionConfigBean();
        stored.setAdConfig(new ArrayList<>(List.of(BaiduSplashAdapterTest.item(6))));
        AdPositionCache.savePositionConfig("6017", stored);
        List<String> events = new ArrayList<>();

        new AdController2(activity, "6017", listener(events)).requestAd(5000L);
        await(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
    }

    /** A bid-only position whose stored config has no waterfall list at all: its bid group loads. */
    @Test
    public void aBidOnlyPositionWithoutAWaterfallListLoads() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        putSource("Baidu", new BaiduAdInitializer(), AdLoaderFactory5.class);
        PositionConfigBean stored = new PositionConfigBean();
        stored.setBidConfigs(new ArrayList<>(List.of(BaiduSplashAdapterTest.item(6))));
        AdPositionCache.savePositionConfig("6018", stored);
        List<String> events = new ArrayList<>();

        new AdController2(activity, "6018", listener(events)).requestAd(5000L);
        await(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
    }

    /**
     * A stored config for the position with one GDT ad of the type at the eCPM (shown at most 5 times a day: a priced
     * ad without a count limit is not loaded), and the GDT source started.
     */
    public static void gdtPosition(String position, int adType, double ecpm) throws Exception {
        AdSourceConfigCache.initDefault();
        putSource("GDT", new GdtAdapter(), SecondaryAdLoaderFactory.class);
        PositionConfigBean.PositionConfigItem item = BaiduSplashAdapterTest.item(adType);
        item.setAdPlatform("GDT");
        item.setAdId("gdt-" + position);
        item.setThirdEcpm(ecpm);
        PositionConfigBean stored = new PositionConfigBean();
        stored.setShowLimit(5);
        stored.setAdConfig(new ArrayList<>(List.of(item)));
        stored.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig(position, stored);
    }

    /** Interstitial / full-screen compare (tab switch, play page): of two loaded positions the higher eCPM is shown. */
    @Test
    public void ofTwoLoadedFullScreenPositionsTheHigherEcpmIsPickedAndShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        gdtPosition("6010", 12, 5.0);
        gdtPosition("6011", 12, 9.0);
        List<String> events = new ArrayList<>();
        ACompareLoadCenter.LoadConfig config = new ACompareLoadCenter.LoadConfig();
        config.setActivity(activity);
        Map<String, ACompareLoadCenter.LoadConfig.PriceRule> prices = new java.util.LinkedHashMap<>();
        prices.put("6010", new ACompareLoadCenter.LoadConfig.PriceRule());
        prices.put("6011", new ACompareLoadCenter.LoadConfig.PriceRule());
        config.setPrices(prices);
        config.setListener(listener(events));
        ACompareLoadCenter center = ACompareLoadCenter.Companion.getInstance();

        center.preload(config, null);
        await(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
        java.lang.reflect.Method findTask = ACompareLoadCenter.class.getDeclaredMethod("findTask",
                ACompareLoadCenter.LoadConfig.class, boolean.class);
        findTask.setAccessible(true);
        assertEquals("6011", ((ACompareLoadCenter.LoadTask) findTask.invoke(center, config, false)).getKey());

        center.showPage(config);
        await(() -> events.contains("closed"));
        assertTrue(events.contains("shown"));
    }

    /** Splash: the position's splash view lands in the container the screen gives. */
    @Test
    public void aSplashPositionShowsInItsContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        activity.setContentView(container);
        gdtPosition("6012", 8, 3.0);
        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, "6012", container, listener(events));

        controller.requestAd(5000L);
        await(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);
        controller.showAd(activity);
        await(() -> container.getChildCount() > 0);
        assertEquals(1, container.getChildCount());
    }

    /** The play page's cache question (pause ad, unlock eCPM, radar): the hub's ISyhService answers the pool's valid ads. */
    @Test
    public void validCachesAnswerThePoolsValidAdsByEcpm() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (double ecpm : new double[]{5.0, 9.0}) {
            PositionConfigBean.PositionConfigItem item = BaiduSplashAdapterTest.item(14);
            item.setThirdEcpm(ecpm);
            AdLoader loader = AdLoaderFactory4.createLoader(activity, new BaiduAdInitializer(), item,
                    new BaiduSplashAdapterTest.Events(), new AdViewState(), "v");
            loader.setCacheExpireTime(30);
            loader.load();
            ShadowLooper.idleMainLooper();
            AdLoaderPool.getSessionService().addLoader("6013", loader);
        }

        List<com.syvetor.basis.componentprovider.syh.bean.ValidCache> caches =
                com.syvetor.basis.componentprovider.ComponentManager.getInstance().getSyhService().getValidCaches("6013", 5);
        assertEquals(2, caches.size());
        assertEquals(9.0, caches.get(0).getEcpm(), 0);
        assertEquals(5.0, caches.get(1).getEcpm(), 0);
    }

    /** Two ads of one price on a position (two Baidu sources at 0.0): after the screen shows one, the cache lists the other. */
    @Test
    public void ofTwoEqualPricedAdsTheShownOneLeavesTheValidCaches() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        putSource("Baidu", new BaiduAdInitializer(), AdLoaderFactory5.class);
        PositionConfigBean.PositionConfigItem second = BaiduSplashAdapterTest.item(6);
        second.setAdId("baidu-6b");
        PositionConfigBean stored = new PositionConfigBean();
        stored.setAdConfig(new ArrayList<>(List.of(BaiduSplashAdapterTest.item(6), second)));
        stored.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig("6016", stored);
        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(activity, "6016", listener(events));

        controller.requestAd(5000L);
        await(() -> !events.isEmpty());
        com.baidu.mobads.sdk.api.RewardVideoAd.rewardNextShow();
        controller.showAdWithTip(activity, null);
        await(() -> events.contains("closed"));

        List<com.syvetor.basis.componentprovider.syh.bean.ValidCache> caches =
                com.syvetor.basis.componentprovider.ComponentManager.getInstance().getSyhService().getValidCaches("6016", 5);
        assertEquals(1, caches.size());
    }

    /** A screen's listener on the names the episode unlock's (WatchUnlockMovieSkitAdListener) overrides, as it does. */
    public static AdListener4 listener(List<String> events) {
        return new AdListener4() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                events.add("failed");
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                events.add("shown");
            }

            @Override
            public void onAdRewarded() {
                super.onAdRewarded();
                events.add("reward");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                events.add("closed");
            }
        };
    }
}
