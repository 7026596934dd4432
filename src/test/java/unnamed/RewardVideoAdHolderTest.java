package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward video through the Kuaishou source: the adapter starts the SDK (stand-in) with the app id of the ad config,
 * the Kuaishou factory yields the reward-video loader for type 3, which loads and plays through to its close; a reward
 * the SDK verifies reaches the listener (the holder reports it as onAdRequested).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdHolderTest {

    @Test
    public void rewardVideoLoadsPlaysAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // KuaishouSourceInitializer registers the source under its (hidden, here empty) name, which AdSourceManager
        // skips; the adapter and factory it names are used as the loader helper would use them
        BaseAdLoader2 source = new KsAdapter();
        AdConfigHolder config = new AdConfigHolder();
        config.put("loadSplashName", "ks-app");
        source.doLoad(activity.getApplication(), config);

        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(3);
        item.setAdId("9001");
        item.setAdPlatform("KuaiShou");
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();
        AdLoader loader = new PrimaryAdLoaderFactory().createLoader(activity, source, item, events, new AdViewState(), "r1");
        assertTrue(loader instanceof RewardVideoAdHolder);

        // the SDK load a won bid (or a source that doesn't bid) runs
        ((CascadeAdLoader) loader).runLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events.seen);
        assertTrue(loader.isLoaded());

        KsRewardVideoAd.rewardNextShow();
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "timeout", "ready", "requested", "shown", "closed"), events.seen);
    }

    /**
     * Server-to-server bidding of a Kuaishou loader: it takes the SDK's bid token and sends the bid request through the
     * project's network code; the endpoint is a hidden string (empty here), so the bid ends in its error path and the
     * load is reported failed.
     */
    @Test
    public void bidWithoutEndpointReportsTheLoadFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KsAdapter source = new KsAdapter();
        AdConfigHolder config = new AdConfigHolder();
        config.put("loadSplashName", "ks-app");
        source.doLoad(activity.getApplication(), config);
        PositionConfigBean.PositionConfigItem item = BaiduSplashAdapterTest.item(3);
        item.setAdId("9002");
        BaiduSplashAdapterTest.Events events = new BaiduSplashAdapterTest.Events();
        AdLoader loader = new PrimaryAdLoaderFactory().createLoader(activity, source, item, events, new AdViewState(), "b1");

        // a Kuaishou load starts with its S2S bid
        loader.load();
        long end = System.currentTimeMillis() + 10_000;
        while (!events.seen.contains("failed") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("failed"), events.seen);
        assertTrue(loader.isFailed());
    }

    /**
     * Reward video through a position's bid node, run as AdLoadManager3 runs it: the position's listener hears
     * loaded, the position takes the highest-priced loaded source, and its show reports the reward and the close.
     */
    @Test
    public void bidNodeAnswersLoadedAndItsBestAdShowsThroughRewardToClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadManager3 manager = new AdLoadManager3(activity.getApplication(), new TextWrapper("1001"), new AdViewState(), null);
        BaiduSplashAdapterTest.Events screen = new BaiduSplashAdapterTest.Events();
        manager.initLoaderTask(screen);
        PriceFilterAdLoader bidNode = new PriceFilterAdLoader(AdChainRulesTest.nodeConfig(manager));
        bidNode.setStrategy(new AdLoadRunner(bidNode));
        AdChainRulesTest.addRewardVideo(manager, activity, bidNode, 10.0);
        AdLoader best = AdChainRulesTest.addRewardVideo(manager, activity, bidNode, 30.0);
        AdChainRulesTest.startChain(manager, bidNode);

        assertEquals("loaded", screen.seen.get(screen.seen.size() - 1));
        assertFalse(screen.seen.contains("failed"));
        AdLoader current = manager.getCurrentLoader();
        assertSame(best, current);
        assertTrue(current.isReady());

        screen.seen.clear();
        RewardVideoAd.rewardNextShow();
        current.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // this adapter reports shown as timeout, completion as ready, the reward as requested
        assertEquals(List.of("timeout", "ready", "requested", "shown", "closed"), screen.seen);
    }

    /** A position's waterfall whose one (Kuaishou) source fails its bid: the screen hears the chain's failure once. */
    @Test
    public void aWaterfallWhoseSourceFailsAnswersTheScreenOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadManager3 manager = new AdLoadManager3(activity.getApplication(), new TextWrapper("1001"), new AdViewState(), null);
        BaiduSplashAdapterTest.Events screen = new BaiduSplashAdapterTest.Events();
        manager.initLoaderTask(screen);
        WaterfallAdController waterfall = new WaterfallAdController(AdChainRulesTest.nodeConfig(manager));
        KsAdapter source = new KsAdapter();
        AdConfigHolder config = new AdConfigHolder();
        config.put("loadSplashName", "ks-app");
        source.doLoad(activity.getApplication(), config);
        PositionConfigBean.PositionConfigItem item = BaiduSplashAdapterTest.item(3);
        item.setAdId("9003");
        waterfall.appendLoader(new PrimaryAdLoaderFactory().createLoader(activity, source, item, manager.getListener(),
                new AdViewState(), "w1"));
        AdChainRulesTest.startChain(manager, waterfall);

        long end = System.currentTimeMillis() + 10_000;
        while (!screen.seen.contains("failed") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed"), screen.seen);
    }

    /**
     * The page a reward ad opens after its holder put its page rule (the rule's tag is a hidden string, ""): once
     * resumed, its decorView's content sits in a ProxyAdFrameLayout that reports the touches to the watcher (the
     * watcher wraps a page class once until one of its pages closes, so an earlier page of the class closes first).
     */
    @Test
    public void aPageOpenedUnderAnAdRuleIsWrappedForItsTouches() {
        Robolectric.buildActivity(Activity.class).setup().destroy();
        ActivityWatcher.getInstance().putActivityRule("w1", new ArrayList<>(List.of("")));
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(((ViewGroup) page.get().getWindow().getDecorView()).getChildAt(0) instanceof ProxyAdFrameLayout);
        assertTrue(ActivityWatcher.getInstance().removeMatchedKey("w1"));
        page.destroy();
    }
}
