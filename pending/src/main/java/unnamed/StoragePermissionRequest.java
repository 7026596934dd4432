package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import java.lang.ref.WeakReference;

/** The storage (and phone state) permission request after its rationale. */
public final class StoragePermissionRequest implements RationaleRequest {

    /** StoragePermissionHelper's request code for the storage permissions. */
    private static final int STORAGE_REQUEST_CODE = 0;

    private final WeakReference<DramaCheckPermissionActivity> weakTarget;

    StoragePermissionRequest(@NonNull DramaCheckPermissionActivity target) {
        this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
        DramaCheckPermissionActivity target = weakTarget.get();
        if (target == null) return;
        ActivityCompat.requestPermissions(target, StoragePermissionHelper.getStoragePermissions(), STORAGE_REQUEST_CODE);
    }

    @Override
    public void cancel() {
        DramaCheckPermissionActivity target = weakTarget.get();
        if (target == null) return;
        target.onStorageDenied();
    }
}
