/*
 * Immutable value holder pairing a count, a ratio and a timestamp. Each getter returns its field
 * unchanged, wrapped in the same elapsed-time print check.
 */
package unnamed;

/**
 * 快照类
 */
public class StatSnapshot {
    private final double ratio;
    private final long timestamp;
    private final int count;

    /**
     * Parameter names differ from the fields: key is stored as count and value as ratio. Swapping
     * arguments at a call site compiles silently.
     */
    public StatSnapshot(int key, double value, long timestamp) {
        this.count = key;
        this.ratio = value;
        this.timestamp = timestamp;
    }

    public double getRatio() {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            // The finally block runs after the return value is computed, so the timing check never
            // changes what is returned.
            return ratio;
        } finally {
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732615L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public long getTimestamp() {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            // No unit is applied; the timestamp comes back exactly as it was passed in.
            return timestamp;
        } finally {
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732615L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public int getCount() {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            return count;
        } finally {
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732615L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

}
