package unnamed;

import android.content.Context;

/** Authorizing (and dropping the authorization of) an Alipay account. */
public interface AuthService {
    void authorize(Context context, AuthCallback callback);

    void logout(Context context, AuthCallback callback);
}
