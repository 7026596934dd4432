package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建文件下载队列集合
 */
public class DownloadQueueBuilder {

    private DownloadListener5 target;


    private List<DownloadTask.Listener> listeners;

    private DownloadTask[] tasks;

    private String path;

    private Boolean autoRetry;

    private Integer maxRetry;

    private Boolean syncCallback;

    private Boolean autoLog;

    private Object tag;

    private Integer priority;

    private Integer step;

    private boolean serial;


    public DownloadQueueBuilder(DownloadListener5 target) {
        if (target == null) {
            throw new IllegalArgumentException("create FileDownloadQueueSet must with valid target!");
        }
        this.target = target;
    }


    /**
     * 设置自定义监听器，可以添加多个
     * @param l 监听器
     * @return {@link DownloadQueueBuilder}
     */
    public DownloadQueueBuilder addListener(DownloadTask.Listener l) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(l);
        return this;
    }

    /**
     * Sets the default path which would be applied for per task.
     *
     * @param v The path trying to store the data.
     * @return {@link DownloadQueueBuilder}
     */
    public DownloadQueueBuilder setPath(String v) {
        path = v;
        return this;
    }

    /**
     * @see #setMaxRetry(int)
     */
    public DownloadQueueBuilder setAutoRetry(boolean v) {
        autoRetry = v;
        return this;
    }

    /**
     * @see #setAutoRetry(boolean)
     */
    public DownloadQueueBuilder setMaxRetry(int v) {
        maxRetry = v;
        return this;
    }

    public DownloadQueueBuilder setSyncCallback(boolean v) {
        syncCallback = v;
        return this;
    }

    public DownloadQueueBuilder setAutoLog(boolean v) {
        autoLog = v;
        return this;
    }

    /**
     * Sets the default tag which would be applied for per task.
     *
     * @param v The tag to store the related data as an identification.
     * @return {@link DownloadQueueBuilder}
     */
    public DownloadQueueBuilder setTag(Object v) {
        tag = v;
        return this;
    }


    /**
     * Sets the default priority for per task.
     *
     * @return {@link DownloadQueueBuilder}
     */
    public DownloadQueueBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * @return {@link DownloadQueueBuilder}
     */
    public DownloadQueueBuilder setStep(int callbackProgressTimes) {
        this.step = callbackProgressTimes;
        return this;
    }

    public DownloadQueueBuilder setStepNone(){
        setStep(-1);
        return this;
    }

    public DownloadQueueBuilder setStepZero(){
        return setStep(0);
    }

    /**
     * Sets the tasks which could be processed in serial-mode.
     *
     * @param tasks the tasks which need to be downloaded in serial-mode.
     * @return {@link DownloadQueueBuilder}
     */
    public DownloadQueueBuilder setSerialTasks(DownloadTask... tasks) {
        this.serial = true;
        this.tasks = tasks;
        return this;
    }

    /**
     * Sets the tasks which could be processed in parallel-mode.
     *
     * @param tasks the tasks which need to be downloaded in parallel-mode.
     * @return the {@link DownloadQueueBuilder}
     */
    public DownloadQueueBuilder setParallelTasks(DownloadTask... tasks) {
        this.serial = false;
        this.tasks = tasks;
        return this;
    }

    /**
     * Sets the tasks which could be processed in serial-mode.
     *
     * @param tasks the tasks which need to be downloaded in serial-mode.
     * @return {@link DownloadQueueBuilder}
     */
    public DownloadQueueBuilder setSerialTasks(List<DownloadTask> tasks) {
        this.serial = true;
        this.tasks = new DownloadTask[tasks.size()];
        tasks.toArray(this.tasks);
        return this;
    }

    /**
     * Sets the tasks which could be processed in parallel-mode.
     *
     * @param tasks the tasks which need to be downloaded in parallel-mode.
     * @return the {@link DownloadQueueBuilder}
     */
    public DownloadQueueBuilder setParallelTasks(List<DownloadTask> tasks) {
        this.serial = false;
        this.tasks = new DownloadTask[tasks.size()];
        tasks.toArray(this.tasks);
        return this;
    }

    public void start() {
        for (DownloadTask task : tasks) {
            task.prepare();
        }
        applyConfig();
    }

    public void applyConfig() {
        for (DownloadTask task : tasks) {
            task.setListener(target);

            if (priority != null) {
                task.setPriority(priority);
            }

            if (autoRetry != null) {
                task.setAutoRetry(autoRetry);
            }

            if (syncCallback != null) {
                task.setSyncCallback(syncCallback);
            }

            if (step != null) {
                task.setStep(step);
            }

            if (maxRetry != null) {
                task.setMaxRetry(maxRetry);
            }

            if (tag != null) {
                task.setTag(tag);
            }

            if (listeners!=null) {
                for (DownloadTask.Listener listener : listeners) {
                    task.addListener(listener);
                }
            }
            if (path != null) {
                // the filePath is not a directory.
                task.setPath(path, true);
            }

            if (autoLog != null) {
                task.setAutoLog(autoLog);
            }

            task.getSettings().enqueue();
        }

        DownloadDispatcher.getInstance().startQueue(target, serial);
    }
}
