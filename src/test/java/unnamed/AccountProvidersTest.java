package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The account and user providers MainApplication registers: a sign-in goes through LoginManager to WeChat (the
 * Umeng stand-in cancels unless the test answers it), a bind posts its backend request (the app's prefix points at a
 * socket here), and a user refresh asks the user service (UserSessionDelegate), whose request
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
     * A bind posts its backend request to the app's prefix (outside debug mode the host's launch configuration, pointed
     * at a socket here) and the caller's error side gets the answer (none counts as success: JsonBodyRequest reads its
     * code and sub-code under one hidden key). In debug mode it ends sooner, building the request: the device info
     * reads the API level from the one hidden settings key, which holds the debug server's address
     * (DeviceInfoBuilder.getApiLevel).
     */
    @Test
    public void aBindPostsItsBackendRequestAndTheCallerGetsTheAnswer() throws Exception {
        DebugConfig.setDebug(false);
        // the device info asks for the window service by its hidden (empty) name
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE));
        try (LocalHttpServer server = new LocalHttpServer()) {
            server.answer(200, "{}");
            AppSdk.getConfig().baseUrlPrefix = server.baseUrl();
            List<Object> answers = new ArrayList<>();
            AccountInfo info = new AccountInfo(); // the sign-in answer's picture and sex (WeixinAuthHelper)
            info.headImgUrl = "head-1";
            info.sex = "1";
            registry.getAccountProvider().bindAccount(info, ok -> {
                answers.add(ok);
                return kotlin.Unit.INSTANCE;
            }, error -> {
                answers.add(error);
                return kotlin.Unit.INSTANCE;
            });

            LocalHttpServer.Recorded request = server.take();
            assertEquals("POST", request.method);
            assertTrue(request.raw.length > 0);
            // the body's keys are hidden (""): its values overwrite one another (it reads {"":{}}), so the fields the upload sent are read on the info
            assertEquals(java.util.Arrays.asList("head-1", "1"), java.util.Arrays.asList(info.avatar, info.gender));
            waitFor(() -> !answers.isEmpty());
            assertTrue(answers.get(0) instanceof VolleyError);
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
