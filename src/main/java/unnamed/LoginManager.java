/*
 * Runs account flows by resolving an Activity from the given Context and passing it to third-party
 * auth helpers. Each flow first tries ActivityUtils.getActivityByContext and falls back to the top
 * of ActivityStack. If the context is null or neither source yields an Activity, it returns
 * without calling the callback. An AppHelper check guards authorize and login, and a refusal is
 * reported as a decoded message through callback.onError. loginWithWeChat wraps login and turns
 * cancel and error into LoginCallback.onError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public class LoginManager implements LoginService, AuthService, BindService {

    public static LoginManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private LoginManager() {
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and JVM class
     * initialization makes that happen only once across threads.
     */
    public static class InstanceHolder {
        private static final LoginManager INSTANCE = new LoginManager();

        private InstanceHolder() {
        }

        public static LoginManager getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public void authorize(Context context, final AuthCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // This runs only after an Activity is found, so a null context or a missing Activity ends
        // silently instead of through onError.
        if (!AppHelper.isBackgroundPopAllowed()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AlipayAuthHelper.authorize(activity, callback);
    }

    @Override
    public void logout(Context context, AuthCallback callback) {

    }

    @Override
    public void bindPhone(Context context, ResultCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // Unlike authorize and login, no AppHelper check runs before the helper is called.
        WeixinAuthHelper.deleteWeixinAuth(activity, callback);
    }


    @Override
    public void loginWithWeChat(String s, Context context, @Nullable final LoginCallback cb) {
        // Returns before onLoginStart, so a refused check leaves cb untouched; cb may be null
        // throughout.
        if (!AppHelper.isAutoStartAllowed(context)) return;

        if (cb != null) {
            cb.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }

        // If login returns early because it finds no Activity, none of these methods runs and cb
        // only ever sees onLoginStart; onSuccess only defers to the base listener.
        login(context, new LoginListener() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                super.onSuccess(accountInfo);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (cb != null) {
                    cb.onError();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (cb != null) {
                    cb.onError();
                }
            }
        });

    }

    @Override
    public void login(Context context, ResultCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        if (!AppHelper.isAutoStartAllowed(activity)) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeixinAuthHelper.fetchWeixinUserInfo(activity, callback);
    }
}
