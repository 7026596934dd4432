package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules a position's chain and pools rest on: the highest price wins among loaded ads, a failed source passes
 * the turn to the next one, a pooled ad expires after its cache minutes, and a platform runs no more requests at
 * once than its cap.
 */
@RunWith(RobolectricTestRunner.class)
public class AdChainRulesTest {

    private Application app;
    private AdLoadManager3 manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = new AdLoadManager3(app, new TextWrapper("1001"), new AdViewState(), null);
    }

    private ViewConfig nodeConfig() {
        return nodeConfig(manager);
    }

    static ViewConfig nodeConfig(AdLoadManager3 manager) {
        ViewConfig config = new ViewConfig();
        config.setSource(manager);
        config.setContext(RuntimeEnvironment.getApplication());
        config.setParent(new AdViewState());
        config.setOptions(new ViewConfig.Options());
        config.setLabel("1001");
        config.setTitle("req-1");
        config.setConfig(manager.getListener());
        return config;
    }

    private AdLoader loader(String id, Double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(id);
        item.setAdPlatform("p-" + id);
        item.setThirdEcpm(ecpm);
        AdLoader loader = new PlatformAdLoader(app, new DefaultMonitor(), item, null, new AdViewState(), "s-" + id);
        loader.ecpm = ecpm;
        return loader;
    }

    @Test
    public void highestPricedLoadedAdWinsAndUnpricedOrUnloadedAreSkipped() {
        PriceFilterAdLoader bidNode = new PriceFilterAdLoader(nodeConfig());
        AdLoader low = loader("low", 10.0);
        AdLoader high = loader("high", 30.0);
        AdLoader mid = loader("mid", 20.0);
        AdLoader highestButNotLoaded = loader("notLoaded", 99.0);
        AdLoader noQuote = loader("noQuote", null);
        for (AdLoader l : Arrays.asList(low, high, mid, highestButNotLoaded, noQuote)) {
            bidNode.appendLoader(l);
        }
        low.markLoadSuccess();
        high.markLoadSuccess();
        mid.markLoadSuccess();
        noQuote.markLoadSuccess();

        assertSame(high, bidNode.findBestLoader());

        // the pools' pick: sorted by score, the best first and a missing loader last
        List<AdLoader> pooled = new ArrayList<>(Arrays.asList(null, mid, high, low));
        Collections.sort(pooled, new AdLoaderComparator());
        assertSame(high, pooled.get(0));
        assertSame(mid, pooled.get(1));
        assertSame(low, pooled.get(2));
        assertNull(pooled.get(3));
    }

    @Test
    public void failedSourcePassesTheTurnAndAnAllFailedChainIsExhausted() {
        WaterfallAdController waterfall = new WaterfallAdController(nodeConfig());
        AdLoader first = loader("first", 30.0);
        AdLoader second = loader("second", 20.0);
        waterfall.appendLoader(first);
        waterfall.appendLoader(second);
        assertSame(first, waterfall.getFirstAvailable());
        assertFalse(waterfall.isExhausted());

        first.onLoadFailed(-1, "no fill");
        assertSame(second, waterfall.getFirstAvailable());

        second.onLoadFailed(-1, "no fill");
        assertNull(waterfall.getFirstAvailable());
        assertTrue(waterfall.isExhausted());
    }

    /** Waterfall: of two sources that load while the one before them still runs, the higher-priced one stays the pick. */
    @Test
    public void aWaterfallKeepsTheHigherPricedOfTwoLoadedSourcesAsItsPick() {
        WaterfallAdController waterfall = new WaterfallAdController(nodeConfig());
        manager.getOrCreateEntry(waterfall.getAdUnitId()).setOwner(new AdPositionConfig());
        AdLoader running = loader("running", 30.0);
        AdLoader high = loader("high", 20.0);
        AdLoader low = loader("low", 10.0);
        for (AdLoader l : Arrays.asList(running, high, low)) {
            waterfall.appendLoader(l);
            l.setListener(new BaiduSplashAdapterTest.Events());
        }

        high.notifyLoadSuccess();
        low.notifyLoadSuccess();
        assertSame(high, waterfall.getAdLoader());
    }

    /** A high-price pool's preload without a bid limit: a bidding source that loads stays loaded. */
    @Test
    public void aPreloadWithoutABidLimitKeepsALoadedBiddingSource() {
        manager.setPositionConfig(new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem(), 0, 0);
        PriceFilterAdLoader bidNode = new PriceFilterAdLoader(nodeConfig());
        bidNode.setStrategy(new AdLoadRunner(bidNode));
        AdLoader bid = loader("bid", 20.0);
        bid.setBidding(true);
        bidNode.appendLoader(bid);
        bid.setListener(new BaiduSplashAdapterTest.Events());

        bid.notifyLoadSuccess();
        assertTrue(bid.loadSucceeded);
    }

    /** A pooled ad of another load, ranked above the ad a waterfall just loaded, takes its place; the loaded one is kept whole. */
    @Test
    public void anAdGivingWayToAHigherRankedPooledAdIsKeptWhole() {
        manager.reloadAll();
        AdLoader pooled = loader("pooled", 30.0);
        pooled.setPriority(2);
        pooled.setCacheExpireTime(30);
        pooled.markLoadSuccess();
        AdLoaderPool.getInstance().addLoader(manager.getCacheGroup(), pooled);
        WaterfallAdController waterfall = new WaterfallAdController(nodeConfig());
        manager.getOrCreateEntry(waterfall.getAdUnitId()).setOwner(new AdPositionConfig());
        AdLoader own = loader("own", 20.0);
        waterfall.appendLoader(own);
        own.setListener(new BaiduSplashAdapterTest.Events());

        own.notifyLoadSuccess();
        assertSame(pooled, waterfall.headLoader);
        assertNotNull(own.getListener());
    }

    /** A loaded source as a chain holds it, with a listener that hears it. */
    private AdLoader loadedAd(String id, double ecpm) {
        AdLoader loader = loader(id, ecpm);
        loader.setListener(new BaiduSplashAdapterTest.Events());
        loader.markLoadSuccess();
        return loader;
    }

    /**
     * Shows a filled node of position 1003 (its config enables the session cache) while its session pool holds an
     * ad priced above the node's own: the pooled ad takes the head.
     */
    private void showBesideAHigherPricedPooledAd(java.util.function.Function<ViewConfig, AdChainNode> nodeOf, boolean cacheSwitch) {
        manager = new AdLoadManager3(app, new TextWrapper("1003"), new AdViewState(), null);
        ViewConfig config = nodeConfig();
        config.setLabel("1003");
        PositionConfigBean position = new PositionConfigBean();
        position.setEnableCache(true);
        AdPositionCache.savePositionConfig("1003", position);
        AdLoader pooled = loadedAd("pooled", 30.0);
        pooled.setCacheExpireTime(30);
        AdLoaderPool.getSessionService().putLoader(manager.getSessionKey(), pooled);
        AdChainNode node = nodeOf.apply(config);
        node.filled = true;
        node.cacheEnabled = cacheSwitch;

        node.showAd(Robolectric.buildActivity(Activity.class).setup().get(), 0);
        AdLoaderPool.getSessionService().removeLoader(manager.getSessionKey());
        assertSame(pooled, node.headLoader);
    }

    /** A reused ad's chain (AdLoadManager3.loadWithLoader): at its show a higher-priced pooled ad takes its place; it is stored back whole. */
    @Test
    public void aReusedAdGivingWayAtItsShowToAHigherPricedPooledAdIsStoredWhole() {
        AdLoader own = loadedAd("own", 20.0);
        showBesideAHigherPricedPooledAd(c -> AdChainLoader2.create(c, own), false);
        assertNotNull(own.getListener());
    }

    /** As above with the cache switch on (AdChainLoader2's second pick, getNextLoaders). */
    @Test
    public void aReusedAdGivingWayAtItsShowWithTheCacheSwitchOnIsStoredWhole() {
        AdLoader own = loadedAd("own", 20.0);
        showBesideAHigherPricedPooledAd(c -> AdChainLoader2.create(c, own), true);
        assertNotNull(own.getListener());
    }

    /** A waterfall's show task (CachedAdShowTask): its ad giving way at the show to a higher-priced pooled ad is stored back whole. */
    @Test
    public void aShowTasksAdGivingWayToAHigherPricedPooledAdIsStoredWhole() {
        AdLoader own = loadedAd("own", 20.0);
        showBesideAHigherPricedPooledAd(c -> { AdChainNode n = new CachedAdShowTask(c); n.appendLoader(own); return n; }, false);
        assertNotNull(own.getListener());
    }

    /** As above with the cache switch on (CachedAdShowTask's second pick, findLoaders). */
    @Test
    public void aShowTasksAdGivingWayWithTheCacheSwitchOnIsStoredWhole() {
        AdLoader own = loadedAd("own", 20.0);
        showBesideAHigherPricedPooledAd(c -> { AdChainNode n = new CachedAdShowTask(c); n.appendLoader(own); return n; }, true);
        assertNotNull(own.getListener());
    }

    /** A show task handing out a pooled (cached) ad while another node's pick waits: both are stored back whole. */
    @Test
    public void aShowTaskHandingOutAPooledAdKeepsItAndTheOtherPickWhole() {
        CachedAdShowTask node = new CachedAdShowTask(nodeConfig());
        AdLoader pooled = loadedAd("pooled", 20.0);
        pooled.markCached();
        node.appendLoader(pooled);
        AdLoader otherPick = loadedAd("other", 10.0);
        new WaterfallAdController(nodeConfig()).appendLoader(otherPick);
        node.currentLoader2 = otherPick;
        node.filled = true;

        node.runDeferred();
        assertSame(pooled, node.headLoader);
        assertNotNull(pooled.getListener());
        assertNotNull(otherPick.getListener());
    }

    /** A bid node handing out a pooled (cached) ad that no price filter holds back: the ad it stores is whole. */
    @Test
    public void aBidNodeHandingOutAPooledAdStoresItWhole() {
        PriceFilterAdLoader node = new PriceFilterAdLoader(nodeConfig());
        AdLoader pooled = loadedAd("pooled", 20.0);
        pooled.markCached();
        node.appendLoader(pooled);
        node.filled = true;

        node.runDeferred();
        assertNotNull(pooled.getListener());
    }

    /** A waterfall's pooled ad reused by a position (AdLoadManager3.dispatchLoad puts it in a chain of its own): it stays whole. */
    @Test
    public void aWaterfallsPooledAdTakenIntoAReusingChainIsKeptWhole() {
        AdLoader pooled = loadedAd("pooled", 20.0);
        new WaterfallAdController(nodeConfig()).appendLoader(pooled);

        AdChainLoader2.create(nodeConfig(), pooled);
        assertNotNull(pooled.getListener());
    }

    @Test
    public void pooledAdExpiresAfterItsCacheMinutes() {
        AdLoader loader = loader("pooled", 20.0);
        loader.setCacheExpireTime(2);
        loader.markLoadSuccess();
        loader.markCached();
        assertEquals(2, loader.getCacheMinutes());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertFalse(loader.isExpired());
        assertFalse(CachedAdLoader.isLoaderExpired(loader));
        assertTrue(CachedAdLoader.ofNow(loader).getRemainingTime() > 0);

        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertTrue(CachedAdLoader.isLoaderExpired(loader));
        assertTrue(loader.isExpired());
    }

    @Test
    public void thePoolsOrderOfBiddingAndOtherAdsNotYetReadyIsTransitive() {
        AdLoader cheapBid = loader("cheapBid", 5.0);
        AdLoader dearBid = loader("dearBid", 10.0);
        AdLoader other = loader("other", 20.0);
        cheapBid.setBidding(true);
        dearBid.setBidding(true);
        cheapBid.loadState = AdLoader.STATE_LOADING;
        other.loadState = AdLoader.STATE_LOADED;
        dearBid.loadState = AdLoader.STATE_FAILED;
        CachedAdLoader a = CachedAdLoader.of(cheapBid, 1), b = CachedAdLoader.of(dearBid, 2), c = CachedAdLoader.of(other, 3);

        assertTrue(b.compareTo(a) < 0);
        assertTrue(a.compareTo(c) < 0);
        assertTrue(b.compareTo(c) < 0);
    }

    @Test
    public void platformChannelHoldsBackTheNextSourceUntilARunningOneReports() {
        AdLoaderRouter router = new AdLoaderRouter();
        AdLoader first = loader("first", 30.0);
        AdLoader second = loader("second", 20.0);
        AdSource channel = router.selectLoader(first);
        assertSame(channel, router.selectLoader(second));

        // without a list config a platform runs one request at a time
        assertTrue(channel.canHandle(first));
        assertFalse(channel.canHandle(second));
        assertEquals(1, channel.getPriority());

        channel.onLoaderResult(first, true);
        assertTrue(channel.canHandle(second));
    }

    /** A Baidu reward-video loader with the position's listener, as AdRequestFactory adds it to a node. */
    static AdLoader addRewardVideo(AdLoadManager3 manager, Activity activity, AdChainNode node, double ecpm) {
        AdLoader loader = AdLoaderFactory4.createLoader(activity, new BaiduAdInitializer(), BaiduSplashAdapterTest.item(6),
                manager.getListener(), new AdViewState(), "r1");
        loader.ecpm = ecpm;
        node.appendLoader(loader);
        return loader;
    }

    /** Auto strategy in bid mode: its node (ChainedAdPosition) takes a source not loaded yet, as AdPositionLoader hands it over. */
    @Test
    public void anAutoStrategyBidNodeTakesASourceBeforeItLoads() {
        ChainedAdPosition node = new ChainedAdPosition(nodeConfig(), new PositionConfigBean());
        AdLoader fresh = loader("fresh", 20.0);
        node.appendLoader(fresh);

        assertSame(fresh, node.headLoader);
    }

    /** The config pool's count of a position's ads (AdPoolManager asks it whether the position has enough cached). */
    @Test
    public void theConfigPoolCountsThePositionsAds() {
        AdLoader loader = loader("counted", 20.0);
        loader.setCacheExpireTime(30);
        loader.markLoadSuccess();
        AdLoaderPool.getConfigService().putLoader("7101", loader);

        assertEquals(1, AdLoaderPool.getConfigService().countLoaders("7101", true));
    }

    /** A loaded ad a load leaves to the session pool (AdLoadManager3: getSessionService().putLoader) is kept there. */
    @Test
    public void anAdPutInTheSessionPoolIsKept() {
        AdLoader loader = loader("kept", 20.0);
        loader.setCacheExpireTime(30);
        loader.markLoadSuccess();
        AdLoaderPool.getSessionService().putLoader("7102", loader);

        assertEquals(1, AdLoaderPool.getSessionService().getItems("7102").size());
    }

    /** Debug mode with the source's platform switched off: the bid position's source list (run off the main thread) still comes back. */
    @Test
    public void aSwitchedOffPlatformStillAnswersTheSourceList() throws Exception {
        DebugConfig.setDebug(true);
        try {
            MmkvProvider2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode("P-OFF", false);
            PositionConfigBean config = new PositionConfigBean();
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId("off");
            item.setAdPlatform("p-off");
            config.setAdConfig(new ArrayList<>(List.of(item)));
            FallbackAdLoader node = new FallbackAdLoader(nodeConfig(), config);
            List<List<AdSlotState>> answers = new ArrayList<>();

            node.requester.loadAds(answers::add);
            AdController2Test.await(() -> !answers.isEmpty());
            assertEquals(1, answers.size());
            assertTrue(answers.get(0).isEmpty());
        } finally {
            DebugConfig.setDebug(false);
        }
    }

    /** Starts a node as AdLoadManager3 starts its chain (with the record its config answer leaves): onTimeout. */
    static void startChain(AdLoadManager3 manager, AdChainNode node) throws Exception {
        Field chain = AdLoadManager3.class.getDeclaredField("loaderChain");
        chain.setAccessible(true);
        chain.set(manager, node);
        manager.getOrCreateEntry(node.getAdUnitId()).setOwner(new AdPositionConfig());
        node.onTimeout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startingAWaterfallNodeLoadsItsSources() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduSplashAdapterTest.Events screen = new BaiduSplashAdapterTest.Events();
        manager.initLoaderTask(screen);
        WaterfallAdController waterfall = new WaterfallAdController(nodeConfig());
        AdLoader loader = addRewardVideo(manager, activity, waterfall, 20.0);
        startChain(manager, waterfall);

        assertTrue(loader.isReady());
        assertEquals(List.of("loaded"), screen.seen);
        assertSame(loader, manager.getCurrentLoader());
    }

    /** A click while a load round is busy: the manager keeps a reload for after the round, with logging off and no reason. */
    @Test
    public void aClickDuringABusyLoadRoundLeavesAReloadPending() throws Exception {
        AdLoadManager loads = (AdLoadManager) new ChainedAdPosition(nodeConfig(), new PositionConfigBean()).loaderManager;
        Field busy = AdLoadManager.class.getDeclaredField("busy");
        busy.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) busy.get(loads)).set(true);

        loads.onAdClick();

        assertTrue(loads.reloadPending.get());
    }
}
