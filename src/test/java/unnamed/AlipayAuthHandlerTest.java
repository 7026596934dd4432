package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Alipay order as the program reaches it: the started application registers AlipayAuthHandler as the AdLoader2
 * service (ClassAliasRegistry -> ServiceLocator). Its pay path first checks that the Alipay SDK class is there by a
 * hidden (empty) class name, so Class.forName("") fails and the order ends unpaid with 501 before the SDK is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayAuthHandlerTest {

    @Test
    public void theRegisteredHandlerAnswersAnOrderUnpaid() throws Exception {
        AdLoader2 service = ServiceLocator.getInstance(AdLoader2.class);
        assertTrue(service instanceof AlipayAuthHandler);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownLatch done = new CountDownLatch(1);
        AtomicInteger code = new AtomicInteger();
        service.loadRewardAd(activity, "order-info", "biz", new LoadCallback2() {
            @Override
            public void onLoadSuccess() {
                code.set(0);
                done.countDown();
            }

            @Override
            public void onLoadError(int errorCode, String errorMessage) {
                code.set(errorCode);
                done.countDown();
            }
        });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(501, code.get());
    }
}
