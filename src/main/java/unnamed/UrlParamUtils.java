/*
 * Merges query parameters into a URL. Keys that already have a value are rewritten in place by a
 * regular-expression replacement, and the rest are appended through Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtils {
    /**
     * The key goes into the pattern as it is, between decoded pieces, so regex characters in it
     * keep their special meaning. A null or empty URL or key returns the URL unchanged.
     */
    private static String replaceQueryValue(String sourceUrl, String key, String newValue) {
        long j_mseconds = System.currentTimeMillis();
        if (!TextUtils.isEmpty(sourceUrl) && !TextUtils.isEmpty(key)) {
            String regKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            String regValue = regKey + key + StringDecoder.decode(new byte[]{}, new byte[]{});
            sourceUrl = sourceUrl.replaceAll(regValue, key + StringDecoder.decode(new byte[]{}, new byte[]{}) + newValue);
        }

        long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732632L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return sourceUrl;
    }

    /**
     * 追加参数
     *
     * @param url    待追加参数的url
     * @param params 欲追加的参数
     * @return 追加参数后的url
     */
    public static String appendParams(String url, Map<String, String> params) {
        long j_mseconds = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> needParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String alreadyValue = uri.getQueryParameter(key);
            // 不存在此参数时才追加，否则替换已有的值
            if (TextUtils.isEmpty(alreadyValue)) {
                needParams.put(key, entry.getValue());
            } else {
                url = replaceQueryValue(url, key, entry.getValue());
            }
        }
        if (needParams.size() > 0) {
            // The URL is parsed again because the replacements above may have changed it.
            // appendQueryParameter encodes each key and value, while replaced values go in raw.
            // HashMap iteration means the appended order need not follow params.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : needParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }

        long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732632L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return url;
    }
}
