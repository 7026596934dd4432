/*
 * Reports the logger's report time to each non-null appender, waits 15 seconds, then deletes the
 * log files identified by key and value. When no Alog exists, 0 is reported.
 */
package unnamed;

import com.ad.android.alog.Alog;

import java.util.Queue;

public class ReportTask implements Runnable {

    public final String key;
    public final String value;

    @Override
    public void run() {
        // post report time

        for (LogAppender appender : AsyncLogger.appenders) {
            if (appender != null) {
                Alog alog = AlogHolder.alog;
                appender.reportTime(alog != null ? alog.getReportTime() : 0L);
            }
        }

        try {
            // The pause comes before deletion. An interrupt ends it early, and deletion still
            // proceeds.
            Thread.sleep(15000L);
        } catch (Exception ignored) {
        }

        // report done
        AsyncLogger.deleteLogFiles(key, value);
    }

    public ReportTask(Queue queue, String key, String value) {
        this.key = key;
        this.value = value;
    }
}
