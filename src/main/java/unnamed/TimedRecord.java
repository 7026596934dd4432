/*
 * Abstract base that gives subclasses a public, mutable lastUpdateTime field.
 */
package unnamed;

public abstract class TimedRecord {

    public long lastUpdateTime;
}
