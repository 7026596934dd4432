/*
 * Null-safe helpers that detach a view from its parent or switch it between visible and gone. Each
 * helper times its own work and prints the elapsed milliseconds only when they exceed a fixed
 * constant.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Any parent is cast to ViewGroup. Both the detached path and the no-parent path run the same
     * timing check before returning.
     */
    public static void removeFromParent(View v) {
        long start = System.currentTimeMillis();
        if (v != null && v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
            long end = System.currentTimeMillis();
            if (end - start > 1706065732632L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1706065732632L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void show(View v) {
        long start = System.currentTimeMillis();
        if (v != null) {
            // Visibility is set only when it differs, which avoids a redundant call.
            if (v.getVisibility() != View.VISIBLE) {
                v.setVisibility(View.VISIBLE);
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1706065732632L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View v) {
        long start = System.currentTimeMillis();
        if (v != null) {
            // GONE rather than INVISIBLE, so the view also gives up its layout space.
            if (v.getVisibility() != View.GONE) {
                v.setVisibility(View.GONE);
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1706065732632L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
