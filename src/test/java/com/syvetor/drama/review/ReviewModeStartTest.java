package com.syvetor.drama.review;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import unnamed.AppPrefs;
import unnamed.AppSdk;
import unnamed.PermissionManager;
import unnamed.PrivacyPolicyManager;

/**
 * The start in review mode: the server's flag says no (the hub's flag provider answers false) and the start has
 * stored its key, so the main page is the one DramaMainBusinessService.loadTabFragment loads in review mode. Its
 * route is a hidden string (it decodes to ""), so the start stops at ARouter's "Parameter is invalid!" instead of
 * showing a review fragment. Its own sandbox (own instrumentation config), where this is the first start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syvetor.drama.review")
public class ReviewModeStartTest {

    @Test
    public void reviewModeStartAsksForTheHiddenReviewRouteNotTheMainPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentManager.ComponentRegistry registry = ComponentManager.ComponentRegistry.getInstance();
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        ComponentManager.FlagProvider before = registry.getFlagProvider();
        registry.setFlagProvider(() -> Boolean.FALSE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE));
            AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:" + server.getLocalPort() + "/";
            // the policy and permission managers read the hidden ("") preference slot where the start's device id report keeps a flag: made before the start
            PrivacyPolicyManager.getInstance();
            PermissionManager.getInstance();
            controller.setup();
            // the main page comes with the answer of the permission page the start opens first
            DramaCheckPermissionActivity.mDramaPermissionCallback.onReject();
            fail("the start showed a page in review mode");
        } catch (HandlerException e) {
            assertTrue(e.getMessage().contains("Parameter is invalid"));
            assertTrue(AppPrefs.getInstance().isFeatureEnabled());
            assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("loadTabFragment")));
            // the regular main page was not put in its place
            assertNull(controller.get().getSupportFragmentManager().findFragmentById(com.syvetor.drama.R.id.main_page_container));
        } finally {
            server.close();
            registry.setFlagProvider(before);
        }
    }
}
