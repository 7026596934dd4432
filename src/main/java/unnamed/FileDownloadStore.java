/*
 * Defines the storage contract for download task models keyed by an int task id. It also covers
 * the per-connection segment records (ConnectionModel) of each task and an iterable ModelList over
 * stored models. Callers record progress, totals, status, errors and completion through the
 * id-based update methods, and the implementation decides how this is persisted.
 */
package unnamed;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

/**
 * 下载任务模型的存储接口
 * @see FileDownloadModel 每个任务模型
 */
public interface FileDownloadStore {

    FileDownloadModel find(int id);

    ModelList getModelList();

    List<ConnectionModel> findTasks(int id);

    boolean remove(int id);

    void addSegment(ConnectionModel entity);

    /**
     * A segment is addressed by task id plus connection index, so one id can own several segment
     * records, each with its own progress.
     */
    void updateSegment(int id, int index, long progress);

    void deleteSegments(int id);

    void updateTotal(int id, long total);

    void updateFileSize(int id, long incrProgess);

    void insert(FileDownloadModel model);

    void updateStatus(int id, int state);

    void update(FileDownloadModel model);

    void markError(int id, Throwable throwable, long soFarBytes);

    void updateCompleted(int id, long totalBytes);

    void updateEtag(int id, long totalBytes, String connectionCount, String totalBytesCopy);

    void clear();

    void findTask(int id);

    void removeTask(int id);

    void updateError(int id, Throwable throwable);

    void updateDetails(int id, String text, long currentBytes, long totalBytes, int count);

    /**
     * 可遍历的任务模型列表
     */
    interface ModelList extends Iterable<FileDownloadModel> {
        void addModel(FileDownloadModel model);

        void changeModel(int id, FileDownloadModel model);

        void removeModel(FileDownloadModel model);

        void finish();
    }
}
