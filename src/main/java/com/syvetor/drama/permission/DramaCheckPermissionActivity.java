/*
 * Shows a permission statement screen, asks for storage and, where needed, phone-state
 * permissions, then reports the outcome to a static callback and closes. Callers start it through
 * requestPermission, which stores the callback before launching. onCreate either rejects at once
 * when a denial was recorded within the last day, or fills the statement texts and starts the
 * request through StoragePermissionHelper. The annotated handlers cover grant, rationale, denial
 * and never-ask-again for the two permission sets, and each ends in allowAndFinish or
 * rejectAndFinish. A denial stores a timestamp that holds off new requests for 24 hours.
 */
package com.syvetor.drama.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.drama.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.EventTracker;
import unnamed.StringDecoder;
import unnamed.ActivityInitializer;
import unnamed.AppHelper;
import unnamed.SharedPrefs;
import unnamed.AppPrefs;
import unnamed.RationaleRequest;
import unnamed.StoragePermissionHelper;

@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {

    /**
     * Holds the callback from the latest requestPermission call. Each call overwrites it, and it
     * is not cleared when the screen finishes.
     */
    public static PermissionCallback mDramaPermissionCallback;

    /**
     * The callback is stored before the launch so that it is already set when a handler fires.
     */
    public static void requestPermission(PermissionCallback callback) {
        mDramaPermissionCallback = callback;
        ActivityUtils.startActivity(new Intent(AppHelper.getApplication(), DramaCheckPermissionActivity.class));
    }

    /**
     * Records the denial time in cache prefs. hasDenied reads this value back.
     */
    private static void saveDenied() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        prefs.apply();
    }

    /**
     * Returns true while less than 86,400,000 ms (24 hours) have passed since saveDenied. For
     * example, a denial 23 hours ago gives true and one 25 hours ago gives false. With nothing
     * stored, the default of 0 makes the difference the full epoch time, so the result is false.
     */
    private static boolean hasDenied() {
        long anInt = SharedPrefs.getCachePrefs(AppHelper.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        return System.currentTimeMillis() - anInt < 1000 * 60 * 60 * 24;
    }

    /**
     * Checks two permissions when isNotNeedImeiPermission is true and three otherwise. The context
     * argument is unused.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return PermissionUtils.isGranted(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    public static boolean hasPhoneStatePermission() {
        boolean bool = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + bool;
        return bool;
    }

    /**
     * Returns true only when the permissions are missing and no denial was recorded in the last 24
     * hours.
     */
    public static boolean needRequestPermission(Context context) {
        return !hasPermission(context) && !hasDenied();
    }

    /**
     * Runs when the three-permission set is granted, reporting both stages as granted.
     */
    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void checkStorageNeedPermission() {
        EventTracker.reportStage5_1(true);
        EventTracker.reportStage5_2(true);
        allowAndFinish();
    }


    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void checkStorageNotPhoneStateNeedPermission() {
        EventTracker.reportStage5_1(true);
        allowAndFinish();
    }


    /**
     * Both rationale handlers proceed straight away, so no explanation step is shown before the
     * request repeats.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void onStorageShowRationale(final RationaleRequest request) {
        request.proceed();
    }


    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateShowRationale(final RationaleRequest request) {
        request.proceed();
    }

    /**
     * A denial may still leave part of the set granted, so each stage reports the real grant state
     * rather than false.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void onStorageDenied() {
        saveDenied();
        EventTracker.reportStage5_1(hasStoragePermission());
        EventTracker.reportStage5_2(hasPhoneStatePermission());
        rejectAndFinish();
    }


    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        EventTracker.reportStage5_1(false);
        rejectAndFinish();
    }

    /**
     * Unlike a denial, never-ask-again stores no timestamp, so hasDenied does not block a later
     * launch.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void onStorageNeverAskAgain() {
        EventTracker.reportStage5_1(hasStoragePermission());
        EventTracker.reportStage5_2(hasPhoneStatePermission());
        rejectAndFinish();
    }


    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateNeverAskAgain() {
        EventTracker.reportStage5_1(false);
        rejectAndFinish();
    }

    private static boolean isNotNeedImeiPermission() {
        boolean isNotNeed;

        // True on API 29 or higher, or when AppPrefs reports no non-default marker.
        isNotNeed = Build.VERSION.SDK_INT >= 29 || !AppPrefs.getInstance().hasNonDefaultMarker();
        if (isNotNeed) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return isNotNeed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate.
        ActivityInitializer.initialize(this);
        super.onCreate(savedInstanceState);

        // A recent denial rejects before any layout is set, so the user sees no screen.
        if (hasDenied()) {
            rejectAndFinish();
            return;
        }
        setContentView(R.layout.gz_drama_permission_statement);

        //标题
        TextView title = findViewById(R.id.tv_title);
        title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        TextView storage = findViewById(R.id.permission_storage);
        String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        SpannableString spannableString2 = new SpannableString(str2);
        // Flag 0b10010 is SPAN_INCLUSIVE_INCLUSIVE. The decoded text must be at least 5 characters
        // long here, and 8 for the phone-state text, or setSpan throws.
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0b10010);
        storage.setText(spannableString2);

        TextView phoneState = findViewById(R.id.permission_phonestate);
        String str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        SpannableString spannableString3 = new SpannableString(str3);
        spannableString3.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, 0b10010);
        phoneState.setText(spannableString3);

        // When phone state is not needed, its row is hidden and only stage 2_1 is reported.
        if (isNotNeedImeiPermission()) {
            phoneState.setVisibility(View.GONE);
            StoragePermissionHelper.requestPhoneStatePermissions(this);
            EventTracker.reportStage2_1();
            return;
        }

        StoragePermissionHelper.requestStoragePermissions(this);

        EventTracker.reportStage2_1();
        EventTracker.reportStage2_2();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the helper, which routes them to the annotated handlers.
        StoragePermissionHelper.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    @Override
    public void finish() {
        EventTracker.reportLifecycleFlag(true);
        super.finish();
        // Passing 0, 0 turns off the close animation. This must come after super.finish.
        overridePendingTransition(0, 0);
    }

    /**
     * The screen finishes before the callback runs, so the callback sees this activity already
     * closing.
     */
    public void allowAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllow();
        }
    }

    public void rejectAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onReject();
        }
    }

    /**
     * Exactly one of onAllow or onReject is called for each outcome that reaches allowAndFinish or
     * rejectAndFinish.
     */
    public interface PermissionCallback {

        void onAllow();

        void onReject();
    }

}
