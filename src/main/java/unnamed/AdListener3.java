/*
 * Callback contract for an ad's visibility changes and its load, show, close, click and error
 * events.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface AdListener3 {
    void setVisible(boolean isVisible);

    void onLoad();

    void onShow();

    void onClose();

    void onClick();

    void onError(@Nullable String error);



}
