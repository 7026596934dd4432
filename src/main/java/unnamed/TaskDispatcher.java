/*
 * Starts two kinds of background jobs from a TaskBuilder. Each method wires a freshly created
 * delegate or downloader to a reflectively built worker, then hands the worker to the builder's
 * executor.
 */
package unnamed;

public final class TaskDispatcher {

    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static TaskDispatcher instance;

    private TaskDispatcher() {
        // Hide constructor
    }

    public static TaskDispatcher getInstance() {
        if (instance == null) {
            instance = new TaskDispatcher();
        }
        return instance;
    }

    /**
     * 执行Task
     */
    public void runTask(TaskBuilder taskBuilder) {
        AdShowDelegate adShowDelegate = new AdShowDelegate();
        adShowDelegate.setConfig(taskBuilder);
        // onClose runs on the new delegate before the handler is created or started.
        adShowDelegate.onClose();
        BaseHttpClient httpClient;
        try {
            // newInstance needs an accessible no-argument constructor; any failure becomes a
            // RuntimeException naming the class, so nothing is queued.
            httpClient = (BaseHttpClient) taskBuilder.getHandlerClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(String.format("Could not create instance for %s",
                    taskBuilder.getHandlerClass().getCanonicalName()), e);
        }

        httpClient.setConfig(taskBuilder);
        httpClient.setDelegate(adShowDelegate);
        taskBuilder.getFactory().getExecutor().execute(httpClient);
    }

    /**
     * 执行Action定义的任务
     */
    public void runTaskWithInput(UpdateInfo updateInfo, TaskBuilder taskBuilder) {
        DelegatingDownloader delegatingDownloader = new DelegatingDownloader();
        delegatingDownloader.setConfig(taskBuilder);
        // The UpdateInfo is given both to the downloader as its listener and to the action, which
        // in turn listens through the downloader.
        delegatingDownloader.setListener(updateInfo);

        DownloadTask2 action;
        // 创建实例
        try {
            action = (DownloadTask2) taskBuilder.getActionClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(String.format("Could not create instance for %s",
                    taskBuilder.getActionClass().getCanonicalName()), e);
        }
        action.setUpdateInfo(updateInfo);
        action.setConfig(taskBuilder);
        action.setListener(delegatingDownloader);
        taskBuilder.getFactory().getExecutor().execute(action);
    }

}
