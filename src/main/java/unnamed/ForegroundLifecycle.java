package unnamed;

/** Something that runs while the app is in the foreground: started, paused, resumed and stopped with it. */
public interface ForegroundLifecycle {

    void start();

    void onPause();

    void stop();

    void resume();
}
