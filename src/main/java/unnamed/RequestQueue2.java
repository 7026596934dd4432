package unnamed;

import com.android.volley.Request;

/** The app's default Volley queue, reached statically. */
public final class RequestQueue2 {

    private RequestQueue2() {
    }

    public static <T> Request<T> add(Request<T> request) {
        return VolleyQueues.getDefaultQueue(AppHelper.getApplication()).add(request);
    }
}
