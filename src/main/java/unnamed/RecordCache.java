/*
 * Keeps a persistent list of AdInfo2 records in an MMKV store as a fastjson array, newest first.
 * addRecordAsync hands each record to a background executor, which loads the current list, inserts
 * the record at index 0 and writes the whole list back. When PrivacyManager yields no MMKV
 * instance, loads return null and saves are skipped.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存广告记录列表，新记录插在最前
 *
 */
public class RecordCache {

    private static final String CACHE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_RECORDS = StringDecoder.decode(new byte[]{}, new byte[]{});

    private RecordCache() {
        // create map
        PrivacyManager.getInstance().getMmkv(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    public static RecordCache getInstance() {
        return Holder.getInstance();
    }

    private static void saveRecords(List<AdInfo2> records) {
        MMKV cache = PrivacyManager.getInstance().getMmkv(CACHE_ID);
        if (cache == null) {
            return;
        }
        final String jsonString = com.alibaba.fastjson.JSON.toJSONString(records);
        cache.encode(KEY_RECORDS, jsonString);
    }

    private static List<AdInfo2> loadRecords() {
        MMKV cache = PrivacyManager.getInstance().getMmkv(CACHE_ID);
        if (cache == null) {
            return null;
        }
        try {
            String cachedString = cache.decodeString(KEY_RECORDS, "");
            // An empty or missing value yields null, as does a parse failure; addRecord treats
            // either case as an empty list.
            if (!TextUtils.isEmpty(cachedString)) {
                return com.alibaba.fastjson.JSON.parseArray(cachedString, AdInfo2.class);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static void addRecord(AdInfo2 ad) {
        List<AdInfo2> records = loadRecords();
        if (records == null) {
            records = new ArrayList<>();
        }
        // Index 0 keeps the newest record first. The list is never trimmed, so every added record
        // stays stored.
        records.add(0, ad);
        saveRecords(records);
    }

    public void addRecordAsync(final AdInfo2 ad) {
        // The load, insert and save steps run on the executor rather than on the caller's thread.
        TaskExecutor2.getInstance().execute(() -> addRecord(ad));
    }


    public static class Holder {

        private static final RecordCache INSTANCE = new RecordCache();

        private Holder() {
        }

        public static RecordCache getInstance() {
            return INSTANCE;
        }
    }
}
