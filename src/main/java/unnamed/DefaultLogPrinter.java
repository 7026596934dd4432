/*
 * Prints log lines through Android's Log.println at the given priority, and substitutes NO_TAG
 * when the tag is null.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultLogPrinter implements ResultCallback8 {
    public static final String DEFAULT_TAG = "NO_TAG";

    @Override
    public void onResult(int level, @Nullable String tag, @NonNull String printString) {
        Preconditions.checkNotNull(printString);
        Log.println(level, tag == null ? DEFAULT_TAG : tag, printString);
    }
}
