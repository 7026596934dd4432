/*
 * Handles the server reply to InnerBuyManager.pay. It persists the returned expiry, decrypts the
 * returned config, then starts either the WxCallbackListener flow (type 1) or the reward-ad flow
 * (type 2); their callbacks read this handler's fields to finish. Any other type starts nothing
 * and fires no callback.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONObject;

// 处理支付下单响应
public class PayResponseHandler implements Callbacks.SuccessListener<JSONObject> {
    final InnerBuyManager manager;
    final ResultCallback16 errorCallback;
    final int payType;
    final SuccessCallback successCallback;
    final Activity activity;

    public PayResponseHandler(InnerBuyManager manager, ResultCallback16 errorCallback, int payType, SuccessCallback successCallback, Activity activity) {
        this.manager = manager;
        this.errorCallback = errorCallback;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response == null) {
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // Missing fields read as an empty string or 0, and an expiry of 0 is still persisted.
        final String deviceToken = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String encodedConfig = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long expireTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Persisted before decrypting, so the expiry survives a later failure.
        manager.persistExpireTime(expireTime);
        try {
            String decodedConfig = CodecUtil2.decrypt(encodedConfig);
            if (payType == 1) {
                ServiceLocator.getInstance(WxCallbackListener.class).sendAuthRequest(manager.getApplication(), decodedConfig, new PayFlowCallbackB(this, deviceToken));
            } else if (payType == 2) {
                ServiceLocator.getInstance(AdLoader2.class).loadRewardAd(activity, decodedConfig, deviceToken, new PayFlowCallbackA(this, deviceToken));
            }
        } catch (Exception e) {
            // Exceptions from decrypt, or thrown while starting either flow, become code -1.
            AdReporter2.logErrorCode(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
