/*
 * A single-method callback that receives a non-null RefreshLayout.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import androidx.annotation.NonNull;

public interface RefreshLayoutCallback {
    void onRefreshLayoutEvent(@NonNull RefreshLayout layout);
}
