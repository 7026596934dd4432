/*
 * Describes one download task for readers: identity, byte and percent progress, state flags, error
 * and scheduling values, with no setters.
 */
package unnamed;

public interface DownloadTaskInfo2 {
    int getId();

    String getUrl();

    long getCurrentBytes();

    long getTotalBytes();

    byte getStatus();

    Throwable getError();

    boolean isComplete();

    int getProgress();

    String getFileName();

    boolean isCancelled();

    boolean isDownloading();

    int getRetryCount();

    int getPriority();

}
