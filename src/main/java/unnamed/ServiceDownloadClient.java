/*
 * Gives blocking access to FileDownloader status, progress and foreground calls. Each method calls
 * the library directly when its service is connected. Otherwise it wraps the call in a SyncTask
 * and uses bindAndWait, which binds the service, runs the task through ServiceWaiter once
 * connected, and blocks the caller until that happens. The result is read from the task after
 * bindAndWait returns.
 */
package unnamed;

import android.app.Notification;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class ServiceDownloadClient {
    
    //绑定service并等待任务执行完成
    private void bindAndWait(SyncTask syncTask) {
        // Must be called off the main thread. If the service never connects, the 200-second wait
        // times out and the task's getValue returns its default value.
        ServiceWaiter serviceWaiter = new ServiceWaiter(syncTask);
        // Taking the waiter's monitor before bindService means run, which locks the same monitor,
        // cannot set done and notify until wait releases it, so the wake-up cannot be lost.
        synchronized (serviceWaiter) {
            
            FileDownloader.getImpl().bindService(serviceWaiter);
            if (!serviceWaiter.isDone()) {
                // Blocking here would deadlock, because the connection callback that runs the
                // waiter comes in on this same main thread.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    throw new IllegalThreadStateException("Sorry, FileDownloader can not block the main thread, because the system is also  callbacks ServiceConnection#onServiceConnected method in the main thread.");
                }
                try {
                    // A timeout or interrupt also returns here, leaving the task's field at its
                    // default.
                    serviceWaiter.wait(200000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public byte getStatus(final int i, final String str) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            return FileDownloader.getImpl().getStatus(i, str);
        }
        // With no service connected, an existing file at the path returns -3 without binding. A
        // null path skips this check and binds.
        if (str != null && new File(str).exists()) {
            return -3;
        }
        // status starts at 0, and 0 is what getStatus returns if the task never runs.
        SyncTask syncTask = new SyncTask() {
            private byte status;
            
            @Override
            public Object getValue() {
                return Byte.valueOf(this.status);
            }
            
            @Override
            public void execute() {
                this.status = FileDownloader.getImpl().getStatus(i, str);
            }
        };
        bindAndWait(syncTask);
        return ((Byte) syncTask.getValue()).byteValue();
    }
    
    /**
     * Nothing is returned, so the SyncTask exists only to run startForeground after the bind.
     */
    public void showNotification(final int id, final Notification notification) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().startForeground(id, notification);
        } else {
            SyncTask syncTask = new SyncTask() {
                @Override
                public void execute() {
                    FileDownloader.getImpl().startForeground(id, notification);
                }
                
                @Override
                public Object getValue() {
                    return null;
                }
            };
            bindAndWait(syncTask);
        }
    }
    
    /**
     * Returns 0 if the wait ends before the service connects.
     */
    public long getSoFarBytes(final int id) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            return FileDownloader.getImpl().getSoFar(id);
        }
        SyncTask syncTask = new SyncTask() {
            private long soFarBytes;
            
            @Override
            public Object getValue() {
                return Long.valueOf(this.soFarBytes);
            }
            
            @Override
            public void execute() {
                this.soFarBytes = FileDownloader.getImpl().getSoFar(id);
            }
        };
        bindAndWait(syncTask);
        return ((Long) syncTask.getValue()).longValue();
    }
    
    /**
     * Follows the same flow as getSoFarBytes, but for the total size; it also returns 0 if the
     * wait times out.
     */
    public long getTotalBytes(final int id) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            return FileDownloader.getImpl().getTotal(id);
        }
        SyncTask syncTask = new SyncTask() {
            private long totalBytes;
            
            @Override
            public Object getValue() {
                return Long.valueOf(this.totalBytes);
            }
            
            @Override
            public void execute() {
                this.totalBytes = FileDownloader.getImpl().getTotal(id);
            }
        };
        bindAndWait(syncTask);
        return ((Long) syncTask.getValue()).longValue();
    }
    
    //执行对应的方法
    public interface SyncTask {
        /**
         * Read by the caller after bindAndWait returns, so it reflects whatever execute stored, or
         * the default if execute never ran.
         */
        Object getValue();
        
        void execute();
    }
    
    /**
     * The Runnable given to bindService. Its monitor guards done and is the object the caller
     * waits on.
     */
    public static class ServiceWaiter implements Runnable {
        private boolean done = false;
        private final SyncTask task;
        
        public ServiceWaiter(SyncTask syncTask) {
            this.task = syncTask;
        }
        
        /**
         * Not synchronized itself; bindAndWait reads it only while already holding this object's
         * monitor.
         */
        public boolean isDone() {
            return this.done;
        }
        
        @Override
        public void run() {
            // The task runs and done is set under the lock before notifyAll, so a waiting caller
            // wakes only once the result is in place.
            synchronized (this) {
                this.task.execute();
                this.done = true;
                notifyAll();
            }
        }
    }
}
