package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The upload leg the ad core's reports ride on (AdLoader -> AdViewState -> ReportHelper -> AnalyticsTracker ->
 * JsonRequestManager): CommerceRequestSender posts through BaseApi/ApiRequest4/JsonRequest to the backend prefix of
 * debug mode (pointed at a socket on this machine) and runs the backend's error answer back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CommerceRequestSenderTest {

    private LocalHttpServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
        DebugConfig.setDebug(true);
        PreferenceStore.getInstance().setStoredValue(server.baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        PreferenceStore.getInstance().setStoredValue("");
        DebugConfig.setDebug(false);
    }

    @Ignore("runs once ServiceLocator hands out a DeviceInfoProvider (RequestSigner needs it; ClassMapper's mapping waits for"
            + " DebugInfoProvider) and org.apache.httpcomponents:httpcore is on the test class path (Volley's BasicNetwork)")
    @Test
    public void postsTheReportToTheDebugPrefixAndHandsTheBackendErrorCodeBack() throws Exception {
        // the answer is the encoded envelope; its status key is a hidden string (""), 7 is not the success code 0
        server.answer(200, Convert.encode("{\"\":7}"));
        AtomicReference<JSONObject> success = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);

        JsonRequestManager.getInstance().postJson(new JSONObject().put("adPos", "reward_unlock"), response -> {
            success.set(response);
            done.countDown();
        }, e -> {
            error.set(e);
            done.countDown();
        });

        LocalHttpServer.Recorded request = server.take();
        assertNotNull("nothing reached the debug prefix", request);
        assertEquals("POST", request.method);
        assertEquals("/", request.path);
        assertTrue(request.body, request.body.contains("reward_unlock"));

        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            done.await(50, TimeUnit.MILLISECONDS);
        }
        assertNull(success.get());
        assertTrue(String.valueOf(error.get()), error.get() instanceof YGServerError);
        assertEquals(7, ((YGServerError) error.get()).getErrorCode());
    }
}
