package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad chain's reports (ReportUploader; here StatsReporter's status report) go to the SDK's data reporting module,
 * AnalyticsTracker: after the agreement it sends each one to the backend's commerce host (the debug prefix, pointed
 * at a socket on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class AdChainReportTest {

    private LocalHttpServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
        server.answer(200, "{}");
        DebugConfig.setDebug(true);
        PreferenceStore.getInstance().setStoredValue(server.baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        PreferenceStore.getInstance().setStoredValue("");
        DebugConfig.setDebug(false);
    }

    @Test
    public void anAdChainReportAfterTheAgreementIsSentByTheAnalyticsTracker() throws Exception {
        // the agreement as AppInitializer.start records it and starts the tracker
        AppPrefs.getInstance().saveTrueFlag();
        AnalyticsTracker.getInstance().initialize(false);

        StatsReporter.reportStatus(StatsReporter.StatusCodes.STATUS_START);

        LocalHttpServer.Recorded request = server.take();
        assertNotNull(request);
        assertEquals("POST", request.method);
    }

    /** In test mode a position's load failure that comes without an error (its record started) is still reported. */
    @Test
    public void aLoadFailureWithoutAnErrorIsReported() throws Exception {
        AppPrefs.getInstance().saveTrueFlag();
        AnalyticsTracker.getInstance().initialize(false);
        AppSdk.getAppSettings().setTestMode(true);
        try {
            AdPositionManager position = new AdPositionManager("1001");
            position.recordShow("req-1");
            server.take(); // the session's start report

            position.onLoadFailed(new AdLoadManager3(RuntimeEnvironment.getApplication(), new TextWrapper("1001"),
                    new AdViewState(), null), null, null);
            assertNotNull(server.take());
        } finally {
            AppSdk.getAppSettings().setTestMode(false);
        }
    }

    /** In test mode an ad that a position's source shows (its listener's onAdTimeout) is recorded ready, not as a failed load. */
    @Test
    public void aShownAdIsRecordedReady() throws Exception {
        AppPrefs.getInstance().saveTrueFlag();
        AnalyticsTracker.getInstance().initialize(false);
        AppSdk.getAppSettings().setTestMode(true);
        try {
            AdLoadManager3 manager = new AdLoadManager3(RuntimeEnvironment.getApplication(), new TextWrapper("1001"),
                    new AdViewState(), null);
            manager.initLoaderTask(new EmptyAdListener());
            AdLoadManager3.getEventDispatcher(manager).recordShow("req-1");
            server.take(); // the session's start report

            manager.getListener().onAdTimeout();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.take());
            assertTrue(manager.getConfig().isReady());
        } finally {
            AppSdk.getAppSettings().setTestMode(false);
        }
    }
}
