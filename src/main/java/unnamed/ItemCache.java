/*
 * Keeps one Catalog in memory through a soft reference and mirrors it into an MMKV store. Each
 * section is saved as fastjson JSON under its own title, and the titles are joined into a single
 * list entry. Writes run on the ThreadUtils2 executor, while reads try memory first and otherwise
 * rebuild the catalog from the stored title list. A full save also deletes entries, and their
 * StrategyCacheManager files, for titles dropped since the previous save. Most methods measure
 * their own run time and print it only when it passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All members are static, so there is one shared cache and one MMKV store (storeId) per process.
 */
public class ItemCache {
    public static final String storeId = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String listKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String cacheKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String updatedTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the titles of the last full save joined by a decoded separator; loadFromDisk and
     * removeStale split it on the same separator, so all three strings must match.
     */
    private static final String idListKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // in-memory copy of the catalog, released under memory pressure
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap();

    /**
     * A null catalog, or one with no sections, is ignored, and the in-memory copy is left as it
     * was.
     */
    public static void cacheAndSave(Catalog catalog) {
        long l = System.currentTimeMillis();
        if (catalog == null || catalog.getSections() == null || catalog.getSections().isEmpty()) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1706065732577L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The memory copy is set before the background write is queued, so getData returns this
        // catalog right away even while the disk write is still pending.
        memoryCache.put(cacheKey, new SoftReference<Object>(catalog));
        ThreadUtils2.execute(() -> {
            long start = System.currentTimeMillis();
            ItemCache.persistAll(catalog);
            long l2 = System.currentTimeMillis() - start;
            if (l2 > 1706065732577L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        });
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1706065732577L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matches by title, so section.getTitle() must not be null; if getData finds no catalog,
     * nothing is changed or written.
     */
    public static void updateItem(Catalog.Section section) {
        long l = System.currentTimeMillis();
        Catalog catalog = ItemCache.getData();
        // Reserve and regular sections are pooled in a HashSet, so a section present in both
        // lists, judged by Section's equals, is handled once.
        HashSet<Catalog.Section> hashSet = new HashSet<Catalog.Section>();
        if (catalog != null) {
            if (catalog.getReserveSections() != null) {
                hashSet.addAll(catalog.getReserveSections());
            }
            if (catalog.getSections() != null) {
                hashSet.addAll(catalog.getSections());
            }
        }
        if (hashSet.size() > 0) {
            for (Catalog.Section section2 : hashSet) {
                // For example, with cached titles A and B and an incoming section titled B, only
                // B's shelves are replaced and only B is rewritten to disk.
                if (!section.getTitle().equals(section2.getTitle())) continue;
                // This changes the section object held by the memory cache, so later getData calls
                // see the new shelves before the disk write ends.
                section2.setShelves(section.getShelves());
                ThreadUtils2.execute(() -> {
                    long start = System.currentTimeMillis();
                    ItemCache.persistItem(MmkvProvider2.getMmkv(storeId), section2);
                    long l2 = System.currentTimeMillis() - start;
                    if (l2 > 1706065732577L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                });
                Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + section2.getTitle()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + section.getShelves().size());
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1706065732577L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rebuilds a catalog from the stored title list; every entry it reads, reserve sections
     * included, lands in the regular sections list.
     */
    private static Catalog loadFromDisk() {
        String[] stringArray;
        long l = System.currentTimeMillis();
        MMKV mMKV = MmkvProvider2.getMmkv(storeId);
        long l2 = System.currentTimeMillis();
        Catalog catalog = null;
        try {
            String string = mMKV.decodeString(idListKey);
            stringArray = !TextUtils.isEmpty(string) ? string.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}))
                    : null;
            // A missing or empty title list means nothing was saved yet, so null is returned and
            // getData caches nothing.
            if (null == stringArray || stringArray.length == 0) {
                return null;
            }
            catalog = new Catalog();
            ArrayList<Catalog.Section> arrayList = new ArrayList<Catalog.Section>();
            catalog.setSections(arrayList);
            for (String id : stringArray) {
                String json = mMKV.decodeString(id);
                // Titles with no stored JSON are skipped; for example, the list "A" and "B" with
                // only A stored gives a catalog holding one section.
                if (TextUtils.isEmpty(json)) continue;
                arrayList.add(JSON.parseObject(json, Catalog.Section.class));
            }
            return catalog;
        } catch (Exception exception) {
            AdResultInfo adResultInfo = new AdResultInfo();
            adResultInfo.resultInfo = exception.getMessage();
            adResultInfo.errorType = StringDecoder.decode(new byte[]{-39, -70, -126, -48, -73, -82, -33, -80, -100, -45, -69, -100, -48, -71, -82, -33, -102, -95, -47, -93,
                    -108}, new byte[]{});
            ReportUploader.reportBean(adResultInfo);
            // sections read before the failure are still returned
            return catalog;
        } finally {
            Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + (System.currentTimeMillis() - l2));
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1706065732577L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports only whether a non-empty string exists under cacheKey; it does not read the title
     * list or the section entries.
     */
    public static boolean hasData() {
        boolean bl2;
        long l = System.currentTimeMillis();
        String string = null;
        try {
            string = MmkvProvider2.getMmkv(storeId).decodeString(cacheKey, null);
            bl2 = !TextUtils.isEmpty(string);
        } catch (Exception exception) {
            AdResultInfo adResultInfo = new AdResultInfo();
            // If decodeString itself threw, string is still null, so the report carries no value.
            adResultInfo.resultInfo = string;
            adResultInfo.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportUploader.reportBean(adResultInfo);
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1706065732577L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1706065732577L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl2;
    }

    /**
     * Writes one section in the background without touching the in-memory catalog; the log line
     * below reads the title and the shelves size, so both must be non-null.
     */
    public static void saveItem(Catalog.Section section) {
        long l = System.currentTimeMillis();
        ThreadUtils2.execute(() -> {
            long start = System.currentTimeMillis();
            ItemCache.persistItem(MmkvProvider2.getMmkv(storeId), section);
            long l2 = System.currentTimeMillis() - start;
            if (l2 > 1706065732577L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + section.getTitle()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getShelves().size());
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1706065732577L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must run off the main thread because it writes every section synchronously.
     */
    @WorkerThread
    private static void persistAll(Catalog catalog) {
        long l;
        long l2 = System.currentTimeMillis();
        if (catalog == null) {
            l = System.currentTimeMillis() - l2;
            if (l > 1706065732577L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MMKV mMKV = MmkvProvider2.getMmkv(storeId);
        mMKV.remove(listKey);
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<Catalog.Section> arrayList = new ArrayList<Catalog.Section>();
        // Reserve sections come first, so their titles lead the saved list and a later same-titled
        // regular section overwrites their entry.
        if (catalog.getReserveSections() != null) {
            arrayList.addAll(catalog.getReserveSections());
        }
        if (catalog.getSections() != null) {
            arrayList.addAll(catalog.getSections());
        }
        try {
            for (int i = 0; i < arrayList.size(); ++i) {
                stringBuilder.append(arrayList.get(i).getTitle());
                ItemCache.persistItem(mMKV, arrayList.get(i));
                // The separator goes between titles only, so [A, B, C] becomes A, sep, B, sep, C
                // with no trailing separator.
                if (i == arrayList.size() - 1) continue;
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String string = stringBuilder.toString();
            // The previous list is read before it is overwritten so removeStale can compare old
            // and new titles.
            String string2 = mMKV.decodeString(idListKey);
            mMKV.encode(idListKey, string);
            mMKV.encode(updatedTimeKey, System.currentTimeMillis());
            ItemCache.removeStale(mMKV, string2, string);
            Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + string);
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger3.warn(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + exception);
        }
        l = System.currentTimeMillis() - l2;
        if (l > 1706065732577L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the memory copy while the soft reference still holds it; after it is cleared, the
     * catalog is reloaded from disk and cached again.
     */
    public static Catalog getData() {
        long l = System.currentTimeMillis();
        SoftReference<Object> softReference = memoryCache.get(cacheKey);
        Object object = null;
        if (null != softReference) {
            object = softReference.get();
        }
        if (object instanceof Catalog) {
            Catalog catalog = (Catalog) object;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1706065732577L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return catalog;
        }
        Catalog catalog = ItemCache.loadFromDisk();
        // A null result is not cached, so each call retries the disk until data exists.
        if (catalog != null) {
            memoryCache.put(cacheKey, new SoftReference<Object>(catalog));
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1706065732577L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return catalog;
    }

    /**
     * Runs off the main thread; storing under the title means a section with a repeated title
     * replaces the earlier entry.
     */
    @WorkerThread
    private static void persistItem(MMKV mMKV, Catalog.Section section) {
        long l = System.currentTimeMillis();
        String string = JSON.toJSONString(section);
        mMKV.encode(section.getTitle(), string);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1706065732577L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // removes stored sections (and their cached files) whose ids are no longer listed
    private static void removeStale(MMKV mMKV, String string, String string2) throws Exception {
        // The new list string is always non-null here, since persistAll builds it with a
        // StringBuilder.
        long l = System.currentTimeMillis();
        // With no earlier list, such as on the first save, nothing is removed.
        if (TextUtils.isEmpty(string)) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1706065732577L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String[] stringArray = string.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] stringArray2 = string2.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each old title is checked against every new title; for example, old A, B, C and new A, C
        // remove only B's entry and its file.
        for (String string4 : stringArray) {
            boolean bl = false;
            for (String string5 : stringArray2) {
                if (!string4.equals(string5)) continue;
                bl = true;
                break;
            }
            if (bl) continue;
            mMKV.remove(string4);
            StrategyCacheManager strategyCacheManager = StrategyCacheManager.getInstance();
            strategyCacheManager.deleteFile(strategyCacheManager.findReadableFile(string4));
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1706065732577L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
