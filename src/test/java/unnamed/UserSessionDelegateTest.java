package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The user info request behind the program's UserService (ClassMapper maps it to UserSessionDelegate, which the
 * started application's ServiceLocator creates; UserManager sends it through ApiRequests). Its URL is built from
 * hidden strings, so it fails; the rule that runs is the coalescing one: callers arriving while the request runs are
 * queued on it, every queued caller gets the one failure, the login callback hears it (and the start's own refresh,
 * which fails too), and the queue is empty afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionDelegateTest {

    @Test
    public void callersWaitingOnOneRequestAllGetItsFailureOnce() throws Exception {
        UserService service = ServiceLocator.getInstance(UserService.class);
        assertTrue(service instanceof UserSessionDelegate);

        List<VolleyError> first = new ArrayList<>();
        List<VolleyError> second = new ArrayList<>();
        List<String> login = new ArrayList<>();
        service.setLoginInfo(new LoginCallback2() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onError(String desc) {
                login.add(desc);
            }
        });
        Callbacks.SuccessListener<UserInfo> none = info -> {
            throw new AssertionError("no server answers this request");
        };
        service.fetchUserInfo(none, first::add);
        service.fetchUserInfo(none, second::add);
        long end = System.currentTimeMillis() + 10_000;
        while (second.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertTrue(first.get(0) == second.get(0));
        assertFalse(login.isEmpty());

        // the queue was emptied: a new caller starts a new request and gets its own failure
        List<VolleyError> third = new ArrayList<>();
        service.fetchUserInfo(none, third::add);
        end = System.currentTimeMillis() + 10_000;
        while (third.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, third.size());
        assertEquals(1, first.size());
    }
}
