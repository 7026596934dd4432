/*
 * Gives EventBus a prebuilt map from subscriber class to that class's handler methods, so
 * registering one of these classes can skip the usual reflective scan. The static block fills
 * SUBSCRIBER_INDEX once when the class loads, and after that getSubscriberInfo only reads from it.
 * Each entry gives the handler's method name as a decoded string, the event type the handler
 * accepts and the thread it runs on.
 */
package unnamed;

import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaBalanceView;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class DramaEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to check superclasses as well. Every handler here uses
        // ThreadMode.MAIN, so events are delivered on the Android main thread. Each decoded name
        // must match a method on the class that takes the listed event type, or EventBus fails
        // when it resolves the method.
        putIndex(new SimpleSubscriberInfo(KSDramaPlayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PlayStateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DramaBalanceView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), BalanceRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CSJDramaPlayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PlayStateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DramaHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), BalanceRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DramaPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestUserMovieTicketEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), ShowLoadingEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), Placeholder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DramaMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), ParamsHolder.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), NewUserMaskEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), TabMaskEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Entries are keyed by subscriber class, so a second entry for the same class would replace
     * the first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Classes not in the map get null, which makes EventBus find their handlers by its own
        // method lookup instead of this index.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
