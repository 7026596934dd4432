/*
 * Static helpers that log ad loaders and link them into a chain. reportStatus gives an available
 * loader a parent and logs its price, status and source name. startLoad makes an available loader
 * load with a parent. A null loader only logs and returns.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadHelper {
    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * topAdLoader is replaced locally by parentLoader when one is given; the caller's reference is
     * unchanged. Example: parentLoader=P, topAdLoader=T sets parent P; parentLoader=null sets
     * parent T, which may itself be null.
     */
    public static void reportStatus(AdLoader adLoader, AdLoader topAdLoader, AdLoader parentLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLoader == null) {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732559L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        topAdLoader = null != parentLoader ? parentLoader : topAdLoader;
        // Unavailable loaders keep their current parent and are only logged.
        if (adLoader.isAvailable()) {
            adLoader.setParent(topAdLoader);
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriceInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriceInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732559L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void startLoad(AdLoader preLoader, AdLoader parentLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (preLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732559L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With no parentLoader, preLoader is passed to loadWith as its own parent.
        parentLoader = parentLoader == null ? preLoader : parentLoader;
        // An unavailable loader is not loaded; the log line is the only effect.
        if (preLoader.isAvailable()) {
            preLoader.loadWith(parentLoader);
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732559L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
