package unnamed;

import android.app.Activity;
import android.app.Dialog;

/** The dialog that offers a found update (the builder's decoder); its buttons start, cancel or ignore it. */
public abstract class BaseUpdateDialog {
    public TaskBuilder builder;
    public UpdateInfo update;

    public final void bind(TaskBuilder builder) {
        this.builder = builder;
    }

    public final void setUpdateInfo(UpdateInfo update) {
        this.update = update;
    }

    /** The update is not offered (no page to show it on, or the interceptor says no): it is downloaded straight away. */
    public final void track() {
        startDownload();
    }

    public abstract Dialog createDialog(Activity activity);

    public final void startDownload() {
        TaskDispatcher.getInstance().runTaskWithInput(update, builder);
    }

    public final void cancel() {
        if (builder.getChainView() != null) {
            builder.getChainView().onStart();
        }
    }

    public final void ignore() {
        if (builder.getChainView() != null) {
            builder.getChainView().onShow(update);
        }
        UpdateIgnoreStore.addIgnoredVersion(update.getVersionCode());
    }
}
