/*
 * Routes result strings to a Handler and, on that handler's looper thread, appends each one to a
 * CSV log file that rolls over by size. HandlerLogPrinter wraps each result in a Message whose
 * what is the caller's code and whose obj is the string. LogWriterHandler takes the string from
 * obj, picks the target file in logDirectory and appends the string to it. A Handler processes its
 * messages one at a time on its looper, so file selection and writing for one LogWriterHandler
 * never overlap.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class HandlerLogPrinter implements ResultCallback8 {

    @NonNull
    private final Handler handler;

    public HandlerLogPrinter(@NonNull Handler handler) {
        this.handler = Preconditions.checkNotNull(handler);
    }

    @Override
    public void onResult(int whatMsg, @Nullable String sid, @NonNull String result) {
        Preconditions.checkNotNull(result);
        handler.sendMessage(handler.obtainMessage(whatMsg, result));
    }

    public static class LogWriterHandler extends Handler {

        @NonNull
        private final String logDirectory;

        private final int maxFileSize;

        public LogWriterHandler(@NonNull Looper looper,
                                @NonNull String logDirectory,
                                int maxFileSize) {
            super(Preconditions.checkNotNull(looper));
            this.logDirectory = Preconditions.checkNotNull(logDirectory);
            this.maxFileSize = maxFileSize;
        }

        private void writeLog(@NonNull FileWriter fileWriter,
                              @NonNull String log) throws IOException {
            Preconditions.checkNotNull(fileWriter);
            Preconditions.checkNotNull(log);
            fileWriter.append(log);
        }

        // Returns the last existing log file, or the next free one once the last has reached maxFileSize.
        private File selectLogFile(@NonNull String logDir,
                                   @NonNull String logPrefix) {
            Preconditions.checkNotNull(logDir);
            Preconditions.checkNotNull(logPrefix);

            final File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            int index = 0;
            File lastFile = null;
            // Files are named logs_0.csv, logs_1.csv and so on; the scan stops at the first
            // missing index, so a gap in the numbering makes that index the next candidate.
            File file = new File(dir, String.format("%s_%s.csv", logPrefix, index));

            while (file.exists()) {
                lastFile = file;

                index++;
                file = new File(dir, String.format("%s_%s.csv", logPrefix, index));
            }

            if (lastFile != null) {
                // Size is checked before writing, so a file can exceed maxFileSize by one message:
                // with maxFileSize 1024, a 1000-byte logs_0 still receives the next entry.
                if (lastFile.length() >= maxFileSize) {
                    return file;
                } else {
                    return lastFile;
                }
            } else {
                return file;
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // obj must be a String, as HandlerLogPrinter sends; anything else throws
            // ClassCastException.
            String log = (String) msg.obj;

            File file = selectLogFile(logDirectory, "logs");

            FileWriter writer = null;
            try {
                // The writer is opened in append mode and closed for each message, so no file
                // handle stays open between messages.
                writer = new FileWriter(file, true);
                writeLog(writer, log);
                writer.flush();
                writer.close();
            } catch (IOException e) {
                // A failed write or close drops this entry; the errors are swallowed so the
                // handler keeps processing later messages.
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException ignore) {}
                }
            }
        }

    }

}
