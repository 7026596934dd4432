package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A membership order as the program reaches it: the started application registers InnerBuyProxy as the InfoService
 * (ClassAliasRegistry -> ServiceLocator), which hands the order to InnerBuyManager. The order's backend host is a
 * hidden string (DeviceInfoBuilder2.getOperatorName, ""), so the post fails before any socket is opened and the order
 * answers unpaid on the error callback, with no order id.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyProxyTest {

    @Test
    public void anOrderThroughTheRegisteredProxyAnswersUnpaid() throws Exception {
        InfoService service = ServiceLocator.getInstance(InfoService.class);
        assertTrue(service instanceof InnerBuyProxy);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<FunctionInnerBuy.PayResult> paid = new AtomicReference<>();
        AtomicReference<ErrorResult> error = new AtomicReference<>();
        service.pay(activity, 1, new FunctionInnerBuy.PayRequest("vip-month", 1, ""), paid::set, error::set);
        long end = System.currentTimeMillis() + 10_000;
        while (paid.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNull(paid.get());
        assertNotNull(error.get());
    }
}
