package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/** Signing in with WeChat. */
public interface LoginService {
    void loginWithWeChat(String source, Context context, @Nullable LoginCallback callback);

    void login(Context context, ResultCallback callback);
}
