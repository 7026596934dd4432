/*
 * Pairs a view with an int array of corners; the array reference is kept exactly as passed.
 */
package unnamed;

import android.view.View;

public class RoundedCornerTarget {
    public View targetView;
    public int[] roundedCorners;

    public RoundedCornerTarget(View view, int[] roundedCorner) {
        this.targetView = view;
        this.roundedCorners = roundedCorner;
    }
}
