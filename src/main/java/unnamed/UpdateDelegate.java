package unnamed;

import android.app.Activity;

/**
 * What the update flow does once a download shown in the notification bar has finished
 * (NotificationTaskFactory.NotificationListener.onDownloadFinished); nothing unless a caller sets it.
 */
public class UpdateDelegate {

    public interface FinishCallback {
        void onFinish(Activity activity);
    }

    private FinishCallback finishCallback = activity -> {
    };

    public FinishCallback getFinishCallback() {
        return finishCallback;
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }
}
