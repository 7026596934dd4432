package unnamed;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The environment checks after the start: the channel the app resolved for itself is not one of the blocked
 * (emulator, clone, debug, OEM, hook) channels. (Collecting the device parameters - DeviceInfoBuilder.getDeviceInfo
 * - ends in DeviceInfo2.getScreenSize, whose window-service name is a hidden string: getSystemService("") is null.)
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentCheckerTest {

    @Test
    public void theChannelTheAppResolvedPassesTheEnvironmentChecks() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ChannelUtils.getChannelId(app).isEmpty());
        assertFalse(EnvironmentChecker.isBlockedEnvironment(app));
    }
}
