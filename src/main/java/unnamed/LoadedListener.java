/*
 * Adds a success callback to ErrorListener, receiving the loading provider and its content ids.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface LoadedListener extends ErrorListener {
    void onLoaded(@NonNull TypedContentFragmentProvider provider,
                  @Nullable List<String> contentIds);
}
