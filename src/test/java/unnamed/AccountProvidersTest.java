package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.base.beans.UserInfo;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The account and user providers MainApplication registers: a sign-in goes through LoginManager to WeChat (the
 * Umeng stand-in cancels unless the test answers it), a bind builds its backend request (the debug server setting
 * points at a socket here), and a user refresh asks the user service (UserSessionDelegate), whose request
 * URL is a hidden string, so its listeners hear a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountProvidersTest {

    private final ComponentManager.ComponentRegistry registry = ComponentManager.ComponentRegistry.getInstance();

    @Before
    public void setUp() {
        DebugConfig.setDebug(true);
    }

    @After
    public void tearDown() {
        PreferenceStore.getInstance().setStoredValue("");
        DebugConfig.setDebug(false);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aSignInReachesWeChatThroughLoginManager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onError(String message) {
                events.add("error");
            }

            @Override
            public void onSuccess(AccountInfo accountInfo) {
                events.add(accountInfo.openId);
            }
        };
        registry.getAccountProvider().login(activity, callback);
        // the info's keys are hidden strings ("")
        UMShareAPI.signInNext(Collections.singletonMap("", "wx-1"));
        registry.getAccountProvider().login(activity, callback);

        assertEquals(java.util.Arrays.asList("cancel", "wx-1"), events);
    }

    /**
     * The bind's backend request ends before it is sent: the upload's device info reads the API level from the one
     * hidden settings key, which holds the debug server's address (DeviceInfoBuilder.getApiLevel), and the caller's
     * error path gets the failure.
     */
    @Test
    public void aBindEndsBuildingTheBackendRequestAndTheCallerGetsTheError() throws Exception {
        try (LocalHttpServer server = new LocalHttpServer()) {
            PreferenceStore.getInstance().setStoredValue(server.baseUrl());
            List<Object> answers = new ArrayList<>();
            registry.getAccountProvider().bindAccount(new AccountInfo(), ok -> {
                answers.add(ok);
                return kotlin.Unit.INSTANCE;
            }, error -> {
                answers.add(error);
                return kotlin.Unit.INSTANCE;
            });

            assertEquals(1, answers.size());
            assertTrue(((VolleyError) answers.get(0)).getCause() instanceof NumberFormatException);
            assertEquals(0, server.waiting());
        }
    }

    @Test
    public void aUserRefreshAsksTheUserService() throws Exception {
        List<String> heard = new ArrayList<>();
        ServiceLocator.getInstance(UserService.class).setLoginInfo(new LoginCallback2() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                heard.add("user");
            }

            @Override
            public void onError(String desc) {
                heard.add("error");
            }
        });
        registry.getUserProvider().refreshUserInfo();
        waitFor(() -> !heard.isEmpty());

        assertEquals("error", heard.get(0));
        assertEquals("", registry.getUserProvider().getUserId());
    }
}
