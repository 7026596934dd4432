/*
 * Presents one download service to callers while choosing, once per process, which of two
 * implementations does the work. The Holder singleton builds the facade on first access, and the
 * constructor reads DownloadConfig to pick FileDownloadImpl or DownloadManagerProvider. Every
 * FileDownloadService2 method then forwards its arguments and result unchanged to that delegate.
 * Changing useNewImpl after the instance exists has no effect on it. getImpl exposes the delegate
 * as a ServiceConnector only when the FileDownloadImpl path was chosen.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

/**
 * 门户类，可以同时通过新老实现方案使用下载器
 */
public class FileDownloadFacade implements FileDownloadService2 {

    /**
     * Fixed for the life of the facade; the facade keeps no download state of its own, so all
     * behaviour comes from this object.
     */
    private final FileDownloadService2 delegate;

    public static FileDownloadFacade getInstance() {
        return Holder.getInstance();
    }

    /**
     * Returns null when the other implementation is active, so callers must null-check before
     * using connector-specific methods.
     */
    public static DownloadServiceBinder.ServiceConnector getImpl() {
        return getInstance().delegate instanceof FileDownloadImpl ? (DownloadServiceBinder.ServiceConnector) getInstance().delegate : null;
    }

    private FileDownloadFacade() {
        // DownloadConfig must be set up before the first getInstance call, because the flag read
        // here decides the implementation for the rest of the process.
        this.delegate = DownloadConfig.getInstance().useNewImpl ?
                new FileDownloadImpl() : new DownloadManagerProvider();
    }

    /**
     * The JVM initializes INSTANCE when Holder is first used, which gives one-time, thread-safe
     * construction without explicit locking.
     */
    public static final class Holder {
        private static final FileDownloadFacade INSTANCE = new FileDownloadFacade();

        private Holder() {
        }

        public static FileDownloadFacade getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public void init(Context context) {
        this.delegate.init(context);
    }

    @Override
    public boolean isPathBusy(String path, String targetFileName) {
        return this.delegate.isPathBusy(path, targetFileName);
    }

    @Override
    public byte getStatus(int id) {
        return this.delegate.getStatus(id);
    }

    @Override
    public boolean isServiceConnected() {
        return this.delegate.isServiceConnected();
    }

    @Override
    public long getSoFar(int downloadId) {
        return this.delegate.getSoFar(downloadId);
    }

    @Override
    public boolean isConnected() {
        return this.delegate.isConnected();
    }

    @Override
    public boolean isIdle() {
        return this.delegate.isIdle();
    }

    @Override
    public boolean start(String url, String path, boolean isDir, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
        return this.delegate.start(url, path, isDir, callbackProgressTimes, callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, header, isWifiRequired);
    }


    @Override
    public void unbind(Context context) {
        this.delegate.unbind(context);
    }

    @Override
    public void release() {
        this.delegate.release();
    }

    @Override
    public void bind(Context context, Runnable connectedRunnable) {
        this.delegate.bind(context, connectedRunnable);
    }

    @Override
    public long getTotal(int downloadId) {
        return this.delegate.getTotal(downloadId);
    }

    @Override
    public boolean isRunning(int downloadId) {
        return this.delegate.isRunning(downloadId);
    }


    @Override
    public boolean isCompleted(int downloadId) {
        return this.delegate.isCompleted(downloadId);
    }

    @Override
    public boolean pause(int downloadId) {
        return this.delegate.pause(downloadId);
    }

    @Override
    public void pauseAllTasks() {
        this.delegate.pauseAllTasks();
    }

    @Override
    public void startForeground(int id, Notification notification) {
        this.delegate.startForeground(id, notification);
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        this.delegate.stopForeground(removeNotification);
    }
}
