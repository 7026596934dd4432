package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's ad request the way AdController2 makes it: the hub's ad factory (registered by the program at start)
 * hands out the position's AdSlotContainer, which runs the position's AdController and answers the screen's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSlotContainerTest {

    @After
    public void tearDown() {
        ComponentManager.ComponentRegistry.getInstance().setAdConfig(placementId -> false);
    }

    @Test
    public void switchedOffPositionAnswersTheScreenWithAFailure() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentManager.ComponentRegistry.getInstance().setAdConfig("2002"::equals);

        AdRequest2 request = new AdRequest2();
        request.setContext(app);
        request.setPositionId("2002");
        AdHandle handle = ComponentManager.ComponentRegistry.getInstance().getAdFactory().createAdHandle(request);
        assertTrue(handle instanceof AdSlotContainer);
        assertFalse(handle.isLoaded());

        List<String> events = new ArrayList<>();
        handle.setListener(new AdListener4() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                events.add("failed");
            }
        });
        handle.load();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(1, events.size());
        assertEquals("failed", events.get(0));

        // showing a switched-off position fails the same way instead of opening an ad
        handle.show();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(2, events.size());
        assertEquals("failed", events.get(1));
    }

    @Test
    public void positionWhoseConfigCannotBeFetchedEndsInTheScreensFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdRequest2 request = new AdRequest2();
        request.setContext(app);
        request.setPositionId("3003");
        AdHandle handle = ComponentManager.ComponentRegistry.getInstance().getAdFactory().createAdHandle(request);
        List<String> events = new ArrayList<>();
        handle.setListener(new AdListener4() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                events.add("failed");
            }
        });

        // AdController -> AdLoadManager3 -> AdPositionConfigManager: the position's config goes out through the
        // program's protobuf request; its endpoint is a hidden string, so the request fails and no local copy exists
        handle.load();
        long end = System.currentTimeMillis() + 10_000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // the failure ends the load: no second order goes out, so the screen hears it once
        ShadowLooper.idleMainLooper();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Collections.singletonList("failed"), events);
    }

    @Test
    public void positionWithAStoredConfigRunsItsChainDownToTheSourceManagerStartedAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PositionConfigBean stored = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("CSJ");
        item.setAdId("csj-1");
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        stored.setAdConfig(items);
        stored.setBidConfigs(new ArrayList<>());
        AdPositionCache.savePositionConfig("5005", stored);

        AdRequest2 request = new AdRequest2();
        request.setContext(app);
        request.setPositionId("5005");
        AdHandle handle = ComponentManager.ComponentRegistry.getInstance().getAdFactory().createAdHandle(request);
        List<String> events = new ArrayList<>();
        handle.setListener(new AdListener4() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                events.add("failed");
            }
        });

        // the fetch fails (hidden endpoint), the stored config is used: AdRequestFactory builds the waterfall and asks
        // the AdSourceManager the SDK start created for the CSJ adapter; the adapters registered at start carry
        // hidden names, so none answers to "CSJ", the chain is empty and the screen hears one failure
        handle.load();
        long end = System.currentTimeMillis() + 10_000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(java.util.Collections.singletonList("failed"), events);
        assertTrue(AdSourceManager.requireInstance().getEnabledKeys().isEmpty());
    }

    /** The container's forwarding listener hands a close without an item to the screen instead of failing on it. */
    @Test
    public void aCloseWithoutAnItemReachesTheScreen() {
        AdRequest2 request = new AdRequest2();
        request.setContext(RuntimeEnvironment.getApplication());
        request.setPositionId("4004");
        AdHandle handle = ComponentManager.ComponentRegistry.getInstance().getAdFactory().createAdHandle(request);
        List<ChannelInfo> closes = new ArrayList<>();
        handle.setListener(new AdListener4() {
            @Override
            public void onClosed(ChannelInfo info) {
                closes.add(info);
            }
        });

        new AdSlotContainer.AdListenerAdapter(request, (AdSlotContainer) handle).onClosed(null);
        assertEquals(1, closes.size());
    }
}
