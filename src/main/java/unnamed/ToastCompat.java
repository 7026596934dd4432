/*
 * Uses reflection to replace the Handler inside a Toast's private inner object with a
 * DelegatingHandler that wraps the original. The static block runs once at class load: it resolves
 * a field on Toast, then a Handler field on that field's type, and makes both accessible.
 * hookHandler then reads and swaps the handler on a given toast instance.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastCompat extends Toast {
    private static Field toastInnerField;
    private static Field handlerField;

    static {
        try {
            final Class<?> cls = Toast.class;
            toastInnerField = cls.getDeclaredField(StringDecoder.decode(
                    new byte[]{},new byte[]{}));
            toastInnerField.setAccessible(true);
            final Class<?> innerCls = toastInnerField.getType();
            handlerField = innerCls.getDeclaredField(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception ignore) {
        }
    }

    public ToastCompat(Context context) {
        super(context);
    }

    // Replaces the toast's internal handler with a delegating wrapper
    public static void hookHandler(Toast toast) {
        long start=System.currentTimeMillis();
        // A failed field lookup, or a toast without the expected fields, throws here. The
        // exception is caught and printed, and the toast keeps its original handler.
        try {
            final Object innerObj = toastInnerField.get(toast);
            final Handler oldHandler = (Handler) handlerField.get(innerObj);
            handlerField.set(innerObj, new DelegatingHandler(oldHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if((end-start)>1706065732879L){
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
