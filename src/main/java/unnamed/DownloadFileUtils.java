/*
 * Static helpers that decide before a download whether it can be skipped or has to stop. Each one
 * posts a message snapshot to MessageSnapshotFlow and returns true when it did so, or false when
 * the caller may go on. The class also keeps one Context, set by setContext and read back by
 * getContext. The nested interfaces only declare callbacks, and nothing in this class calls them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

public class DownloadFileUtils {

    public interface FileSource {
        boolean isAvailable();

        SeekableFileWriter openFile(File path) throws IOException;
    }

    public interface ErrorHandler {
        int handleError(int status, String expectedOffset, String currentOffset, long totalBytes);
    }

    public interface Checker {
        int checkConflict(int downloadId, String url, String path, boolean checkPathConflict);

        int checkExists(String downloadId, String url, boolean path);
    }

    public interface StreamProvider {
        FileDownloadStore provide();
    }

    public interface PathOpener {
        // 打开给定路径，失败时抛出 IOException
        HttpConnection openPath(String path) throws IOException;
    }

    /**
     * Null until setContext runs. A later setContext call replaces the stored value.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;


    // 尝试重用任务信息
    public static boolean tryReuseTask(int taskId, FileDownloadModel taskModel, IThreadPoolMonitor taskChecker, boolean allowResume) {
        // When the monitor reports the model as already downloading, a warning snapshot with its
        // current soFar and total is posted and true is returned.
        if (taskChecker.isDownloading(taskModel)) {
            MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchWarn(taskId, taskModel.getSoFar(), taskModel.getTotal(), allowResume));
            return true;
        }
        return false;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    // 尝试重用已存在的文件
    public static boolean tryReuseFile(int taskId, String filePath, boolean mustRedownload, boolean callbackOnReuse) {
        // mustRedownload returns false before any file check, so an existing file is ignored. A
        // null path also gives false.
        if (mustRedownload) return false;

        // 检查文件是否存在
        if (filePath != null) {
            File file = new File(filePath);
            // File.exists is also true for a directory at this path, which is then reported as a
            // reusable file.
            if (file.exists()) {
                MessageSnapshotFlow.getImpl().inflow(
                        MessageSnapshotTaker.catchCanReusedOldFile(taskId, file, callbackOnReuse));
                return true;
            }
        }

        return false;
    }

    // 报告路径冲突
    public static boolean reportPathConflict(int taskId, long id, String p, String p2, IThreadPoolMonitor taskChecker) {
        int result;
        // Short-circuit order matters: the running-task lookup runs only when both paths are
        // non-null. A result of 0 means no other task uses temp path p. Any other id goes into the
        // PathConflictException together with both paths.
        if (p2 != null && p != null && (result = taskChecker.findRunningTaskIdBySameTempPath(p, taskId)) != 0) {
            MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchException(taskId, id, new PathConflictException(result, p, p2)));
            return true;
        }
        return false;
    }

    // 获取保存的上下文
    public static Context getContext() {
        return context;
    }
}
