/*
 * Plain mutable holder pairing a long timestamp with an enabled flag.
 */
package unnamed;

public class TimestampFlag {
    public long timestamp;
    public boolean enabled;
}
