/*
 * Forwards onCodeReceived and onResp to the delegate last passed to setDelegate; calls made while
 * no delegate is set are dropped.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public class WeChatCallbackProxy implements WxAuthCallback {

    private WxAuthCallback delegate;

    public void setDelegate(WxAuthCallback callback) {
        this.delegate = callback;
    }

    @Override
    public void onCodeReceived(Profile profile) {
        if (delegate != null) {
            delegate.onCodeReceived(profile);
        }
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (delegate != null) {
            delegate.onResp(resp);
        }
    }

}
