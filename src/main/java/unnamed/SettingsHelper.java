package unnamed;

/** Applies the user's disabled state to the app settings (ConfigManager.applySettingsIfDisabled). */
public final class SettingsHelper {
    private final AdConfigHolder settings;

    private SettingsHelper(AdConfigHolder settings) {
        this.settings = settings;
    }

    public static SettingsHelper of(AdConfigHolder settings) {
        return new SettingsHelper(settings);
    }

    public void apply() {
        settings.setEnabled(false);
    }
}
