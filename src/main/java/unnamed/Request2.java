package unnamed;

import com.android.volley.Request;

/** A Volley request that hands its parsed result to one listener (the shape of Volley's StringRequest base). */
public abstract class Request2<T> extends Request<T> {

    private final Object lock = new Object();
    private Callbacks.Listener<T> listener;

    public Request2(int method, String url, Callbacks.Listener<T> listener, Callbacks.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public Request2(String url, Callbacks.Listener<T> listener, Callbacks.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    protected void deliverResponse(T response) {
        Callbacks.Listener<T> l;
        synchronized (lock) {
            l = listener;
        }
        if (l != null) {
            l.onResponse(response);
        }
    }
}
