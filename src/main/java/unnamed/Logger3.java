/*
 * Static Android logging helper that sends messages to Logcat only when a global enabled switch is
 * on and a per-tag LogFilter check passes. Every gated worker first asks isLoggable, then
 * normalises the tag through formatTag, and returns silently on a null message. The info, verbose
 * and debug workers split long messages into 4000-character pieces before the final call, while
 * the warn and error paths log in one call. Public aliases and the block methods funnel into these
 * workers, and the only mutable state is the enabled flag. Most methods also time themselves and
 * print the elapsed milliseconds to standard output when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * All members are static, so every caller shares one enabled flag and the same chunking limits.
 */
public class Logger3 {
    //单次输出日志的最大长度
    public static final int MAX_CHUNK_LENGTH = 4000;
    //分段输出的次数上限
    public static final int MAX_CHUNK_COUNT = 4;
    //tag前缀
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    //是否启用日志
    private static boolean enabled = false;

    /**
     * Unlike info and debugChunked, warn never splits long messages, and a null msg or a rejected
     * tag produces no output at all.
     */
    public static void warn(String tag, String msg) {
        // The start time is taken before the loggability check, so the elapsed figure also covers
        // the LogFilter lookup and formatTag.
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String newTag = formatTag(tag);
            if (msg == null) {
                long entTime = System.currentTimeMillis();
                long timeUsed = entTime - startTime;
                // Elapsed time is printed only when it exceeds this fixed threshold; the same
                // check is repeated before every return so each exit path runs it.
                if(timeUsed > 1706065732875L){
                    System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(newTag, msg);
        }

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Passes fromUser as false, so info reaches only Logcat and never takes the FileHelper branch
     * of infoWithFile.
     */
    public static void info(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        infoWithFile(tag, msg, false);

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setEnabled(boolean flag) {
        long startTime = System.currentTimeMillis();
        // This is the single switch read by isLoggable and isEnabled; while it is false, every
        // gated method emits nothing to Logcat.
        enabled = flag;

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared worker for info: gate, format the tag, drop a null msg, log in pieces at info
     * priority, and then, when fromUser is set, hand a line to FileHelper.
     */
    public static void infoWithFile(String tag, String msg, boolean fromUser) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tempTag = formatTag(tag);
            if (msg == null) {
                long entTime = System.currentTimeMillis();
                long timeUsed = entTime - startTime;
                if(timeUsed > 1706065732875L){
                    System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Messages of exactly 4000 characters or fewer skip the loop and go out in the single
            // final call.
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int chunkCount = 0;
                String chunkStr;
                // Because the bound is <= MAX_CHUNK_COUNT, chunkCount runs from 0 to 4, so at most
                // five pieces are logged here; 9000 characters give two pieces of 4000 and leave a
                // 1000-character tail.
                while (msg.length() > MAX_CHUNK_LENGTH && chunkCount <= MAX_CHUNK_COUNT) {
                    chunkStr = msg.substring(0, MAX_CHUNK_LENGTH);
                    Log.i(tempTag, chunkStr);
                    // msg is reassigned to the unlogged remainder, so every statement after the
                    // loop sees only the tail, not the full original text.
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    chunkCount++;
                }
            }
            // For 30000 characters the loop stops after five pieces (20000 characters) with the
            // length still above 4000, so this one call receives the remaining 10000 characters.
            Log.i(tempTag, msg);
            // Only this flag selects the extra asynchronous text write, which happens after the
            // Logcat call.
            if (fromUser) {
                FileHelper.writeTextAsync(((StorageConfig.StoragePaths) null).appDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + tempTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * tr is passed to Log.d along with msg and nothing is chunked; a null msg suppresses output
     * even when tr is non-null.
     */
    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tempTag = formatTag(tag);
            if (msg == null) {
                long entTime = System.currentTimeMillis();
                long timeUsed = entTime - startTime;
                if(timeUsed > 1706065732875L){
                    System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(tempTag, msg, tr);
        }

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes five separate warn calls, and only the third carries msg; each call re-runs isLoggable
     * and formatTag, so with logging disabled none of the five lines appear.
     */
    public static void warnBlock(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When enabled is false, the result is false without consulting the filter; otherwise it is
     * the negation of LogFilter's isTagEnabled for this tag.
     */
    private static boolean isLoggable(String tag) {
        long startTime = System.currentTimeMillis();
        boolean flag = false;
        if(enabled) {
            flag = !LogFilter.getInstance().isTagEnabled(tag);
            long entTime2 = System.currentTimeMillis();
            long timeUsed2 = entTime2 - startTime;
            if(timeUsed2 > 1706065732875L){
                System.out.println(timeUsed2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
        long entTime2 = System.currentTimeMillis();
        long timeUsed2 = entTime2 - startTime;
        if(timeUsed2 > 1706065732875L){
            System.out.println(timeUsed2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Same flow as debugChunked, but the loop bound is MAX_CHUNK_COUNT * 2.
     */
    public static void debugLong(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tempTag = formatTag(tag);
            if (msg == null) {
                long entTime = System.currentTimeMillis();
                long timeUsed = entTime - startTime;
                if(timeUsed > 1706065732875L){
                    System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int chunkCount = 0;
                String chunkStr;
                // chunkCount runs from 0 to 8, so up to nine pieces (36000 characters) are logged
                // before the remaining tail goes out in one call.
                while (msg.length() > MAX_CHUNK_LENGTH && chunkCount <= MAX_CHUNK_COUNT * 2) {
                    chunkStr = msg.substring(0, MAX_CHUNK_LENGTH);
                    Log.d(tempTag, chunkStr);
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    chunkCount++;
                }
            }
            Log.d(tempTag, msg);
        }

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors debugChunked at verbose priority, with the same five-piece limit before the tail.
     */
    public static void verbose(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tempTag = formatTag(tag);
            if (msg == null) {
                long entTime = System.currentTimeMillis();
                long timeUsed = entTime - startTime;
                if(timeUsed > 1706065732875L){
                    System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int chunkCount = 0;
                String chunkStr;
                while (msg.length() > MAX_CHUNK_LENGTH && chunkCount <= MAX_CHUNK_COUNT) {
                    chunkStr = msg.substring(0, MAX_CHUNK_LENGTH);
                    Log.v(tempTag, chunkStr);
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    chunkCount++;
                }
            }
            Log.v(tempTag, msg);
        }

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Target of the debug, debugChunped, d, D and debugBlock aliases, so changing its limits
     * changes all of them.
     */
    public static void debugChunked(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tempTag = formatTag(tag);
            if (msg == null) {
                long entTime = System.currentTimeMillis();
                long timeUsed = entTime - startTime;
                if(timeUsed > 1706065732875L){
                    System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int chunkCount = 0;
                String chunkStr;
                // Same five-piece bound as infoWithFile; a 12001-character message logs three
                // 4000-character pieces, then a 1-character tail.
                while (msg.length() > MAX_CHUNK_LENGTH && chunkCount <= MAX_CHUNK_COUNT) {
                    chunkStr = msg.substring(0, MAX_CHUNK_LENGTH);
                    Log.d(tempTag, chunkStr);
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    chunkCount++;
                }
            }
            Log.d(tempTag, msg);
        }

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a five-line frame through info, and only the middle line includes msg; each line is
     * gated and formatted independently.
     */
    public static void infoBlock(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * e must be non-null, because getMessage is called on it as soon as the tag passes isLoggable.
     */
    public static void logException(String tag, Throwable e) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = e.getMessage();
            if (message == null) {
                // Without a message, the stack trace goes to standard error through
                // printStackTrace instead of Logcat.
                e.printStackTrace();
            } else {
                // error runs isLoggable and formatTag again, so on this path the tag is checked
                // twice.
                error(tag, message);
            }
        }

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only constructs a FileLogger3; name may be null and is passed through as given.
     */
    public static FileLogger3 createLogTag(@Nullable String name) {
        long startTime = System.currentTimeMillis();
        FileLogger3 fileLogger = new FileLogger3(name);

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileLogger;
    }


    /**
     * @return 是否开启日志记录
     */
    public static boolean isEnabled() {
        // The flag is copied to a local first so the timing check can run before returning it.
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * No chunking here: msg goes to Log.e in one call whatever its length, and fromUser again
     * selects the extra file write.
     */
    public static void errorWithFile(String tag, String msg, boolean fromUser) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tempTag = formatTag(tag);
            if (msg == null) {
                long entTime = System.currentTimeMillis();
                long timeUsed = entTime - startTime;
                if(timeUsed > 1706065732875L){
                    System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tempTag, msg);
            if (fromUser) {
                FileHelper.writeTextAsync(((StorageConfig.StoragePaths) null).appDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + tempTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * There are three outcomes: an empty or null tag becomes a fixed decoded tag, a tag already
     * starting with TAG_PREFIX is returned unchanged, and any other tag gets a decoded string
     * prepended.
     */
    private static String formatTag(String tag) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and an empty string alike, so a null tag never reaches
        // startsWith.
        if (TextUtils.isEmpty(tag)) {
            String tempTag = StringDecoder.decode(new byte[]{}, new byte[]{});

            long entTime = System.currentTimeMillis();
            long timeUsed = entTime - startTime;
            if(timeUsed > 1706065732875L){
                System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tempTag;
        } else {
            // This check stops a tag that has already been formatted from gaining a second prefix
            // when a formatted tag is passed back in.
            if (tag.startsWith(TAG_PREFIX)) {
                long entTime = System.currentTimeMillis();
                long timeUsed = entTime - startTime;
                if(timeUsed > 1706065732875L){
                    System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tag;
            } else {
                String tempTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;

                long entTime = System.currentTimeMillis();
                long timeUsed = entTime - startTime;
                if(timeUsed > 1706065732875L){
                    System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tempTag;
            }
        }
    }

    public static void error(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        // Passes fromUser as false, so error writes only to Logcat; logException relies on this
        // when it forwards a message.
        errorWithFile(tag, msg, false);

        long entTime = System.currentTimeMillis();
        long timeUsed = entTime - startTime;
        if(timeUsed > 1706065732875L){
            System.out.println(timeUsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Other names the callers use for the same calls.

    public static void debug(String tag, String msg) {
        // Like the other debug aliases, this adds no behaviour of its own and inherits
        // debugChunked's gate and five-piece limit.
        debugChunked(tag, msg);
    }

    public static void debugChunped(String tag, String msg) {
        debugChunked(tag, msg);
    }

    public static void d(String tag, String msg) {
        debugChunked(tag, msg);
    }

    public static void D(String tag, String msg) {
        debugChunked(tag, msg);
    }

    public static void i(String tag, String msg) {
        // i, print and VersionLog all route to info, so none of them reaches the file branch.
        info(tag, msg);
    }

    public static void print(String tag, String msg) {
        info(tag, msg);
    }

    public static void VersionLog(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        // Routes to warn, so long messages are sent in one call rather than split.
        warn(tag, msg);
    }

    public static void debugBlock(String tag, String msg) {
        // Routes to debugChunked directly, so no framing lines are added around msg as warnBlock
        // and infoBlock do.
        debugChunked(tag, msg);
    }

    public static boolean isDebug() {
        // Reports the same enabled flag that setEnabled writes, not any property of the build.
        return isEnabled();
    }
}
