package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The auto-start settings opener, called with the application: where the screen chosen for the device is missing,
 * it opens the general settings screen instead (its action is a hidden string, ""; the device here has one screen
 * for that action and none for the chosen one, which carries the app's package as its data).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoStartLauncherTest {

    @Test
    public void withoutTheChosenScreenTheSettingsScreenOpensFromTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        ComponentName settings = new ComponentName("com.example.settings", "com.example.settings.Settings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter("");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);

        AutoStartLauncher.openAutoStartSettings(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("", started.getAction());
        assertNull(started.getData());
    }
}
