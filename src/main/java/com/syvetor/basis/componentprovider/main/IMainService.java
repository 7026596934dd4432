package com.syvetor.basis.componentprovider.main;

/** The host's main-thread and task runner, handed out by the hub as getMainService()/mainService. */
public interface IMainService {

    /** Posts the task to the main thread. */
    void post(Runnable task);

    /** Runs the task on the main thread: at once when already there, else posted. */
    void runOnMainThread(Runnable task);

    /** Runs the task off the main thread. */
    void runTask(Runnable task);

    /** Runs the task off the main thread. */
    void execute(Runnable task);

    /** Runs the task on the main thread once the main page is ready. */
    void runWhenReady(Runnable task);
}
