package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.Lifecycle;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;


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

    /**
     * Application -> AppSdk -> MainActivity resumed. (AppInitializer.preInit/init and its start() with MainActivity
     * join once the manifest carries an application meta-data; see MainApplication.)
     */
    @Test
    public void startsTheApplicationAndResumesTheMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertSame(app, AppSdk.getApplication());
        assertSame(app, AppHelper.getApplication());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // no main business service registered yet: the page container stays empty
        assertNotNull(activity.findViewById(R.id.main_page_container));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container));
    }
}
