package unnamed;

/** Posted (sticky, EventBus) when the user's privacy choice changes. */
public class PrivacyChangedEvent {

    public final boolean enabled;

    public PrivacyChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
