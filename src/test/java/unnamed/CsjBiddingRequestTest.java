package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Server-to-server bidding for CSJ: the bid request carries the SDK's bid token and the ad slot; its endpoint is a
 * hidden string (empty here), so the request ends in the error path and the failure reaches the bidding callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjBiddingRequestTest {

    @Test
    public void bidRequestWithoutEndpointReportsTheFailure() throws Exception {
        AtomicReference<CSJS2SBiddingBean.Resp> answer = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        CsjBiddingRequest.InstanceHolder.INSTANCE.requestBidding("csj-token:slot-1:3", "app-1", "slot-1",
                new Callback2<CSJS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(CSJS2SBiddingBean.Resp result) {
                        answer.set(result);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        failure.set(errorMessage == null ? "" : errorMessage);
                    }
                });
        long end = System.currentTimeMillis() + 10_000;
        while (failure.get() == null && answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(failure.get());
        assertNull(answer.get());
    }
}
