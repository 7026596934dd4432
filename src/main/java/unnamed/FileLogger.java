/*
 * Writes crash details to a local log file, but only in debug builds. reportLog registers a
 * callback with CrashReportHelper. At each crash start in a debug build, that callback joins the
 * error type, message and user id with newlines. On API 29 and above it writes them to a new file
 * in Downloads through MediaStoreHelper and the application's ContentResolver. Below API 29 it
 * writes them to a file under external storage. Each file name includes the current time in
 * milliseconds, each entry starts with a prefix and the current Date, and exceptions while writing
 * are caught and ignored.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class FileLogger {

    private static final int MAX_BUFFER_SIZE = 524288;

    /**
     * Static bridge that lets the anonymous crash callback reach the private external-storage
     * writer; writeToDownloads plays the same role for the MediaStore path.
     */
    public static void writeToExternal(FileLogger paramDD, String paramString) {
        paramDD.writeToExternalFile(paramString);
    }

    private void writeToExternalFile(String string) {
        try {
            // The path is the external storage root, then the LOG_DIR folder and one more folder,
            // then a file name that embeds System.currentTimeMillis(), so separate calls normally
            // get separate files.
            String externalRootDir = String.valueOf(Environment.getExternalStorageDirectory());
            String externalPath = externalRootDir + File.separator + ConfigConstants.LOG_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
            File externalFile = new File(externalPath);
            FileUtils.createOrExistsFile(externalFile);
            // The stream opens in append mode, so a file whose name is reused gets the new entry
            // added after the old text instead of replacing it.
            FileOutputStream outputStream = new FileOutputStream(externalFile, true);
            // Every match of a fixed pattern in the text is replaced by a newline before writeLine
            // adds the header.
            writeLine(outputStream, string.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
        }
    }

    // Writes the log text to a new file under Downloads via MediaStore (API 29+).
    @RequiresApi(api = 29)
    private void writeToDownloadsFile(String string) {
        String directoryPath = Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigConstants.LOG_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // A null Uri means no entry was obtained, and then nothing is written.
            Uri downloadUri = MediaStoreHelper.getOrCreateDownloadUri(fileName, fileName, directoryPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (downloadUri != null) {
                ContentResolver resolver = AppHelper.getApplication().getContentResolver();
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new BufferedOutputStream(resolver.openOutputStream(downloadUri)), StandardCharsets.UTF_8);
                // An IOException while writing is ignored and the writer is still closed below;
                // any other Throwable closes the writer and is rethrown, reaching the outer catch
                // if it is an Exception.
                try {
                    outputStreamWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    outputStreamWriter.write((new Date()).toString());
                    outputStreamWriter.write("\n");
                    outputStreamWriter.write(string);
                    outputStreamWriter.flush();
                } catch (IOException writeError) {
                } catch (Throwable throwable) {
                    try {
                        outputStreamWriter.close();
                    } catch (IOException closeError) {
                    }
                    throw throwable;
                }
                try {
                    outputStreamWriter.close();
                } catch (IOException closeError) {
                }
            }
        } catch (Exception exception) {
        }
    }

    public static FileLogger getInstance() {
        return FileLogger.SingletonHolder.getInstance();
    }

    public static void writeToDownloads(FileLogger paramDD, String paramString) {
        paramDD.writeToDownloadsFile(paramString);
    }

    /**
     * Writes a header of a fixed prefix and the current Date, ends it with a line separator taken
     * from a system property or "\n" when that property is unset, and then writes the text; null
     * text writes nothing. The writer is only flushed, and closing the stream is left to the
     * caller.
     */
    private void writeLine(OutputStream paramOutputStream, String paramString) throws IOException {
        if (paramString == null)
            return;
        String str = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (str == null)
            str = "\n";
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(paramOutputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));
        outputStreamWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        outputStreamWriter.write((new Date()).toString());
        outputStreamWriter.write(str);
        outputStreamWriter.write(paramString);
        outputStreamWriter.flush();
    }

    public void reportLog(final String channelID, final String userID, final String userName) {
        // Passes the channel id, a component value from DeviceInfo2, the device model, the user's
        // id and name and the debug flag, along with the callback run when crash handling starts.
        CrashReportHelper.initCrashReport(AppHelper.getApplication(), channelID, DeviceInfo2.getComponentValue(AppHelper.getApplication()), Build.MODEL, userID, userName, DebugConfig.isDebug(), new CrashReportHelper.CrashCallback() {

            // In debug builds the crash details are also written to a local log file.
            @Override
            public Map<String, String> onCrashHandleStart2(int crashType, String errorType, String errorMessage, String userId) {
                // The SDK check returns early so only one file is written per crash, and the
                // callback returns null in every branch.
                if (DebugConfig.isDebug()) {
                    String str = errorType + "\n" + errorMessage + "\n" + userId + "\n";
                    if (Build.VERSION.SDK_INT >= 29) {
                        FileLogger.writeToDownloads(FileLogger.this, str);
                        return null;
                    }
                    FileLogger.writeToExternal(FileLogger.this, str);
                }
                return null;
            }
        });
    }

    public static class SingletonHolder {

        /**
         * Built once by class initialization the first time getInstance touches SingletonHolder.
         */
        private static final FileLogger INSTANCE = new FileLogger();

        private SingletonHolder() {
        }

        public static FileLogger getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
