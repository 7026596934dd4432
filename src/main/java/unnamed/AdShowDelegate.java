/*
 * Forwards each ad event to the listener taken from the configured TaskBuilder and sends any
 * Throwable raised on the way to onError. onError prints its own failures, so no method lets an
 * exception escape. On show, it binds the configured dialog to the update info and either displays
 * it on the top activity or only tracks it. onShow dereferences config, so without a prior
 * setConfig it fails into onError instead of showing anything.
 */
package unnamed;

import android.app.Activity;

/**
 * 显示事件处理代理类
 */
public final class AdShowDelegate implements AdEventListener2 {

    //真正执行的回调
    private AdEventListener2 delegate;

    //配置
    private TaskBuilder config;

    @Override
    public void onStart() {
        try {
            if (delegate != null) delegate.onStart();
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onSuccess(UpdateInfo UpdateInfo) {
        try {
            if (delegate != null) delegate.onSuccess(UpdateInfo);
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onShow(UpdateInfo UpdateInfo) {
        try {
            if (delegate != null) delegate.onShow(UpdateInfo);
            // The dialog is bound and given the info before the visibility check, so track() on
            // the skip path works with the same data.
            BaseUpdateDialog dialog = config.getDecoder();
            dialog.bind(config);
            dialog.setUpdateInfo(UpdateInfo);
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            // The dialog is skipped when the top activity is not alive or the interceptor rejects
            // this info; it is only tracked in that case.
            if (!HandlerUtils.isActivityAlive(activity) || !config.getInterceptor().canShow(UpdateInfo)) {
                dialog.track();
                return;
            }
            DialogUtils.showDialog(dialog.createDialog(activity));
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onClick() {
        try {
            if (delegate != null) delegate.onClick();
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onClose() {
        try {
            if (delegate != null) delegate.onClose();
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Failures here are printed rather than passed back to onError, which would otherwise
            // recurse.
            if (delegate != null) delegate.onError(e);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }


    public void setConfig(TaskBuilder config) {
        this.config = config;
        // Each call replaces both the config and the forwarding target.
        this.delegate = config.getChainView();
    }
}
