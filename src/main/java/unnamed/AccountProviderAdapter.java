package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The hub's account and auth roles over the tree's classes: sign-in through LoginManager (AuthRepository), the bind
 * over the user service (UserSessionDelegate.updateProfile) and UserApiClient.uploadUserInfo, the bind info and the
 * auth from AuthRepository, the user and its token from the user service.
 */
public class AccountProviderAdapter implements ComponentManager.AccountProvider, ComponentManager.UserAuthService {

    private static UserService userService() {
        return ServiceLocator.getInstance(UserService.class);
    }

    @Override
    public void login(Context context, ResultCallback callback) {
        AuthRepository.getInstance().loginWithProvider(context, callback);
    }

    @Override
    public String getToken() {
        return ComponentManager.ComponentRegistry.getInstance().getUserProvider().getToken();
    }

    @Override
    public String getBoundId() {
        UserInfo2 profile = AuthRepository.getInstance().getUserProfile();
        return profile == null || profile.bindId == null ? "" : profile.bindId;
    }

    @Override
    public void requestUserInfo(UserInfoListener listener, boolean force) {
        userService().fetchUserInfo(listener::onSuccess, error -> listener.onError(error.getMessage()));
    }

    @Override
    public void bindAccount(AccountInfo accountInfo, Function1<Boolean, Unit> onSuccess, Function1<VolleyError, Unit> onError) {
        userService().updateProfile(accountInfo.openId, accountInfo.unionId, accountInfo.accessToken, accountInfo.nickname);
        // the sign-in answer's picture and sex (WeixinAuthHelper, Java fields) under the names the upload sends
        accountInfo.avatar = accountInfo.headImgUrl;
        accountInfo.gender = accountInfo.sex;
        try {
            UserApiClient.getInstance().uploadUserInfo(accountInfo, response -> onSuccess.invoke(true), onError::invoke);
        } catch (Exception e) {
            onError.invoke(new VolleyError(e));
        }
    }

    @Override
    public void fetchBindInfo(BindInfoCallback callback, boolean ignoreCache) {
        UserInfo2 profile = ignoreCache ? null : AuthRepository.getInstance().getUserProfile();
        if (profile != null) {
            callback.onSuccess(profile);
            return;
        }
        AuthRepository.getInstance().requestLogin(new LoginCallback() {
            @Override
            public void onSuccess(UserInfo2 userInfo) {
                callback.onSuccess(userInfo);
            }

            @Override
            public void onFailure(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public AuthInfo getUserInfo() {
        return AuthRepository.getInstance().getAuthInfo();
    }

    @Override
    public String getUserId() {
        AuthInfo info = getUserInfo();
        return info == null || info.id == null ? "" : info.id;
    }
}
