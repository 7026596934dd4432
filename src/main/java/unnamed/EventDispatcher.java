/*
 * Fans analytics calls out to a fixed list of EventReporter6 instances: a SlidingWindowLimiter
 * followed by a DailyThrottleFilter. getInstance lazily creates one shared dispatcher.
 * notifyCounts pushes settings into each reporter by its concrete type. The dispatch methods call
 * every reporter in list order, and resolveCode stops at the first positive status. logEvent
 * bypasses the reporters and writes only through Logger3.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件分发器
 */
public class EventDispatcher {

    /**
     * volatile makes the double-checked locking in getInstance see a fully constructed dispatcher.
     */
    private static volatile EventDispatcher instance;

    /**
     * List order is significant: resolveCode asks the limiter before the filter, and dispatch
     * calls run in this order.
     */
    private ArrayList<EventReporter6> uploaders = new ArrayList<>();

    /**
     * Public, so code can also build separate dispatchers, each with its own fresh pair of
     * reporters, alongside the shared instance.
     */
    public EventDispatcher() {
        uploaders.add(new SlidingWindowLimiter());
        uploaders.add(new DailyThrottleFilter());
    }

    public static EventDispatcher getInstance() {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            // The unsynchronised check skips the lock once the instance exists; the second check
            // inside the lock stops two racing threads from each creating one.
            if (instance == null) {
                synchronized (EventDispatcher.class) {
                    if (instance == null) {
                        instance = new EventDispatcher();
                    }
                }
            }
            return instance;
        } finally {
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732522L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * sec and limit go only to the limiter, and percent and whitelist only to the filter. A
     * reporter of any other type would receive nothing.
     */
    public void notifyCounts(int sec, int limit, int percent, List<String> whitelist) {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            for (EventReporter6 uploader : uploaders) {
                if (uploader instanceof SlidingWindowLimiter) {
                    ((SlidingWindowLimiter) uploader).configure(sec, limit);
                } else if (uploader instanceof DailyThrottleFilter) {
                    ((DailyThrottleFilter) uploader).configure(percent, whitelist);
                }
            }
        } finally {
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732522L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public void dispatchEvent(String category, String action, String label) {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            for (EventReporter6 reporter : uploaders) {
                // Every reporter receives the same arguments in list order; an exception from one
                // ends the loop, so later reporters miss the event.
                reporter.reportFailure(category, action, label);
            }
        } finally {
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732522L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * The event code is appended to a decoded prefix to form the Logger3 tag, with errorMsg as the
     * message.
     */
    public void logEvent(String eventCode, String errorMsg) {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            Logger3.info(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + eventCode, errorMsg);
        } finally {
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732522L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public void dispatchAction(String category, String action, String label, int value, String type) {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            for (EventReporter6 reporter : uploaders) {
                // Same fan-out as dispatchEvent, but through reportEvent with the numeric value
                // and type.
                reporter.reportEvent(category, action, label, value, type);
            }
        } finally {
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732522L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public int resolveCode(String category, String action, String label, boolean primaryFlag, boolean secondaryFlag) {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            for (EventReporter6 uploader : uploaders) {
                int r = uploader.checkStatus(category, action, label, primaryFlag, secondaryFlag);
                // The first strictly positive status wins. For example, limiter 0 and filter 3
                // gives 3, while limiter 2 returns 2 without asking the filter. Zero or negative
                // statuses from all reporters give 0, so negatives never reach the caller.
                if (r > 0) {
                    return r;
                }
            }
            return 0;
        } finally {
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732522L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
