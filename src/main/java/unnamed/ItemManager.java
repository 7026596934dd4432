/*
 * Finds a configuration section in the session catalog, by title or by numeric position, then
 * picks a shelf whose labels contain the given text and whose level-to-capacity band holds the
 * value, and wraps that match in a RangeItem. findItem and ensureLoaded both load the catalog,
 * locate the section through findEntry and pass it to recordMissing, so a section without shelves
 * asks the lazily obtained strategy manager to prefetch it. findMatchingRange then searches the
 * boxes of the item's shelf, shifting each box by the item's offset. Each method also measures its
 * own elapsed time.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

public class ItemManager {

    /**
     * Filled on the first getCache call and reused afterwards.
     */
    private static AdStrategyManager instance;  // 单例实例
    /**
     * Returned by checkType for unaccepted positions; findEntry compares it to section counts, so
     * only a section whose count equals -1 can then match.
     */
    private static final int NO_INDEX = -1;     // 版位无效索引
    /**
     * Label searched in findItem's fallback pass, and substituted for the caller's text when that
     * text equals the decoded constant.
     */
    private static final String DEFAULT_LABEL = StringDecoder.decode(new byte[]{},
            new byte[]{});  // 兜底分组标签

    /**
     * 构建范围项
     */
    private static RangeItem buildItem(String key, String text, Catalog.Shelf meta, double offset) {
        long startTime = System.currentTimeMillis();

        // The offset is the caller's lookup value, which findMatchingRange later adds to every box
        // bound.
        RangeItem item = new RangeItem();
        item.key = key;
        item.text = StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(text)
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : text;
        item.meta = meta;
        item.offset = offset;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * 查找或创建范围项
     */
    @NonNull
    public static RangeItem getOrCreateItem(int type, @Nullable String name, int position, double value, String text) {
        long startTime = System.currentTimeMillis();

        RangeItem item = findItem(type, name, position, value, text);
        // The fallback item has null meta, so findMatchingRange always returns null for it; the
        // method itself never returns null.
        if (item == null) item = buildItem(name, text, null, value);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * 判断版位是否加载成功
     */
    private static boolean hasEntries(Catalog.Section entry) {
        long startTime = System.currentTimeMillis();
        // A null section, a null shelf list and an empty shelf list all give false.
        boolean hasEntries = entry != null
                && entry.getShelves() != null
                && entry.getShelves().size() > 0;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasEntries;
    }

    /**
     * 获取缓存实例
     */
    private static synchronized AdStrategyManager getCache() {
        long startTime = System.currentTimeMillis();

        // Synchronized so concurrent first calls fetch the manager only once.
        if (instance == null) {
            instance = AdStrategyManager.getInstance();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 判断是否在范围内
     */
    private static boolean inRange(double value, double min, double max) {
        long startTime = System.currentTimeMillis();

        // The bounds are ordered first, so reversed limits still work, and the interval is
        // half-open: with value 10, min 20 and max 10 the range is [10, 20), so 10 matches and 20
        // does not.
        double lower = Math.min(min, max);
        double upper = Math.max(min, max);
        boolean inRange = value >= lower && value < upper;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return inRange;
    }

    /**
     * 确保版位配置已加载
     */
    public static boolean ensureLoaded(int type, String name, int position) {
        long startTime = System.currentTimeMillis();

        // The catalog is reloaded on every call.
        Catalog config = AdPositionCache.loadSessionRecord();
        Catalog.Section entry = findEntry(type, config, name, position);
        // An empty section still triggers a prefetch here, even though this call then returns
        // false.
        if (entry != null) recordMissing(entry);
        boolean loaded = hasEntries(entry);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * 查找包含该值的区间项（区间按偏移量平移）
     */
    @Nullable
    public static Catalog.Box findMatchingRange(double value, RangeItem item) {
        long startTime = System.currentTimeMillis();

        Catalog.Box result = null;
        // A negative value, a null item, null meta or a null box list all give null.
        if (item != null && item.meta != null && item.meta.getBoxes() != null
                && value >= 0) {
            double base = item.offset;
            for (Catalog.Box range : item.meta.getBoxes()) {
                // Width and depth act as the bounds, shifted by the offset: with offset 5, width 0
                // and depth 10 the range is [5, 15), so a value of 12 matches; the first matching
                // box in list order wins.
                if (inRange(value, range.getWidth() + base, range.getDepth() + base)) {
                    result = range;
                    break;
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static int checkType(int pos) {
        long startTime = System.currentTimeMillis();
        // Only positions 1 to 6 and 8 are accepted; 7, 0 and every other value map to NO_INDEX.
        if (pos == 1 || pos == 2 || pos == 3 || pos == 4 || pos == 5 || pos == 6 || pos == 8) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732584L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pos;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return NO_INDEX;
    }

    /**
     * 按名称或类型查找地址配置
     */
    @Nullable
    private static Catalog.Section findEntry(int type, Catalog ref, @Nullable String name, int position) {
        long startTime = System.currentTimeMillis();

        int index = checkType(position);
        Catalog.Section entry = null;

        // Any type other than 5 matches a section by title, and an empty name yields null; type 5
        // matches by position against the section count.
        if (type != 5) {
            if (!TextUtils.isEmpty(name) && ref != null && ref.getSections() != null) {
                for (Catalog.Section item : ref.getSections()) {
                    if (name.equals(item.getTitle())) {
                        entry = item;
                        break;
                    }
                }
            }
        } else if (ref != null && ref.getSections() != null
                && ref.getSections().size() > 0) {
            Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // For example, position 3 selects the first section whose count is 3, while position 7
            // is compared as -1.
            for (Catalog.Section item : ref.getSections()) {
                if (index == item.getCount()) {
                    entry = item;
                    break;
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    private static void recordMissing(Catalog.Section entry) {
        long startTime = System.currentTimeMillis();

        // Acts only on sections whose shelf list is null or empty, passing their title and code to
        // the prefetch.
        if (entry != null && (entry.getShelves() == null || entry.getShelves().size() == 0)) {
            Logger3.warn(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + entry.getTitle()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getCache().prefetchAndSave(entry.getTitle(), entry.getCode());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static RangeItem findItem(int type, @Nullable String name, int position, double value, String text) {
        long startTime = System.currentTimeMillis();

        Catalog config = AdPositionCache.loadSessionRecord();
        Catalog.Section entry = findEntry(type, config, name, position);
        if (entry != null) recordMissing(entry);

        // Labels are compared against this value, while the item keeps the original text.
        String content = StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(text) ? DEFAULT_LABEL : text;

        RangeItem item = null;
        if (hasEntries(entry)) {
            boolean found = false;

            // First pass: a group holding the label but with the value outside its band still sets
            // found, so the fallback is skipped. For example, with level 0, capacity 10 and value
            // 15, the result is null.
            for (Catalog.Shelf group : entry.getShelves()) {
                if (group.getLabels() != null
                        && group.getLabels().size() > 0
                        && group.getLabels().contains(content)) {

                    if (!inRange(value, group.getLevel(), group.getCapacity())) {
                        found = true;
                        continue;
                    }

                    // The section title becomes the key, and the lookup value becomes the offset.
                    item = buildItem(entry.getTitle(), text, group, value);
                    found = true;
                    break;
                }
            }

            // 没有任何分组包含该标签时，按兜底标签查找
            if (!found) {
                // Reached only when no group lists the label at all; the group must then list
                // DEFAULT_LABEL and hold the value within its band.
                for (Catalog.Shelf group : entry.getShelves()) {
                    if (group.getLabels() != null
                            && group.getLabels().size() > 0
                            && group.getLabels().contains(DEFAULT_LABEL)
                            && inRange(value, group.getLevel(), group.getCapacity())) {
                        item = buildItem(entry.getTitle(), text, group, value);
                        break;
                    }
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }


    /**
     * 组合后的范围项
     */
    public static final class RangeItem {
        public String text;                       // 文本
        /**
         * Set from the lookup value by buildItem and from minValue by create.
         */
        public double offset;                     // 偏移量
        /**
         * Left null by create and by getOrCreateItem's fallback, which makes findMatchingRange
         * return null.
         */
        public Catalog.Shelf meta; // 来源段配置
        public String key;                        // 关键字
        public String title;                      // 标题
        public String summary;                    // 摘要
        public double baseValue;                  // 基准值
        public double maxValue;                   // 最大值

        /**
         * Title, summary and text all receive the same title, and offset duplicates baseValue;
         * meta stays null.
         */
        public static RangeItem create(String key, double minValue, double maxValue, String title) {
            long startTime = System.currentTimeMillis();

            RangeItem item = new RangeItem();
            item.key = key;
            item.baseValue = minValue;
            item.maxValue = maxValue;
            item.title = title;
            item.summary = title;
            item.text = title;
            item.offset = minValue;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732584L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return item;
        }

        public String describe() {
            long startTime = System.currentTimeMillis();

            // With null meta, level, capacity and meta each print as null through string
            // concatenation.
            String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + offset
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (meta == null ? null : meta.getLevel())
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (meta == null ? null : meta.getCapacity()) + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + meta;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732584L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
