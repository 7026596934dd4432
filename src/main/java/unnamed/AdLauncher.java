package unnamed;

import android.app.Activity;

/**
 * Makes the download progress listener shown to the user (the builder's responder); bound to the builder and update
 * by create, it can start the download again (show2, from the retry dialog).
 */
public abstract class AdLauncher {
    public TaskBuilder builder;
    public UpdateInfo request;

    public final AdLauncher create(TaskBuilder builder, UpdateInfo request) {
        this.builder = builder;
        this.request = request;
        return this;
    }

    public final void show2() {
        TaskDispatcher.getInstance().runTaskWithInput(request, builder);
    }

    public abstract DownloadListener2 createAd(UpdateInfo updateInfo, Activity activity);
}
