/*
 * Drives Android runtime permission requests for two permission groups, storage and phone state,
 * on a MustCheckPermissionActivity. Each request method either proceeds at once when the
 * permissions are held, passes a rationale object to the activity, or asks the system. The
 * system's answer must come back through onRequestPermissionsResult, which uses the request code
 * to call the matching activity callback. The rationale objects hold the activity weakly and, on
 * release, issue the same system request again.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;

/**
 * 存储权限申请
 */
public final class StoragePermissions {
    /**
     * These codes tag each system request so onRequestPermissionsResult can tell which group the
     * answer belongs to.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int PHONE_STATE_REQUEST_CODE = 1;


    /**
     * The getters return this same array instance, so callers share it rather than receiving a
     * copy.
     */
    private static final String[] STORAGE_PERMISSIONS = {
    };

    private static final String[] PHONE_STATE_PERMISSIONS = {
    };

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }

    private StoragePermissions() {
    }

    /**
     * Requests runtime permissions if need.
     *
     * @param activity The original activity.
     */
    public static void requestStoragePermission(@NonNull MustCheckPermissionActivity activity) {
        // Already granted: continue directly without asking.
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
            // The user has denied before, so the activity is given a StorageRationale it can
            // cancel or release after explaining.
            activity.onStorageShowRationale(
                    new StorageRationale(activity));
        } else {
            // The answer arrives later in onRequestPermissionsResult under STORAGE_REQUEST_CODE.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    public static void requestPhoneStatePermission(@NonNull MustCheckPermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PHONE_STATE_PERMISSIONS)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
            activity.onStorageNotPhoneStateShowRationale(
                    new PhoneStateRationale(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Processes the result for request permissions.
     *
     * @param activity     The requester who must check permissions.
     * @param requestCode  The request code.
     * @param grantResults The grant results.
     */
    public static void onRequestPermissionsResult(@NonNull MustCheckPermissionActivity activity, int requestCode, int[] grantResults) {
        // Request codes other than the two defined here are ignored.
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.checkStorageNeedPermission();
                } else {
                    // After a denial, Android reports no rationale to show when the user chose not
                    // to be asked again, which is how never-ask-again is told apart from a plain
                    // denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                        activity.onStorageNeverAskAgain();
                    } else {
                        activity.onStorageDenied();
                    }
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
                        activity.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        activity.onStorageNotPhoneStateDenied();
                    }
                }
                break;
        }
    }

    /**
     * The {@link PermissionRationale} implementations.
     */
    public static final class StorageRationale implements PermissionRationale {
        /**
         * Held weakly so a pending rationale does not keep the activity alive; each callback does
         * nothing if the activity has been collected.
         */
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StorageRationale(@NonNull MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;

            // Cancelling the rationale is handled the same as a storage denial.
            activity.onStorageDenied();
        }

        @Override
        public void release() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;

            // Releasing repeats the system request, whose result again goes through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    public static final class PhoneStateRationale implements PermissionRationale {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStateRationale(@NonNull MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;

            // Cancelling is reported as a phone-state denial.
            activity.onStorageNotPhoneStateDenied();

        }

        @Override
        public void release() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;

            // Goes through the getter, which returns the same PHONE_STATE_PERMISSIONS array used
            // by the direct request.
            ActivityCompat.requestPermissions(activity, getPhoneStatePermissions(), PHONE_STATE_REQUEST_CODE);

        }
    }
}
