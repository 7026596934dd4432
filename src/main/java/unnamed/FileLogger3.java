/*
 * Appends text lines to a file in the app's external files directory. The file work runs on the
 * ThreadUtils IO pool, so writeLog returns at once. The file name comes from the constructor, or
 * from a decoded default when that argument is null or empty. Each write looks up the application
 * context through ServiceLocator, deletes the file once it has grown past 256 MiB, then appends
 * the content plus a newline. The task's cancel, fail and success callbacks do no work, so a
 * failed write is not reported to the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

/**
 * Simple file-based logger backed by ThreadUtils IO thread.
 */
public class FileLogger3 {

    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes. The last factor is a long, so the final
     * multiplication is done in long.
     */
    private static final long MAX_LOG_SIZE = 256 * 1024 * 1024L;
    private static final String LOG_FILE_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String fileName;

    public FileLogger3(@Nullable String fileName) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the default name.
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Static accessor taking an instance; the IO task calls it with FileLogger3.this to reach the
     * outer logger's name.
     */
    public static String getFileName(FileLogger3 FileLogger3) {
        long startTime = System.currentTimeMillis();
        String name = FileLogger3.fileName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732876L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public void writeLog(String content) {
        long startTime = System.currentTimeMillis();
        // Each call queues a separate task, which captures content as it was at call time.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                long taskStartTime = System.currentTimeMillis();
                Context context = ServiceLocator.getInstance(ApplicationProvider.class).getApplication();
                // Without an application context there is no directory to resolve, so the line is
                // dropped without notice.
                if (context == null) {
                    long taskElapsed = System.currentTimeMillis() - taskStartTime;
                    if (taskElapsed > 1706065732875L) {
                        System.out.println(taskElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                // When getExternalFilesDir returns null, the two-argument File constructor treats
                // the name as a path on its own.
                File file = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        getFileName(FileLogger3.this));
                long size = FileHelper.getFileSize(file);
                // The size is checked before the append, so the file can pass the limit by one
                // line. Deleting it restarts the log from empty rather than trimming it. For
                // example, at 268,435,457 bytes the file is removed and this line starts a new
                // one.
                if (file.exists() && size > MAX_LOG_SIZE) {
                    FileHelper.deleteFile(file.getPath());
                }

                // The true flag appends rather than overwrites; the boolean result of the write is
                // not checked.
                FileIOUtils.writeFileFromString(file, content + "\n", true);
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if (taskElapsed > 1706065732875L) {
                    System.out.println(taskElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onCancel() {
                long callbackStartTime = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1706065732875L) {
                    System.out.println(callbackElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long callbackStartTime = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1706065732875L) {
                    System.out.println(callbackElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object result) {
                long callbackStartTime = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1706065732875L) {
                    System.out.println(callbackElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732876L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
