package unnamed;

import android.content.Context;

/** Binding (and unbinding) the account's third-party sign-in. */
public interface BindService {
    void bindPhone(Context context, ResultCallback callback);
}
