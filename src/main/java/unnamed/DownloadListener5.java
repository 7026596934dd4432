/*
 * Defines the callbacks a download listener receives for a BaseDownloadTask, from pending through
 * progress to completed, paused, error or cancelled. Six callbacks are abstract and must be
 * implemented, while warn, connected, start and cancelled default to doing nothing.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;

public abstract class DownloadListener5 {

    public DownloadListener5() {
    }

    /**
     * The priority value is discarded, and this constructor only logs a warning.
     */
    public DownloadListener5(int priority) {
        // do not use priority any more
        DownloadLogger2.warn(this, "not handle priority any more");
    }

    public abstract void onPending(final BaseDownloadTask task);

    public abstract void onProgress(final BaseDownloadTask task,
                                       final int soFarBytes, final int totalBytes);

    public abstract void onCompleted(final BaseDownloadTask task);

    public abstract void onPaused(final BaseDownloadTask task,
                                  final int soFarBytes, final int totalBytes);

    public abstract void onError(final BaseDownloadTask task, final Throwable e);

    public void onWarn(final BaseDownloadTask task, final Throwable rawException,
                                       final int changedConnectionCount, final int soFarBytes) {}

    public abstract void onBlockProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    public void onConnected(BaseDownloadTask task, String etag, boolean downloadFromBeginning,
                               int soFarBytes, int totalBytes) {

    }

	public void onStart(BaseDownloadTask task) {}

    /**
     * Always false, matching the discarded priority.
     */
    public boolean isPriorityEnabled() {
        return false;
    }

    /**
     * Overrides may throw any Throwable.
     */
    public void onCancelled(BaseDownloadTask task) throws Throwable {
    }
}
