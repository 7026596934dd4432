/*
 * Passes log records to a background Handler as pooled LogEntry objects, and deletes the files
 * accepted by LogFileFilter2 from two directories. enqueueLog takes an entry from a static free
 * list guarded by LogEntry.poolLock, fills it and posts it as message 1 to handler. handler must
 * be set before the first call. All state here is static and shared by every caller. isLoggable
 * compares only the level against minLevel.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.ad.android.alog.Alog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AsyncLogger {
    public static HandlerThread workerThread;
    public static Handler handler;
    public static SdkOptions logWriter;
    public static volatile List<LogAppender> appenders = new ArrayList<>();
    /**
     * With the default threshold of 3, levels 3 and above pass isLoggable and a level-2 call is
     * rejected.
     */
    public static int minLevel = 3;
    /**
     * -1 means unset. enqueueLog fills it once with the first caller's thread id, and every later
     * entry carries that same id.
     */
    public static long logThreadId = -1;
    public static boolean initialized = false;
    public static Object lock = new Object();
    public static Alog alog = null;
    public static ArrayList<WeakReference<Alog>> alogRefs = new ArrayList<>();

    public static class LogEntry {
        public int level;
        public String tag;
        public String message;
        public Throwable throwable;
        public com.pangrowth.adclog.t.a config = null;
        public Object payload;
        public long threadId;
        public long timestamp;
        public LogEntry next;
        /**
         * A free list of entries linked through next; in this code poolHead and poolSize are read
         * and changed only while holding poolLock.
         */
        public static final Object poolLock = new Object();
        public static LogEntry poolHead = null;
        public static int poolSize = 0;
    }

    public static void enqueueLog(int level, String tag, String message, Throwable throwable, com.pangrowth.adclog.t.a config, Object payload) {
        if (logThreadId == -1) {
            logThreadId = Process.myTid();
        }
        LogEntry entry = null;
        // Reuse a pooled entry when one is available
        synchronized (LogEntry.poolLock) {
            if (LogEntry.poolHead != null) {
                entry = LogEntry.poolHead;
                LogEntry.poolHead = entry.next;
                entry.next = null;
                LogEntry.poolSize--;
            }
        }
        if (entry == null) {
            entry = new LogEntry();
        }
        entry.level = level;
        entry.tag = tag;
        entry.message = message;
        entry.throwable = throwable;
        entry.config = null;
        entry.payload = null;
        entry.threadId = logThreadId;
        entry.timestamp = System.currentTimeMillis();
        // Message.obtain reuses an Android Message, and what=1 marks the record for the handler;
        // sendMessage throws a NullPointerException if handler is still null.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = entry;
        handler.sendMessage(msg);
    }

    /**
     * A missing directory is skipped, and a null listing (a path that is not a directory, or an
     * I/O error) deletes nothing; failed deletes are ignored.
     */
    public static void deleteLogFiles(String dir1, String dir2) {
        File folder1 = new File(dir1);
        if (folder1.exists()) {
            File[] logFiles1 = folder1.listFiles(new LogFileFilter2());
            if (logFiles1 != null) {
                for (File file : logFiles1) {
                    file.delete();
                }
            }
        }
        File file = new File(dir2);
        if (file.exists()) {
            File[] files = file.listFiles(new LogFileFilter2());
            if (files != null) {
                for (File file2 : files) {
                    file2.delete();
                }
            }
        }
    }

    /**
     * The tag is not consulted.
     */
    public static boolean isLoggable(int level, String tag) {
        return level >= minLevel;
    }

    public static void log(int level, String tag, String message) {
        enqueueLog(level, tag, message, null, null, null);
    }
}
