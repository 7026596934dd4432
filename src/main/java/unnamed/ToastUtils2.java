/*
 * Turns an error into a short toast message and reports whether the error was a Volley error.
 * showNetworkError picks the text: a Volley error replaces the caller's reason with a message
 * chosen by its subtype, any other error keeps the given reason, and a blank result falls back to
 * the generic network-error string. The toast is shown directly on the main thread and posted to
 * it from any other thread. showError and showException both forward to it with a null reason, so
 * for non-Volley errors they show the generic message.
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
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

public class ToastUtils2 {
    /**
     * Returns true only when error is a Volley error. A null context returns false and shows
     * nothing.
     */
    public static boolean showNetworkError(final Context context, Exception error, String reason) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732852L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean isNetError = false;
        if (error != null && error instanceof VolleyError) {
            // The first matching branch wins. YGServerError uses the exception's own message,
            // which may be null or blank and then falls through to the generic text below.
            if (error instanceof YGServerError) {
                reason = error.getMessage();
            } else if (error instanceof TimeoutError) {
                reason = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (error instanceof ServerError) {
                reason = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (error instanceof ParseError) {
                reason = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (error instanceof NetworkError) {
                // Network errors, auth failures and any other Volley error all get the same
                // generic network-error text.
                reason = context.getString(R.string.yg_sdk_net_work_error);
            } else if (error instanceof AuthFailureError) {
                reason = context.getString(R.string.yg_sdk_net_work_error);
            } else {
                reason = context.getString(R.string.yg_sdk_net_work_error);
            }
            isNetError = true;
        }

        // Catches a null caller reason and a null or whitespace-only server message. For example,
        // a reason of "  " trims to empty and is replaced by the generic string.
        if (reason == null || TextUtils.isEmpty(reason.trim())) {
            reason = context.getString(R.string.yg_sdk_net_work_error);
        }

        // Shown at once when already on the main looper. Otherwise the final text is copied into a
        // final local and the toast is posted to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.makeToast(context, reason, Toast.LENGTH_SHORT).show();
        } else {
            final String text = reason;
            // The method returns before the posted toast appears, so its return value says nothing
            // about whether the toast was shown.
            ThreadUtils2.postToMain(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    if (context != null) {
                        ToastUtil.makeToast(context, text, Toast.LENGTH_SHORT).show();
                    }
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1706065732852L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732852L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNetError;
    }

    public static boolean showError(Context context, Object error) {
        long startTime = System.currentTimeMillis();
        Exception e = null;
        // Any object that is not an Exception, null included, becomes a null exception, which
        // yields false and the generic message.
        if (null != error && error instanceof Exception) {
            e = (Exception) error;
        }
        boolean isNetError = showNetworkError(context, e, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732852L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNetError;
    }

    public static boolean showException(Context context, Exception error) {
        long startTime = System.currentTimeMillis();
        boolean isNetError = showNetworkError(context, error, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732852L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNetError;
    }
}
