/*
 * Accepts every log event and forwards it unchanged to a ResultCallback8, either one passed in by
 * the caller or one built by LoggerFactory's default builder.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LogWriter2 implements ResultListener4 {
    @NonNull
    private final ResultCallback8 delegate;

    public LogWriter2() {
        this.delegate = LoggerFactory.newBuilder().build();
    }

    @Override
    public void onEvent(int level, @Nullable String tag, @NonNull String message) {
        this.delegate.onResult(level, tag, message);
    }

    public LogWriter2(@NonNull ResultCallback8 delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    @Override
    public boolean matches(int level, @Nullable String tag) {
        return true;
    }

}
