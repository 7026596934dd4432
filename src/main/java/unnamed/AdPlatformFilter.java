/*
 * Decides, for one position-config item, whether its ad platform has been switched off in an MMKV
 * key-value store, and logs a block of errors when it has. accept reads the item's platform, asks
 * isPlatformDisabled and returns that flag unchanged, so a true result marks a disabled platform.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class AdPlatformFilter implements PositionConfigFilter {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断广告平台是否被禁用，未配置的平台默认可用
     *
     * @param adPlatform 广告平台标识
     * @return true表示已禁用
     */
    private boolean isPlatformDisabled(String adPlatform) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null or empty platform name cannot be looked up, so it is treated as enabled.
        if (TextUtils.isEmpty(adPlatform)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065732563L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Reads the upper-cased name with a default of true, so a platform with no stored entry
        // counts as enabled; e.g. "foo" reads key "FOO", and a stored false makes the result true.
        boolean result = !MmkvProvider2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getBoolean(adPlatform.toUpperCase(), true);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732563L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean accept(PositionConfigBean.PositionConfigItem adItem) {
        long currentTimeMillis = System.currentTimeMillis();
        final String adPlatform = adItem.getAdPlatform();
        final boolean isDisabled = isPlatformDisabled(adPlatform);
        // Only a disabled platform is logged; the middle entry carries the platform and the ad id
        // so the affected item can be traced.
        if (isDisabled) {
            Logger3.error(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.error(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.error(TAG,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adPlatform
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adItem.getAdId());
            Logger3.error(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.error(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732563L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDisabled;
    }
}
