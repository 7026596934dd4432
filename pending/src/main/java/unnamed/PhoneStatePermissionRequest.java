package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import java.lang.ref.WeakReference;

/** The phone state permission request after its rationale. */
public final class PhoneStatePermissionRequest implements RationaleRequest {

    /** StoragePermissionHelper's request code for the phone state permission. */
    private static final int PHONE_STATE_REQUEST_CODE = 1;

    private final WeakReference<DramaCheckPermissionActivity> weakTarget;

    PhoneStatePermissionRequest(@NonNull DramaCheckPermissionActivity target) {
        this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
        DramaCheckPermissionActivity target = weakTarget.get();
        if (target == null) return;
        ActivityCompat.requestPermissions(target, StoragePermissionHelper.getPhoneStatePermissions(), PHONE_STATE_REQUEST_CODE);
    }

    @Override
    public void cancel() {
        DramaCheckPermissionActivity target = weakTarget.get();
        if (target == null) return;
        target.onStorageNotPhoneStateDenied();
    }
}
