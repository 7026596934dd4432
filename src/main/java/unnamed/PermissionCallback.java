package unnamed;

/** Outcome of the main page's permission check. */
public interface PermissionCallback {

    /** The permissions are being asked for. */
    void onPending();

    void onGranted();

    void onDenied();
}
