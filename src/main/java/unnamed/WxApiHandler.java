/*
 * Brokers WeChat login and payment. launchAction registers a login callback in one of two lists,
 * chosen by mode, and then answers in one of three ways: from the stored user, with a failure
 * Profile, or by sending a WeChat auth request. Login results and non-payment responses go to
 * whichever callback the ResponseDispatcher returns for a type. The dispatcher shares the two
 * lists and the proxy built in the constructor. sendAuthRequest sends a payment request and keeps
 * its listener in one field until onResponse sees a type 5 response, which completes or fails that
 * listener once.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WxApiHandler extends ApplicationHolder implements WxCallbackListener {
    /**
     * Pending payment listener. It is set only just before a payment request is sent, and cleared
     * once onResponse reports to it or sending fails, so at most one is held at a time.
     */
    private AdListener2 callback;
    /**
     * Holds the callbacks that launchAction registers for any mode other than 1; the dispatcher
     * gets this same list object.
     */
    private final List<WxAuthCallback> defaultListeners;
    /**
     * Holds the callbacks registered for mode 1.
     */
    private final List<WxAuthCallback> secondaryListeners;
    /**
     * The dispatcher holds this same proxy instance, so when onShowMessage swaps the delegate, the
     * dispatcher sees the change without being rebuilt.
     */
    private WeChatCallbackProxy callbackRegistry;
    private final ResponseDispatcher dispatcher;

    /**
     * Maps 1 to 1 and every other value to 2, so 1 gives 1 while 0 or 5 give 2.
     */
    public static int toTypeCode(int originalType) {
        long currentTimeMillis = System.currentTimeMillis();
        int resultType;
        switch (originalType) {
            case 1:
                resultType = 1;
                break;
            default:
                resultType = 2;
                break;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultType;
    }

    public WxApiHandler() {
        // The lists and proxy are created before the dispatcher because the dispatcher receives
        // these references; later adds in launchAction are visible to it.
        this.defaultListeners = new ArrayList();
        this.secondaryListeners = new ArrayList();
        this.callbackRegistry = new WeChatCallbackProxy();
        this.dispatcher = new ResponseDispatcher(this.defaultListeners, this.secondaryListeners, this.callbackRegistry);
    }

    /**
     * Turns the stored UserInfo into a success Profile (level 0, against -1 on the failure paths)
     * and sends it through onSendResult under the caller's type.
     */
    private void loginWithUserInfo(int type, UserInfo userInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        Profile profile = new Profile();
        profile.setLevel(0);
        Profile.Endpoint endpoint = new Profile.Endpoint();
        // The endpoint carries the sex in port, the head image URL in scheme and the WeChat name
        // in username.
        endpoint.setPort(userInfo.getSex());
        endpoint.setScheme(userInfo.getHeadImgUrl());
        endpoint.setUsername(userInfo.getWeixinName());
        profile.setEndpoint(endpoint);
        // The access token, union id and open id go into title, address and phone respectively.
        profile.setTitle(userInfo.getAccessToken());
        profile.setAddress(userInfo.getWeixinUnionId());
        profile.setPhone(userInfo.getWeixinOpenId());
        profile.setActive(true);
        Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        onSendResult(type, profile);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(int type, BaseResp resp) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2;
        // The assignment inside the condition reads the pending payment listener; a type 5
        // response with no pending listener falls through to the dispatcher like any other
        // response.
        if (resp.getType() == 5 && (adListener2 = this.callback) != null) {
            String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            int code = resp.errCode;
            int errorCode = 0;
            // Maps errCode to listener codes: 0 means success, -2 gives 1 and -1 gives 2. Anything
            // else gives 3 with errStr when errStr is non-empty; for example, errCode -5 with
            // errStr "x" reports 3 and "x".
            switch (code) {
                case 0:
                    errorCode = 0;
                    break;
                case -2:
                    errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorCode = 1;
                    break;
                case -1:
                    errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorCode = 2;
                    break;
                default:
                    errorCode = 3;
                    errMsg = (resp.errStr == null || "".equals(resp.errStr)) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : resp.errStr;
                    break;
            }
            if (errorCode == 0) {
                this.callback.onComplete();
            } else {
                this.callback.onError(errorCode, errMsg);
            }
            // Cleared after one report so that a repeated response cannot reach the same listener
            // twice.
            this.callback = null;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732306L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Every other response is routed by its type to the callback the dispatcher returns.
        WxAuthCallback wxAuthCallback = this.dispatcher.getListener(type);
        wxAuthCallback.onResp(resp);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onShowMessage(WxAuthCallback onShowMessage) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only swaps the delegate on the shared proxy; both listener lists are left untouched.
        this.callbackRegistry.setDelegate(onShowMessage);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void launchAction(Context context, int mode, WxAuthCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Mode 1 goes to secondaryListeners and every other mode to defaultListeners. The callback
        // is added before any result is produced, so even the immediate answers below can reach
        // it.
        if (mode == 1) {
            this.secondaryListeners.add(callback);
        } else {
            this.defaultListeners.add(callback);
        }
        UserService userService = ServiceLocator.getInstance(UserService.class);
        // A user who is logged in but has null stored info falls through to the install check and
        // a fresh WeChat request.
        if (userService.isLoggedIn()) {
            UserInfo userInfo = userService.getUserInfo();
            if (userInfo != null) {
                // already logged in: answer with the locally stored user info
                loginWithUserInfo(mode, userInfo);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732306L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // If the required package is absent, the callback gets a level -1 Profile whose email
        // holds the message, which is also logged.
        if (!PackageUtils.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Profile profile = new Profile();
            profile.setLevel(-1);
            profile.setEmail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.warn(null, profile.getEmail());
            onSendResult(mode, profile);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732306L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Login uses the app id from the AppSdk settings, whereas payment uses the app id from the
        // payment JSON.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppSdk.getAppSettings().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
        req.state = StringDecoder.decode(new byte[]{}, new byte[]{});
        api.sendReq(req);
        // The mode is stored in the static WXEntryActivity.tempFrom after sending; because the
        // field is static, a second login started before the first result arrives overwrites it.
        WXEntryActivity.tempFrom = mode;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSendResult(int type, Profile profile) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null profile becomes a level -1 failure Profile, so listeners always receive a
        // non-null one.
        if (profile == null) {
            Profile profile2 = new Profile();
            profile2.setLevel(-1);
            profile2.setEmail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            profile = profile2;
        }
        WxAuthCallback wxAuthCallback = this.dispatcher.getListener(type);
        wxAuthCallback.onCodeReceived(profile);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendAuthRequest(Context context, String payInfoJson, AdListener2 callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The JSON is parsed before the install check, so it is parsed even when the request is
        // then refused.
        AppWXPayBean payBean = JSON.parseObject(payInfoJson, AppWXPayBean.class);
        if (!PackageUtils.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            callback.onError(2, str);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732306L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, payBean.appid, false);
        // Clients whose supported API level is below 570425345 are refused with code 2, the same
        // code as the missing-package case.
        if (api.getWXAppSupportAPI() < 570425345) {
            callback.onError(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732306L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stored before sending so that onResponse can find it when the result arrives.
        this.callback = callback;
        PayReq req = new PayReq();
        req.appId = payBean.appid;
        req.partnerId = payBean.partnerId;
        req.prepayId = payBean.prepayId;
        // packageValue is taken from the bean's replacePackage field.
        req.packageValue = payBean.replacePackage;
        req.nonceStr = payBean.nonceStr;
        req.timeStamp = payBean.timestamp;
        req.sign = payBean.sign;
        // If sendReq returns false, code 3 is reported at once and the listener is cleared, so no
        // later response is delivered to it.
        if (!api.sendReq(req)) {
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            this.callback.onError(3, str2);
            this.callback = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
