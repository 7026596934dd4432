/*
 * A cache entry with a key, count, extra text and an absolute expiry time in epoch milliseconds,
 * checked against the wall clock.
 */
package unnamed;

public class CacheSlot {
    public String key;
    public int count;
    public String extra;
    public long expireTime; //过期时间

    public CacheSlot(String key) {
        this.key = key;
    }

    public void expire() {
        expireTime = 0; //设置为已过期
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isValid() {
        // The comparison is strict, so an entry expiring exactly now is already invalid. A new
        // slot and an expired one hold 0 and stay invalid.
        return expireTime > System.currentTimeMillis();
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
