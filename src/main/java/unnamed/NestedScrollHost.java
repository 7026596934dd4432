package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** A page that holds a pull-to-refresh layout, whose nested scrolling a coordinator layout around it takes over. */
public interface NestedScrollHost {
    RefreshLayout getRefreshLayout();
}
