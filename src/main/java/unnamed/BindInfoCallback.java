package unnamed;

/** Answers a request for the device's bind info. */
public interface BindInfoCallback {
    void onSuccess(UserInfo2 userInfo);

    void onError(String error);
}
