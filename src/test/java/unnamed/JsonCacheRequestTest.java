package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.volley.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A request built with the builder's setMethod goes out with that HTTP method. */
@RunWith(RobolectricTestRunner.class)
public class JsonCacheRequestTest {

    @Test
    public void theMethodSetOnTheBuilderIsTheOneSent() throws Exception {
        try (LocalHttpServer server = new LocalHttpServer()) {
            server.answer(200, "{}");
            new JsonCacheRequest.Builder(RuntimeEnvironment.getApplication()).setTag(server.baseUrl())
                    .setRequestBody(new JSONObject()).setMethod(Request.Method.PUT).build().request();

            LocalHttpServer.Recorded sent = server.take();
            assertNotNull(sent);
            assertEquals("PUT", sent.method);
        }
    }
}
