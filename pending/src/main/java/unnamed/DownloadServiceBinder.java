/*
 * Service-side stub that hands each download query and command straight to one TaskManager, and
 * uses a weak reference to FileDownloadService only for the foreground-notification calls. The
 * lifecycle callbacks connect it to FileDownloadFacade: every onStartCommand registers this binder
 * there, and onDestroy reports the disconnection. Results such as status, byte counts and busy
 * checks come unchanged from the TaskManager.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.lang.ref.WeakReference;

/**
 * The type File download binder.
 */
public class DownloadServiceBinder extends DownloadServiceApi.Stub implements ServiceCallbacks {

    /**
     * A weak reference does not keep the service from being collected. get() can therefore return
     * null, which both foreground methods check before using it.
     */
    private final WeakReference<FileDownloadService> serviceRef;
    private final TaskManager taskManager;

    /**
     * The interface Service connector.
     */
    public interface ServiceConnector {
        /**
         * On disconnected.
         */
        void onDisconnected();

        /**
         * Register.
         *
         * @param binderManager the binder manager
         */
        void register(final DownloadServiceBinder binderManager);
    }


    /**
     * serviceRef may be null, because the foreground methods test for it. Every other call needs
     * taskManager.
     */
    public DownloadServiceBinder(WeakReference<FileDownloadService> serviceRef, TaskManager taskManager) {
        this.serviceRef = serviceRef;
        this.taskManager = taskManager;
    }


    @Override
    public byte getStatus(int downloadId) {
        return taskManager.getStatus(downloadId);
    }

    @Override
    public boolean checkPathBusy(String path, String name) {
        return taskManager.isPathBusy(path, name);
    }

    @Override
    public long getSoFar(int downloadId) {
        return taskManager.getSoFar(downloadId);
    }

    @Override
    public boolean isIdle() {
        return taskManager.isIdle();
    }

    /**
     * All nine arguments reach startTask unchanged and in the same order, so the parameter order
     * must match on both sides.
     */
    @Override
    public void start(String url, String path, boolean isDir, int minIntervalMs, int maxRetry, int backoffMs, boolean isForced, FileDownloadHeader headers, boolean wifiOnly) {
        taskManager.startTask(url, path, isDir, minIntervalMs, maxRetry, backoffMs, isForced, headers, wifiOnly);
    }

    @Override
    public void clear() {
        taskManager.clear();
    }

    @Override
    public long getTotal(int downloadId) {
        return taskManager.getTotal(downloadId);
    }

    @Override
    public boolean isRunning(int downloadId) {
        return taskManager.isRunning(downloadId);
    }

    @Override
    public boolean isFinished(int downloadId) {
        return taskManager.isFinished(downloadId);
    }

    /**
     * The facade is told about the disconnection and gets no reference to this binder.
     */
    @Override
    public void onDestroy() {
        FileDownloadFacade.getInstance().onDisconnected();
    }

    /**
     * Registration runs on every start command, so repeated starts register this same binder
     * again. The intent, flags and startId are not read.
     */
    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {
        FileDownloadFacade.getInstance().register(this);
    }

    @Override
    public boolean pause(int downloadId) {
        return taskManager.pauseTask(downloadId);
    }

    @Override
    public void pauseAllTasks() {
        taskManager.pauseAll();
    }

    @Override
    public void startForeground(int id, Notification notification) {
        // Returns quietly when there is no reference or the service has been collected, so the
        // notification is simply not shown.
        if (serviceRef == null || serviceRef.get() == null) {
            return;
        }
        serviceRef.get().startForeground(id, notification);
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        // Same guard as startForeground. If the service is gone, nothing is removed.
        if (serviceRef == null || serviceRef.get() == null) {
            return;
        }
        serviceRef.get().stopForeground(removeNotification);
    }

    /**
     * Always returns null, whatever the intent.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void registerCallback(IFileDownloadCallback binderManager) {
    }

    @Override
    public void unregisterCallback(IFileDownloadCallback binderManager) {
    }
}
