package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void aLoadWhoseLoaderHasNoSourceIsStillCountedForItsType() {
        StartWork.await();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("no-source");
        item.setAdType(7);
        AdCounter counter = AdCounter.getInstance();
        int before = counter.getSessionCount(7);
        int filteredBefore = counter.getIdCount(7);

        counter.recordLoad(new PlatformAdLoader(RuntimeEnvironment.getApplication(), null, item, null, new AdViewState(), "s"));

        assertEquals(before + 1, counter.getSessionCount(7));
        assertEquals(filteredBefore + 1, counter.getIdCount(7));
    }
}
