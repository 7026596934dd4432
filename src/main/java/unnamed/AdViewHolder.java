/*
 * Abstract BaseAdView for an ad view of type T. It passes the view and an optional listener
 * straight to the base constructor, and leaves onViewAttached doing no work, so subclasses
 * override only the hooks they need.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AdViewHolder<T> extends BaseAdView<T> {

    public AdViewHolder(T adView, @Nullable AdListener6 adListener) {
        super(adView, adListener);
    }

    @Override
    public void onViewAttached(@NonNull ViewGroup rootView, @NonNull View adView) {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
