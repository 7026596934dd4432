/*
 * Defines user account operations: fetching and updating user info through success and error
 * listener pairs, login and logout state, token and server time, VIP status, and JSON GET and POST
 * requests reported through the same listeners. It extends ApplicationProvider, so implementers
 * must also supply that interface's members.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public interface UserService extends ApplicationProvider {
    void fetchUserInfo(Callbacks.SuccessListener<UserInfo> successlistener, Callbacks.ErrorListener errorlistener);

    void setLoginInfo(LoginCallback2 loginCallback2);

    long getSyncTime();

    void postJson(String url, Callbacks.SuccessListener<JSONObject> successlistener, Callbacks.ErrorListener errorlistener);

    void logout();

    boolean isLoggedIn();

    void updateUserInfo(Profile profile, Callbacks.SuccessListener<UserInfo> successlistener, Callbacks.ErrorListener errorlistener);

    UserInfo getUserInfo();

    void getJson(String url, Callbacks.SuccessListener<JSONObject> successlistener, Callbacks.ErrorListener errorlistener);

    boolean isVipUser();

    void setServerTime(long serverTime);

    void setToken(String token);

    long getUserId();

    void updateProfile(String first, String second, String third, String fourth);
}
