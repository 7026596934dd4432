package unnamed;

public interface AdStateCallback {
    boolean isReady();

    void reset();
    Runnable getTask();
    void start();
    void stop();
    void release();
}
