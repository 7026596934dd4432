/*
 * Callback that gets a result code, an optional message and a non-null result string.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultCallback8 {
    public void onResult(int resultCode, @Nullable String msg, @NonNull String result);
}
