/*
 * Layers an in-memory task store over a database store and postpones database writes for each
 * task. Every write goes to memory first, and it reaches the database only once that task id is in
 * pendingIds. The handler thread adds an id there after flushing the task's model and segments.
 * deleteSegments schedules that flush after delayMillis. markError and updateTotal cancel a
 * scheduled flush, then run it or wait for it, write the database, and drop the id again.
 * currentId and waitingThread let a caller wait for a flush already running on the handler thread.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

public     class CacheSyncManager
    implements FileDownloadStore
{

    /**
     * Each provide call builds a new manager, and each manager starts its own handler thread.
     */
    public static class CacheSyncFactory
        implements CacheProvider.CacheFactory
    {

        @Override
        public FileDownloadStore provide()
        {
            return new CacheSyncManager();
        }

        public CacheSyncFactory()
        {
        }
    }


    public CacheSyncManager()
    {
        pendingIds = new ArrayList<>();
        currentId = new AtomicInteger();
        memCache = new TaskMemoryCache();
        dbCache = new TaskDatabase();
        // The delay is read once here, so later configuration changes do not affect this instance.
        delayMillis = DownloadConfig.getInstance().syncDelayMillis;
        HandlerThread handlerthread = new HandlerThread(FileDownloadUtils.getThreadPoolName("RemitHandoverToDB"));
        handlerthread.start();
        // Message 0 only wakes a waiting thread; any other what is a task id to flush to the database.
        handler = new Handler(handlerthread.getLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message)
            {
                int i;
                i = message.what;
                if(i == 0)
                {
                    if(waitingThread != null)
                    {
                        LockSupport.unpark(waitingThread);
                        waitingThread = null;
                    }
                    return false;
                }
                try
                {
                    // currentId marks the flush in progress so waitForSync can tell a running
                    // flush from one still queued.
                    currentId.set(i);
                    syncToDb(i);
                    // The id is added only after the flush, so later writes for it go to both
                    // stores.
                    pendingIds.add(Integer.valueOf(i));
                }
                finally
                {
                    // This runs even if syncToDb throws, so a parked caller is still released.
                    currentId.set(0);
                    if(waitingThread != null)
                    {
                        LockSupport.unpark(waitingThread);
                        waitingThread = null;
                    }
                }
                return false;
            }
        }
);
    }

    /**
     * Because 0 is the wake-up message, a task id of 0 would never be flushed.
     */
    private static final int EMPTY_MESSAGE = 0;
    private AtomicInteger currentId;
    private final TaskDatabase dbCache;
    private final long delayMillis;
    private Handler handler;
    private final TaskMemoryCache memCache;
    /**
     * Holds the ids already flushed to the database; writes for these ids are mirrored there.
     */
    private final List<Integer> pendingIds;
    private volatile Thread waitingThread;

    /**
     * True when the id has not been flushed yet, meaning the write stays in memory only.
     */
    private boolean isNotPending(int i)
    {
        return !pendingIds.contains(i);
    }

    private void waitForSync(int i)
    {
        // Drops a flush that is still scheduled. If the flush is running, a 0 message is queued
        // behind it and the caller parks until the handler unparks it; otherwise the flush runs
        // here on the caller's thread.
        handler.removeMessages(i);
        if(currentId.get() == i)
        {
            waitingThread = Thread.currentThread();
            handler.sendEmptyMessage(0);
            LockSupport.park();
            return;
        } else
        {
            syncToDb(i);
            return;
        }
    }

    private void syncToDb(int i)
    {
        if(DownloadLogger2.debugEnabled)
            DownloadLogger2.debug(this, "sync cache to db %d", i);
        // The segments are cleared before being re-added, so the database ends up with exactly the
        // memory's segments for this id.
        dbCache.update(memCache.find(i));
        List<TaskRecord> list = memCache.findTasks(i);
        dbCache.removeTask(i);
        for(TaskRecord taskrecord : list)
            dbCache.addSegment(taskrecord);
    }

    @Override
    public  void addSegment(TaskRecord taskrecord)
    {
        memCache.addSegment(taskrecord);
        if(isNotPending(taskrecord.getTaskId()))
        {
            return;
        } else
        {
            dbCache.addSegment(taskrecord);
            return;
        }
    }

    @Override
    public  void clear()
    {
        memCache.clear();
        dbCache.clear();
    }

    @Override
    public  void deleteSegments(int i)
    {
        // With delayMillis 2000, deleteSegments(7) posts message 7, which flushes task 7 two
        // seconds later unless it is removed first; each call queues another flush.
        handler.sendEmptyMessageDelayed(i, delayMillis);
    }

    @Override
    public  FileDownloadModel find(int i)
    {
        return memCache.find(i);
    }

    @Override
    public  List<TaskRecord> findTasks(int i)
    {
        return memCache.findTasks(i);
    }

    @Override
    public  void insert(FileDownloadModel filedownloadmodel)
    {
        memCache.insert(filedownloadmodel);
        if(isNotPending(filedownloadmodel.getId()))
        {
            return;
        } else
        {
            dbCache.insert(filedownloadmodel);
            return;
        }
    }

    @Override
    public  void markError(int i, Throwable throwable, long l)
    {
        memCache.markError(i, throwable, l);
        // After this the database holds the flushed model, so the error write below updates it;
        // removing the id returns the task to memory-only writes.
        if(isNotPending(i))
            waitForSync(i);
        dbCache.markError(i, throwable, l);
        pendingIds.remove(Integer.valueOf(i));
    }

    @Override
    public  boolean remove(int i)
    {
        // Both stores are cleared, but the result reports only whether memory held the task.
        dbCache.remove(i);
        return memCache.remove(i);
    }

    @Override
    public  void removeTask(int i)
    {
        memCache.removeTask(i);
        if(isNotPending(i))
        {
            return;
        } else
        {
            dbCache.removeTask(i);
            return;
        }
    }

    @Override
    public  void saveProgress(int i, String s, long l, long l1, int j)
    {
        memCache.saveProgress(i, s, l, l1, j);
        if(isNotPending(i))
        {
            return;
        } else
        {
            dbCache.saveProgress(i, s, l, l1, j);
            return;
        }
    }

    @Override
    public  void updateSegmentOffset(int i, int j, long l)
    {
        memCache.updateSegmentOffset(i, j, l);
        if(isNotPending(i))
        {
            return;
        } else
        {
            dbCache.updateSegmentOffset(i, j, l);
            return;
        }
    }

    @Override
    public  void update(FileDownloadModel filedownloadmodel)
    {
        memCache.update(filedownloadmodel);
        if(isNotPending(filedownloadmodel.getId()))
        {
            return;
        } else
        {
            dbCache.update(filedownloadmodel);
            return;
        }
    }

    @Override
    public  void updateCompleted(int i, long l)
    {
        memCache.updateCompleted(i, l);
        if(isNotPending(i))
        {
            return;
        } else
        {
            dbCache.updateCompleted(i, l);
            return;
        }
    }

    @Override
    public  void updateError(int i, Throwable throwable)
    {
        memCache.updateError(i, throwable);
        if(isNotPending(i))
        {
            return;
        } else
        {
            dbCache.updateError(i, throwable);
            return;
        }
    }

    @Override
    public  void updateFileSize(int i, long l)
    {
        memCache.updateFileSize(i, l);
        if(isNotPending(i))
        {
            // If the task is not flushed yet, its scheduled flush is dropped. The size is written
            // to the database only when a flush was already running and has finished; otherwise it
            // stays in memory.
            handler.removeMessages(i);
            if(currentId.get() == i)
            {
                waitingThread = Thread.currentThread();
                handler.sendEmptyMessage(0);
                LockSupport.park();
                dbCache.updateFileSize(i, l);
            }
        } else
        {
            dbCache.updateFileSize(i, l);
        }
        // Whichever branch ran, the id is removed here, so later writes stay in memory.
        pendingIds.remove(Integer.valueOf(i));
    }

    @Override
    public  void updateStatus(int i, int j)
    {
        memCache.updateStatus(i, j);
        if(isNotPending(i))
        {
            return;
        } else
        {
            dbCache.updateStatus(i, j);
            return;
        }
    }

    @Override
    public  void updateTotal(int i, long l)
    {
        memCache.updateTotal(i, l);
        if(isNotPending(i))
            waitForSync(i);
        dbCache.updateTotal(i, l);
        pendingIds.remove(Integer.valueOf(i));
    }

    @Override
    public  ModelList getModelList()
    {
        TaskDatabase taskdatabase = dbCache;
        TaskMemoryCache taskmemorycache = memCache;
        // The database builds the list from the memory store's maps, so it reflects memory
        // contents.
        return taskdatabase.createModelList(taskmemorycache.models, taskmemorycache.segments);
    }

    @Override
    public  void findTask(int taskId)
    {
        this.memCache.findTask(taskId);

        if(isNotPending(taskId))
        {
            return;
        } else
        {
            dbCache.findTask(taskId);
            return;
        }
    }

    @Override
    public  void updateEtag(int taskId,long tlong, String enTag, String taskUrl)
    {
        memCache.updateEtag(taskId, tlong, enTag, taskUrl);
        if(isNotPending(taskId))
        {
            return;
        } else
        {
            dbCache.updateEtag(taskId, tlong, enTag, taskUrl);
            return;
        }
    }
}
