/*
 * Starts or stops an ad cache monitor in response to configuration events posted on the default
 * EventBus. register2 must run before any event can reach onGlobalConfig2Event, and unregister2
 * ends delivery. The handler runs on the main thread, so cacheMonitor is created and cleared
 * there. A status of 1 keeps one monitor running, and any other status tears it down.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheMonitorController {
    /**
     * Null whenever no monitor runs; only the event handler sets it.
     */
    private AdCacheMonitor cacheMonitor;

    public void unregister2() {
        long j_mseconds = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732623L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void register2() {
        long j_mseconds = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732623L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

        @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(SlotValidator adConfigEvent) {
        long j_mseconds = System.currentTimeMillis();
        AdConfigResponse adConfig = adConfigEvent.getSlot();
        // A missing config or a missing frequency block leaves the monitor exactly as it was.
        if (adConfig != null && adConfig.adReqFreqConfig != null) {
            if (adConfig.adReqFreqConfig.highPriceUnshowRecycleStatus == 1) {
                // The null check makes repeated status-1 events do nothing, so init and start run
                // once per monitor.
                if (cacheMonitor == null) {
                    cacheMonitor = new AdCacheMonitor();
                    cacheMonitor.init();
                    cacheMonitor.start();
                }
            } else {
                if (cacheMonitor != null) {
                    cacheMonitor.stop();
                    cacheMonitor.release();
                }
                cacheMonitor = null;
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732623L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
