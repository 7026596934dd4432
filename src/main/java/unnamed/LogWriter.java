package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The log front: hands each line to the adapters that accept its level and tag. */
public final class LogWriter {

    private static final List<ResultListener4> adapters = new CopyOnWriteArrayList<>();

    private LogWriter() {
    }

    public static void addAdapter(ResultListener4 adapter) {
        adapters.add(Preconditions.checkNotNull(adapter));
    }

    public static void debug(String message) {
        log(Log.DEBUG, null, message);
    }

    public static void info(String message) {
        log(Log.INFO, null, message);
    }

    public static void warn(String message) {
        log(Log.WARN, null, message);
    }

    public static void log(int level, String tag, String message) {
        String line = message == null ? "null" : message;
        for (ResultListener4 adapter : adapters) {
            if (adapter.matches(level, tag)) {
                adapter.onEvent(level, tag, line);
            }
        }
    }
}
