package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.Lifecycle;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AppHelper;
import unnamed.AppSdk;

/**
 * The start as a new process runs it. The app keeps its Application and start state in static singletons (as one
 * process does), so this class runs in a sandbox of its own (its own instrumentation config) where it is the first
 * start; keep it to this one test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syvetor.main")
public class AppStartTest {

    private final ComponentManager.ComponentRegistry registry = ComponentManager.ComponentRegistry.getInstance();

    /** Application -> AppInitializer.preInit/init -> MainActivity created -> AppInitializer.start -> resumed. */
    @Test
    public void startsTheApplicationRunsTheInitializerAndResumesTheMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertSame(app, AppSdk.getApplication());
        assertSame(app, AppHelper.getApplication());

        List<String> started = new ArrayList<>();
        ComponentManager.TaskProvider before = registry.getTaskProvider();
        registry.setTaskProvider(() -> started.add("task"));
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();

            assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
            // AppInitializer.start ran once as MainActivity was created (its onAppStart starts the task provider)
            assertEquals(1, started.size());
            // AppLifecycleTracker2, registered by AppInitializer.preInit, saw the activity resumed
            assertSame(activity, ActivityStack.getInstance().getTopActivity());
            // no main business service registered yet: the page container stays empty
            assertNotNull(activity.findViewById(R.id.main_page_container));
            assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container));
        } finally {
            registry.setTaskProvider(before);
        }
    }
}
