package unnamed;

import android.app.Activity;
import android.app.Dialog;

/** The dialog that offers a found update (the builder's decoder); its buttons start, cancel or ignore it. */
public abstract class BaseUpdateDialog {
    public TaskBuilder builder;
    public UpdateInfo update;

    public final BaseUpdateDialog setup(TaskBuilder builder, UpdateInfo update) {
        this.builder = builder;
        this.update = update;
        return this;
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
