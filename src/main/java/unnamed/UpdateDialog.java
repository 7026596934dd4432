package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/** The default update dialog: the version's notes, update / cancel (unless forced) / ignore (if allowed). */
public class UpdateDialog extends BaseUpdateDialog {

    @Override
    public Dialog createDialog(Activity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle(update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setPositiveButton(activity.getString(com.syvetor.drama.R.string.infra_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissDialog((Dialog) dialog);
                        startDownload();
                    }
                });
        if (!update.isForced()) {
            dialogBuilder.setNegativeButton(activity.getString(com.syvetor.drama.R.string.infra_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtils.dismissDialog((Dialog) dialog);
                    cancel();
                }
            });
            if (update.isIgnore()) {
                dialogBuilder.setNeutralButton(activity.getString(com.syvetor.drama.R.string.infra_ignore), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissDialog((Dialog) dialog);
                        ignore();
                    }
                });
            }
        }
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
