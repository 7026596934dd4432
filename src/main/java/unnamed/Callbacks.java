package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The listener shapes the network code hands to its requests. The error and response listeners are Volley's own
 * (a request passes them straight to com.android.volley.Request); parsed results travel as Volley's Response.
 */
public final class Callbacks {

    private Callbacks() {
    }

    /** Volley's response listener: {@code onResponse(T)}. */
    public interface Listener<T> extends Response.Listener<T> {
    }

    /**
     * The error listener: {@code onError(VolleyError)}; it is also Volley's error listener, so a request can take it
     * as it stands ({@code onErrorResponse} hands the error to {@code onError}).
     */
    public interface ErrorListener extends Response.ErrorListener {
        void onError(VolleyError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onError(error);
        }
    }

    /** A listener that receives the parsed result of a request. */
    public interface SuccessListener<T> {
        void onSuccess(T response);

        /** The untyped entry some listeners override and forward to {@code onSuccess}. */
        @SuppressWarnings("unchecked")
        default void onResult(Object response) {
            onSuccess((T) response);
        }
    }

    /** A listener that receives the response of a request. */
    public interface ResponseListener<T> {
        void onResponse(T response);
    }
}
