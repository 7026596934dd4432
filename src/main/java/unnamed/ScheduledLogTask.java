/*
 * TimerTask that, when its timer fires, calls AsyncLogger.deleteLogFiles with the tag and key
 * fixed at construction.
 */
package unnamed;

import java.util.TimerTask;

public class ScheduledLogTask extends TimerTask {
    public final String tag;
    public final String key;

    public ScheduledLogTask(String tag, String key) {
        this.tag = tag;
        this.key = key;
    }

    @Override
    public void run() {
        AsyncLogger.deleteLogFiles(tag, key);
    }
}
