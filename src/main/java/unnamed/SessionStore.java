package unnamed;

/** The id of the current app session (AppLifecycleTracker starts one when the app comes back after a while). */
public class SessionStore {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
