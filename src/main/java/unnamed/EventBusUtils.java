/*
 * Thin static wrappers over the default greenrobot EventBus. One posts a CountEvent carrying an
 * int, and the others register and unregister a subscriber object. A post reaches only subscribers
 * registered at that moment, so registerEvents must come before the events meant for that object.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    /**
     * 发送一个事件
     *
     * @param count
     */
    public static void postEvent(int count) {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().post(new CountEvent(count));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732840L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 注销事件订阅
     *
     * @param activity
     */
    public static void unregisterEvents(Object activity) {
        long startTime = System.currentTimeMillis();
        // EventBus keeps a registered object until it is unregistered, so each registerEvents call
        // should be paired with this one when the subscriber's lifetime ends.
        EventBus.getDefault().unregister(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732840L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 注册事件订阅
     *
     * @param activity
     */
    public static void registerEvents(Object activity) {
        long startTime = System.currentTimeMillis();
        // greenrobot EventBus throws if the object has no @Subscribe methods, or if it is already
        // registered.
        EventBus.getDefault().register(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732840L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
