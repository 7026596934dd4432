package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpiringPrefsTest {

    /** A value is read back until its time is up, then it is gone (and removed); -1 keeps it for good. */
    @Test
    public void valuesExpireAfterTheirCacheTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExpiringPrefs prefs = new ExpiringPrefs(app, "infra_expiring_test");

        prefs.putString("fresh", "a", 60_000L);
        prefs.putString("stale", "b", 0L);
        prefs.putString("forever", "c", -1L);
        Thread.sleep(5);

        assertEquals("a", prefs.getString("fresh"));
        assertNull(prefs.getString("stale"));
        assertFalse(prefs.prefs.contains("stale"));
        assertEquals("c", prefs.getString("forever"));
    }
}
