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

    /** A listener that receives the parsed result of a request: {@code onSuccess(T)} as SuccessCallback. */
    public interface SuccessListener<T> extends SuccessCallback<T> {
        /** The untyped entry some listeners override and forward to {@code onSuccess}. */
        @SuppressWarnings("unchecked")
        default void onResult(Object response) {
            onSuccess((T) response);
        }
    }

    /** The response listener under its other name: {@code onResponse(T)} as Listener. */
    public interface ResponseListener<T> extends Listener<T> {
    }
}
