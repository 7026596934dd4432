package unnamed;

/**
 * Lifecycle contract with pause and resume callbacks.
 */
public interface LifecycleAware {
    boolean isActive();

    void onPause();

    void onResume();
}
