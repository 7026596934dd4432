/*
 * Abstract download listener that asks subclasses for progress, block-progress and pause callbacks
 * carrying long byte counts. It gives the int-valued callbacks inherited from DownloadListener5
 * empty bodies, so subclasses only deal with the long-valued ones. It also offers empty,
 * overridable hooks for connection details and block retries that take long byte counts.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 文件下载适配器
 */
public abstract class FileDownloadAdapter extends DownloadListener5 {

    public FileDownloadAdapter() {
        super();
    }


    /**
     * Forwards the minimum interval between progress callbacks to DownloadListener5.
     */
    public FileDownloadAdapter(int callbackProgressMinInterval) {
        super(callbackProgressMinInterval);
    }

    public abstract void onLargeBlockProgress(BaseDownloadTask task, long soFarBytes, long totalBytes);

    public abstract void onLargeProgress(BaseDownloadTask task, long soFarBytes, long totalBytes);

    /**
     * Left empty: int-valued block progress is ignored here, while subclasses must supply the
     * long-valued onLargeBlockProgress.
     */
    @Override
    public void onBlockProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    public abstract void onLargePaused(BaseDownloadTask task, long soFarBytes, long totalBytes);

    public void onConnectedDetails(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
    }

    @Override
    public void onWarn(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
    }

    public void onBlockRetry(BaseDownloadTask task, Throwable e, int forRetryingTimes, long soFarBytes) {
    }

    @Override
    public void onConnected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    /**
     * Empty like the other int-valued callbacks; progress and pauses reach subclasses only through
     * the abstract long-valued methods.
     */
    @Override
    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

}
