/*
 * Defines the callback contract through which a download task reports its state: most callbacks
 * receive a MessageSnapshot for one state change, while the boolean queries let the caller ask
 * whether the listener is pending, over or active.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

/**
 * Receives the message snapshots of a download task.
 */
public interface DownloadMessageListener {

    void onBegin(final DownloadTask.Event instance, final DownloadTask.Flag flag);

    void onPending(final MessageSnapshot instance);

    void onStarted(final MessageSnapshot instance);

    void onProgress(final MessageSnapshot instance);

    void onRetry(final MessageSnapshot instance);

    void onConnected(final MessageSnapshot instance);

    void onPaused(final MessageSnapshot instance);

    void onError(final MessageSnapshot instance);

    void onCancelled(final MessageSnapshot instance);

    void onWarn(final MessageSnapshot instance);

    boolean isPending();

    void onCompleted(final MessageSnapshot instance);

    void discard();

    void onReset();

    boolean isOver();

    boolean isActive();
}
