package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A position's config request (the ad loader's Order) sent by AdPositionConfigManager through AdConfigClient's
 * protobuf request. AdConfigClient.getNewUrl builds its URL from hidden strings (a bare timestamp), so the request
 * fails and the fallback rule runs: the stored config of the position is delivered, marked as local and filled with
 * the order's product and position ids; without one, the order's listener gets the error.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPositionConfigManagerTest {

    private final AtomicReference<PositionConfigBean> delivered = new AtomicReference<>();
    private final AtomicReference<String> failed = new AtomicReference<>();

    private Order order(String position) {
        return Order.newBuilder().setAdUnit("product-1").setPositionKey(position).setRequestId("req-1")
                .setCallback(new PositionConfigListener() {
                    @Override
                    public void onSuccess(PositionConfigBean config) {
                        delivered.set(config);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        failed.set(errorCode + ":" + errorMsg);
                    }
                }).build();
    }

    private void fetchAndWait(Order order) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdPositionConfigManager.getInstance(app).fetchPosition(order);
        long end = System.currentTimeMillis() + 10_000;
        while (delivered.get() == null && failed.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aFailedRequestDeliversTheStoredConfigMarkedLocalWithTheOrdersIds() throws Exception {
        PositionConfigBean stored = new PositionConfigBean();
        stored.setIp("10.0.0.1");
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("CSJ");
        item.setAdId("csj-1");
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        stored.setAdConfig(items);
        AdPositionCache.savePositionConfig("pos-stored", stored);

        fetchAndWait(order("pos-stored"));

        assertNull(failed.get());
        PositionConfigBean config = delivered.get();
        assertNotNull(config);
        assertTrue(config.isLocalCacheConfig());
        assertNotNull(config.getUseLocalStgReason());
        assertEquals("pos-stored", config.getAdConfig().get(0).getAdPositionID());
        assertEquals("product-1", config.getAdConfig().get(0).getAdProductID());
    }

    @Test
    public void aFailedRequestWithoutAStoredConfigReportsTheErrorToTheOrder() throws Exception {
        fetchAndWait(order("pos-none"));

        assertNull(delivered.get());
        assertNotNull(failed.get());
    }
}
