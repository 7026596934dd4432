package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Where a log adapter sends a formatted line. */
public interface LogSink {
    void onEvent(int level, @Nullable String tag, @NonNull String message);
}
