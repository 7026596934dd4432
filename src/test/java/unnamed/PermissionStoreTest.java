package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The permission tip page: shown half a second after a permission request starts (a request answered sooner shows
 * none), with the request's reason, and closed when the request ends.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionStoreTest {

    @Test
    public void showsTheTipPageWithTheReasonAfterTheDelayAndClosesItWhenTheRequestEnds() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        PermissionStore store = new PermissionStore();

        store.showTip("Storage lets the app save episodes");
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(PermissionTipActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<PermissionTipActivity> controller =
                Robolectric.buildActivity(PermissionTipActivity.class, intent).setup();
        PermissionTipActivity page = controller.get();
        TextView tip = findText(page.getWindow().getDecorView());
        assertEquals("Storage lets the app save episodes", tip.getText().toString());
        assertFalse(page.isFinishing());

        store.cancelTip();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aRequestAnsweredBeforeTheDelayShowsNoTipPage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        PermissionStore store = new PermissionStore();

        store.showTip("Phone state");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        store.cancelTip();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static TextView findText(android.view.View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
