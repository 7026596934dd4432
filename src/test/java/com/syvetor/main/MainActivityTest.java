package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService;
import com.syvetor.drama.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdFailure;
import unnamed.AdReward;
import unnamed.JumpCallback;
import unnamed.PermissionCallback;
import unnamed.PermissionManager;
import unnamed.PrivacyPolicyManager;
import unnamed.ResultCallback3;
import unnamed.RouteInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ComponentManager.ComponentRegistry registry = ComponentManager.ComponentRegistry.getInstance();

    @After
    public void unregister() {
        registry.setMainBusinessService(null);
    }

    /**
     * With a main business service registered, MainActivity drives its hooks, asks the service's permission check
     * first and, on its answer, shows the page the service creates.
     */
    @Test
    public void showsTheMainPageOfTheRegisteredMainBusinessService() {
        RecordingService service = new RecordingService();
        registry.setMainBusinessService(service);

        // the policy and permission managers read the hidden ("") preference slot where the start's device id report keeps a flag: made before the start
        PrivacyPolicyManager.getInstance();
        PermissionManager.getInstance();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container));

        service.permission.onDenied();
        assertSame(service.page, activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container));
        assertEquals(MainActivity.MAIN_PAGE_ROUTE, service.route.url);
        assertEquals("[Enter, onMainCreate, checkPermission, onAppStart, onMainResume, enterMainPage, createTabFragment, "
                + "onMainReady]", service.calls.toString());

        controller.pause().stop();
        assertEquals("onAppStop", service.calls.get(service.calls.size() - 1));
    }

    static class RecordingService extends SensorMainBusinessService {
        final List<String> calls = new ArrayList<>();
        final Fragment page = new Fragment();
        RouteInfo route;
        PermissionCallback permission;

        @Override public void Enter(Activity act) { calls.add("Enter"); }
        @Override public void enterMainPage(Activity act) { calls.add("enterMainPage"); }
        @Override public void beforeEnterMain(Activity act, Runnable enter) { enter.run(); }
        @Override public void onMainCreate(Activity activity, Intent intent) { calls.add("onMainCreate"); }
        @Override public void onMainPostCreate(Activity activity, Bundle data) { }
        @Override public void onMainResume(Activity activity) { calls.add("onMainResume"); }
        @Override public void onMainReady(Activity act) { calls.add("onMainReady"); }
        @Override public void onAppStart() { calls.add("onAppStart"); }
        @Override public void onAppStop() { calls.add("onAppStop"); }

        @Override public Fragment createTabFragment(RouteInfo routeInfo) {
            calls.add("createTabFragment");
            route = routeInfo;
            return page;
        }

        @Override public void loadTabFragment(Activity activity, RouteInfo routeInfo, FragmentCallback callback) {
            calls.add("loadTabFragment");
        }

        @Override public void init(android.content.Context context) { }
        @Override public boolean isMainServiceEnabled() { return true; }
        @Override public String getBrandSpecificText() { return ""; }
        @Override public Boolean checkVendorEnvironment() { return null; }
        @Override public boolean isBrandChannelAllowed() { return false; }
        @Override public boolean isSpecialChannel() { return false; }
        @Override public void onMainDestroy(Activity act) { }
        @Override public void onMainActivityResult(int requestCode, int resultCode, Intent data) { }
        @Override public void onLaunchActivityResult(int requestCode, int resultCode, Intent data) { }
        @Override public void onSwitchChanged(boolean unused) { }
        @Override public void release() { }
        @Override public AdReward getAdReward() { return null; }
        @Override public Object getDebugModel() { return null; }
        @Override public boolean isAdAllowed(String adUnitId) { return true; }
        @Override public void applyUserGroupConfig(JSONObject params) { }
        @Override public void applyComplianceConfig(JSONObject params) { }
        @Override public void onConfigLoaded(JSONObject params) { }
        @Override public JumpCallback getJumpCallback() { return null; }
        @Override public boolean scheduleMainJump() { return false; }
        @Override public void checkPermission(PermissionCallback callback) {
            calls.add("checkPermission");
            permission = callback;
            callback.onPending();
        }
        @Override public void handleExit(Activity activity, Runnable original, Runnable fallback) { }
        @Override public boolean isGuideEnabled() { return false; }
        @Override public ResultCallback3<Boolean> getResultCallback() { return null; }
        @Override public boolean isSplashEnabled() { return false; }
        @Override public void onAdFailure(AdFailure param) { }
        @Override public Boolean getExtraFlag() { return null; }
        @Override public boolean isSilentMode() { return false; }
        @Override public boolean isReviewMode() { return false; }
        @Override public void resetEventState() { }
        @Override public void initAnalytics() { }
    }
}
