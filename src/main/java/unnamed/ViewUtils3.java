/*
 * Static Android view helpers: one removes a view from its parent, and one converts dp to pixels
 * using the display density.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils3 {

    /**
     * Does nothing when the view is null or when its parent is not a ViewGroup, for example a root
     * view whose parent is the view root.
     */
    public static void detachFromParent(View view) {
        long timestamp = System.currentTimeMillis();

        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732041L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * dp转 px.
     *
     * @return 转换后的px值
     */
    public static int dpToPx(final Context context, final float dp) {
        long timestamp = System.currentTimeMillis();

        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        int result = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);

        timestamp = System.currentTimeMillis() - timestamp;
        if (timestamp > 1706065732041L) {
            System.out.println(timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
