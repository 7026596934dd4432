/*
 * Base class for update and download listeners whose callbacks implemented here are empty, with a
 * restart timer added. attachListener stores a TaskBuilder and a delay of at least one second.
 * scheduleRestart posts one RestartTask on the main handler, replacing any pending one. When the
 * task fires, it resubmits to the listener with the same delay, unless detachListener has cleared
 * it.
 */
package unnamed;

import java.io.File;

public abstract class UpdateDownloader implements AdEventListener2, DownloadListener2 {
    private RestartTask restartTask;
    public TaskBuilder listener;
    public long delaySeconds;

    public final void attachListener(TaskBuilder l, long seconds) {
        listener = l;
        // Clamped so that a zero or negative delay becomes 1; for example, 0 gives a 1000 ms post.
        delaySeconds = Math.max(1L, seconds);
    }

    public final void detachListener() {
        listener = null;
    }

    public final void scheduleRestart() {
        if (listener == null) {
            return;
        }
        if (restartTask == null) {
            restartTask = new RestartTask();
        }
        // Removing first keeps at most one restart pending, so repeated calls push the timer back
        // instead of stacking tasks.
        HandlerUtils.getMainHandler().removeCallbacks(restartTask);
        HandlerUtils.getMainHandler().postDelayed(restartTask, delaySeconds * 1000L);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(UpdateInfo info) {
    }

    @Override
    public void onShow(UpdateInfo info) {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloadProgress(long receivedBytes, long totalBytes) {
    }

    @Override
    public void onDownloadFinished(File downloadedFile) {
    }

    @Override
    public void onDownloadFailed(Throwable error) {
    }

    @Override
    public void onError(Throwable error) {
    }

    public class RestartTask implements Runnable {
        private RestartTask() {
        }

        @Override
        public void run() {
            // Checked when the task runs, so detaching after scheduling cancels the resubmit even
            // though the posted task still runs.
            if (listener != null) {
                PluginLogger.logDebug("Restart update for daemon");
                listener.submit(delaySeconds);
            }
        }
    }
}
