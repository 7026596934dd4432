package unnamed;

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

    /**
     * Jump messages go down the filter chain. Its action and payload keys are hidden strings (they decode to ""), so
     * a JSON message is taken by the content-page link with no payload and opens nothing; a broken message is taken
     * by no link. Neither throws. The provider the start hands out answers an sdk version AdSdk accepts (>= 30001).
     */
    @Test
    public void aMessageNoHandlerTakesStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfoProvider provider = ServiceLocator.getInstance(DeviceInfoProvider.class);
        assertTrue(provider.getSDKVersionCode() >= 30001);

        provider.showMessage(app, "{\"x\":{\"y\":1}}");
        provider.showMessage(app, "not json");

        assertTrue(AdFilterChain.isAllowed(app, "{}"));
        assertFalse(AdFilterChain.isAllowed(app, "not json"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
