/*
 * Holds one task's cache file, UpdateInfo and owning TaskBuilder, and forwards its lifecycle steps
 * to that owner. setOwner, setAdInfo and setCacheFile must run before notifyStart, startDownload
 * or reportAndRelease, because those read owner, cacheFile and adInfo without null checks.
 * startDownload hands the current activity, the cache file's absolute path and adInfo to the
 * owner's policy, and subclasses supply the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

public abstract class AdFileTask {
    public File cacheFile;
    public UpdateInfo adInfo;
    public TaskBuilder owner;

    public final void setOwner(TaskBuilder taskBuilder) {
        owner = taskBuilder;
    }

    public final void reportAndRelease() {
        // The chain view is optional, so listener callbacks are skipped when the owner has none.
        if (owner.getChainView() != null) {
            owner.getChainView().onShow(this.adInfo);
        }
        // Runs even without a chain view, so the version code is recorded as ignored whenever this
        // method is called.
        UpdateIgnoreStore.addIgnoredVersion(adInfo.getVersionCode());
    }

    public final void setCacheFile(File file) {
        cacheFile = file;
    }

    public final void notifyStart() {
        if (owner.getChainView() != null) {
            owner.getChainView().onStart();
        }
    }

    public final void startDownload() {
        this.owner.getPolicy().requestAd(ActivityTracker.getInstance().getCurrentActivity(), cacheFile.getAbsolutePath(), adInfo);
    }

    public final void setAdInfo(UpdateInfo updateInfo) {
        adInfo = updateInfo;
    }

    public abstract Dialog createDialog(Activity activity);
}
