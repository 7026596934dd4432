/*
 * Returns the hex MD5 of the configured id, a random UUID, the wall-clock milliseconds and the
 * elapsed-realtime nanoseconds joined together, so consecutive calls give different ids.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.UUID;

public final class UniqueIdGenerator {



    /**
     * id保持随机性，不要暴露为递增
     */
    public static String generateId() {
        AppHelper.getApplication();
        return HashUtil.md5Hex(ComponentManager.Companion.getInstance().getConfig().getId() + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
    }
}
