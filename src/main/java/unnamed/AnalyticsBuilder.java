package unnamed;

import android.app.Application;

/** The app's own analytics session: configured once with the app key, then a session is started. */
public final class AnalyticsBuilder {

    private static volatile AnalyticsBuilder instance;

    private final Application application;
    private final String appKey;
    private long sessionStartTime;

    private AnalyticsBuilder(Application application, String appKey) {
        this.application = application;
        this.appKey = appKey;
    }

    public static AnalyticsBuilder getInstance() {
        return instance;
    }

    public void startSession() {
        sessionStartTime = System.currentTimeMillis();
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }

    public String getAppKey() {
        return appKey;
    }

    public Application getApplication() {
        return application;
    }

    public static final class Builder {
        private final Application application;
        private String appKey;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public AnalyticsBuilder start() {
            instance = new AnalyticsBuilder(application, appKey);
            return instance;
        }
    }
}
