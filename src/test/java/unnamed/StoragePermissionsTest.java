package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoragePermissionsTest {

    public static class Page extends MustCheckPermissionActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public void checkStorageNeedPermission() {
            calls.add("storage granted");
        }

        @Override
        public void checkStorageNotPhoneStateNeedPermission() {
            calls.add("phone granted");
        }

        @Override
        public void onStorageNeverAskAgain() {
            calls.add("storage never");
        }

        @Override
        public void onStorageNotPhoneStateNeverAskAgain() {
            calls.add("phone never");
        }
    }

    /**
     * The page asks for its permissions and the answers reach the matching callback by request code. (The permission
     * names are hidden strings, so the lists are empty: a request is granted at once, and a refusal - no rationale
     * can be shown for an empty list - counts as never ask again.)
     */
    @Test
    public void answersReachTheCallbackOfTheirRequest() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();

        StoragePermissions.requestStoragePermission(page);
        StoragePermissions.requestPhoneStatePermission(page);
        page.onRequestPermissionsResult(0, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        page.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        page.onRequestPermissionsResult(0, new String[0], new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED});

        List<String> expected = new ArrayList<>();
        expected.add("storage granted");
        expected.add("phone granted");
        expected.add("storage granted");
        expected.add("phone never");
        expected.add("storage never");
        assertEquals(expected, page.calls);
    }
}
