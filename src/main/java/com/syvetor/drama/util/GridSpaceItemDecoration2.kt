package com.syvetor.drama.util

/** 网格间距：只有列间距与行间距，两边不留白。 */
class GridSpaceItemDecoration2(
    spanCount: Int,
    horizontalSpacing: Int,
    verticalSpacing: Int
) : GridSpaceItemDecoration(spanCount, horizontalSpacing, verticalSpacing, 0, 0)
