package unnamed;

import androidx.annotation.NonNull;

public interface RefreshLayoutCallback {
    void onRefreshLayoutEvent(@NonNull RefreshLayout layout);
}
