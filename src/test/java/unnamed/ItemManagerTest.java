package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The smart-loading strategy lookup the loaders run (ItemManager over the stored strategy Catalog, as
 * AdAutoStrategyConverter writes it): a position's shelf is chosen by platform label and bid-price range
 * [low, high), a label whose range misses the price gets no fallback, and a box is found with its ecpm gaps shifted
 * by the item's offset. A callback that waits for the strategy (AdStrategyManager) is answered even when it is added
 * while the strategy's response is being handled.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemManagerTest {

    private Catalog.Shelf csj;
    private Catalog.Shelf fallback;

    private static Catalog.Box box(int low, int high) {
        Catalog.Box box = new Catalog.Box();
        box.setWidth(low);
        box.setDepth(high);
        return box;
    }

    private static Catalog.Shelf shelf(String label, int low, int high, Catalog.Box... boxes) {
        Catalog.Shelf shelf = new Catalog.Shelf();
        shelf.setLabels(Arrays.asList(label));
        shelf.setLevel(low);
        shelf.setCapacity(high);
        shelf.setBoxes(new ArrayList<>(Arrays.asList(boxes)));
        return shelf;
    }

    @Before
    public void setUp() {
        csj = shelf("CSJ", 10, 50, box(0, 5), box(5, 20));
        // the fallback group's label is a hidden string (""), as ItemManager's DEFAULT_LABEL
        fallback = shelf("", 0, 100, box(0, 100));
        Catalog.Section section = new Catalog.Section();
        section.setTitle("reward_unlock");
        section.setCount(3);
        section.setShelves(new ArrayList<>(Arrays.asList(csj, fallback)));
        Catalog catalog = new Catalog();
        catalog.setSections(new ArrayList<>(Arrays.asList(section)));
        ItemCache.cacheAndSave(catalog);
    }

    @Test
    public void theShelfIsChosenByLabelAndPriceRangeWithoutFallbackWhenTheLabelMisses() {
        ItemManager.RangeItem item = ItemManager.findItem(1, "reward_unlock", 3, 30, "CSJ");
        assertNotNull(item);
        assertSame(csj, item.meta);
        assertEquals(30.0, item.offset, 0);

        // the upper bound is excluded; a label found out of range does not fall back
        assertNull(ItemManager.findItem(1, "reward_unlock", 3, 50, "CSJ"));
        // a platform no shelf names takes the fallback shelf
        assertSame(fallback, ItemManager.findItem(1, "reward_unlock", 3, 60, "GDT").meta);
        assertNull(ItemManager.findItem(1, "no_such_position", 3, 30, "CSJ"));
    }

    @Test
    public void boxesAreMatchedWithTheirGapsShiftedByTheItemOffset() {
        ItemManager.RangeItem item = ItemManager.findItem(1, "reward_unlock", 3, 30, "CSJ");

        assertSame(csj.getBoxes().get(0), ItemManager.findMatchingRange(32, item));
        assertSame(csj.getBoxes().get(1), ItemManager.findMatchingRange(35, item));
        assertNull(ItemManager.findMatchingRange(50, item));
        assertNull(ItemManager.findMatchingRange(-1, item));
    }

    /** A saved catalog's sections are stored, each under its title, where the disk read (ItemCache.loadFromDisk) finds them. */
    @Test
    public void aSavedCatalogStoresItsSections() throws Exception {
        Catalog.Section section = new Catalog.Section();
        section.setTitle("reward_video");
        section.setShelves(new ArrayList<>(Arrays.asList(csj)));
        Catalog catalog = new Catalog();
        catalog.setSections(new ArrayList<>(Arrays.asList(section)));
        ItemCache.cacheAndSave(catalog);
        com.tencent.mmkv.MMKV store = MmkvProvider2.getMmkv(ItemCache.storeId);
        AdController2Test.await(() -> store.decodeString("reward_video") != null);

        Catalog.Section read = JSON.parseObject(store.decodeString("reward_video"), Catalog.Section.class);
        assertEquals(csj, read.getShelves().get(0));
    }

    /** A position with no strategy gets a plain item, which the chain's log line describes. */
    @Test
    public void anItemWithoutAStrategyShelfIsDescribed() {
        assertTrue(ItemManager.getOrCreateItem(1, "no_such_position", 3, 30, "CSJ").describe().contains("null"));
    }

    @Test
    public void aCallbackAddedWhileTheStrategyRequestFailsIsAnswered() throws Exception {
        AdStrategyManager manager = new AdStrategyManager();
        Field field = AdStrategyManager.class.getDeclaredField("pendingCallbacks");
        field.setAccessible(true);
        Object pending = field.get(manager);
        AtomicBoolean failed = new AtomicBoolean();
        AtomicReference<Boolean> answer = new AtomicReference<>();
        ResultCallback3<Boolean> callback = answer::set;
        Thread adder = new Thread(() -> manager.addCallback(callback));
        synchronized (pending) {
            // the callback is added while the failed response holds the list
            adder.start();
            for (int i = 0; i < 2000 && adder.getState() != Thread.State.BLOCKED; i++) {
                Thread.sleep(5);
            }
            assertEquals(Thread.State.BLOCKED, adder.getState());
            manager.loadAdStrategy(new Callback2<Catalog>() {
                @Override
                public void onSuccess(Catalog result) {
                }

                @Override
                public void onFailure(String reason) {
                    failed.set(true);
                }
            });
            AdController2Test.await(failed::get);
            assertTrue(failed.get());
        }
        adder.join(10_000);
        AdController2Test.await(() -> answer.get() != null);
        assertEquals(Boolean.FALSE, answer.get());
    }
}
