package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.talratra.guang.statistics.cache.repository.Stat;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Stats as the program keeps them: a tracked event (EventReporter3.dispatchEvent) goes through AppEventTracker to
 * HostSensorsReporter, which stores it in the Room stats cache (StatCacheHandler) and uploads the cache in batches.
 * Two legs end early: AppEventTracker's filter, registered at the start (EventReporter3.reportDeviceInfo), holds back
 * every event whose flag (under a hidden key, "") is 0 (event names are hidden too), and the DAO's SQL is hidden
 * strings (StatDaoImpl: every statement decodes to ""), so the store thread stops at the first event stored. The
 * upload leg of a batch taken from the cache runs here: StatReporter sends the batch as one gzipped request to the
 * stats host (the debug prefix, pointed at a socket on this machine).
 * EncryptedJsonRequest added its header to Volley's empty, read-only header map, so no stats request left the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsBatchUploadTest {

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
    public void aBatchFromTheStatsCacheIsSentAsOneRequestToTheStatsHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Stat> batch = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            batch.add(StatUtils.createStat("drama_play", new JSONObject().put("episode", i)));
        }

        new StatReporter(new HostSensorsReporter(app)).reportStats(batch);

        LocalHttpServer.Recorded upload = server.take();
        assertNotNull(upload);
        assertEquals("POST", upload.method);
        // the request body is gzipped JSON; its keys are hidden strings (all ""), so the batch is the array under "" ""
        String json = new String(new GZIPInputStream(new ByteArrayInputStream(upload.raw)).readAllBytes(), "UTF-8");
        assertEquals(20, new JSONObject(json).getJSONObject("").getJSONArray("").length());
    }
}
