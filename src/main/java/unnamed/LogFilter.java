/*
 * Decides which log tags are enabled, using a fixed default set of LogConfigE values minus any
 * that the caller disables. One shared instance is created through the nested Holder class and
 * returned by getInstance. Each disableTags call rebuilds the enabled set from the defaults, so
 * disabling does not accumulate across calls. isTagEnabled matches by substring: a tag passes if
 * it contains the value of any enabled entry.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

public class LogFilter {


    /**
     * The default enabled tags. They are filled only by the static block and serve as the base
     * every time disableTags runs.
     */
    private static final Set<LogConfigE> DEFAULT_TAGS = new HashSet<>();

    static {
        DEFAULT_TAGS.add(LogConfigE.USER_TAG);
        DEFAULT_TAGS.add(LogConfigE.AD_LOAD);
        DEFAULT_TAGS.add(LogConfigE.AUTO_AD_LOAD);
        DEFAULT_TAGS.add(LogConfigE.HIGH_ECPM);
        DEFAULT_TAGS.add(LogConfigE.AD_SOURCE);
        DEFAULT_TAGS.add(LogConfigE.AD_STATIST_LOG);
        DEFAULT_TAGS.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        DEFAULT_TAGS.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        DEFAULT_TAGS.add(LogConfigE.NET_REQUEST);
        DEFAULT_TAGS.add(LogConfigE.INNER_SENSORS_DATA);
        DEFAULT_TAGS.add(LogConfigE.WIND_CONTROL);
        DEFAULT_TAGS.add(LogConfigE.BEHAVIOR);
        DEFAULT_TAGS.add(LogConfigE.PUSH);
        DEFAULT_TAGS.add(LogConfigE.AD_LOADER_INTERCEPT);
        DEFAULT_TAGS.add(LogConfigE.AD_CACHE_NOTIFY);
        DEFAULT_TAGS.add(LogConfigE.AD_CACHE_POOL);
    }

    /**
     * The current enabled tags, which start as a copy of the defaults.
     */
    private final Set<LogConfigE> enabledTags = new HashSet<>();

    private LogFilter() {
        enabledTags.addAll(DEFAULT_TAGS);
    }

    public static LogFilter getInstance() {

        long start = System.currentTimeMillis();
        LogFilter logFilter = Holder.getInstance();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732849L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logFilter;
    }

    public void disableTags(LogConfigE[] disableTags) {

        long start = System.currentTimeMillis();
        // Clearing first drops the previous disable list. Calling with [PUSH] and then with
        // [BEHAVIOR] leaves PUSH enabled again, and a null or empty array restores every default.
        enabledTags.clear();
        enabledTags.addAll(DEFAULT_TAGS);
        if (disableTags != null) {
            for (LogConfigE configE : disableTags) {
                enabledTags.remove(configE);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732849L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isTagEnabled(String tag) {

        long start = System.currentTimeMillis();
        // A null tag is never enabled.
        if (tag == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732849L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Example: if an enabled entry's value is "abc", the tag "x_abc_y" passes. Since any match
        // returns true, the HashSet's iteration order does not change the result.
        for (LogConfigE tagE : enabledTags) {
            if (tag.contains(tagE.getValue())) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732849L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732849L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static class Holder {

        /**
         * Built when Holder is first initialized, which the JVM performs only once even if several
         * threads make the first call at the same time.
         */
        private static final LogFilter INSTANCE = new LogFilter();

        private Holder() {
        }

        public static LogFilter getInstance() {
            long start = System.currentTimeMillis();
            LogFilter logFilter = INSTANCE;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732849L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return logFilter;
        }
    }
}
