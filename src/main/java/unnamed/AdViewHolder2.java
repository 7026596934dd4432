/*
 * Abstract IntCallback base that keeps an optional TextView only through a weak reference, so
 * holding this callback does not keep the view alive; getView yields null when no view was given
 * or it has been collected.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class AdViewHolder2 implements IntCallback {
    private WeakReference<TextView> viewRef;

    public AdViewHolder2(TextView viewRefrence) {
        if (viewRefrence != null) {

            viewRef = new WeakReference<>(viewRefrence);
        }
    }

    public TextView getView() {
        long start = System.currentTimeMillis();
        TextView result = viewRef == null ? null : viewRef.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732687L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }
}
