/*
 * Abstract ad chain node that also acts as an Observer, starting ad loads and reporting loaded
 * ads. startLoad records a given loader, clears cacheReady and filled, sets cancelled, then either
 * calls runDeferred when cacheEnabled is set or calls loadAdsInBackground. reportLoaded polls a
 * loader, logs its details to the manager, writes a tagged log line and notifies the listener.
 * Both methods time themselves and print the elapsed time past a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdContext extends AdChainNode implements Observer {

    public boolean cacheReady;

    private boolean cancelled;



    /**

     * 处理加载完成：记录加载器、重置状态，然后继续后续流程

     *

     * @param loader 广告加载器

     */

    private void startLoad(AdLoader loader) {

        long time = System.currentTimeMillis();

        if (loader != null) {

            statusLog.append(StringCipher.decode(new byte[]{}, new byte[]{}));

            recordLoader(loader);

        }

        // The flags are reset before branching, so both load paths start from a not-ready,
        // unfilled state.
        this.cacheReady = false;

        this.filled = false;

        this.cancelled = true;

        if (cacheEnabled) {

            runDeferred();

        } else {

            loadAdsInBackground();

        }

        long executionTime = System.currentTimeMillis() - time;

        if (executionTime > 1706065732528L) {

            System.out.println(executionTime

                    + StringCipher.decode(new byte[]{}, new byte[]{}));

        }

    }



    private void reportLoaded() {

        long time = System.currentTimeMillis();

        // pollLoader may yield null; each later use of loader is guarded, and sourceTp falls back
        // to an empty string.
        AdLoader loader = pollLoader();

        AdLoadTracker manager = this.adManager;

        // The detail lines need both a manager and a loader; otherwise only the file log below is
        // written.
        if (manager != null && loader != null) {

            manager.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceName());

            this.adManager.appendLog(StringCipher.decode(new byte[]{},

                    new byte[]{}) + loader.getLoadStatus());

            this.adManager.appendLog(StringCipher.decode(new byte[]{},

                    new byte[]{}) + loader.getLoadInfo());

            this.adManager.appendLog(StringCipher.decode(new byte[]{},

                    new byte[]{}) + this.adManager.isRunning());

            this.adManager.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getSourceType());

        }

        String sourceTp = loader != null ? loader.getSourceType() : "";

        LogUtil2.infoWithFile(logTag,

                slotName + StringCipher.decode(new byte[]{}, new byte[]{}) + sourceTp

                + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);

        // Reading the field into a local lets the null check and the call use the same listener.
        AdLoadListener listener = this.listener;

        if (listener != null) {

            listener.onAdLoaded();

        }

        long executionTime = System.currentTimeMillis() - time;

        if (executionTime > 1706065732529L) {

            System.out.println(executionTime

                    + StringCipher.decode(new byte[]{}, new byte[]{}));

        }

    }

}
