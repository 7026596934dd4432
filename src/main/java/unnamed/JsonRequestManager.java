/*
 * Lazily creates one shared JsonRequestManager that forwards JSON objects to a
 * CommerceRequestSender built from AppSdk's application. getInstance uses double-checked locking
 * on a volatile field, so the sender is created once, on the first call, and the application must
 * be available by then. postJson and postJsonDeferred pass the caller's listeners, swapping in
 * no-ops for null ones, and differ only in which sender method they call. sendJsonTo always uses
 * its own empty listeners, so its outcome is never reported back. Every method and listener wraps
 * its body in the same elapsed-time check.
 */
package unnamed;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class JsonRequestManager {
    /**
     * volatile lets threads that read the field outside the synchronized block see a fully
     * constructed instance.
     */
    private static volatile JsonRequestManager instance;
    /**
     * Initialized during construction, so it binds to whatever AppSdk.getApplication returns at
     * the first getInstance call and is never replaced afterwards.
     */
    private CommerceRequestSender requestQueue = new CommerceRequestSender(AppSdk.getApplication());

    private JsonRequestManager() {
    }

    public static JsonRequestManager getInstance() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        try {
            // The outer check avoids locking once the instance exists. The inner check, under the
            // class lock, stops two racing threads from each creating an instance.
            if (instance == null) {
                synchronized (JsonRequestManager.class) {
                    if (instance == null) {
                        instance = new JsonRequestManager();
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
            if (elapsed > 1706065732711L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    public void postJson(JSONObject jSONObject, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        try {
            // Missing listeners are replaced by no-op ones
            if (successListener == null) {
                // With these no-op lambdas, sendWrappedRequest never receives a null listener, and
                // responses for callers who passed null are discarded.
                successListener = response -> {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (elapsed > 1706065732711L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                };
            }
            if (errorListener == null) {
                errorListener = volleyError -> {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (elapsed > 1706065732711L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                };
            }
            // The timing check in finally still runs if sending throws, and the exception is not
            // caught, so it propagates to the caller.
            this.requestQueue.sendWrappedRequest(jSONObject, successListener, errorListener);
        } finally {
            long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
            if (elapsed > 1706065732711L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * Sends jSONObject to the str target with listeners whose bodies are empty. Both success and
     * error are dropped, so the caller has no way to learn the result.
     */
    public void sendJsonTo(String str, JSONObject jSONObject) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        try {
            this.requestQueue.sendRequestWithParams(str, jSONObject, new Callbacks.SuccessListener<JSONObject>() {
                @Override // unnamed.Callbacks.SuccessListener
                public void onSuccess(JSONObject jSONObject2) {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    // The try block is empty, so only the timing check in finally executes when a
                    // response arrives.
                    try {
                    } finally {
                        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis2;
                        if (elapsed > 1706065732711L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }
                }
            }, new Callbacks.ErrorListener() {
                @Override // unnamed.Callbacks.ErrorListener
                public void onError(VolleyError volleyError) {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    // Errors are likewise consumed here, with only the timing check running.
                    try {
                    } finally {
                        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis2;
                        if (elapsed > 1706065732711L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }
                }
            });
        } finally {
            long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
            if (elapsed > 1706065732711L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * Applies the same null-listener substitution as postJson but routes through sendRequest
     * instead of sendWrappedRequest. How the two sender methods differ is determined by
     * CommerceRequestSender.
     */
    public void postJsonDeferred(JSONObject jSONObject, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        try {
            // Missing listeners are replaced by no-op ones
            if (successListener == null) {
                successListener = response -> {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (elapsed > 1706065732711L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                };
            }
            if (errorListener == null) {
                errorListener = volleyError -> {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (elapsed > 1706065732711L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                };
            }
            // The listeners handed over here are guaranteed non-null by the two checks above.
            this.requestQueue.sendRequest(jSONObject, successListener, errorListener);
        } finally {
            long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
            if (elapsed > 1706065732711L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }
}
