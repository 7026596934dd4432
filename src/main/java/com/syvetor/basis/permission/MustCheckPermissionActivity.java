package com.syvetor.basis.permission;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.PermissionRationale;
import unnamed.StoragePermissions;

/**
 * A page that must hold the storage (and phone-state) permissions: StoragePermissions asks for them and calls back
 * here. Granted: the check methods; a rationale to show: asked again by default; denied / never ask again: the
 * subclass decides (nothing by default).
 */
public abstract class MustCheckPermissionActivity extends AppCompatActivity {

    /** The storage permissions are held. */
    public abstract void checkStorageNeedPermission();

    /** The phone-state permission is held. */
    public abstract void checkStorageNotPhoneStateNeedPermission();

    public void onStorageShowRationale(PermissionRationale request) {
        request.release();
    }

    public void onStorageDenied() {
    }

    public void onStorageNeverAskAgain() {
    }

    public void onStorageNotPhoneStateShowRationale(PermissionRationale request) {
        request.release();
    }

    public void onStorageNotPhoneStateDenied() {
    }

    public void onStorageNotPhoneStateNeverAskAgain() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
