/*
 * Wraps an AdLoader so that loaders can be ordered by eCPM, highest first. compareTo casts the
 * argument to LoaderPriority, so comparing against any other type throws ClassCastException. It
 * then delegates to compareByEcpm. toString summarises the loader's position id, source, bid
 * price, priority and load state.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 按ecpm从高到低排序的AdLoader包装类
 */
public class LoaderPriority implements Comparable {

    /**
     * The wrapped loader; both comparison and toString read all their values from it.
     */
    public final AdLoader loader;

    public LoaderPriority(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        long timestamp = System.currentTimeMillis();

        int result = compareByEcpm((LoaderPriority) o);

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732578L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns 0 only when both wrappers hold the same loader instance. Otherwise a higher eCPM on
     * this side returns -1, which puts it first in an ascending sort. Example: 8.5 against 3.0
     * gives -1, and 3.0 against 8.5 gives 1.
     */
    public int compareByEcpm(LoaderPriority loaderPriority) {

        long timestamp = System.currentTimeMillis();

        if (this.loader == loaderPriority.loader) {

            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1706065732578L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        double i = this.loader.getEcpm();
        double i1 = loaderPriority.loader.getEcpm();
        if (i > i1) {

            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1706065732578L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        if (i < i1) {

            timestamp = System.currentTimeMillis() - timestamp;
            if (timestamp > 1706065732578L) {
                System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732578L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * Reads each value from the loader at call time, so the text reflects the loader's current
     * load state.
     */
    @Override
    public String toString() {
        long timestamp = System.currentTimeMillis();

        String concat = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getBidPrice() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPriority() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getLoadState() +
                "}";

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732578L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return concat;
    }
}
