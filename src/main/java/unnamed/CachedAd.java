/*
 * Pairs an AdInfo2 with the time it was wrapped and an id taken from its getTitle2 value.
 * Instances come only from create, which returns null instead of building one when the info is
 * null or its title is empty. Each accessor times its own read and prints the elapsed time only
 * past the threshold constant.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 缓存广告
 */
public class CachedAd {

    /**
     * 缓存创建时间
     */
    private final long createTime;

    /**
     * Captured once in the constructor, so it keeps the title value seen at wrap time.
     */
    private final String adId;

    /**
     * 广告
     */
    public final AdInfo2 adInfo;

    /**
     * Private, so every instance has passed the checks in create.
     */
    private CachedAd(AdInfo2 adInfo, long createTime) {
        this.createTime = createTime;
        this.adId = adInfo.getTitle2();
        this.adInfo = adInfo;
    }

    /**
     * Returns null in two cases. For example, create(null) gives null, and an AdInfo2 whose
     * getTitle2() is null or "" gives null too, because TextUtils.isEmpty treats both as empty.
     */
    public static CachedAd create(AdInfo2 adInfo) {
        long startTime = System.currentTimeMillis();
        if (adInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732520L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (TextUtils.isEmpty(adInfo.getTitle2())) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732520L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The timestamp is taken after the checks pass, in milliseconds since the epoch.
        CachedAd cachedAd = new CachedAd(adInfo, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732520L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedAd;
    }

    /**
     * Returns the wall-clock milliseconds recorded when create built this object.
     */
    public long getCreateTime() {
        long startTime = System.currentTimeMillis();
        long createTime = this.createTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732520L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createTime;
    }

    /**
     * For any object built by create, this is non-empty.
     */
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String adId = this.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732520L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }
}
