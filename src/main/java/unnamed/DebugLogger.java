package unnamed;

/** The crash reporter's log: the lines go through Logger3 (like ErrorLogger). */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void debug(String tag, String message) {
        Logger3.debug(tag, message);
    }

    public static void debug(String tag, String message, Object source) {
        debug(tag, message + (source == null ? "" : " (" + source.getClass().getSimpleName() + ")"));
    }

    public static void info(String tag, String message) {
        Logger3.info(tag, message);
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void warn(String tag, String message, Object source) {
        Logger3.warn(tag, message + (source == null ? "" : " (" + source.getClass().getSimpleName() + ")"));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Logger3.error(tag, message);
        Logger3.logException(tag, throwable);
    }

    public static void logException(Throwable throwable) {
        Logger3.logException("DebugLogger", throwable);
    }
}
