/*
 * One link in a waterfall chain of ad positions. isReady judges the loader at the head of this
 * position. If that loader cannot serve, it swaps in another available loader and checks again,
 * and with no head loader it defers to the parent position. Showing is handed to
 * WaterfallAdController.runWaterfall with this position as the chain node. The constructor builds
 * slotName, which isReady uses as the prefix of its log lines.
 */
package unnamed;

import static unnamed.ConfigConstants.*;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 瀑布流式策略链节点。
 */
public class AdWaterfallLoader extends AbstractPositionAd {
    public AdWaterfallLoader(ViewConfig viewParams, PositionConfigBean config) {
        super(viewParams, config);

        slotName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Appends the inherited tokenSuffix, the view description and sessionPathSuffix, separated
        // by fixed text, to the base value set on the line above.
        slotName +=
                tokenSuffix +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                viewParams.getDescription() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                sessionPathSuffix +
                StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Always returns false for this class. Readiness here is answered by isReady.
     */
    @Override
    public boolean checkReady() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // The head loader of this position. When it is null, readiness falls to the parent, or to
        // false when there is no parent.
        AdLoader firstValidLoader = pollNextLoader(true);
        
        if (firstValidLoader != null) {
            // && binds tighter than ||, so the loader is ready if it is unloaded, unexpired and
            // unblocked, or if it is unshown and not expired in the cache. For example, a loaded,
            // unshown loader that the cache still holds passes the second part. A loader that is
            // both shown and blocked fails both parts.
            if (!firstValidLoader.isLoaded() && !firstValidLoader.isExpired() && !firstValidLoader.isBlocked()
                    || !firstValidLoader.isShown() && !CachedAdLoader.isLoaderExpired(firstValidLoader)) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1706065732546L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Passes whether the head loader is blocked, so the search can account for that when
            // choosing a replacement.
            AdLoader nextLoader = findAvailableLoader(firstValidLoader.isBlocked());
            if (nextLoader != null) {
                Logger3.infoWithFile(logTag,
                        slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName(), enabled);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 用下一个可用的 loader 替换当前 loader 后重新判断
                onLoaderDropped(firstValidLoader);
                prependLoader(nextLoader);
                boolean ready = isReady();
                
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1706065732546L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ready;
            }
            
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1706065732546L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (parent != null) {
            boolean ready = parent.isReady();
            
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1706065732546L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ready;
        }

        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int timeout) {
        long startTime = System.currentTimeMillis();
        
        // The timeout is passed on unchanged. The controller runs the display and walks the chain
        // starting from this position.
        WaterfallAdController.runWaterfall(this, activity, timeout);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
