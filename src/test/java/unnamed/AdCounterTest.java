package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The per-position show count that AdRequestFactory reads before it lets a position show again: each show adds one,
 * and the count is kept in the ad cache (AdPositionCache, MMKV) so that it outlives the process.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCounterTest {

    @Test
    public void showsOfAPositionAreCountedAndKeptInTheAdCache() throws Exception {
        StartWork.await();
        AdCounter counter = AdCounter.getInstance();
        int before = counter.readCount("reward_unlock");

        counter.increment("reward_unlock");
        counter.increment("reward_unlock");
        counter.increment("interstitial_tab");

        assertEquals(before + 2, counter.readCount("reward_unlock"));
        assertEquals(0, counter.readCount("never_shown"));

        Integer stored = null;
        for (int i = 0; i < 500; i++) { // the cache is written on a background thread
            stored = AdPositionCache.loadPositionStats().positionShowCounts.get("reward_unlock");
            if (stored != null && stored == before + 2) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(Integer.valueOf(before + 2), stored);
    }
}
