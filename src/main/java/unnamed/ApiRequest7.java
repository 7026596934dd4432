/*
 * Sends one string to a server endpoint through the BaseApi request builder, choosing the host by
 * the SDK's privacy state. postData wraps the string in a JSON object under a single key and
 * issues the request, and the outcome reaches the caller only through the success and error
 * listeners.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class ApiRequest7 extends BaseApi {

    public ApiRequest7(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHost() {
        // A privacy state of 0 selects the first host, and any other value selects the second.
        if (AppSdk.getPrivacyState() == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public void postData(String data, Callbacks.SuccessListener<JSONObject> success, Callbacks.ErrorListener error) {
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            int method = 1;
            requestBuilder()
                    .url(url)
                    .params(params)
                    .success(success)
                    .fail(error)
                    .method(method)
                    .build()
                    .request();
        } catch (Exception e) {
            // Any failure while building the params or the request is only printed here, and this
            // catch does not call the error listener.
            e.printStackTrace();
        }
    }
}
