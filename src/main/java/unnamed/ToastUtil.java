/*
 * Shows toasts through one shared Toast that is created on first use and then reused, with later
 * messages setting new text on it. Display runs on the main thread through ThreadUtils2.runOnMain.
 * The toast is created from the application context and, only on API level 25, is passed to
 * ToastCompat.hookHandler. makeToast builds separate toasts that are not shared but get the same
 * API 25 handling, and cancel hides the shared toast if there is one.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtil {
    /**
     * The shared toast, which stays null until the first show call creates it, unless
     * setCurrentToast assigns one earlier.
     */
    private static Toast currentToast;

    public static void showToast(final Context context, final String message) {
        long start = System.currentTimeMillis();
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // Creation is double-checked under the class lock so that only one shared toast is
                // made; once it exists, later calls skip the lock.
                if (getCurrentToast() == null) {
                    synchronized (ToastUtil.class) {
                        if (getCurrentToast() == null) {
                            // The application context keeps the shared toast from holding the
                            // calling Activity, and the duration set here stays fixed for every
                            // later message.
                            setCurrentToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                            // Only API level 25 gets the ToastCompat handler hook; on other levels
                            // the toast is used as it is.
                            if (Build.VERSION.SDK_INT == 25) {
                                ToastCompat.hookHandler(getCurrentToast());
                            }
                        }
                    }
                }
                getCurrentToast().setText(message);
                getCurrentToast().show();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732879L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732879L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void showToastWithLength(final Context context, final String message, final boolean isLengthLong) {
        long start = System.currentTimeMillis();
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                if (getCurrentToast() == null) {
                    synchronized (ToastUtil.class) {
                        if (getCurrentToast() == null) {
                            // The duration is chosen only at first creation. If showToast ran
                            // first, the toast stays LENGTH_LONG even when isLengthLong is later
                            // false.
                            setCurrentToast(Toast.makeText(context.getApplicationContext(), "", isLengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                            if (Build.VERSION.SDK_INT == 25) {
                                ToastCompat.hookHandler(getCurrentToast());
                            }
                        }
                    }
                }
                getCurrentToast().setText(message);
                getCurrentToast().show();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732879L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732879L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a new toast on each call without touching the shared one, and does not show it.
     */
    public static Toast makeToast(Context context, CharSequence message, int duration) {
        long start = System.currentTimeMillis();
        Toast result = Toast.makeText(context, message, duration);
        if (Build.VERSION.SDK_INT == 25) {
            ToastCompat.hookHandler(result);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732879L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static Toast makeToastFromRes(Context context, @StringRes int stringId, int duration) {

        long start = System.currentTimeMillis();
        // The string resource is resolved to text first and then built through makeToast, so the
        // API 25 hook still applies.
        Toast toast = makeToast(context, context.getResources().getText(stringId), duration);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732879L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    public static Toast getCurrentToast() {
        long start = System.currentTimeMillis();
        Toast toast = currentToast;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732879L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    /**
     * Replaces the shared toast and returns the toast it was given. Passing null makes the next
     * show call create a new one.
     */
    public static Toast setCurrentToast(Toast toast) {

        long start = System.currentTimeMillis();
        currentToast = toast;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732879L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    /**
     * Alias of showToast, so it also uses the shared toast.
     */
    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static Toast makeText(Context context, CharSequence message, int duration) {
        return makeToast(context, message, duration);
    }

    /**
     * Only the shared toast is cancelled; toasts built by makeToast are not tracked here.
     */
    public static void cancel() {
        Toast toast = getCurrentToast();
        if (toast != null) {
            toast.cancel();
        }
    }
}
