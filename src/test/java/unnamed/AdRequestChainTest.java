package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Server-to-server bidding notices: after the price comparison the loader sends the bidder's win (or loss) notice
 * URL as a GET and hands the answer or the error to its callbacks. The notice URL points at a local socket.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRequestChainTest {

    private LocalHttpServer server;
    private final AtomicReference<String> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private void send(String url) throws InterruptedException {
        AdRequestChain.create(RuntimeEnvironment.getApplication())
                .url(url)
                .successListener(answer::set)
                .errorListener(error::set)
                .build()
                .request();
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void winNoticeIsSentToTheBidderAndItsAnswerComesBack() throws Exception {
        server.answer(200, "ok");
        send(server.baseUrl() + "win?price=1234");

        LocalHttpServer.Recorded request = server.take();
        assertNotNull(request);
        assertEquals("GET", request.method);
        assertEquals("/win?price=1234", request.path);
        assertEquals("ok", answer.get());
        assertNull(error.get());
    }

    @Test
    public void failedOrMissingNoticeRunsTheErrorPath() throws Exception {
        String url = server.baseUrl() + "loss";
        server.close();
        send(url);
        assertNotNull(error.get());
        assertNull(answer.get());

        error.set(null);
        send("");
        assertNotNull(error.get());
    }
}
