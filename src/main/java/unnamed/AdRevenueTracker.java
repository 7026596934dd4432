/*
 * Accumulates the eCPM of each ad passed to load into a running total for the day, derives a daily
 * figure from it, and saves the state in MMKV as JSON so it survives restarts. load hands the
 * loader's position id and eCPM to recordEcpm, which goes through convertAndNotify to turn the
 * double into a BigDecimal and then calls recordRevenue synchronously. recordRevenue, under the
 * write lock, clears the counters when the last recorded date is not today, adds the new value,
 * recomputes the daily figure, may pass it to the LoadCallback as a string, and persists
 * everything. One instance exists, created lazily through Holder; its constructor restores the
 * saved counters.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdRequest {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String STATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DATA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards the read-modify-write of the counter fields below together with their persistence, so
     * concurrent load calls cannot interleave a reset, an addition and a save.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Formats the current time into the day string that isToday and isFirstShowToday compare
     * against; both use plain string equality, so this pattern decides what counts as the same
     * day.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            Locale.getDefault());
    private final MMKV storage = MmkvStore
            .getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Number of ads recorded since the last daily reset.
     */
    private int adShowCount = 0;
    /**
     * Sum of eCPM values recorded since the last daily reset; never null once the constructor has
     * run.
     */
    private BigDecimal totalEcpm;
    /**
     * Daily figure from the latest record, kept so the next record can tell whether it changed;
     * zero when nothing was restored or recorded.
     */
    private BigDecimal dailyArpu;
    /**
     * Formatted date of the latest record; null until restored or first recorded, which makes
     * isToday false and forces a reset.
     */
    private String lastDate;

    /**
     * Takes an already converted eCPM; the callback, when given, runs on the calling thread while
     * the write lock is still held.
     */
    private void recordRevenue(String adUnitId, LoadCallback loadCallback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            Logger3.debugChunked(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId);
            Logger3.debugChunked(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // A missing or older lastDate starts a new day, so the counters return to zero before
            // the new value is added.
            if (!isToday(lastDate)) {
                adShowCount = 0;
                totalEcpm = new BigDecimal(0);
                dailyArpu = new BigDecimal(0);
            }
            Logger3.debugChunked(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            Logger3.debugChunked(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            Logger3.debugChunked(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + dailyArpu.toString());
            adShowCount++;
            totalEcpm = totalEcpm.add(ecpm);
            Logger3.debugChunked(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            Logger3.debugChunked(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            // The total times 100 divided by 1000, which is the total divided by 10, kept at three
            // decimals and rounded away from zero: a total of 12.5 gives 1250.0 / 1000 = 1.250,
            // and a total of 0.0005 gives 0.00005, which rounds up to 0.001.
            BigDecimal newDailyArpu = totalEcpm
                    .multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            Logger3.debugChunked(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + newDailyArpu.toString());
            // The callback fires only when isFirstShowToday is true and the new figure differs
            // from the previous one; compareTo ignores scale, so 1.25 against 1.250 counts as
            // equal and notifies nothing.
            if (isFirstShowToday()) {
                Logger3.debugChunked(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (newDailyArpu.compareTo(
                        dailyArpu) != 0) {
                    Logger3.debugChunked(LOG_TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (loadCallback != null) {
                        loadCallback.onLoaded(newDailyArpu.toString());
                    }
                }
            } else {
                Logger3.debugChunked(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger3.debugChunked(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // dailyArpu is replaced only after the comparison above, which needs the previous
            // value; lastDate is stamped with now so the next call in the same day skips the
            // reset.
            this.dailyArpu = newDailyArpu;
            this.lastDate = dateFormat.format(System.currentTimeMillis());
            // Numbers are saved as BigDecimal strings so they read back without loss through new
            // BigDecimal(String).
            String jsonState = RevenueRecord.toJson(adShowCount,
                    totalEcpm.toString(), dailyArpu.toString(), lastDate);
            storage.putString(DATA_KEY,
                    jsonState);
        } finally {
            // Unlocking in finally releases the lock even when logging, the callback or storage
            // throws.
            lock.writeLock().unlock();
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1706065732614L) {
                System.out.println(totalTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Delegates to Holder, whose class initialisation creates the single instance on first use.
     */
    public static AdRevenueTracker getInstance() {
        long startTime = System.currentTimeMillis();
        AdRevenueTracker ____result = Holder.getInstance();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732614L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ____result;
    }

    /**
     * convertAndNotify invokes the lambda before returning, so the record is complete and saved
     * when this method returns.
     */
    private void recordEcpm(String adUnitId, double ecpm,
            LoadCallback loadCallback) {
        long startTime = System.currentTimeMillis();
        convertAndNotify(ecpm,
                arpu -> recordRevenue(adUnitId, loadCallback, arpu));
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732614L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty or null input returns false, so a tracker with no recorded date treats the next record
     * as a new day.
     */
    private boolean isToday(String dateStr) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(dateStr)) {
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1706065732614L) {
                System.out.println(totalTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean ____result = dateStr.equals(dateFormat.format(System.currentTimeMillis()));
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732614L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ____result;
    }

    /**
     * Returns true when no date is stored yet, storing today's date first, and otherwise whether
     * the stored date equals today's formatted date.
     */
    private boolean isFirstShowToday() {
        long startTime = System.currentTimeMillis();
        String lastShowDate = storage.getString(AdRevenueTracker.DATE_KEY,
                null);
        if (TextUtils.isEmpty(lastShowDate)) {
            storage.putString(AdRevenueTracker.DATE_KEY,
                    dateFormat.format(System.currentTimeMillis()));
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1706065732614L) {
                System.out.println(totalTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean ____result = lastShowDate.equals(dateFormat.format(System.currentTimeMillis()));
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732614L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ____result;
    }

    /**
     * Read without taking the lock; returns the last computed figure.
     */
    public BigDecimal getDailyArpu() {
        long startTime = System.currentTimeMillis();
        BigDecimal ____result = dailyArpu;
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732614L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ____result;
    }

    @Override
    public void setLoadCallback(LoadCallback loadCallback) {
        long startTime = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732614L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null loader is ignored: nothing is recorded and the callback is not called.
     */
    @Override
    public void load(AdLoader adLoader, LoadCallback loadCallback) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1706065732614L) {
                System.out.println(totalTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        recordEcpm(adLoader.getPositionId(), adLoader.getEcpm(),
                loadCallback);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732614L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixed priority value of 10 for the AdRequest contract.
     */
    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732614L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 12.5 becomes exactly 12.5 instead of a
     * long binary expansion; the callback runs synchronously and a null callback throws.
     */
    public void convertAndNotify(double ecpmValue, RevenueCallback callback) {
        long startTime = System.currentTimeMillis();
        BigDecimal arpu = BigDecimal.valueOf(ecpmValue);
        callback.onRevenue(arpu);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732614L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the converted eCPM; recordEcpm supplies an implementation that forwards it to
     * recordRevenue.
     */
    public interface RevenueCallback {
        void onRevenue(BigDecimal arpu);
    }

    /**
     * Restores the counters from stored JSON when present; if nothing is stored or parsing yields
     * null, both amounts start at zero and lastDate stays null, so the first record resets the
     * day.
     */
    private AdRevenueTracker() {
        String jsonState = storage
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        null);
        if (!TextUtils.isEmpty(jsonState)) {
            RevenueRecord recordState = JSON.parseObject(jsonState,
                    RevenueRecord.class);
            if (recordState != null) {
                adShowCount = recordState.currentAdShowCount;
                totalEcpm = new BigDecimal(
                        recordState.accumulativeEcpm);
                dailyArpu = new BigDecimal(
                        recordState.accumulativeArpu);
                lastDate = recordState.cacheDayArpu;
            }
        }
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (dailyArpu == null) {
            dailyArpu = new BigDecimal(0);
        }
    }

    /**
     * JSON shape of the saved state; JSONField fixes the key names, so renaming the Java fields
     * keeps stored data readable, and cacheDayArpu holds the date of the last record rather than
     * an amount.
     */
    public static class RevenueRecord {
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        private RevenueRecord() {}

        /**
         * Builds a record from the given values and serialises it with fastjson, storing each
         * argument as passed.
         */
        public static String toJson(
                int currentAdShowCount, String accumulativeEcpm, String
                accumulativeArpu,
                String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            RevenueRecord record = new RevenueRecord();
            record.currentAdShowCount = currentAdShowCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            record.cacheDayArpu = cacheDayArpu;
            String ____result = JSON.toJSONString(record);
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1706065732613L) {
                System.out.println(totalTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ____result;
        }
    }

    /**
     * Initialisation-on-demand holder: the JVM runs the static initialiser once, on first access
     * to this class, so the single instance is created lazily without explicit locking.
     */
    public static class Holder {
        private static final AdRevenueTracker instance = new AdRevenueTracker();

        private Holder() {}

        public static AdRevenueTracker getInstance() {
            long startTime = System.currentTimeMillis();
            AdRevenueTracker ____result = instance;
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1706065732614L) {
                System.out.println(totalTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ____result;
        }
    }
}
