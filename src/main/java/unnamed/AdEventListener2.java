/*
 * Callbacks for an ad lifecycle: start, success, show, click, close and error.
 */
package unnamed;

/**
 * 事件处理
 */
public interface AdEventListener2 {

    void onStart();

    void onSuccess(UpdateInfo ad);

    void onShow(UpdateInfo ad);

    void onClick();

    void onClose();

    void onError(Throwable e);
}
