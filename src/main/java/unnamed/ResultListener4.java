/*
 * Pairs a matches test on sender id and nullable event name with onEvent, which gets that pair
 * plus non-null data.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultListener4 {
    boolean matches(int senderId, @Nullable String eventName);

    void onEvent(int senderId, @Nullable String eventName, @NonNull String data);
}
