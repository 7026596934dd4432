/*
 * A Dialog built on the given context that holds an OnResultListener assigned through setListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class PlatformDialog extends Dialog {
    /**
     * Null until setListener is called.
     */
    private OnResultListener listener;
    public PlatformDialog(Context context, String uri) {
        super(context);
    }
    public void setListener(OnResultListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065733283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives a single string result from the dialog.
     */
    public interface OnResultListener {
        void onResult(String data);
    }
}
