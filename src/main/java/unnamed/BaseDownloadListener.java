/*
 * Maps download-task callbacks onto a SparseItemCache of notification items keyed by task id.
 * Start and warn events record the task's status, and progress and pause events push its byte
 * counts. Block-progress events first register the subclass's item through findTask and then
 * record status. Error and completion events go through syncTask, which records the status, takes
 * the item out of the cache and cancels it. Subclasses supply findTask and may override
 * shouldIgnore to filter tasks and isHandled to keep a removed item from being cancelled.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;

public abstract class BaseDownloadListener extends DownloadListener5 {
    /**
     * Every update goes through this cache, and the constructor rejects null, so no method here
     * checks it again.
     */
    private final SparseItemCache helper;

    public abstract BaseNotificationItem findTask(BaseDownloadTask baseDownloadTask);

    public BaseDownloadListener(SparseItemCache helper) {
        if (helper == null) {
            throw new IllegalArgumentException("helper must not be null!");
        }
        this.helper = helper;
    }

    public SparseItemCache getHelper() {
        return this.helper;
    }

    public boolean shouldIgnore(BaseDownloadTask baseDownloadTask) {
        return false;
    }

    public boolean isHandled(BaseDownloadTask baseDownloadTask, BaseNotificationItem cacheItem) {
        return false;
    }

    /**
     * The status is written before the item is removed, so the cache records the final state. The
     * removed item is cancelled only when one existed and isHandled returns false.
     */
    public void syncTask(BaseDownloadTask baseDownloadTask) {
        if (shouldIgnore(baseDownloadTask)) {
            return;
        }
        this.helper.setItemState(baseDownloadTask.getId(), baseDownloadTask.getStatus());
        BaseNotificationItem removeItem = this.helper.removeItem(baseDownloadTask.getId());
        if (isHandled(baseDownloadTask, removeItem) || removeItem == null) {
            return;
        }
        removeItem.cancel();
    }

    @Override
    public void onStart(BaseDownloadTask baseDownloadTask) {
        super.onStart(baseDownloadTask);
        updateStatus(baseDownloadTask);
    }

    @Override
    public void onPending(BaseDownloadTask baseDownloadTask) {
    }



    @Override
    public void onWarn(BaseDownloadTask baseDownloadTask, Throwable th, int first, int second) {
        super.onWarn(baseDownloadTask, th, first, second);
        updateStatus(baseDownloadTask);
    }

    @Override
    public void onError(BaseDownloadTask baseDownloadTask, Throwable th) {
        syncTask(baseDownloadTask);
    }

    @Override
    public void onPaused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        updateProgress(baseDownloadTask, soFarBytes, totalBytes);
    }

    @Override
    public void onCompleted(BaseDownloadTask baseDownloadTask) {
        syncTask(baseDownloadTask);
    }

    @Override
    public void onProgress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        updateProgress(baseDownloadTask, soFarBytes, totalBytes);
    }

    /**
     * Id 0 returns without a lookup. Otherwise the running task is fetched from the global
     * FileDownloadList and its origin is passed to removeTask; nothing happens when no task with
     * that id is running.
     */
    public void removeTaskById(int id) {
        BaseDownloadTask.IRunningTask findEvent;
        if (id == 0 || (findEvent = FileDownloadList.getImpl().get(id)) == null) {
            return;
        }
        removeTask(findEvent.getOrigin());
    }

    public void removeTask(BaseDownloadTask baseDownloadTask) {
        if (shouldIgnore(baseDownloadTask)) {
            return;
        }
        BaseNotificationItem findTask = findTask(baseDownloadTask);
        if (findTask != null) {
            this.helper.putItem(findTask);
        }
    }

    public void updateStatus(BaseDownloadTask baseDownloadTask) {
        if (shouldIgnore(baseDownloadTask)) {
            return;
        }
        this.helper.setItemState(baseDownloadTask.getId(), baseDownloadTask.getStatus());
    }

    /**
     * The soFarBytes and totalBytes arguments are not read; the counts come from the task's
     * small-file getters.
     */
    public void updateProgress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        if (shouldIgnore(baseDownloadTask)) {
            return;
        }
        this.helper.updateItem(baseDownloadTask.getId(), baseDownloadTask.getSmallFileSoFarBytes(), baseDownloadTask.getSmallFileTotalBytes());
    }

    @Override
    public void onBlockProgress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        // The item found by findTask is put into the cache before the status is written for the
        // same task id.
        removeTask(baseDownloadTask);
        updateStatus(baseDownloadTask);
    }

    @Override
    public void onCancelled(BaseDownloadTask baseDownloadTask) {
    }
}
