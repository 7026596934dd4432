package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The global ad config as AdConfigManager fetches it (RequestManager2 -> VolleyClient's protobuf request). The
 * request URL is built from hidden strings (VolleyClient.getNewUrl -> DeviceInfoBuilder2.buildSignedToken of empty
 * parts), so the request fails and the fallback runs: the stored config is applied and announced with a
 * ConfigLoadedEvent. The store's keys are hidden strings too: AdPositionCache.saveListConfig writes the config and
 * then its save time under the one key "", so what the fallback finds is no config, and the defaults apply.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

    private final AtomicReference<ConfigLoadedEvent> announced = new AtomicReference<>();

    @Subscribe
    public void onConfigLoaded(ConfigLoadedEvent event) {
        announced.set(event);
    }

    @Test
    public void aFailedFetchFallsBackToTheStoredConfigAndAnnouncesIt() throws Exception {
        AdConfigResponse stored = new AdConfigResponse();
        stored.bidCacheLimit = 5;
        AdConfigResponse.PositionAdTypeConfig type = new AdConfigResponse.PositionAdTypeConfig();
        type.adType = 3;
        stored.positionAdTypeConfigs = new ArrayList<>();
        stored.positionAdTypeConfigs.add(type);
        AdPositionCache.saveListConfig(stored);

        EventBus.getDefault().register(this);
        try {
            AdConfigManager manager = AdConfigManager.getInstance();
            manager.fetchConfig();
            long end = System.currentTimeMillis() + 10_000;
            while (announced.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertNotNull("the fallback announces the config it applied", announced.get());
            assertNull("the stored slot holds the save time, not the config", announced.get().config);
            assertEquals("without a config the retry limit is the default", 3, manager.getMaxRetries());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
