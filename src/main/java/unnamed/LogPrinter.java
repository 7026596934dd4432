package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Prints a finished log line (to logcat, a file ...). */
public interface LogPrinter {
    void onResult(int level, @Nullable String tag, @NonNull String line);
}
