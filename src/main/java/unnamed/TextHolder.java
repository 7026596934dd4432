/*
 * Layout contract adding access to a TextView and a visibility setter.
 */
package unnamed;

import android.widget.TextView;

public interface TextHolder extends NativeAdLayout {
    TextView getTextView();

    void setVisibility2(int i);
}
