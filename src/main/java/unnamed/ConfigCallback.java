package unnamed;

/** Told when a config step is done: on success with the auth it ran under (may be null), else with a message. */
public interface ConfigCallback {
    void onSuccess(AuthInfo authInfo);

    void onFailure(String message);
}
