package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class ScheduledLogTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The scheduled clean-up removes the log cache files of both log folders and keeps every other file. */
    @Test
    public void scheduledCleanupRemovesOnlyLogCacheFiles() throws Exception {
        File first = tmp.newFolder("a");
        File second = tmp.newFolder("b");
        File cache1 = new File(first, ".logCache_1");
        File cache2 = new File(second, ".logCache_2");
        File kept = new File(first, "app.log");
        for (File f : new File[]{cache1, cache2, kept}) {
            assertTrue(f.createNewFile());
        }

        Timer timer = new Timer(true);
        timer.schedule(new ScheduledLogTask(first.getPath(), second.getPath()), 10L);
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5);
        while ((cache1.exists() || cache2.exists()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        timer.cancel();

        assertFalse(cache1.exists());
        assertFalse(cache2.exists());
        assertTrue(kept.exists());
    }
}
