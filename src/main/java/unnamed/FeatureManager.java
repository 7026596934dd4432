package unnamed;

/** Holds whether the user became active (ConfigManager.saveUserState tells it in the foreground). */
public final class FeatureManager {
    private static final FeatureManager INSTANCE = new FeatureManager();
    private volatile boolean activated;

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    public void onActivated() {
        activated = true;
    }

    public boolean isActivated() {
        return activated;
    }
}
