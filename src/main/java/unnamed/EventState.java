package unnamed;

/** An on/off flag of a pending event (AppLifecycleTracker clears it when a new session starts). */
public class EventState {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
