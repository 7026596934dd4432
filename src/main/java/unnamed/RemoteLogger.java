/*
 * Adapts ResultCallback8 to ResultListener4: each onEvent call passes its level, tag and message
 * unchanged to one sink fixed at construction.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RemoteLogger implements ResultListener4 {
    @NonNull
    private final ResultCallback8 delegate;

    public RemoteLogger() {
        delegate = LoggerFactory.getInstance().createLogSink();
    }

    public RemoteLogger(@NonNull ResultCallback8 delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    @Override
    public void onEvent(int level, @Nullable String tag, @NonNull String message) {
        delegate.onResult(level, tag, message);
    }

    @Override
    public boolean matches(int level, @Nullable String tag) {
        // Accepts any level and tag, including a null tag, so no event is filtered out.
        return true;
    }
}
