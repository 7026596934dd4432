/*
 * Wraps an AdLoaderPool2 channel under a fixed name. It passes loader results, timeout settings,
 * priority queries and handling checks straight to the superclass. Each override records the
 * wall-clock time first and prints the elapsed milliseconds with a decoded suffix only when the
 * span exceeds a fixed threshold constant; apart from that it adds no behavior.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class TimedAdChannel extends AdLoaderPool2 {

    /**
     * Set once in the constructor and returned unchanged by getChannelName; a null passed in comes
     * back as null.
     */
    private final String channelName;

    public TimedAdChannel(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
        long __pre__ = System.currentTimeMillis();
        String __ret__ = channelName;
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732588L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    @Override
    public void onLoaderResult(AdLoader source, boolean success) {
        long __pre__ = System.currentTimeMillis();
        // The superclass runs first, so any state it keeps about this loader's result is already
        // updated when the elapsed time is measured.
        super.onLoaderResult(source, success);
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732588L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoadTimeout(int timeout) {
        long __pre__ = System.currentTimeMillis();
        super.setLoadTimeout(timeout);
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732588L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 查询广告渠道的优先级
     */
    @Override
    public int getPriority() {
        long __pre__ = System.currentTimeMillis();
        int __ret__ = super.getPriority();
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732588L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    /**
     * 此广告渠道能处理给定的广告请求么
     *
     * @param loader 广告加载器
     * @return 能处理返回true，其余为false
     */
    @Override
    public boolean canHandle(AdLoader loader) {
        long __pre__ = System.currentTimeMillis();
        // The decision comes wholly from the superclass; this override changes neither the answer
        // nor the loader passed in.
        boolean __ret__ = super.canHandle(loader);
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732588L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

}
