/*
 * Exposes one shared registry whose methods forward to other singletons: listener add and remove
 * go to AdPoolManager, and item queries go to AdLoaderSelector. The instance comes from the nested
 * InstanceHolder, whose static field is built when that holder class is first initialized.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询广告位可用的广告，或注册、移除广告监听。
 * 共享实例由 InstanceHolder 提供
 */
public class ListenerRegistry {

    public static final class InstanceHolder {

        /**
         * Created during InstanceHolder class initialization, which the JVM runs once, on the
         * first getInstance call.
         */
        private static final ListenerRegistry INSTANCE = new ListenerRegistry();

        private InstanceHolder() {
        }

        public static ListenerRegistry getInstance() {
            long __t = System.currentTimeMillis();
            ListenerRegistry result = INSTANCE;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732619L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    private final List<AdListener<AdItem>> listeners = new ArrayList<>();

    /**
     * Goes through InstanceHolder.getInstance, so every call returns the same object.
     */
    public static ListenerRegistry getInstance() {
        long __t = System.currentTimeMillis();
        ListenerRegistry result = InstanceHolder.getInstance();
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732619L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns AdPoolManager's result for the removal unchanged.
     */
    public boolean removeListener(AdListener<AdItem> listener) {
        long __t = System.currentTimeMillis();
        boolean result = AdPoolManager.getInstance().removeListener(listener);
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732619L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * positionId and requiredItemCount pass straight to AdLoaderSelector.getLoaderInfos, and its
     * list is returned as is.
     */
    public List<AdItem> queryItems(@NonNull String positionId, int requiredItemCount) {
        long __t = System.currentTimeMillis();
        List<AdItem> result = AdLoaderSelector.getLoaderInfos(positionId, requiredItemCount);
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732619L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Registration lives in AdPoolManager, so a listener added here is removed through
     * removeListener, which also goes to AdPoolManager.
     */
    public void addListener(AdListener<AdItem> listener) {
        long __t = System.currentTimeMillis();
        AdPoolManager.getInstance().addListener(listener);
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732619L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
