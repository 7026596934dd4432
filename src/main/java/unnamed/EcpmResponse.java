/*
 * Holds the eCPM lists that fastjson parses from a response, with each JSON key bound to a public
 * field through JSONField. Both nested entry types implement raw Comparable so that lists of them
 * can be sorted: entries group by a key in ascending order and, within a group, the newest
 * execTime comes first. Each compare step also measures its own elapsed time and prints it only
 * when that time exceeds a fixed threshold.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmResponse {

    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;

    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;

    /**
     * Orders by adType ascending, then by execTime descending; ecpm takes no part in the order, so
     * two entries that differ only in ecpm compare as equal.
     */
    public static class SeriesEcpm implements Comparable {

        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "execTime")
        public long execTime;
        @JSONField(name = "ecpm")
        public String ecpm;

        @Override
        public int compareTo(Object o) {
            long startTime = System.currentTimeMillis();

            int result = compareSeries((SeriesEcpm) o);

            long consumTime = System.currentTimeMillis() - startTime;
            if (consumTime > 1706065732427L) {
                System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int compareSeries(SeriesEcpm o) {
            long startTime = System.currentTimeMillis();

            if (this == o) {
                long consumTime = System.currentTimeMillis() - startTime;
                if (consumTime > 1706065732427L) {
                    System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            if (adType != o.adType) {
                long consumTime = System.currentTimeMillis() - startTime;
                if (consumTime > 1706065732427L) {
                    System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return Integer.compare(adType, o.adType);
            }
            // The operands are swapped to sort newest first: with execTime 100 here and 200 in o,
            // Long.compare(200, 100) returns 1, so o sorts ahead.
            int result = Long.compare(o.execTime, execTime);

            long consumTime = System.currentTimeMillis() - startTime;
            if (consumTime > 1706065732427L) {
                System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Orders by adPlatform, then by codeId, both lexicographic and ascending, then by execTime
     * descending as in SeriesEcpm.
     */
    public static class AdIdEcpm implements Comparable {

        @JSONField(name = "adPlatform")
        public String adPlatform;
        @JSONField(name = "codeId")
        public String codeId;
        @JSONField(name = "execTime")
        public long execTime;
        @JSONField(name = "ecpm")
        public String ecpm;

        @Override
        public int compareTo(Object o) {
            long startTime = System.currentTimeMillis();

            int result = compareAdId((AdIdEcpm) o);

            long consumTime = System.currentTimeMillis() - startTime;
            if (consumTime > 1706065732427L) {
                System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int compareAdId(AdIdEcpm o) {
            long startTime = System.currentTimeMillis();

            if (this == o) {
                long consumTime = System.currentTimeMillis() - startTime;
                if (consumTime > 1706065732427L) {
                    System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // adPlatform and codeId must be non-null on this side, because a null here throws
            // NullPointerException; a null in o makes equals return false and then fails inside
            // compareTo.
            if (!adPlatform.equals(o.adPlatform)) {
                long consumTime = System.currentTimeMillis() - startTime;
                if (consumTime > 1706065732427L) {
                    System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adPlatform.compareTo(o.adPlatform);
            }
            // Reached only when both platforms are equal, so codeId breaks ties within one
            // platform.
            if (!codeId.equals(o.codeId)) {
                long consumTime = System.currentTimeMillis() - startTime;
                if (consumTime > 1706065732427L) {
                    System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return codeId.compareTo(o.codeId);
            }
            int result = Long.compare(o.execTime, execTime);

            long consumTime = System.currentTimeMillis() - startTime;
            if (consumTime > 1706065732427L) {
                System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
