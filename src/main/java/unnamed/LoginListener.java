package unnamed;

/** A sign-in result listener whose callers override only the outcomes they handle. */
public abstract class LoginListener implements ResultCallback {

    @Override
    public void onSuccess(AccountInfo accountInfo) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String message) {
    }
}
