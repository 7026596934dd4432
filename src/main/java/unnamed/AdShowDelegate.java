package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Dispatches the update check's outcome (TaskDispatcher.runTask): tells the builder's callbacks, then shows the update
 * dialog when the builder's strategy wants one, or starts the download straight away.
 * onClose: check started; onSuccess: update found; onClick: no update; onShow: version ignored; onError: check
 * failed; onStart: the user cancelled.
 */
public class AdShowDelegate implements AdEventListener2 {
    private TaskBuilder config;

    public void setConfig(TaskBuilder config) {
        this.config = config;
    }

    @Override
    public void onClose() {
        if (config.getChainView() != null) {
            config.getChainView().onClose();
        }
    }

    @Override
    public void onSuccess(UpdateInfo update) {
        if (config.getChainView() != null) {
            config.getChainView().onSuccess(update);
        }
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (config.getInterceptor().canShow(update) && HandlerUtils.isActivityAlive(topActivity)) {
            Dialog dialog = config.getDecoder().setup(config, update).createDialog(topActivity);
            DialogUtils.showDialog(dialog);
        } else {
            TaskDispatcher.getInstance().runTaskWithInput(update, config);
        }
    }

    @Override
    public void onClick() {
        if (config.getChainView() != null) {
            config.getChainView().onClick();
        }
    }

    @Override
    public void onShow(UpdateInfo update) {
        if (config.getChainView() != null) {
            config.getChainView().onShow(update);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (config.getChainView() != null) {
            config.getChainView().onError(e);
        }
    }

    @Override
    public void onStart() {
        if (config.getChainView() != null) {
            config.getChainView().onStart();
        }
    }
}
