package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/** View checks of the pull-to-refresh helpers. */
public class ViewUtils2 {

    /** Whether the view scrolls its own content (a list, scroll view, web view or nested-scrolling child). */
    public static boolean isScrollLocked(View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }
}
