package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The commerce info request (LogoutManager's remote switch) as CommerceApi sends it through BaseApi's request
 * builder: a GET to the backend prefix of debug mode (the debug panel's setting, pointed at a socket on this
 * machine). The answer's body codec (Convert.decode) is not known, so the request is checked without it; the
 * decoded answer's status (under a hidden key, "") decides between the data object and a server error.
 */
@RunWith(RobolectricTestRunner.class)
public class CommerceApiTest {

    private LocalHttpServer server;
    private final AtomicReference<JSONObject> success = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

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

    private void fetch() throws InterruptedException {
        new CommerceApi(RuntimeEnvironment.getApplication()).fetchCommerceInfo(success::set, error::set);
        long end = System.currentTimeMillis() + 10_000;
        while (success.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aGetToTheDebugPrefixEndsOnOneOfTheListeners() throws Exception {
        server.answer(200, "");
        fetch();

        LocalHttpServer.Recorded request = server.take();
        assertEquals("GET", request.method);
        assertTrue(request.path.startsWith("/"));
        assertTrue(success.get() != null ^ error.get() != null);
    }

    /** The decoded answer as JsonRequest takes it: its status decides between the data object and a server error. */
    @Test
    public void theAnswersStatusDecidesBetweenItsDataObjectAndAServerError() throws Exception {
        JsonRequest request = new JsonRequest(0, server.baseUrl(), new JSONObject(), "", success::set, error::set);
        request.handleResponse(new JSONObject("{\"\":{\"logout\":true}}"));
        assertNull(error.get());
        assertTrue(success.get().getBoolean("logout"));

        success.set(null);
        request.handleResponse(new JSONObject("{\"\":3}"));
        assertNull(success.get());
        assertTrue(error.get() instanceof YGServerError);
        assertEquals(3, ((YGServerError) error.get()).getErrorCode());
    }

    /** A typed BaseApi call that the backend answers with its own error hears it once, as a result carrying the error's code. */
    @Test
    public void aServerErrorAnswersTheTypedCallOnceWithItsCode() {
        AtomicReference<ApiRequest4.Builder> sent = new AtomicReference<>();
        CommerceApi api = new CommerceApi(RuntimeEnvironment.getApplication()) {
            @Override
            public ApiRequest4.Builder requestBuilder() {
                sent.set(super.requestBuilder());
                return sent.get();
            }
        };
        // a queue that is never started: nothing goes out, the backend's answer is handed to the request's error listener
        api.mRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        List<ApiResponse<BaseModel>> answers = new ArrayList<>();
        api.get(null, "", BaseModel.class, null, answers::add);

        YGServerError serverError = new YGServerError();
        serverError.setErrorCode(3);
        ApiRequest4.Builder.getErrorListener(sent.get()).onError(serverError);
        assertEquals(1, answers.size());
        assertEquals(3, answers.get(0).data.getCode());
    }
}
