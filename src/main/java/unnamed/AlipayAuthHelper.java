/*
 * Runs an Alipay authorization and reports the outcome through an AuthCallback. authorize asks
 * UserApiClient for user info; in the response it reads a data object and an encoded order string,
 * Base64-decodes and decompresses that string into UTF-8 text, and passes it to the Alipay SDK's
 * AuthTask.authV2. The returned map is wrapped in KeyValueConfig, whose status and result code
 * select onSuccess, onCancel or onError through the notify helpers, each of which ignores a null
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝授权工具类
 */
public class AlipayAuthHelper {
    private static final String authorize = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Status values are matched against getSessionId and result codes against getSchemeValue when
     * authorize classifies the authV2 outcome.
     */
    private static final String STATUS_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_CANCEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_FAILED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_CODE_ERROR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_CODE_OK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_CODE_PENDING = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_PENDING = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 通知成功
     */
    private static void notifySuccess(AuthCallback callback, AlipayAuthBean result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * 通知错误
     */
    private static void notifyError(AuthCallback callback, String errorMsg) {
        if (callback != null) {
            callback.onError(errorMsg);
        }
    }

    /**
     * 通知取消
     */
    private static void notifyCancel(AuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * 支付宝授权
     */
    public static void authorize(Activity activity, AuthCallback callback) {
        try {
            UserApiClient.getInstance().fetchUserInfo(response -> {
                JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing data object and an empty order string each end the handler with one
                // error notification before any SDK call.
                if (data == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                
                String orderStr = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String scheme = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                if (TextUtils.isEmpty(orderStr)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                
                // Base64.decode throws IllegalArgumentException on malformed input; such an
                // exception reaches the outer catch only if this handler runs before fetchUserInfo
                // returns.
                byte[] orderBytes = ByteCompressor.decompress(Base64.decode(orderStr, Base64.DEFAULT));
                orderStr = new String(orderBytes, StandardCharsets.UTF_8);
                
                // authV2 blocks until the user finishes the Alipay flow and returns its result
                // fields as a map; true asks the SDK to show its loading view.
                Map<String, String> result = new AuthTask(activity).authV2(orderStr, true);
                KeyValueConfig alipayResult = new KeyValueConfig(result, true);
                
                String resultStatus = alipayResult.getSessionId();
                
                // Success needs both the success status and the OK code, plus non-empty path and
                // host values to build the AlipayAuthBean; status is tested first, so a cancel
                // status with a pending code still reports onCancel.
                if (TextUtils.equals(resultStatus, STATUS_SUCCESS) && 
                        TextUtils.equals(alipayResult.getSchemeValue(), RESULT_CODE_OK)) {
                    if (!TextUtils.isEmpty(alipayResult.getPathValue()) && 
                            !TextUtils.isEmpty(alipayResult.getHostValue())) {
                        AlipayAuthBean authBean = new AlipayAuthBean(
                                alipayResult.getPathValue(),
                                alipayResult.getHostValue()
                        );
                        notifySuccess(callback, authBean);
                    } else {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (TextUtils.equals(resultStatus, STATUS_CANCEL)) {
                    notifyCancel(callback);
                } else if (TextUtils.equals(resultStatus, STATUS_FAILED)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(alipayResult.getSchemeValue(), RESULT_CODE_PENDING)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> {
                // Fetch failures pass the error's own message to onError.
                notifyError(callback, error.getMessage());
            });
            
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
