package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugInfoProviderTest {

    /** MainApplication registers ClassMapper's mappings and starts ServiceLocator: the device-info provider is handed out. */
    @Test
    public void serviceLocatorHandsOutTheDebugInfoProviderAfterTheStart() {

        DeviceInfoProvider provider = ServiceLocator.getInstance(DeviceInfoProvider.class);

        assertTrue(provider instanceof DebugInfoProvider);
        // ServiceLocator.init creates its providers once a process: the first test's application holds them
        assertTrue(((DebugInfoProvider) provider).getApplication() instanceof com.syvetor.main.MainApplication);
        // AdSdk's precondition (sdk version >= 30001) holds for what the provider answers
        assertTrue(provider.getSDKVersionCode() >= 30001);
        assertEquals(AppSdk.isDebugMode(), provider.isDebugMode());
        assertTrue(ServiceLocator.getInstance(AdSource2.class) instanceof CityAdSdk);
    }

    /**
     * Jump messages go down the filter chain. Its action and payload keys are hidden strings (they decode to ""), so
     * a JSON message is taken by the content-page link with no payload and opens nothing; a broken message is taken
     * by no link. Neither throws.
     */
    @Test
    public void jumpMessagesGoDownTheChainAndOpenNothingWithHiddenKeys() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfoProvider provider = ServiceLocator.getInstance(DeviceInfoProvider.class);

        provider.showMessage(app, "{\"x\":{\"y\":1}}");
        provider.showMessage(app, "not json");

        assertTrue(AdFilterChain.isAllowed(app, "{}"));
        assertFalse(AdFilterChain.isAllowed(app, "not json"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
