/*
 * Extends ApplicationProvider with WeChat Open SDK callbacks for responses, messages, launching
 * actions, send results and auth requests.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WxCallbackListener extends ApplicationProvider {
    void onResponse(int i, BaseResp baseResp);

    void onShowMessage(WxAuthCallback wxAuthCallback);

    void launchAction(Context context, int i, WxAuthCallback wxAuthCallback);

    void onSendResult(int i, Profile profile);

    void sendAuthRequest(Context context, String str, AdListener2 adListener);
}
