/*
 * Gates Android log output behind one static flag, enabled, which setEnabled writes and getEnabled
 * reads. The one-argument entry points forward to the tag-taking methods with a fixed decoded tag.
 * printError, printDebug and logException write through android.util.Log only while the flag is
 * set, and the reportError variants also show a toast then. buildTag normalizes the tag and
 * appends the caller's file name and line number, found by walking the current stack past
 * LogUtil's own frames. logEvent, logQuiet and logSilent have empty bodies, so logMessage,
 * logThrowableSilently and logWarning never produce output.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志工具类，提供日志打印和错误提示功能。
 *
 * <p>该工具类支持不同级别的日志输出、异常处理和错误提示功能。
 */
public final class LogUtil {
    /**
     * Read by every gated method; it starts false, so nothing reaches Logcat, System.err or a
     * toast until setEnabled(true) is called.
     */
    private static boolean enabled  = false;  // 是否启用日志输出

    private LogUtil() {
        // Throws on any call, including a reflective one, so the class is used only through its
        // static methods.
        throw new RuntimeException(LogUtil.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 打印异常日志。
     *
     * @param throwable 异常
     */
    public static void logThrowableError(Throwable throwable) {
        // Every method uses this timing wrapper: the difference between the two timestamps is
        // printed to standard output only when it exceeds the fixed constant, so normally the
        // wrapper prints nothing.
        long startTime = System.currentTimeMillis();
        // Output depends entirely on logException, so nothing is printed while logging is
        // disabled.
        logException(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 静默处理异常，不输出日志。
     *
     * @param throwable 异常
     */
    public static void logThrowableSilently(Throwable throwable) {
        long startTime = System.currentTimeMillis();
        // logQuiet has an empty body, so the throwable is dropped whatever the enabled flag says.
        logQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 打印错误日志，并在启用日志时弹出 Toast 提示。
     *
     * @param msg 错误消息
     */
    public static void reportError(String msg) {
        long startTime = System.currentTimeMillis();
        // The toast comes before the log line and appears only when enabled; the application
        // context is taken from AppSdk at each call.
        if (enabled) {
            ToastUtil.showToast(AppSdk.getApplication(), msg);
        }
        // printError checks enabled again, so with logging off neither the toast nor the log line
        // appears.
        printError(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 打印错误日志。
     *
     * @param msg 错误消息
     */
    public static void logError(String msg) {
        long startTime = System.currentTimeMillis();
        // Same gate as reportError but without the toast.
        printError(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 信息日志，当前不输出任何内容。
     *
     * @param msg 信息消息
     */
    public static void logMessage(String msg) {
        long startTime = System.currentTimeMillis();
        // logEvent ignores both arguments, so the message is discarded.
        logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 查找调用者的堆栈跟踪信息。
     *
     * @return 调用者的 {@link StackTraceElement}，如果未找到则返回 null
     */
    @Nullable
    private static StackTraceElement findCallerElement() {
        long startTime = System.currentTimeMillis();
        // The array begins with frames for getStackTrace itself and for LogUtil's own methods, so
        // the search returns the first non-LogUtil frame that directly follows a LogUtil frame.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String loggerName = LogUtil.class.getName();
        boolean found = false;
        int i = 0;
        
        // Example: for frames [Thread.getStackTrace, LogUtil.findCallerElement, LogUtil.buildTag,
        // LogUtil.printError, LogUtil.logError, Caller.onCreate], index 0 is skipped, indexes 1 to
        // 4 set found, and index 5 is returned.
        do {
            // Reached when no non-LogUtil frame follows a LogUtil frame; buildTag then returns the
            // tag without a location suffix.
            if (i >= stackTrace.length) {
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;   // 未找到调用者的堆栈跟踪信息
            }

            String className = stackTrace[i].getClassName();
            // This is an exact name match, so nested or anonymous classes of LogUtil, whose names
            // differ, count as callers.
            boolean isLogger = className.equals(loggerName);
            if (found && !isLogger) {
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return stackTrace[i];   // 返回调用者的堆栈跟踪信息
            }

            // found reflects only the previous frame, so non-LogUtil frames that come before the
            // first LogUtil frame are skipped.
            found = isLogger;
            ++i;
        } while(true);
    }

    /**
     * 打印调试日志。
     *
     * @param msg 调试消息
     */
    public static void logDebug(String msg) {
        long startTime = System.currentTimeMillis();
        // Goes through printDebug, which logs at debug level only while enabled.
        printDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 事件日志，当前不输出任何内容。
     *
     * @param tag 日志标签
     * @param msg 事件消息
     */
    public static void logEvent(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 打印异常日志。
     *
     * @param tag       日志标签
     * @param exception 异常
     */
    public static void logException(String tag, Throwable exception) {
        long startTime = System.currentTimeMillis();
        // While disabled, the method returns before touching exception; while enabled, exception
        // must be non-null because getMessage is called on it.
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A null or empty message sends the full stack trace to System.err without the tag;
        // otherwise only the message goes to Logcat, with no stack trace.
        if (TextUtils.isEmpty(exception.getMessage())) {
            exception.printStackTrace();
        } else {
            Log.e(buildTag(tag), exception.getMessage());
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置日志是否启用。
     *
     * @param enable 是否启用日志
     */
    public static void setEnabled(boolean enable) {
        long startTime = System.currentTimeMillis();
        // Takes effect for every later call of the methods that check enabled.
        enabled = enable;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 打印错误日志。
     *
     * @param tag 日志标签
     * @param msg 错误消息
     */
    public static void printError(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The tag is built only after the gate, so the stack walk in buildTag runs only when
        // logging is on.
        Log.e(buildTag(tag), msg);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 静默处理异常，不输出日志。
     *
     * @param tag       日志标签
     * @param throwable 异常
     */
    public static void logQuiet(String tag, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取日志是否启用。
     *
     * @return 是否启用日志
     */
    public static boolean getEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 打印调试日志。
     *
     * @param tag 日志标签
     * @param msg 调试消息
     */
    public static void printDebug(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Same flow as printError, but at debug level.
        Log.d(buildTag(tag), msg);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 静默日志，不输出任何内容。
     *
     * @param tag 日志标签
     * @param msg 静默日志消息
     */
    public static void logSilent(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 构建日志标签，并附加调用者的文件名和行号。
     *
     * @param tag 日志标签
     * @return 构建后的非空日志标签
     */
    @NonNull
    private static String buildTag(@Nullable String tag) {
        long startTime = System.currentTimeMillis();
        // A null or empty tag becomes the decoded default, and a non-empty tag without the decoded
        // prefix gets two decoded parts prepended. A tag that already has the prefix is kept as
        // given.
        if (tag == null || tag.length() == 0) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!tag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(tag);
        }

        // Called only from the gated print methods, so their LogUtil frames are skipped and the
        // external caller is found.
        StackTraceElement callerStackTrace = findCallerElement();
        if (callerStackTrace != null) {
            // The appended line number comes straight from getLineNumber, which can be negative
            // when the line is unknown.
            tag = tag.concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(callerStackTrace.getFileName()).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(String.valueOf(callerStackTrace.getLineNumber())).concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * 打印带有指定标签的错误日志，并在启用日志时弹出 Toast 提示。
     *
     * @param tag 日志标签
     * @param msg 错误消息
     */
    public static void reportErrorWithTag(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        // Same as reportError, but the caller's tag is passed on to buildTag through printError.
        if (enabled) {
            ToastUtil.showToast(AppSdk.getApplication(), msg);
        }
        printError(tag, msg);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 警告日志，当前不输出任何内容。
     *
     * @param msg 警告消息
     */
    public static void logWarning(String msg) {
        long startTime = System.currentTimeMillis();
        // logSilent discards its arguments, so warnings never reach any output.
        logSilent(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737742L) System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
