/*
 * Declares a logging contract. It has leveled methods that take a message with optional format
 * arguments, and a tag method for chaining. It also has json and xml printers, a raw log entry
 * point, registration of ResultListener4 adapters, and clear.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @description:log方法类
 */
public interface Logger {
    void addAdapter(@NonNull ResultListener4 adapter);

    /**
     * Returns a Logger, so a tag can be set in the same expression as the log call that follows.
     */
    Logger tag(@Nullable String tag);

    void debug(@NonNull String message, @Nullable Object... args);

    void error(@NonNull String message, @Nullable Object... args);

    void warn(@NonNull String message, @Nullable Object... args);

    void info(@NonNull String message, @Nullable Object... args);

    void verbose(@NonNull String message, @Nullable Object... args);

    void wtf(@NonNull String message, @Nullable Object... args);

    /** Formats the given json content and print it */
    void json(@Nullable String json);

    /** Formats the given xml content and print it */
    void xml(@Nullable String xml);

    /**
     * priority is a plain int level; the tag, message and throwable may each be null.
     */
    void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable);

    void d(@Nullable Object object);

    void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args);

    void clear();
}
