package unnamed;

/**
 * EventBus event posted by AdConfigManager when the global ad config has been (re)loaded.
 */
public class ConfigLoadedEvent {

    public final AdConfigResponse config;

    public ConfigLoadedEvent(AdConfigResponse config) {
        this.config = config;
    }
}
