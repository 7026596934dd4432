package unnamed;

import com.android.volley.Request;

/** A handle on a sent request: lets the caller cancel it. */
public final class RequestHandle {

    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle wrap(Request<?> request) {
        return new RequestHandle(request);
    }

    public static RequestHandle from(Request<?> request) {
        return wrap(request);
    }

    public static RequestHandle of(Request<?> request) {
        return wrap(request);
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    public boolean isCanceled() {
        return request == null || request.isCanceled();
    }
}
