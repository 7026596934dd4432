/*
 * Writes tagged log lines to text files under external storage, one directory per day, through a
 * single shared instance. logDebug and logWithCode drop tags whose extracted name is in
 * ignoredTags, format the event, and pass it to logMessage or logEvent. Those hand a fixed label,
 * the tag and the text to writeLogAsync. Its background task builds a header from the label and
 * tag and picks today's directory through prepareDailyDir, which prunes older day directories. It
 * then writes the text to a file named from the header and the time of day.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FileLogger2 {
    /**
     * Filled once in the static block and matched against extractTag's result, which is null when
     * the markers are missing.
     */
    private static final Set<String> ignoredTags = new HashSet<>();

    public static final int errorCodeThreshold = 500;

    static {
        ignoredTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static FileLogger2 getInstance() {
        return InstanceHolder.getInstance();
    }

    public void logDebug(String tag, String event, JSONObject body) {
        if (ignoredTags.contains(extractTag(tag))) {
            return;
        }

        // body.toString is called whenever debug is on, so body must be non-null then.
        if (DebugConfig.isDebug()) {
            logMessage(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, event, body.toString()));
        }
    }

    public void logWithCode(String tag, String event, JSONObject body) {
        if (ignoredTags.contains(extractTag(tag))) {
            return;
        }

        // optInt returns 0 when the key is missing or not numeric, which stays below the 500
        // threshold, so nothing is logged; for example, 503 is logged and 404 is not.
        int code = body.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (code >= errorCodeThreshold && DebugConfig.isDebug()) {
            logEvent(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, event, code));
        }
    }

    public void logEvent(String tag, String message) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message);
    }

    public void logMessage(String tag, String message) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message);
    }

    private FileLogger2() {
    }

    /**
     * Static bridge to the private method that takes the instance explicitly; the background
     * Runnable in writeLogAsync calls these bridges.
     */
    public static String getLogDir(FileLogger2 caller, String cacheDay) {
        return caller.prepareDailyDir(cacheDay);
    }

    private String prepareDailyDir(String cacheDay) {
        String baseDir = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File baseDirFile = new File(baseDir);
        if (!baseDirFile.exists()) {
            baseDirFile.mkdirs();
        }

        // listFiles gives null when the base path is not a directory or cannot be read, and
        // writeLogAsync then skips the write.
        File[] dayDirs = baseDirFile.listFiles();
        if (dayDirs == null) {
            return null;
        }

        Arrays.sort(dayDirs, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                // Compares by sign rather than casting the long difference to int, which could
                // overflow and flip the order; the sorted result is oldest first.
                long diff = first.lastModified() - second.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                }

                return -1;
            }
        });

        // keep only the three most recent day directories
        int size = dayDirs.length;
        // Pruning runs before today's directory is created, so with 3 old directories a new day
        // leaves 4 until the next call; for example, 5 entries delete indexes 0 and 1.
        if (size > 3) {
            int toDelete = size - 3;
            for (int i = 0; i < toDelete; i++) {
                FileUtils2.deleteFile(dayDirs[i].getAbsolutePath());
            }
        }

        File target = new File(baseDir + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheDay);
        if (!target.exists()) {
            boolean buildOk = target.mkdirs();
            if (buildOk) {
                return target.getAbsolutePath();
            }
        }

        // Returned on every branch once listing succeeded, whether or not mkdirs created the
        // directory.
        return target.getAbsolutePath();
    }

    private void writeLogAsync(String message, String filename, String directory) {
        // Each call creates a new cached thread pool, so writes run off the caller's thread with
        // no ordering between them.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String composed = composeTag(FileLogger2.this, message, filename);
                // The day comes from TimeProvider, while the time of day in the file name comes
                // from System.currentTimeMillis.
                String day = DateFormatter.format(new Date(TimeProvider.getInstance().currentTimeMillis()), DateStyle.YYYY_MM_DD);
                String logDir = getLogDir(FileLogger2.this, day);
                if (logDir != null) {
                    String timed = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), composed, DateFormatter.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                    String file = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logDir, sanitizeName(FileLogger2.this, timed));
                    // The third parameter, named directory, carries the log text itself, because
                    // callers pass the message there.
                    FileUtils2.writeText(file, directory, false);
                }
            }
        });
    }

    private String extractTag(String input) {
        int st = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (st != -1) {
            int fishHugEnd = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (fishHugEnd != -1) {
                // Cuts from six characters past the start marker to the end marker's first index.
                return input.substring(st + 6, input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }

        return null;
    }

    private String buildTagLine(String base, String fish) {
        int st = fish.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (st != -1) {
            int fishHugEnd = fish.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (fishHugEnd != -1) {
                // Here the offset is five characters, unlike the six in extractTag; without the
                // markers the tag is kept whole.
                fish = fish.substring(st + 5, fish.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }

        return base + StringDecoder.decode(new byte[]{}, new byte[]{}) + fish;
    }

    private String replaceChars(String arg) {
        return arg.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String sanitizeName(FileLogger2 caller, String arg) {
        return caller.replaceChars(arg);
    }

    public static String composeTag(FileLogger2 caller, String message, String filename) {
        return caller.buildTagLine(message, filename);
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialised, that is, on the first getInstance
         * call; JVM class initialisation makes this thread-safe without locks.
         */
        private static final FileLogger2 INSTANCE = new FileLogger2();

        private InstanceHolder() {
        }

        public static FileLogger2 getInstance() {
            return INSTANCE;
        }
    }
}
