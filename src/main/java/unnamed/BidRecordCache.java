/*
 * Keeps one bid record per integer slot in a sorted concurrent map and persists the whole map as
 * one JSON string in an MMKV store. The shared instance loads the stored map once when it is
 * built. saveRecord may replace a slot's record, markShowed flags one, and buildBidInfo turns a
 * fresh record into string pairs while evicting a stale one. Each change writes the full map back
 * on a background thread through scheduleSave.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordCache {
    /**
     * Used as the tag of every verbose log call in this class.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The single MMKV key that loadRecords reads and saveRecords overwrites with the whole map
     * serialized as JSON.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by the int that saveRecord takes as ecpmMonetary and the other methods take as index.
     * The concurrent map lets callers mutate it while a background save iterates it.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    private final MMKV store;

    /**
     * INSTANCE is created when this holder class is first initialized, so the store is opened and
     * loaded only once, on the first getInstance call.
     */
    public static final class SingletonHolder {
        private static final BidRecordCache INSTANCE = new BidRecordCache(null);

        private SingletonHolder() {
        }

        public static BidRecordCache getInstance() {
            long now = System.currentTimeMillis();
            BidRecordCache instance = INSTANCE;
            long duration = System.currentTimeMillis() - now;
            if (duration > 1706065732622L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * The store must be opened before loadRecords runs, because loading reads from this.store.
     */
    private BidRecordCache() {
        this.store = MmkvStore.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.loadRecords();
    }

    public static BidRecordCache getInstance() {
        long now = System.currentTimeMillis();
        BidRecordCache instance = SingletonHolder.getInstance();
        long duration = System.currentTimeMillis() - now;
        if (duration > 1706065732623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The comparison is strict, so a record whose requestTime is exactly 86400000 ms ago still
     * counts as fresh.
     */
    private boolean isExpired(BidRecordBean record) {
        long now = System.currentTimeMillis();
        // records older than one day are stale
        boolean expired = System.currentTimeMillis() - record.requestTime > 86400000L;
        long duration = System.currentTimeMillis() - now;
        if (duration > 1706065732623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * Runs the serialization and the MMKV write off the caller's thread. Several quick changes
     * each queue a full-map write, and a write captures the map as it is when the task runs.
     */
    private void scheduleSave() {
        long now = System.currentTimeMillis();
        ThreadUtils2.execute(() -> saveRecords());
        long duration = System.currentTimeMillis() - now;
        if (duration > 1706065732623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing key decodes to the empty default, which leaves the map empty. Parsed entries are
     * merged in with putAll, so a null or empty parse changes nothing.
     */
    private void loadRecords() {
        long now = System.currentTimeMillis();
        String json = this.store.decodeString(cacheKey, "");
        if (!TextUtils.isEmpty(json)) {
            Logger3.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
            Map<Integer, BidRecordBean> parsed = JSON.parseObject(json, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (parsed != null && !parsed.isEmpty()) {
                this.bidRecords.putAll(parsed);
            }
        }
        long duration = System.currentTimeMillis() - now;
        if (duration > 1706065732623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveRecords() {
        long now = System.currentTimeMillis();
        String json = JSON.toJSONString(this.bidRecords);
        Logger3.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        this.store.encode(cacheKey, json);
        long duration = System.currentTimeMillis() - now;
        if (duration > 1706065732623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing is stored unless both sessionId and sessionId1 are non-null. sessionShowed is only
     * logged and is not passed to the new record. When an unexpired record exists, sourceSessionId
     * is dereferenced, so it must be non-null then.
     */
    public void saveRecord(boolean sessionShowed, String sourceSessionId, String sessionId, String sourceId, String sessionId1, int ecpmMonetary, double ecpm, String classSource, boolean sessionId2, long timestamp) {
        long now = System.currentTimeMillis();
        String tag = logTag;
        Logger3.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmMonetary + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + classSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionShowed + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceSessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
        if (sessionId != null && sessionId1 != null) {
            BidRecordBean old = this.bidRecords.get(ecpmMonetary);
            // The old record is serialized only when logging is enabled, so the JSON cost is
            // skipped otherwise.
            if (old != null && Logger3.isEnabled()) {
                Logger3.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(old));
            }
            // Replaces when there is no record, the record is expired, its sessionId differs from
            // sourceSessionId, or the new ecpm is higher. For example, a same-session record with
            // ecpm 2.5 is replaced by 3.0 but kept against 2.0.
            if (old == null || isExpired(old) || !sourceSessionId.equals(old.sessionId) || old.ecpm < ecpm) {
                this.bidRecords.put(ecpmMonetary, new BidRecordBean(sourceSessionId, sessionId, sourceId, sessionId1, ecpmMonetary, ecpm, classSource, sessionId2, timestamp));
                this.scheduleSave();
            }
            long duration = System.currentTimeMillis() - now;
            if (duration > 1706065732623L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long duration = System.currentTimeMillis() - now;
        if (duration > 1706065732623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the record whose sourceSessionId equals source is flagged. sessionId is used only in
     * the log line.
     */
    public void markShowed(String sessionId, String source, int index) {
        long now = System.currentTimeMillis();
        Logger3.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
        BidRecordBean bestRecord = this.bidRecords.get(index);
        if (bestRecord != null && source != null && source.equals(bestRecord.sourceSessionId)) {
            // The bean is changed in place, so the map already holds the update and the scheduled
            // save picks it up.
            bestRecord.isShowed = true;
            this.scheduleSave();
        }
        long duration = System.currentTimeMillis() - now;
        if (duration > 1706065732623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the slot is empty or its record has expired; an expired record is also
     * removed and a save is queued. Otherwise the result holds four pairs: one chosen by
     * sourceType, the price, the recordKey flag and the isShowed flag.
     */
    public ArrayMap<String, String> buildBidInfo(int index, boolean recordKey) {
        long now = System.currentTimeMillis();
        BidRecordBean bestRecord = this.bidRecords.get(index);
        ArrayMap result;
        if (bestRecord != null) {
            if (this.isExpired(bestRecord)) {
                this.bidRecords.remove(index);
                this.scheduleSave();
                result = null;
            } else {
                result = new ArrayMap();
                // equals is called on the constant, so a null sourceType matches no branch and
                // falls through to the last entry.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bestRecord.sourceType)) {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bestRecord.sourceType)) {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bestRecord.sourceType)) {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bestRecord.sourceType)) {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // The price is (ecpm + base ratio) × 100, cut to an int. For example, ecpm 1.234
                // with ratio 0.5 gives 173.4, which is stored as "173".
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + (int)((bestRecord.ecpm + AdConfigManager.getInstance().getBaseRatio().doubleValue()) * 100.0));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), recordKey ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bestRecord.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            result = null;
        }

        long duration = System.currentTimeMillis() - now;
        if (duration > 1706065732623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private boolean hasCachedConfig() {
        long now = System.currentTimeMillis();
        boolean found = AdLoaderHelper.findChannel(StringDecoder.decode(new byte[]{}, new byte[]{})) != null;
        long duration = System.currentTimeMillis() - now;
        if (duration > 1706065732623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return found;
    }

    /**
     * The token is ignored. Each call builds a separate cache that opens the same store and loads
     * it again.
     */
    public BidRecordCache(BidCacheToken bidCacheToken) {
        this();
    }
}
