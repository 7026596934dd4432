/*
 * Drives two runtime-permission flows, storage and phone state, for a
 * DramaCheckPermissionActivity, using PermissionUtils checks. A request method either reports the
 * permission as already held, hands the activity a rationale object to show an explanation, or
 * asks the system with the flow's request code. The activity must forward its permission results
 * here. There the code selects the flow, and the grant results choose the granted, never-ask-again
 * or denied callback. Rationale objects keep only a weak reference, so a pending explanation does
 * not hold the activity. Once the activity is gone, cancel and release do nothing.
 */
package unnamed;

import permissions.dispatcher.PermissionUtils;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper {

    /**
     * Request codes tie a system request to its result branch, so each flow must send and receive
     * the same code.
     */
    private static final int STORAGE_REQUEST_CODE = 0;

    private static final int PHONE_STATE_REQUEST_CODE = 1;

    private static final String[] STORAGE_PERMISSIONS = {
    };

    private static final String[] PHONE_STATE_PERMISSIONS = {
    };

    private StoragePermissionHelper() {
    }

    /**
     * Request codes other than the two known ones are ignored.
     */
    public static void onRequestPermissionsResult(@NonNull DramaCheckPermissionActivity target, int requestCode,
                                                  int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a denial, a false rationale answer means the user chose not to be
                    // asked again, so the activity is told to stop asking. Otherwise the denial is
                    // a plain one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
            }
            break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }

    /**
     * Granted permissions skip the system dialog entirely. The rationale branch defers the request
     * until the activity calls release on the object it receives.
     */
    public static void requestPhoneStatePermissions(@NonNull DramaCheckPermissionActivity target) {
        String[] permissions = PHONE_STATE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Same three-way choice as the phone state flow, using the storage callbacks and
     * STORAGE_REQUEST_CODE.
     */
    public static void requestStoragePermissions(@NonNull DramaCheckPermissionActivity target) {
        String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, STORAGE_REQUEST_CODE);
        }
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * Handed to the activity while a phone state explanation is shown: release repeats the system
     * request, and cancel reports a denial.
     */
    public static final class PhoneStatePermissionRequest implements PermissionRationale {
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            target.onStorageNotPhoneStateDenied();
        }

        @Override
        public void release() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            // The answer returns through onRequestPermissionsResult under
            // PHONE_STATE_REQUEST_CODE.
            ActivityCompat.requestPermissions(target, getPhoneStatePermissions(), PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Storage counterpart of PhoneStatePermissionRequest: release re-requests with
     * STORAGE_REQUEST_CODE, and cancel reports onStorageDenied.
     */
    public static final class StoragePermissionRequest implements PermissionRationale {
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            target.onStorageDenied();
        }

        @Override
        public void release() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, getStoragePermissions(), STORAGE_REQUEST_CODE);
        }
    }
}
