package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Formats log lines: the tag, optionally the thread and the calling methods, then the message, each line printed
 * through a ResultCallback8 (logcat by default).
 */
public class LoggerFactory implements ResultCallback8 {

    private static final LoggerFactory DEFAULT = newBuilder().build();

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;
    private final ResultCallback8 printer;

    private LoggerFactory(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
        printer = new DefaultLogPrinter();
    }

    public static LoggerFactory getInstance() {
        return DEFAULT;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ResultCallback8 createLogSink() {
        return this;
    }

    @Override
    public void onResult(int level, @Nullable String onceTag, @NonNull String message) {
        String lineTag = onceTag == null || onceTag.isEmpty() ? tag : tag + "-" + onceTag;
        if (showThreadInfo) {
            printer.onResult(level, lineTag, "Thread: " + Thread.currentThread().getName());
        }
        if (methodCount > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            int from = Math.min(trace.length, methodOffset);
            int to = Math.min(trace.length, from + methodCount);
            for (int i = from; i < to; i++) {
                printer.onResult(level, lineTag, trace[i].toString());
            }
        }
        for (String line : message.split("\n")) {
            printer.onResult(level, lineTag, line);
        }
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset;
        private String tag = "";

        public Builder setShowThreadInfo(boolean value) {
            showThreadInfo = value;
            return this;
        }

        public Builder setMethodCount(int value) {
            methodCount = value;
            return this;
        }

        public Builder setMethodOffset(int value) {
            methodOffset = value;
            return this;
        }

        public Builder setTag(String value) {
            tag = value == null ? "" : value;
            return this;
        }

        public LoggerFactory build() {
            return new LoggerFactory(this);
        }
    }
}
