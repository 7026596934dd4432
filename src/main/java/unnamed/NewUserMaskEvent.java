package unnamed;

import android.view.View;

/** The home list's first drama item is laid out: the new-user guide masks the screen around this view. */
public class NewUserMaskEvent {

    public final View targetView;
    public final int radius;

    public NewUserMaskEvent(View targetView, int radius) {
        this.targetView = targetView;
        this.radius = radius;
    }
}
