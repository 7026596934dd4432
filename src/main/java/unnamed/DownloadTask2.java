/*
 * Runs one file download on the caller's thread. run() gets a target file from the config's
 * executor and sets up the formatter. If the cached file is valid, it hands that file straight to
 * the listener; otherwise it registers the file in a static map, reports start, creates the parent
 * directories and calls the subclass's doDownload. The onStart, onProgress, onSuccess and onError
 * callbacks post to the main handler. Each checks the listener both before posting and again
 * inside the posted runnable, so a listener cleared in between is skipped. The map entry is
 * removed after a finish or failure is delivered.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class DownloadTask2 implements Runnable  {

    /**
     * Returns the shared map itself, so callers see and can change the live set of running tasks.
     */
    public static Map getDownloadingFiles() {
        return downloadingFiles;
    }

    /**
     * 登记目标文件，同一文件不允许被多个任务同时下载
     */
    private void registerFile(File file) {
        // Locking the map makes the duplicate check and the put one step. A second task targeting
        // an equal File throws here, and run() catches that and reports it through onError.
        synchronized (downloadingFiles) {
            if(downloadingFiles.containsValue(file)) {
                throw new RuntimeException(String.format("You can not download the same file using multiple download tasks simultaneously，the file path is %s", file.getAbsolutePath()));
            }
            downloadingFiles.put(this, file);
        }
    }

    // 正在下载的任务及其目标文件
    private static Map<DownloadTask2, File> downloadingFiles = Collections.synchronizedMap(new HashMap<DownloadTask2, File>());
    /**
     * Static accessor so the posted runnables read the listener field at the moment they run.
     */
    public static DelegatingDownloader getListener(DownloadTask2 _this) {
        return _this.listener;
    }

    /**
     * Must be set before run(), which reads its update URL and passes it to the executor and
     * formatter.
     */
    public UpdateInfo updateInfo;
    public final void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * Must be set before run(). Its executor creates the target file, and its formatter is set up
     * in run() and cleaned up in onSuccess.
     */
    public TaskBuilder config;
    public final void setConfig(TaskBuilder config) {
        this.config = config;
    }

    /**
     * Cleanup runs first. If it throws, the download is reported as failed through onError and the
     * success callbacks are not posted.
     */
    public final void onSuccess(final File file) {
        
        try {
            
            config.getFormatter().cleanup();
        }
        
        catch (Exception e) {
            
            onError(e);
            return;
        }

        
        if(listener == null) {
            
            return;
        }

        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                
                if(getListener(DownloadTask2.this) == null) {
                    
                    return;
                }

                // Order on the main thread is finished, then startDownload with the same file,
                // then removal from the downloading map.
                getListener(DownloadTask2.this).onDownloadFinished(file);
                getListener(DownloadTask2.this).startDownload(file);
                getDownloadingFiles().remove(DownloadTask2.this);
            }
        });
    }

    public final void onError(final Throwable e) {
        
        if(listener == null) {
            
            return;
        }

        // Posted to the main thread, so listener callbacks always run there whichever thread
        // fails.
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                
                if(getListener(DownloadTask2.this) == null) {
                    
                    return;
                }

                // Failures from setup, registerFile or doDownload all arrive here through run()'s
                // catch.
                getListener(DownloadTask2.this).onDownloadFailed(e);
                getDownloadingFiles().remove(DownloadTask2.this);
            }
        });
    }

    private DelegatingDownloader listener;
    public final void setListener(DelegatingDownloader listener) {
        this.listener = listener;
    }

    public final void onStart() {
        if(listener == null) {
            return;
        }
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if(getListener(DownloadTask2.this) == null) {
                    return;
                }
                getListener(DownloadTask2.this).onDownloadStart();
            }
        });

    }

    /**
     * Passes current and total through unchanged. One runnable is posted per call, so frequent
     * calls queue many posts.
     */
    public final void onProgress(final long current, final long total) {
        if(listener == null) {
            return;
        }
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if(getListener(DownloadTask2.this) == null) {
                    return;
                }
                getListener(DownloadTask2.this).onDownloadProgress(current, total);
            }
        });
    }

    @Override
    public final void run() {
        try {
            File file = config.getExecutor().createFile(updateInfo, config);
            config.getFormatter().setup(updateInfo, file);

            // 无需下载时直接交给监听处理
            if(config.getFormatter().isCacheValid()) {
                // This path calls the listener directly on the running thread, skips registerFile
                // and onStart, and does not check the listener for null.
                listener.startDownload(file);
                return;
            }
            // Registration happens only after the cache check, so a cache hit never enters the
            // map.
            registerFile(file);
            onStart();

            String url = updateInfo.getUpdateUrl();
            // Parent directories are created before doDownload writes the target file.
            file.getParentFile().mkdirs();
            doDownload(url, file);
        } catch (Throwable e) {
            onError(e);
        }
    }

    /**
     * Any exception thrown here propagates to run(), which passes it to onError.
     */
    public abstract void doDownload(String url, File targetFile) throws Exception;

}
