package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RemoteLogger implements ResultListener4 {
    @NonNull
    private final LogSink delegate;

    public RemoteLogger() {
        delegate = LoggerFactory.getInstance().createLogSink();
    }

    public RemoteLogger(@NonNull LogSink delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    @Override
    public void onEvent(int level, @Nullable String tag, @NonNull String message) {
        delegate.onEvent(level, tag, message);
    }

    @Override
    public boolean matches(int level, @Nullable String tag) {
        return true;
    }
}
