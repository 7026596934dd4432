package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Signing in with WeChat through the Umeng share stand-in (which answers "cancelled"). (Alipay's authorization first
 * fetches its order from the backend; in debug mode that ends in DeviceInfoBuilder.getApiLevel, which parses the
 * debug server's address as the API level because both settings are stored under the same hidden key.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    private Activity activity;

    @Before
    public void setUp() {
        DebugConfig.setDebug(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        DebugConfig.setDebug(false);
    }

    @Test
    public void weChatSignInThatTheUserCancelsEndsInTheCallersError() {
        List<String> events = new ArrayList<>();
        LoginManager.getInstance().loginWithWeChat("", activity, new LoginCallback() {
            @Override
            public void onLoginStart(LOGIN_STYLE style) {
                events.add("start " + style);
            }

            @Override
            public void onError() {
                events.add("error");
            }
        });
        assertEquals(2, events.size());
        assertEquals("start WEIXIN", events.get(0));
        assertEquals("error", events.get(1));
    }
}
