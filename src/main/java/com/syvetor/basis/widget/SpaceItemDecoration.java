package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between list items: verticalSpace between rows (horizontalSpace between columns of a horizontal
 * list), outerSpace before the first and after the last item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpace;
    private final int horizontalSpace;
    private final int outerSpace;

    public SpaceItemDecoration(int space) {
        this(space, space, 0);
    }

    public SpaceItemDecoration(int verticalSpace, int horizontalSpace, int outerSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
        this.outerSpace = outerSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean first = position == 0;
        boolean last = position == state.getItemCount() - 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.left = first ? outerSpace : horizontalSpace;
            outRect.right = last ? outerSpace : 0;
        } else {
            outRect.top = first ? outerSpace : verticalSpace;
            outRect.bottom = last ? outerSpace : 0;
        }
    }
}
