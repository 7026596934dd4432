/*
 * Turns an exception into a short toast and shows it on the main thread. A VolleyError picks a
 * message by subtype, with StarbabaServerError using its own message. Any other or null exception
 * uses the caller's default, and blank text falls back to a decoded generic message. The return
 * value only says whether the exception was a VolleyError, not whether a toast appeared.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.StarbabaServerError;

public class NetErrorToast {

    public static boolean showErrorToast(final Context context, Exception exception, String defaultMsg) {
        if (context == null) return false;
        boolean show = false;
        String s = defaultMsg;
        // Subtypes are tested top to bottom and the first match wins, so a subclass must stay
        // above any parent class it extends.
        if (exception != null && exception instanceof VolleyError) {
            show = true;
            if (exception instanceof StarbabaServerError) {
                StarbabaServerError error = (StarbabaServerError) exception;
                s = error.getMessage();
            } else if (exception instanceof TimeoutError) {
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (exception instanceof ServerError) {
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (exception instanceof ParseError) {
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (exception instanceof NetworkError) {
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (exception instanceof AuthFailureError) {
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // Covers a null message from getMessage, a null defaultMsg from the wrappers, and text
        // that is only whitespace.
        if (s == null || TextUtils.isEmpty(s.trim()))
            s = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String msg = s;

        // Off the main thread the toast is posted through DelayedRunner, so this method returns
        // before the toast shows.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            DelayedRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null)
                        ToastUtil.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return show;
    }

    public static boolean showErrorToastForObject(Context context, Object result) {
        // Anything that is not an Exception becomes null, so the generic message is shown and
        // false is returned.
        return showErrorToast(context, (result != null && result instanceof Exception) ? (Exception) result : null, null);
    }

    public static boolean showErrorToastForException(Context context, Exception error) {
        return showErrorToast(context, error, null);
    }
}
