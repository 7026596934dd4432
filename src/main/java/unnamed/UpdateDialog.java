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
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissDialog((Dialog) dialog);
                        startDownload();
                    }
                });
        if (!update.isForced()) {
            dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtils.dismissDialog((Dialog) dialog);
                    cancel();
                }
            });
            if (update.isIgnore()) {
                dialogBuilder.setNeutralButton("忽略", new DialogInterface.OnClickListener() {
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
