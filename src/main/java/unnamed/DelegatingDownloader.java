/*
 * Fans download callbacks out to two listeners. The primary one is taken from the TaskBuilder when
 * setConfig runs. The secondary UI one is created lazily at download start, once the interceptor
 * is ready and a live top activity exists. setConfig must run before onDownloadStart and
 * startDownload, which read config. Errors thrown by either listener during start, progress or
 * finish are rerouted to onDownloadFailed, which swallows its own errors. startDownload hands the
 * file to the builder's AdFileTask on the main thread and either starts it or shows its dialog.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

/**
 * desc   : 下载回调分发
 */
public final class DelegatingDownloader implements DownloadListener2 {
    private TaskBuilder config;
    private UpdateInfo listener;

    private DownloadListener2 primaryDelegate; // 主要委托对象
    private DownloadListener2 secondaryDelegate; // 界面委托对象，按需创建

    /**
     * Static accessors that the Runnable in startDownload uses to read this instance's fields.
     */
    public static UpdateInfo getListener(DelegatingDownloader uf){
        return uf.listener;
    }

    public static TaskBuilder getConfig(DelegatingDownloader uf){
        return uf.config;
    }

    public void setListener(UpdateInfo listener) {
        this.listener = listener;
    }

    public void setConfig(TaskBuilder config){
        this.config = config;
        // A new config also replaces the primary listener with the builder's chain, which may be
        // null.
        primaryDelegate = config.getChain();
    }

    @Override
    public void onDownloadStart() {
        try {
            if (primaryDelegate != null) {
                primaryDelegate.onDownloadStart();
            }
            // Created here rather than in setConfig, so the interceptor and top activity are
            // checked at the moment the download starts.
            secondaryDelegate = createDelegateIfNeeded();
            if (null != secondaryDelegate) {
                secondaryDelegate.onDownloadStart();
            }
        } catch (Throwable e) {
            onDownloadFailed(e);
        }
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        try {
            if (primaryDelegate != null) {
                primaryDelegate.onDownloadProgress(current, total);
            }
            // Stays null if no delegate was created at start, and then progress goes only to the
            // primary listener.
            if (secondaryDelegate != null) {
                secondaryDelegate.onDownloadProgress(current, total);
            }
        } catch (Throwable e) {
            onDownloadFailed(e);
        }
    }

    @Override
    public void onDownloadFinished(final File file) {
        try {
            if (primaryDelegate != null) {
                primaryDelegate.onDownloadFinished(file);
            }
            if (secondaryDelegate != null) {
                secondaryDelegate.onDownloadFinished(file);
            }
        } catch (Throwable e) {
            onDownloadFailed(e);
        }
    }

    @Override
    public void onDownloadFailed(Throwable e) {
        try {
            if (primaryDelegate != null) {
                primaryDelegate.onDownloadFailed(e);
            }
            if (secondaryDelegate != null) {
                secondaryDelegate.onDownloadFailed(e);
            }
        } catch (Throwable e1) {
            // Errors here are only printed, never rerouted, so a listener that throws cannot loop
            // back into this method.
            e1.printStackTrace();
        }
    }

    /**
     * 创建 Delegate
     *
     */
    private DownloadListener2 createDelegateIfNeeded() {
        // An existing delegate is returned unchanged; otherwise the interceptor must be ready and
        // the top activity alive, or null is returned and creation is tried again on the next
        // call.
        if (secondaryDelegate == null && config.getInterceptor().isReady()) {
            // 获取主页面
            Activity topActivity = ActivityTracker.getInstance().getTopActivity();
            if (HandlerUtils.isActivityAlive(topActivity)) {
                secondaryDelegate = config.getResponder().create(config, listener).createAd(listener, topActivity);
            }
        }
        return secondaryDelegate;
    }

    public void startDownload(final File file) {
        // The config is captured when startDownload is called, while the listener is read only
        // when the Runnable runs.
        final TaskBuilder taskBuilder = config;
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AdFileTask manager = taskBuilder.getTimeout();
                manager.setOwner(taskBuilder);
                manager.setAdInfo(getListener(DelegatingDownloader.this));
                manager.setCacheFile(file);

                // 获取主页面
                Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                // With no live activity, or with the interceptor enabled, the task starts at once;
                // otherwise its dialog is shown on the top activity instead.
                if (!HandlerUtils.isActivityAlive(topActivity) || getConfig(DelegatingDownloader.this).getInterceptor().isEnabled()) {
                    manager.startDownload();
                } else {
                    DialogUtils.showDialog(manager.createDialog(topActivity));
                }

            }
        });
    }

}
