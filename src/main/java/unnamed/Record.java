/*
 * Holds the mutable state of one entry that belongs to an AdPositionConfig: an index, a title, two
 * long times, a level, an offset and three flags. Each field accessor reads the clock, does its
 * one field access, and prints elapsed time with a decoded message only when the difference
 * exceeds a fixed threshold. equals, hashCode and toString cover the same ten fields and read them
 * through these getters. The notifyPending flag and getRequestTime sit outside that group: the
 * flag is never compared, hashed or printed, and getRequestTime only forwards to getTimestamp.
 */
package unnamed;

public class Record {
    /**
     * Compared last among the primitive fields in equals, and hashed last before title and owner.
     */
    private int index;
    private String title;
    private long timestamp;
    /**
     * Owning config; equals and hashCode hand it to AdPositionConfig's own equals and hashCode,
     * and null matches only null.
     */
    private AdPositionConfig owner;
    private int level;
    private boolean enabled;
    private int offset;
    private boolean visible;
    private long createdAt;
    /**
     * The only volatile field: a value written by setActive is seen by isActive on other threads,
     * which the plain fields here do not promise.
     */
    private volatile boolean active;

    public void setIndex(int n) {
        // The timing wrapper repeated in every accessor; what is stored or returned never depends
        // on it.
        long l = System.currentTimeMillis();
        this.index = n;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isActive() {
        long l = System.currentTimeMillis();
        // Copied into a local so that exactly one volatile read happens and that value is returned
        // after the timing check.
        boolean bl = this.active;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl;
    }

    public void setTitle(String string) {
        long l = System.currentTimeMillis();
        this.title = string;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setVisible(boolean bl) {
        long l = System.currentTimeMillis();
        this.visible = bl;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean equals(Object object) {
        // Checks go identity, type, canEqual, then eight primitive fields, then title and owner by
        // value; the first mismatch returns false after the same timing check.
        long l = System.currentTimeMillis();
        if (object == this) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (!(object instanceof Record)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Record record = (Record) object;
        // Asking the other object's canEqual lets a subclass that narrows canEqual refuse plain
        // Records, so a.equals(b) and b.equals(a) give the same answer.
        if (!record.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getCreatedAt() != record.getCreatedAt()) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getTimestamp() != record.getTimestamp()) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getOffset() != record.getOffset()) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getLevel() != record.getLevel()) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Each side reads its volatile flag once here; a concurrent setActive on either record can
        // change the outcome between two equals calls.
        if (this.isActive() != record.isActive()) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.isVisible() != record.isVisible()) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.isEnabled() != record.isEnabled()) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getIndex() != record.getIndex()) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String string = this.getTitle();
        String string2 = record.getTitle();
        // Two null titles match, null against non-null does not, otherwise String.equals decides.
        if (string == null ? string2 != null : !string.equals(string2)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdPositionConfig adPositionConfig = this.getOwner();
        AdPositionConfig adPositionConfig2 = record.getOwner();
        // Same null rule as the title; a non-null owner decides through AdPositionConfig.equals.
        if (adPositionConfig == null ? adPositionConfig2 != null : !adPositionConfig.equals(adPositionConfig2)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1706065732593L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // notifyPending is not compared, so two records that differ only in that flag are equal.
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Every field used here has a public setter, so changing any of them while the record sits in
     * a HashSet or HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        // Uses the same ten fields as equals, so equal records hash equally. The result starts at
        // 1 and each step multiplies by 59 and adds one field's hash: longs fold their halves with
        // XOR, booleans add 79 or 97, nulls add 43.
        long l = System.currentTimeMillis();
        long l2 = this.getCreatedAt();
        long l3 = this.getTimestamp();
        // Shift binds tighter than XOR, so l2 ^ l2 >>> 32 means l2 ^ (l2 >>> 32). Example:
        // createdAt 0x100000002 folds to 3, giving a first term of 59 + 3 = 62. Overflow in the
        // chain wraps silently.
        int n = ((((((((int) (l2 ^ l2 >>> 32) + 59) * 59 + (int) (l3 >>> 32 ^ l3)) * 59 + this.getOffset()) * 59
                + this.getLevel()) * 59 + (this.isActive() ? 79 : 97)) * 59 + (this.isVisible() ? 79 : 97)) * 59
                + (this.isEnabled() ? 79 : 97)) * 59 + this.getIndex();
        String string = this.getTitle();
        // A null title adds 43 instead of calling hashCode, so no exception is thrown.
        int n2 = n * 59 + (string == null ? 43 : string.hashCode());
        AdPositionConfig adPositionConfig = this.getOwner();
        int n3 = n2 * 59 + (adPositionConfig == null ? 43 : adPositionConfig.hashCode());
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return n3;
    }

    public boolean isVisible() {
        long l = System.currentTimeMillis();
        boolean bl = this.visible;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl;
    }

    public long getCreatedAt() {
        long l = System.currentTimeMillis();
        // Compared first in equals and hashed first, ahead of timestamp.
        long l2 = this.createdAt;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l2;
    }

    public void setEnabled(boolean bl) {
        long l = System.currentTimeMillis();
        // Plain write; another thread reading isEnabled may not see it without outside
        // synchronization.
        this.enabled = bl;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getOffset() {
        long l = System.currentTimeMillis();
        int n = this.offset;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return n;
    }

    public long getTimestamp() {
        long l = System.currentTimeMillis();
        // Also returned by getRequestTime, so setTimestamp is the way to change the request time.
        long l2 = this.timestamp;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l2;
    }

    public void setOwner(AdPositionConfig adPositionConfig) {
        long l = System.currentTimeMillis();
        // Stores the reference as given; since equals and hashCode delegate to the owner,
        // replacing it changes this record's equality and hash.
        this.owner = adPositionConfig;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getIndex() {
        long l = System.currentTimeMillis();
        // Plain read of the field last set by setIndex; defaults to 0 before any call.
        int n = this.index;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return n;
    }

    public void setOffset(int n) {
        long l = System.currentTimeMillis();
        this.offset = n;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLevel(int n) {
        long l = System.currentTimeMillis();
        this.level = n;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled() {
        long l = System.currentTimeMillis();
        boolean bl = this.enabled;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl;
    }

    /**
     * A volatile write with no lock; other fields written around it are not ordered with it for
     * readers that skip isActive.
     */
    public void setActive(boolean bl) {
        long l = System.currentTimeMillis();
        this.active = bl;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdPositionConfig getOwner() {
        long l = System.currentTimeMillis();
        // May be null if setOwner was never called or was given null; equals, hashCode and
        // toString all allow that.
        AdPositionConfig adPositionConfig = this.owner;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    public String getTitle() {
        long l = System.currentTimeMillis();
        // May be null; toString then prints the text null for it.
        String string = this.title;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public boolean canEqual(Object object) {
        long l = System.currentTimeMillis();
        // True for any Record, including subclasses; a subclass that adds fields to equals would
        // override this to test for its own type.
        boolean bl = object instanceof Record;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl;
    }

    public void setCreatedAt(long l) {
        // The parameter takes the name l, so the clock start moves to l2 here and in setTimestamp.
        long l2 = System.currentTimeMillis();
        this.createdAt = l;
        long elapsed = System.currentTimeMillis() - l2;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getLevel() {
        long l = System.currentTimeMillis();
        // Plain read; defaults to 0 before setLevel.
        int n = this.level;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return n;
    }

    public void setTimestamp(long l) {
        long l2 = System.currentTimeMillis();
        this.timestamp = l;
        long elapsed = System.currentTimeMillis() - l2;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long l = System.currentTimeMillis();
        // Interleaves decoded label strings with ten field values, ordered differently from
        // equals. Owner is rendered by its own toString, a null title or owner becomes the text
        // null through string concatenation, and notifyPending is left out.
        String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCreatedAt() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOffset() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOwner() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isVisible() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1706065732593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    // AdLoadManager3 读写的请求时间与待通知标记
    private boolean notifyPending;

    public long getRequestTime() {
        // Has no field of its own: it runs getTimestamp, including that getter's timing check.
        return getTimestamp();
    }

    public boolean isNotifyPending() {
        // Plain field read with no timing wrapper and no volatile, unlike isActive; use from
        // several threads needs outside synchronization.
        return notifyPending;
    }

    public void setNotifyPending(boolean notifyPending) {
        // Left out of equals, hashCode and toString, so flipping it does not move a record within
        // a hash collection.
        this.notifyPending = notifyPending;
    }
}
