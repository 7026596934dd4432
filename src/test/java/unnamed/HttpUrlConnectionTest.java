package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;

public class HttpUrlConnectionTest {

    /** The request headers are the ones the caller added; the response headers are the server's. */
    @Test
    public void requestAndResponseHeadersAreTheirOwn() throws Exception {
        try (LocalHttpServer server = new LocalHttpServer()) {
            server.answer(200, "{}");
            HttpUrlConnection connection = new HttpUrlConnection(server.baseUrl() + "file.apk");
            connection.addHeader("Range", "bytes=0-");

            assertEquals(Collections.singletonList("bytes=0-"), connection.getRequestHeaders().get("Range"));
            connection.execute();
            assertEquals(Collections.singletonList("application/json"), connection.getResponseHeaders().get("Content-Type"));
            connection.disconnect();
        }
    }
}
