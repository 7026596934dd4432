/*
 * Builds a NativeAdLayout for a numeric type inside the given container and ad view.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface ViewFactory {

    NativeAdLayout createView(int type, Context context, ViewGroup container, BaseAdView<?> baseAdView);

}
