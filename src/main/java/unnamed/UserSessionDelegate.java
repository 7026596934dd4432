/*
 * Implements UserService by forwarding each call to a UserManager that setApplication creates from
 * the Application. setApplication must therefore run before any other method; otherwise the
 * delegate field is still null and the call throws NullPointerException. The request-style methods
 * hand their success and error listeners to the manager unchanged and return at once, so results
 * arrive only through those listeners. Every method wraps its forwarding in a timing check that
 * prints the elapsed milliseconds with a decoded suffix when they exceed a fixed constant.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public class UserSessionDelegate extends ApplicationHolder implements UserService {

    /**
     * Replaced on each call to setApplication; callbacks registered through setLoginInfo stay with
     * the manager that was current at that time, so calling setApplication again leaves them on
     * the old instance.
     */
    private UserManager delegate;

    /**
     * The base class's setApplication runs first, then a new UserManager is built from the same
     * Application.
     */
    @Override
    public void setApplication(Application context) {
        long stamp_func = System.currentTimeMillis();
        super.setApplication(context);
        delegate = new UserManager(context);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the token string to the manager unchanged; no null or empty check happens here.
     */
    @Override
    public void setToken(String backToken) {
        long stamp_func = System.currentTimeMillis();
        delegate.bindAliUserId(backToken);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getUserId() {
        long stamp_func = System.currentTimeMillis();
        long userId = delegate.getServerTime();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    /**
     * The value is passed through unchanged to the manager's setServerTime.
     */
    @Override
    public void setServerTime(long serverTime) {
        long stamp_func = System.currentTimeMillis();
        delegate.setServerTime(serverTime);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getSyncTime() {
        long stamp_func = System.currentTimeMillis();
        long syncTime = delegate.getCtime();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return syncTime;
    }

    @Override
    public void logout() {
        long stamp_func = System.currentTimeMillis();
        delegate.retryCachedLogin();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns as soon as both listeners are handed to the manager; the UserInfo or the error
     * arrives later through them.
     */
    @Override
    public void fetchUserInfo(Callbacks.SuccessListener<UserInfo> userInfoSuccessListener, Callbacks.ErrorListener errorListener) {
        long stamp_func = System.currentTimeMillis();
        delegate.requestLogin(userInfoSuccessListener, errorListener);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Profile object and both listeners are forwarded unchanged; the outcome is reported only
     * through the listeners.
     */
    @Override
    public void updateUserInfo(Profile obj, Callbacks.SuccessListener<UserInfo> userInfoSuccessListener, Callbacks.ErrorListener errorListener) {
        long stamp_func = System.currentTimeMillis();
        delegate.submitInfo(obj, userInfoSuccessListener, errorListener);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * jsonContent is forwarded as a string; the parsed JSONObject result goes to listener and
     * failures go to errorListener.
     */
    @Override
    public void postJson(String jsonContent, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long stamp_func = System.currentTimeMillis();
        delegate.postData(jsonContent, listener, errorListener);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getJson(String jsonContent, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long stamp_func = System.currentTimeMillis();
        delegate.postWithToken(jsonContent, listener, errorListener);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All four strings reach the manager in the same order they arrive; nothing is validated or
     * trimmed here.
     */
    @Override
    public void updateProfile(String syncId, String type, String wxToken, String nickName) {
        long stamp_func = System.currentTimeMillis();
        delegate.bindWeixin(syncId, type, wxToken, nickName);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the manager's UserInfo object as is; this method makes no copy and supplies no
     * default.
     */
    @Override
    public UserInfo getUserInfo() {
        long stamp_func = System.currentTimeMillis();
        UserInfo info = delegate.getUserInfo();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public boolean isLoggedIn() {
        long stamp_func = System.currentTimeMillis();
        boolean loggedIn = delegate.isWeixinBound();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loggedIn;
    }

    @Override
    public boolean isVipUser() {
        long stamp_func = System.currentTimeMillis();
        boolean vipUser = delegate.isAliBound();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vipUser;
    }

    /**
     * The callback is registered with the manager rather than stored here, so it is tied to the
     * delegate instance current at the time of the call.
     */
    @Override
    public void setLoginInfo(LoginCallback2 loginCallback2) {
        long stamp_func = System.currentTimeMillis();
        delegate.addUserCallback(loginCallback2);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732678L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
