package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The privacy consent as the program keeps it: MainApplication's start leaves the consent-bound start-up
 * (AppInitializer.onAppStart: SDK and analytics init, device id) alone until the user agreed; opening the main page
 * (AppLifecycleTracker2 -> AppInitializer.start) records the consent and runs it. Revoking it from a page
 * (PrivacyPolicyManager.revokePolicy) asks for confirmation, tells the app settings' listener, clears the SDK's
 * policy store, shows the logout tip, closes the pages and ends the process 100 ms later. The SDK's policy dialog
 * (PrivacyPolicyManager.requestPolicyAd) asks once: the agreement is kept and a later request passes straight through.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @Test
    public void consentIsRecordedAtTheMainPageAndRevokedAfterConfirmation() {
        // first start: no consent yet, so the device id may not be read
        assertFalse(PrivacyManager.getInstance().isAgreed());
        assertEquals(0, AppSdk.getPrivacyState());
        assertTrue(ServiceLocator.getInstance(DeviceInfoProvider.class).isDeviceIdRestricted());

        // the main page itself (the drama module's) is left out: the consent step is the start-up's, not the page's
        ComponentManager.ComponentRegistry.getInstance().setMainBusinessService(null);
        // the policy manager reads its version from the hidden ("") preference slot where the start's device id
        // report then keeps its flag: it is made before the start, as the SDK's config makes it
        PrivacyPolicyManager.getInstance();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(PrivacyManager.getInstance().isAgreed());
        assertFalse(ServiceLocator.getInstance(DeviceInfoProvider.class).isDeviceIdRestricted());

        boolean[] revoked = {false};
        AppSdk.getAppSettings().setCategory(() -> revoked[0] = true);
        PrivacyPolicyManager.getInstance().revokePolicy(main);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the process ends 100 ms later: the clock is not moved on

        assertTrue(revoked[0]);
        assertEquals(LogoutTipActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePolicyDialogAsksOnceAndTheAgreementIsKept() {
        // the app's setting that shows the policy dialog at once (AdConfigHolder.skipEnabledFlag)
        AppSdk.getAppSettings().setSkipEnabledFlag(true);
        ComponentManager.ComponentRegistry.getInstance().setMainBusinessService(null);
        // both policy managers read their flags from the hidden ("") slot: made before the start, as above
        PrivacyPolicyManager.getInstance();
        PolicyManager.getInstance();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> flow = new ArrayList<>();
        ActionCallback callback = new ActionCallback() {
            @Override
            public void onDismiss() {
                flow.add("dismiss");
            }

            @Override
            public void onStateChanged(int state) {
                flow.add("state " + state);
            }
        };

        PrivacyPolicyManager.getInstance().requestPolicyAd(main, callback);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("[state 0]", flow.toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[state 0, state 1, dismiss]", flow.toString());
        assertTrue(PrivacyPolicyManager.getInstance().isAdsBlocked());

        // asked again: passes straight through, no second dialog
        flow.clear();
        PrivacyPolicyManager.getInstance().requestPolicyAd(main, callback);
        assertEquals("[dismiss]", flow.toString());
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
    }
}
