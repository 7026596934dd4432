package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WxCallbackListener extends ApplicationProvider {
    void handleResult(int i, BaseResp baseResp);

    void handleWxBaseResp(WxAuthCallback wxAuthCallback);

    void launchWeChat(Context context, int i, WxAuthCallback wxAuthCallback);

    void onShowMessage(int i, Profile profile);

    void sendAuthResponse(Context context, String str, AdListener2 adListener);
}
