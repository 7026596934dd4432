package unnamed;

/**
 * define activity like lifecycle callbacks
 */
public interface LifecycleCallbacks {
    void resume();
    void pause();
    void destroy();
}
