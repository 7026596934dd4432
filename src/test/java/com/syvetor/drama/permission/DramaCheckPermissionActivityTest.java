package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.drama.router.PermissionResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionCallback;

/**
 * The permission check page the main business service opens at start, and its answer to the host's check.
 * (A first opening stops at the statement texts: they are hidden strings, decoded empty, and the page sets a bold
 * span over their first characters.)
 */
@RunWith(RobolectricTestRunner.class)
public class DramaCheckPermissionActivityTest {

    private final List<String> answers = new ArrayList<>();

    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onPending() {
            answers.add("pending");
        }

        @Override
        public void onGranted() {
            answers.add("granted");
        }

        @Override
        public void onDenied() {
            answers.add("denied");
        }
    };

    @Test
    public void aDenialIsPassedOnAndTheUserIsNotAskedAgainWithinADay() {
        assertTrue(DramaCheckPermissionActivity.needRequestPermission(RuntimeEnvironment.getApplication()));
        DramaCheckPermissionActivity.mDramaPermissionCallback = new PermissionResultListener(callback);

        Robolectric.buildActivity(DramaCheckPermissionActivity.class).get().onStorageDenied();
        assertEquals(List.of("denied"), answers);
        assertFalse(DramaCheckPermissionActivity.needRequestPermission(RuntimeEnvironment.getApplication()));

        // opened again within the day, the page answers at once and closes without asking
        answers.clear();
        DramaCheckPermissionActivity page = Robolectric.buildActivity(DramaCheckPermissionActivity.class).setup().get();
        assertEquals(List.of("denied"), answers);
        assertTrue(page.isFinishing());
    }

    @Test
    public void grantedPermissionsArePassedOnAsGranted() {
        DramaCheckPermissionActivity.mDramaPermissionCallback = new PermissionResultListener(callback);
        Robolectric.buildActivity(DramaCheckPermissionActivity.class).get().checkStorageNotPhoneStateNeedPermission();
        assertEquals(List.of("granted"), answers);
        assertTrue(DramaCheckPermissionActivity.needRequestPermission(RuntimeEnvironment.getApplication()));
    }
}
