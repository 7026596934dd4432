package unnamed;

import org.json.JSONObject;

/** Posts a JSON body as it stands (no gzip) through the project's HTTP client. */
public final class PlainRequestSender {

    private PlainRequestSender() {
    }

    public static void send(String url, JSONObject json, Callbacks.SuccessListener<JSONObject> listener,
                            Callbacks.ErrorListener errorListener) {
        JsonHttpClient.enqueuePost(false, url, json, listener, errorListener);
    }
}
