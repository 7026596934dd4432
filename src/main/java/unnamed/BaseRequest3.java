package unnamed;

import com.android.volley.Request;

import java.nio.charset.StandardCharsets;

/**
 * A Volley request that posts a ready-made text body and hands the text it parsed to a listener (a success
 * listener or a response listener).
 */
public abstract class BaseRequest3<T> extends Request<T> {

    private final String requestBody;
    private Callbacks.SuccessListener<T> successListener;
    private Callbacks.ResponseListener<T> responseListener;

    public BaseRequest3(int method, String url, String requestBody, Callbacks.SuccessListener<T> listener,
                        Callbacks.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.successListener = listener;
    }

    public BaseRequest3(int method, String url, String requestBody, Callbacks.ResponseListener<T> listener,
                        Callbacks.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.responseListener = listener;
    }

    /** The path this request was made for (the url it was built with). */
    public String getPath() {
        return super.getUrl();
    }

    @Override
    public byte[] getBody() {
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    /** Method -1 (DEPRECATED_GET_OR_POST) posts this body too. */
    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    public void cancel() {
        super.cancel();
        successListener = null;
        responseListener = null;
    }

    @Override
    protected void deliverResponse(T response) {
        if (successListener != null) {
            successListener.onSuccess(response);
        } else if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }
}
