/*
 * Wraps the Umeng share SDK for WeChat: one call removes the app's WeChat authorization, and the
 * other fetches the user's profile into an AccountInfo. Both translate the SDK listener into the
 * caller's ResultCallback, mapping completion, error and cancel to onSuccess, onError and
 * onCancel. A null callback is allowed; the SDK call still runs and its outcome is dropped.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinAuthHelper {
    public static void deleteWeixinAuth(Activity activity, ResultCallback callback) {
        // Success carries no data, and the error message is a decoded text only, so the SDK's
        // error code and throwable are not passed on.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    public static void fetchWeixinUserInfo(Activity activity, ResultCallback callback) {
        // The same Activity is used both to get the SDK instance and as the host for the request.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Each field is read from the result map by a decoded key; a key the map lacks
                // leaves that field null rather than failing.
                if (callback != null) {
                    AccountInfo info = new AccountInfo();
                    info.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.nickname = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.headImgUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.sex = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.city = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.province = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.country = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.language = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.unionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.accessToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.refreshToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // The message is decoded text, then the SDK error code, then more decoded
                    // text, then the throwable's message, or an empty string when there is no
                    // throwable.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }
}
