/*
 * Callbacks for one download: its start, byte progress, the finished file, or the failure.
 */
package unnamed;

import java.io.File;

public interface DownloadListener2 {
    void onDownloadProgress(long currentBytes, long totalBytes);

    void onDownloadStart();

    void onDownloadFinished(File file);

    void onDownloadFailed(Throwable e);
}
