package unnamed;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public interface UserService extends ApplicationProvider {
    void fetchUserInfo(RequestListeners.SuccessListener<UserInfo> successlistener, RequestListeners.ErrorListener errorlistener);

    void setLoginInfo(LoginCallback2 loginCallback2);

    long getSyncTime();

    void postJson(String url, RequestListeners.SuccessListener<JSONObject> successlistener, RequestListeners.ErrorListener errorlistener);

    void logout();

    boolean isLoggedIn();

    void updateUserInfo(Profile profile, RequestListeners.SuccessListener<UserInfo> successlistener, RequestListeners.ErrorListener errorlistener);

    UserInfo getUserInfo();

    void getJson(String url, RequestListeners.SuccessListener<JSONObject> successlistener, RequestListeners.ErrorListener errorlistener);

    boolean isVipUser();

    void setServerTime(long serverTime);

    void setToken(String token);

    long getUserId();

    void updateProfile(String first, String second, String third, String fourth);
}
