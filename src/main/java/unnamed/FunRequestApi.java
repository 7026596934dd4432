/*
 * Sends requests to the backend through the inherited request builder. postRequest builds the URL
 * with getUrl from two decoded path parts and sends jsonObject as the parameters. It routes the
 * response to the success listener and failures to the error listener. getFunName supplies this
 * API's decoded function name to the base class.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class FunRequestApi extends BaseApi {

    private final String urlPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public FunRequestApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long sl20894XX = System.currentTimeMillis();

        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});

        long sl20897XX = System.currentTimeMillis() - sl20894XX;
        if(sl20897XX > 1706065732797L){
            System.out.println(sl20897XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;

    }

    public void postRequest(@NonNull JSONObject jsonObject, Callbacks.ResponseListener<JSONObject> success, Callbacks.ErrorListener error) {
        long sl20894XX = System.currentTimeMillis();

        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // success::onResponse is evaluated right here, so a null success listener throws
        // NullPointerException before the request is built. The error listener is passed through
        // unchanged.
        requestBuilder().url(url).params(jsonObject).success(success::onResponse).fail(error).method(1).build();

        long sl20897XX = System.currentTimeMillis() - sl20894XX;
        if(sl20897XX > 1706065732797L){
            System.out.println(sl20897XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void reportEvent(int eventType, String param1, String param2,String param3,String param4, Callbacks.ResponseListener<JSONObject> success, Callbacks.ErrorListener error) {
        long sl20894XX = System.currentTimeMillis();

        long sl20897XX = System.currentTimeMillis() - sl20894XX;
        if(sl20897XX > 1706065732797L){
            System.out.println(sl20897XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
