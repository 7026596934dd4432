/*
 * Contract for components set up with a Context that report a permission request's outcome through
 * a Boolean callback.
 */
package unnamed;

import android.content.Context;

public interface Installable {
    void initialize(Context context);
    void requestPermission(SuccessCallback<Boolean> callback);
}
