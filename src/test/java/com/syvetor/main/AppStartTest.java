package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.AppHelper;
import unnamed.AppSdk;
import unnamed.ConfigManager;
import unnamed.CrashReporter;
import unnamed.PermissionManager;
import unnamed.PrivacyPolicyManager;

/**
 * The start as a new process runs it. The app keeps its Application and start state in static singletons (as one
 * process does), so this class runs in a sandbox of its own (its own instrumentation config) where it is the first
 * start; keep it to this one test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syvetor.main")
public class AppStartTest {

    private final ComponentManager.ComponentRegistry registry = ComponentManager.ComponentRegistry.getInstance();

    /**
     * Application -> AppInitializer.preInit/init -> MainActivity created -> AppInitializer.start (the agreement; its
     * onAppStart starts the crash report, analytics and the device ids) -> the permission check -> resumed; the main
     * page and the config manager's permission step come with the permission page's answer.
     */
    @Test
    public void startsTheApplicationRunsTheInitializerAndResumesTheMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertSame(app, AppSdk.getApplication());
        assertSame(app, AppHelper.getApplication());

        List<String> started = new ArrayList<>();
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        ComponentManager.TaskProvider before = registry.getTaskProvider();
        registry.setTaskProvider(() -> started.add("task"));
        try {
            // the device info the main page's data layer builds asks for a system service by a hidden name
            shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE));
            // its requests go to a socket on this machine that never answers
            AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:" + server.getLocalPort() + "/";
            // an event before the agreement: the analytics tracker holds it back, knowing no device info yet
            AnalyticsTracker.getInstance().reportEvent("before the agreement");
            // the policy and permission managers read the hidden ("") preference slot where the start's device id report keeps a flag: made before the start
            PrivacyPolicyManager.getInstance();
            PermissionManager.getInstance();
            // as on a device before Android 10 (from Q on, ConfigManager's constructor counts the permission as given)
            Field permission = ConfigManager.class.getDeclaredField("permissionGranted");
            permission.setAccessible(true);
            permission.setBoolean(ConfigManager.getInstance(), false);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();

            assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
            // AppInitializer.start ran once as MainActivity was created (its onAppStart starts the task provider)
            assertEquals(1, started.size());
            // AppLifecycleTracker2, registered by AppInitializer.preInit, saw the activity resumed
            assertSame(activity, ActivityStack.getInstance().getTopActivity());
            // the device id request answered (no id from the SDK stand-ins); its result event, after the agreement,
            // went through the analytics tracker, initialised at the agreement; and the config manager has started
            shadowOf(Looper.getMainLooper()).idle();
            Field configStarted = ConfigManager.class.getDeclaredField("started");
            configStarted.setAccessible(true);
            assertTrue(configStarted.getBoolean(ConfigManager.getInstance()));
            // an event after that report ends on the hidden ("") preference slot: the report keeps its flag where the
            // tracker reads its stored fields as text (JsonStore.loadJson)
            assertThrows(ClassCastException.class, () -> AnalyticsTracker.getInstance().reportEvent("after the start"));
            // the main business service's permission check opened the permission page; the main page waits for it
            assertEquals(DramaCheckPermissionActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container));
            DramaCheckPermissionActivity.mDramaPermissionCallback.onReject();
            // the answer is the permission step of the user-config sync (PermissionManager.updateState); the sync
            // itself then waits for a user, which the start's user refresh does not bring
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(permission.getBoolean(ConfigManager.getInstance()));
            // MainApplication registered the drama main business service: its main page fills the container,
            // with the tab pager and the tab bar (the tabs themselves wait on the data center's source type)
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container);
            assertTrue(page instanceof DramaMainFragment);
            assertNotNull(page.getView().findViewById(R.id.view_pager));
            assertNotNull(page.getView().findViewById(R.id.weather_tab_container));
            // the app's own crash report, started at the agreement, takes an uncaught crash and restarts the app (its
            // launcher activity in a new task, the process killed; the test JVM lives on)
            assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            Thread crash = new Thread(() -> {
                throw new IllegalStateException("crash after the start");
            });
            crash.start();
            crash.join(5000);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            server.close();
            registry.setTaskProvider(before);
        }
    }
}
