package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A backend call as the app sends it: the address comes from DeviceInfoBuilder.getPrefixByMode in debug mode (the
 * debug panel's setting in PreferenceStore, pointed here at a socket on this machine), the body goes gzip-encoded
 * through JsonHttpClient, and its answer runs the client's response and error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonHttpClientTest {

    private LocalHttpServer server;
    private final AtomicReference<JSONObject> success = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();
    private final CountDownLatch done = new CountDownLatch(1);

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

    private void post(String url, JSONObject body) throws InterruptedException {
        JsonHttpClient.postGzipJson(url, body, response -> {
            success.set(response);
            done.countDown();
        }, e -> {
            error.set(e);
            done.countDown();
        });
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void sendsTheGzippedBodyToTheDebugPrefixAndRunsTheBackendErrorPath() throws Exception {
        // the backend's envelope: status and code are read from the inner object (their keys are hidden strings, so
        // both read the one key "" here: status 1 with code 1 is the backend's error answer)
        server.answer(200, "{\"\":{\"\":1}}");
        JSONObject body = new JSONObject().put("drama", 7);

        String url = DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()) + "drama/report";
        assertEquals(server.baseUrl() + "drama/report", url);
        post(url, body);

        LocalHttpServer.Recorded request = server.take();
        assertNotNull(request);
        assertEquals("POST", request.method);
        assertEquals("/drama/report", request.path);
        assertEquals(body.toString(), GZEncodeUtils.aDe3(request.body));

        assertNull(success.get());
        assertTrue(error.get() instanceof CommonServerError);
        CommonServerError serverError = (CommonServerError) error.get();
        assertEquals(1, serverError.getStatus());
        assertEquals(1, serverError.getErrorCode());
        assertEquals("{\"\":{\"\":1}}", serverError.getResponse());
    }

    @Test
    public void anAnswerThatIsNotJsonEndsInAServerErrorWithItsReason() throws Exception {
        server.answer(502, "Bad gateway");
        post(DeviceInfoBuilder.getPrefixByMode(true) + "x", new JSONObject());

        assertNull(success.get());
        assertTrue(error.get() instanceof CommonServerError);
        assertNotNull(error.get().getMessage());
    }

    @Test
    public void aRefusedConnectionEndsInAServerErrorCarryingTheFailure() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        PreferenceStore.getInstance().setStoredValue("http://127.0.0.1:" + port + "/");
        post(DeviceInfoBuilder.getPrefixByMode(true) + "x", new JSONObject());

        assertNull(success.get());
        assertTrue(error.get() instanceof CommonServerError);
        assertTrue(((CommonServerError) error.get()).getResponse().contains("ConnectException"));
    }
}
