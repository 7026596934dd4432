/*
 * Creates the app's progress dialog: a ProgressDialog typed as AlertDialog, made non-cancelable
 * before it is handed back to the caller.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.pack.view.ProgressDialog;

public class DialogFactory {

    public static AlertDialog createProgressDialog(Context context) {
        long stamp = System.currentTimeMillis();
        AlertDialog progressDialog = new ProgressDialog(context);
        // Back presses cannot dismiss it, so the caller has to dismiss it itself.
        progressDialog.setCancelable(false);
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732830L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return progressDialog;
    }
}
