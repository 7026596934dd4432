/*
 * Turns statistics events into Room rows and reports them once enough pile up, doing every
 * database step on one Handler's messages. Public enqueue methods post messages with codes 101 to
 * 104, and handleMessage sends each to processMessage: saving a Stat, marking listed session ids
 * as uploaded, resetting and purging rows, or a threshold check that reports pending rows. For
 * reporting, the database runs this object as a Callable inside a transaction. That call takes the
 * pending rows and marks them uploading, and the list goes to a StatReporter. A locked database
 * gets up to two delayed re-sends of the message, and before each message a Room invalidation
 * Runnable is wrapped so its exceptions get logged.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 统计缓存处理器
 *
 * 负责处理统计数据的入库、查询、删除等操作，
 * 通过Handler机制实现异步处理。
 */
public final class StatCacheHandler implements Handler.Callback, Callable {

    /**
     * Message codes for processMessage: 101 resets and purges rows, 102 marks ids uploaded, 103
     * checks the pending count and may report, 104 inserts one Stat.
     */
    private static final int MSG_FLUSH = 101;
    private static final int MSG_BATCH_SAVE = 102;
    private static final int MSG_TRIM = 103;
    private static final int MSG_SAVE_STAT = 104;

    /**
     * May be null; processMessage checks it before setting state 2.
     */
    private final StateListener listener;
    /**
     * Gets the list that collectStats returns whenever a 103 message reports.
     */
    private final StatReporter buffer;
    private final Handler handler;
    /**
     * Set only after the wrap succeeds, so a failed or skipped attempt is tried again on the next
     * message; volatile so a write is seen on other threads.
     */
    private volatile boolean invalidationHooked = false;

    public StatCacheHandler(JsonCallback2 iCallback, StateListener iNotify) {
        this.buffer = new StatReporter(iCallback);
        this.listener = iNotify;
        // Passes itself as the Handler.Callback, so every message posted below reaches
        // handleMessage.
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    /**
     * After a lock retry, msg.obj may be a MessagePayload, so each case unwraps .payload before
     * casting to the type that case expects.
     */
    private void processMessage(Message msg) {
        long start = System.currentTimeMillis();
        final Object msgObj = msg.obj;
        switch (msg.what) {
            case MSG_FLUSH:
                // Runs before deleteUploaded, which clears rows already flagged as uploaded.
                StatDatabaseHolder.getStatDao().resetUnuploaded();
                StatDatabaseHolder.getStatDao().deleteUploaded();
                StatUtils.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_BATCH_SAVE:
                // Parses session ids from the JSON that enqueueJson built; a null or empty list
                // skips the update.
                final List<String> deleteSessionIds = StatUtils.parseStringList(msgObj instanceof MessagePayload ? (JSONObject) ((MessagePayload) msgObj).payload : (JSONObject) msgObj);
                if (deleteSessionIds != null && !deleteSessionIds.isEmpty()) {
                    StatDatabaseHolder.getStatDao().markUploaded(deleteSessionIds);
                    StatUtils.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}) + deleteSessionIds);
                }
                break;
            case MSG_TRIM:
                StatUtils.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 获取阈值
                int threshold = msgObj instanceof MessagePayload ? ((Integer) ((MessagePayload) msgObj).payload) : ((Integer) msgObj);

                // 检查数据库总数
                int totalCount = 0;
                // If counting fails, totalCount stays 0 and the check below ends the case without
                // reporting.
                try {
                    totalCount = StatDatabaseHolder.getStatDao().countPending();
                } catch (Exception e) {
                    Logger3.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }

                // State 2 is set whenever anything is pending, even if the threshold is not
                // reached.
                if (listener != null && totalCount != 0) {
                    listener.setState(2);
                }

                // 如果总数 < 阈值，不上报
                if (totalCount == 0 || totalCount < threshold) {
                    // For example, threshold 50 with 30 pending stops here, and 60 pending goes on
                    // to report. A threshold of 0 reports any nonzero count.
                    break;
                }

                // 总数 >= 阈值，开始上报
                if (ServiceLocator.getInstance(DeviceInfoProvider.class).isBiddingEnabled()) {
                    // When bidding is enabled nothing is read or marked, so the pending rows wait
                    // for a later check.
                    StatUtils.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }

                // 执行上报
                try {
                    // runInTransaction calls call(), so the purge, the read and the uploading mark
                    // in collectStats commit together.
                    final List<Stat> statList = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                    buffer.reportStats(statList);
                    StatUtils.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}) + statList);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            case MSG_SAVE_STAT:
                Stat saveStat = msgObj instanceof MessagePayload ? (Stat) ((MessagePayload) msgObj).payload : (Stat) msgObj;
                try {
                    StatDatabaseHolder.getStatDao().insert(saveStat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.logTiming(StringDecoder.decode(new byte[]{}, new byte[]{}) + saveStat);
                break;
        }
        long duration = System.currentTimeMillis() - start;
        // Elapsed time is printed with a label only when it exceeds this fixed limit; the same
        // check ends most methods here.
        if (duration > 1706065732790L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The message is a copy made in handleMessage. A raw obj is wrapped with retryCount 1 and sent
     * again after 3000 ms. A wrapped obj with count 1 takes the 5000 ms path, and any other count
     * rethrows.
     */
    private void retryOnLock(Message message, SQLiteDatabaseLockedException e) {
        long start = System.currentTimeMillis();
        final Object obj = message.obj;
        if (obj instanceof MessagePayload) {
            final MessagePayload payload = (MessagePayload) obj;
            // Only the wrapping branch below sets the count, raising it from 0 to 1, and the 5000
            // ms branch leaves it at 1.
            if (payload.retryCount != 1) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1706065732790L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }

            // Ends the transaction on the current thread before the message is sent again.
            StatDatabaseHolder.getDatabase().endTransaction();
            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(message, 5000);
        } else {
            final MessagePayload payload = new MessagePayload();
            payload.retryCount++;
            payload.payload = obj;
            message.obj = payload;
            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(message, 3000);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732790L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 反射包装invalidationTracker的Runnable，捕获其运行时异常
     */
    private void hookInvalidationTracker() {
        // Runs before every message; the flag makes it return at once after one successful wrap.
        long start = System.currentTimeMillis();
        if (invalidationHooked) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1706065732790L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
            // The field name comes from StringDecoder, and the field is read as the tracker's
            // Runnable.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable original = (Runnable) field.get(tracker);
            // With no Runnable yet, the method returns without setting the flag, so the next
            // message tries again.
            if (original == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1706065732790L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Delegates to the original Runnable but logs any Exception instead of letting it
            // reach the thread that runs it.
            Runnable newRunnable = new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        Logger3.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long duration = System.currentTimeMillis() - start;
                    if (duration > 1706065732790L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            field.set(tracker, newRunnable);
            invalidationHooked = true;
        } catch (Exception e) {
            // Reflection failures are logged and swallowed; the flag stays false.
            Logger3.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732790L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Callable handed to runInTransaction in the 103 case; it returns collectStats' list,
     * empty if nothing is pending.
     */
    @Override
    public Object call() throws Exception {
        long start = System.currentTimeMillis();
        final List<Stat> statList = collectStats();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732790L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statList;
    }

    /**
     * Always returns false, which lets the Handler run its own handleMessage after this callback.
     */
    @Override
    public boolean handleMessage(Message message) {
        long start = System.currentTimeMillis();
        if (message == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1706065732790L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        hookInvalidationTracker();

        try {
            processMessage(message);
        } catch (SQLiteDatabaseLockedException e) {
            // Copies the message because Looper recycles the one being dispatched once this method
            // returns, and the retry sends it again later.
            retryOnLock(Message.obtain(message), e);
        } catch (SQLiteFullException e) {
            // Full-disk and disk I/O errors drop the message after printing the stack trace.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732790L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Posts code 101, which resets unuploaded rows and deletes uploaded ones.
     */
    public void requestFlush() {
        long start = System.currentTimeMillis();
        final Message message = handler.obtainMessage(MSG_FLUSH);
        handler.sendMessage(message);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732790L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the JSON with DeviceInfoBuilder2 and posts it as code 102, whose list marks those
     * session ids uploaded.
     */
    public void enqueueJson(JSONObject json) {
        long start = System.currentTimeMillis();
        final JSONObject jsonData = DeviceInfoBuilder2.wrapInObject(json);
        final Message message = handler.obtainMessage(MSG_BATCH_SAVE, jsonData);
        handler.sendMessage(message);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732790L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the Stat on the caller's thread, and the insert happens later on the handler's
     * messages.
     */
    public void enqueueStat(String value, JSONObject data) {
        long start = System.currentTimeMillis();
        Stat stat = StatUtils.createStat(value, data);
        final Message message = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(message);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732790L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 数据库中的数据量达到阈值时才上报
     */
    public void sendTrim(final int threshold) {
        // The Integer threshold is boxed into msg.obj and compared with the pending count when the
        // 103 case runs.
        long start = System.currentTimeMillis();
        final Message message = handler.obtainMessage(MSG_TRIM, threshold);
        handler.sendMessage(message);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732790L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestTrim() {
        long start = System.currentTimeMillis();
        // Threshold 0 means any nonzero pending count is reported.
        sendTrim(0);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732790L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Run inside runInTransaction through call(). It purges uploaded rows, reads pending ones and
     * marks those rows uploading so a later check does not return them again.
     */
    public List<Stat> collectStats() throws Exception {
        long start = System.currentTimeMillis();
        StatDatabaseHolder.getStatDao().deleteUploaded();

        List<Stat> statList = null;

        // 从数据库取出统计数据
        try {
            statList = StatDatabaseHolder.getStatDao().getPendingStats();
        } catch (Exception e) {
            // A failed read is logged and treated as no data, so nothing is marked.
            statList = new ArrayList<>();
            Logger3.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        // For example, three pending stats with session ids a, b, c lead to markUploading([a, b,
        // c]).
        List<String> sessionIds = new ArrayList<>();

        // 如果没数据
        if (statList.isEmpty()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1706065732790L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return statList;
        }

        for (final Stat stat : statList) {
            sessionIds.add(stat.sessionId);
        }

        // Marks every row that was read, so the returned list and the marked rows match.
        StatDatabaseHolder.getStatDao().markUploading(sessionIds);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732790L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statList;
    }

    /**
     * Wraps a message's original obj once a lock retry has happened; processMessage unwraps it.
     */
    public static class MessagePayload {
        public Object payload;
        /**
         * 0 when created and 1 after the first retry.
         */
        public int retryCount = 0;

        /**
         * Private, so only this class creates wrappers, through retryOnLock.
         */
        private MessagePayload() {}
    }
}
