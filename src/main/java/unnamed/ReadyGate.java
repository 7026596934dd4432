/*
 * Process-wide singleton that holds back work while named keys are held and broadcasts a ready
 * flag. acquireKey, releaseKey and runWhenFree hand their work to DelayedRunner.post instead of
 * acting on the caller's stack. A task runs at once when no key is held or when its own key is
 * held. Otherwise it is queued until releaseKey empties the held-key list, and then every queued
 * task runs in order and the queue is cleared. setReady stores the flag and passes it to each
 * registered listener.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReadyGate {
    private final List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    private final List<String> runningKeys = new CopyOnWriteArrayList<>();
    private boolean ready;
    private final List<ResultCallback3<Boolean>> readyListeners;

    public static class SingletonHolder {
        private static final ReadyGate instance = new ReadyGate();

        private SingletonHolder() {
        }

        public static ReadyGate getInstance() {
            return instance;
        }
    }

    private ReadyGate() {
        this.readyListeners = new CopyOnWriteArrayList<>();
    }

    public static ReadyGate getInstance() {
        return SingletonHolder.getInstance();
    }

    // Runs at once unless another key holds the gate; then the task waits until all keys are released.
    private void runOrQueue(String key, Runnable runnable) {
        // A task whose own key is held runs at once even while other keys are held; with keys {A,
        // B} held, runWhenFree(A, r) runs r immediately.
        if (!this.runningKeys.isEmpty() && !this.runningKeys.contains(key)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            this.pendingTasks.add(runnable);
            return;
        }
        runnable.run();
    }

    private void addKey(String key) {
        // Null and duplicate keys are ignored, so a single releaseKey frees a key however many
        // times it was acquired.
        if (key == null || this.runningKeys.contains(key)) {
            return;
        }
        this.runningKeys.add(key);
    }

    private void removeKeyAndRunPending(String key) {
        this.runningKeys.remove(key);
        if (this.runningKeys.isEmpty()) {
            // Releasing one of several keys leaves the queue untouched; queued tasks run only
            // after the last key is released.
            for (Runnable runnable : this.pendingTasks) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                runnable.run();
            }
            this.pendingTasks.clear();
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        // Listeners are called on every setReady call, even when the value is unchanged.
        for (ResultCallback3<Boolean> resultCallback10 : this.readyListeners) {
            resultCallback10.onResult(this.ready);
        }
    }

    public boolean isReady() {
        return this.ready;
    }

    public void addReadyListener(ResultCallback3<Boolean> resultCallback10) {
        // Nulls are skipped, but the same listener added twice is notified twice per setReady.
        if (resultCallback10 != null) {
            this.readyListeners.add(resultCallback10);
        }
    }

    public void removeReadyListener(ResultCallback3<Boolean> resultCallback10) {
        if (resultCallback10 != null) {
            this.readyListeners.remove(resultCallback10);
        }
    }

    public void runWhenFree(String key, Runnable runnable) {
        DelayedRunner.post(() -> {
            runOrQueue(key, runnable);
        }, false);
    }

    public void acquireKey(String key) {
        DelayedRunner.post(() -> {
            addKey(key);
        }, false);
    }

    public void releaseKey(String key) {
        DelayedRunner.post(() -> {
            removeKeyAndRunPending(key);
        }, false);
    }
}
