package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The user config request as the program makes it: ConfigManager.requestUserInfo sends ReportRequest's config call
 * through the project's Volley queue. Its URL is built from hidden strings (ReportRequest.getUrl ->
 * DeviceInfoBuilder2.buildSignedToken of empty parts: a bare timestamp), so no server can answer it; what runs is the
 * error path: one retry, then every waiting caller gets result code 500 and the request can be made again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private static void await(List<AdConfig> results, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void withoutNetworkTheCallerGetsTheOfflineCodeAtOnce() {
        // DeviceInfo2.isNetworkConnected asks getSystemService under a hidden (empty) name: no service, no network
        List<AdConfig> results = new ArrayList<>();
        ConfigManager.getInstance().requestUserInfo(results::add, true);
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).resultCode);
    }

    @Test
    public void aFailingConfigCallIsRetriedOnceThenAnswersEveryWaitingCallerWith500() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // the start's own user refresh fails first (nothing answers it) and switches off the config callers waiting then
        List<String> refresh = new ArrayList<>();
        ServiceLocator.getInstance(UserService.class).setLoginInfo(new LoginCallback2() {
            @Override
            public void onSuccess(com.talratra.guang.base.beans.UserInfo userInfo) {
            }

            @Override
            public void onError(String desc) {
                refresh.add(desc);
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; refresh.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<AdConfig> first = new ArrayList<>();
        List<AdConfig> second = new ArrayList<>();

        ConfigManager.getInstance().requestUserInfo(first::add, true);
        ConfigManager.getInstance().requestUserInfo(second::add, true);
        await(second, 1);

        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertEquals(500, first.get(0).resultCode);
        assertTrue(first.get(0) == second.get(0));

        // the failure counter stays spent and the request flag is cleared: a new request fails without a retry
        List<AdConfig> third = new ArrayList<>();
        ConfigManager.getInstance().requestUserInfo(third::add, true);
        await(third, 1);
        assertEquals(1, third.size());
        assertEquals(500, third.get(0).resultCode);
    }

    /** Two callers that ask for the config before it is ready are both answered when a failed login switches it off. */
    @Test
    public void everyCallerWaitingForTheConfigIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
        ConfigManager manager = ReflectionHelpers.callConstructor(ConfigManager.class);
        List<AdInfo3> first = new ArrayList<>();
        List<AdInfo3> second = new ArrayList<>();

        manager.requestConfig(0, first::add);
        manager.requestConfig(0, second::add);
        manager.setActive(false);

        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertEquals(-2, first.get(0).resultCode);
    }
}
