package unnamed;

/** Posted (sticky, on EventBus) when the user's privacy choice changes. */
public class PrivacyChangedEvent {

    private final boolean enabled;

    public PrivacyChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
