/*
 * Receives the results of an authorization flow: a profile, user info, or the raw SDK response.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public interface WxAuthCallback {
    void onCodeReceived(Profile profile);

    void onUserInfo(UserInfo userInfo);

    void onResp(BaseResp baseResp);
}
