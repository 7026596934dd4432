package com.syvetor.basis.componentprovider.account.other;

/** Listener of a sign-in: its start (by style), the account's bind info, its failure. */
public abstract class LoginCallback {

    public enum LOGIN_STYLE {
        WEIXIN, ALIPAY, PHONE
    }

    public void onLoginStart(LOGIN_STYLE style) {
    }

    public void onSuccess(unnamed.UserInfo2 userInfo) {
    }

    public void onError() {
    }

    public void onFailure(String message) {
    }
}
