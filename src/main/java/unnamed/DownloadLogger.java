/*
 * Appends formatted log lines to a file in the public Downloads area, doing the work on one
 * background thread so callers never block on I/O. Only log() is public, and it does nothing
 * unless DebugConfig.isEnabled() is true. Before Android 10 the file is written directly under
 * external storage and deleted once it grows past MAX_LOG_SIZE. From Android 10 on, the file is
 * reached through a MediaStore URI, and each call copies the existing content through a reader and
 * writer and then writes the new line.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadLogger {
    /**
     * Created on first use. A single thread runs the writes one at a time in submission order, so
     * lines never interleave within a process.
     */
    private static ExecutorService executor;
    private static final int BUFFER_SIZE = 512 * 1024;
    // 日志文件的最大限制大小为512M
    public static final long MAX_LOG_SIZE = 512 * 1024 * 1024;
    /**
     * Built once when the class loads and includes the time of that moment, so every line from one
     * process run goes to the same file and a new run starts a new file.
     */
    private static final String LOG_FILE_NAME =
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    System.currentTimeMillis() +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A relative path under Downloads, used only for the MediaStore lookup on Android 10 and
     * later.
     */
    private static final String LOG_DIR = Environment.DIRECTORY_DOWNLOADS
            + File.separator
            + ConfigConstants.LOG_DIR
            + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    private static void appendLogAsync(String type, String from, String msg) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Android 10 以下版本
                File fileDestination = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigConstants.LOG_DIR + File.separator + LOG_FILE_NAME);
                // getFileSize returns -1 for a missing or non-regular file, which never passes the
                // limit, so only an oversized existing file is deleted and the write below starts
                // a fresh one.
                if (fileDestination.exists() && getFileSize(fileDestination) > MAX_LOG_SIZE) {
                    FileUtils.delete(fileDestination);
                }
                // The final true appends to the file rather than overwriting it.
                FileIOUtils.writeFileFromString(fileDestination, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimestamp(), type, from, msg), true);
            } else {
                // Android 10 及更高版本
                Uri targetUri = MediaStoreHelper.getOrCreateDownloadUri(LOG_FILE_NAME, LOG_FILE_NAME, LOG_DIR, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (targetUri != null) {
                    InputStreamReader inputStreamReader = null;
                    OutputStreamWriter outputStreamWriter = null;
                    ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
                    try {
                        InputStream in = contentResolver.openInputStream(targetUri);
                        // Existing content is read back only while available() stays under
                        // MAX_LOG_SIZE; otherwise the reader stays null and only the new line
                        // reaches the output stream.
                        if (in != null && in.available() < MAX_LOG_SIZE) {
                            inputStreamReader = new InputStreamReader(in, StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // A failure to open the output stream is swallowed, and the null check
                        // below then skips the write.
                        outputStreamWriter = new OutputStreamWriter(new BufferedOutputStream(contentResolver.openOutputStream(targetUri)), StandardCharsets.UTF_8);
                    } catch (Exception ex) {
                    }
                    if (outputStreamWriter != null) {
                        String logLine = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimestamp(), type, from, msg);
                        try {
                            // Existing content is copied in chunks of up to BUFFER_SIZE chars,
                            // then the new line is written after it, so the output ends with the
                            // newest entry.
                            char[] chars = new char[BUFFER_SIZE];
                            if (inputStreamReader != null) {
                                int readLen;
                                while ((readLen = inputStreamReader.read(chars)) != -1) {
                                    outputStreamWriter.write(chars, 0, readLen);
                                }
                            }
                            outputStreamWriter.write(logLine);
                        } catch (IOException e) {
                        } finally {
                            // The writer is closed first so buffered data is flushed even if
                            // closing the reader then fails; close errors are ignored.
                            try {
                                outputStreamWriter.close();
                            } catch (IOException e) {
                            }
                            if (inputStreamReader != null) {
                                try {
                                    inputStreamReader.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private static String currentTimestamp() {
        // 判断 currentTimeMillis 的长度，若是小于 13 将其转为 13 位数字
        long currentTimeMillis = System.currentTimeMillis();
        long timeLong;
        // A value with fewer than 13 digits is scaled by 1000, so 999999999999 becomes
        // 999999999999000; a 13-digit value passes through unchanged.
        if (String.valueOf(currentTimeMillis).length() < 13) {
            timeLong = currentTimeMillis * 1000;
        } else timeLong = currentTimeMillis;
        Date date = new Date(timeLong);
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe, and
        // uses the default locale.
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(date);
    }

    private static long getFileSize(File file) {
        if (!FileUtils.isFile(file)) return -1;
        return file.length();
    }

    /**
     * Passes a fixed type label plus the caller's tag as the from field, and returns at once
     * because the write is queued.
     */
    public static void log(String tag, String msg) {
        if (DebugConfig.isEnabled()) {
            appendLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
        }
    }
}
