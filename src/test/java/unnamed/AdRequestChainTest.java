package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Bidding notices: a bidding loader sends each URL of its source tag (the bid answer's notice list) as a GET through
 * AdRequestChain (BiddingAdLoader.reportStartUrls). The notice URL points at a local socket.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRequestChainTest {

    @Test
    public void aBiddingLoaderSendsItsStartNoticeUrlsAsGets() throws Exception {
        try (LocalHttpServer server = new LocalHttpServer()) {
            server.answer(200, "ok");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            BiddingAdLoader loader = new BiddingTokenAd(activity, new GdtAdapter(), BaiduSplashAdapterTest.item(8), null,
                    new AdViewState(), "b");
            loader.sourceTag = "[\"" + server.baseUrl() + "start?price=1234\"]";
            loader.reportStartUrls();

            LocalHttpServer.Recorded request = server.take();
            assertNotNull(request);
            assertEquals("GET", request.method);
            assertEquals("/start?price=1234", request.path);
        }
    }
}
