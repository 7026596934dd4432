/*
 * Answers touch-scroll questions for a view tree by walking down to the child under a point.
 * isPointInChild converts a point from parent to child coordinates and reports the shift.
 * hitTestNotFixed and canScrollFromPoint use it to recurse into the child that was hit, and return
 * false at any child tagged "fixed". canScrollUp and canScrollDown give each view's own answer,
 * with manual checks below API 14.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class ScrollUtils {

    public static boolean isPointInChild(@NonNull View viewGroup, @NonNull View child, float f, float f2, PointF pointF) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Adds the parent's scroll and subtracts the child's left and top. Point (50,30), with
        // parent scrollY 10 and a child at left 20 and top 15, becomes (30,25), and the stored
        // shift is (-20,-5).
        float[] fArr = {f, f2};
        fArr[0] = fArr[0] + ((float) (viewGroup.getScrollX() - child.getLeft()));
        fArr[1] = fArr[1] + ((float) (viewGroup.getScrollY() - child.getTop()));
        // The right and bottom edges are exclusive, so a point at x equal to the width misses.
        boolean z =
                fArr[0] >= 0.0f && fArr[1] >= 0.0f && fArr[0] < ((float) child.getWidth()) && fArr[1] < ((float) child.getHeight());
        if (z && pointF != null) {
            pointF.set(fArr[0] - f, fArr[1] - f2);
        }
        return z;
    }

    public static boolean hitTestNotFixed(@NonNull View view, PointF pointF) {
        // A visible view that can still scroll up ends the test with false before its children are
        // examined.
        if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (!(view instanceof ViewGroup) || pointF == null) {
            return true;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        PointF pointF2 = new PointF();
        // Walks from the last child down, so the child drawn on top is tested first, and only the
        // first hit is followed.
        while (childCount > 0) {
            View childAt = viewGroup.getChildAt(childCount - 1);
            if (isPointInChild(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                if ("fixed".equals(childAt.getTag())) {
                    return false;
                }
                // pointF is shifted into child coordinates for the recursive call and shifted back
                // afterwards, so the caller sees it unchanged.
                pointF.offset(pointF2.x, pointF2.y);
                boolean hitTestNotFixed = hitTestNotFixed(childAt, pointF);
                pointF.offset(-pointF2.x, -pointF2.y);
                return hitTestNotFixed;
            }
            childCount--;
        }
        return true;
    }

    public static boolean canScrollUp(@NonNull View view) {
        // Below API 14, a list counts as scrolled up when its first visible row is past 0 or its
        // first child's top sits above the top padding.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup viewGroup = (ViewGroup) view;
                AbsListView absListView = (AbsListView) view;
                if (viewGroup.getChildCount() > 0) {
                    return absListView.getFirstVisiblePosition() > 0 ||
                            viewGroup.getChildAt(0).getTop() < view.getPaddingTop();
                }
                return false;
            }
            return view.getScrollY() > 0;
        }
        return view.canScrollVertically(-1);
    }

    public static boolean canScrollDown(@NonNull View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup viewGroup = (ViewGroup) view;
                AbsListView absListView = (AbsListView) view;
                int childCount = viewGroup.getChildCount();
                if (childCount > 0) {
                    return absListView.getLastVisiblePosition() < childCount - 1 ||
                            viewGroup.getChildAt(childCount - 1).getBottom() > view.getPaddingBottom();
                }
                return false;
            }
            return view.getScrollY() < 0;
        }
        return view.canScrollVertically(1);
    }

    public static boolean canScrollFromPoint(@NonNull View view, PointF pointF, boolean z) {
        if (canScrollDown(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (!(view instanceof ViewGroup) || pointF == null || ViewUtils2.isScrollLocked(view)) {
            // Where the descent stops, a true z makes the answer true whatever canScrollUp says.
            return z || canScrollUp(view);
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        PointF pointF2 = new PointF();
        // Unlike hitTestNotFixed, children are tested first to last, so among overlapping children
        // the lowest index wins.
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (isPointInChild(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                if ("fixed".equals(childAt.getTag())) {
                    return false;
                }
                pointF.offset(pointF2.x, pointF2.y);
                boolean canScrollFromPoint = canScrollFromPoint(childAt, pointF, z);
                pointF.offset(-pointF2.x, -pointF2.y);
                return canScrollFromPoint;
            }
        }
        return z || canScrollUp(view);
    }
}
