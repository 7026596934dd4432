package unnamed;

/**
 * Hands out the host build's settings (AppConfig).
 */
public final class AppConfigProvider {

    private static final AppConfigProvider instance = new AppConfigProvider();

    private final AppConfig config = new AppConfig();

    private AppConfigProvider() {
    }

    public static AppConfigProvider getInstance() {
        return instance;
    }

    public AppConfig getConfig() {
        return config;
    }
}
