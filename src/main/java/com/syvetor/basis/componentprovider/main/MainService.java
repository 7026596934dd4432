package com.syvetor.basis.componentprovider.main;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The hub's main-thread handler and background runner. */
public class MainService implements IMainService {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public Handler getHandler() {
        return mainHandler;
    }

    @Override
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    @Override
    public void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    @Override
    public void runTask(Runnable task) {
        executor.execute(task);
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }

    @Override
    public void runWhenReady(Runnable task) {
        mainHandler.post(task);
    }
}
