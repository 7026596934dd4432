/*
 * Builds a non-cancelable AlertDialog for the inherited adInfo, whose forced and ignore flags
 * decide which buttons appear. The positive button always starts the download: for forced entries
 * it leaves the dialog on screen, otherwise it closes the dialog first. Unforced entries add a
 * negative button that calls notifyStart, and unforced ignorable entries also add a neutral button
 * that calls reportAndRelease. Each click is reported to the Sensors Data tracking helper.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class InstallPromptDialog extends AdFileTask {

    /**
     * 通过反射将mShowing置为false，点击按钮后对话框不会被关闭
     */
    private void forceDismissState(DialogInterface dialog) {
        // Looks the field up on the direct superclass of the dialog's runtime class, so it depends
        // on that class hierarchy. Any lookup or access failure is swallowed, and the dialog may
        // then close as usual.
        try {
            Field mShowing = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            mShowing.setAccessible(true);
            mShowing.set(dialog, false);
        } catch (Exception e) {

        }
    }

    @Override
    public Dialog createDialog(Activity context) {
        String message = String.format("", adInfo.getVersionName()
                , adInfo.getUpdateContent());
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("\u5b89\u88c5\u5305\u5df2\u5c31\u7eea\uff0c\u662f\u5426\u5b89\u88c5\uff1f")
                .setMessage(message)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Forced entries keep the dialog up so it cannot be skipped; the download
                        // starts on either path.
                        if (adInfo.isForced()) {
                            forceDismissState(dialog);
                        } else {
                            DialogUtils.dismissDialog((Dialog) dialog);
                        }
                        startDownload();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        if (!adInfo.isForced() && adInfo.isIgnore()) {
            builder.setNeutralButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    reportAndRelease();
                    DialogUtils.dismissDialog((Dialog) dialog);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }

        if (!adInfo.isForced()) {
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    notifyStart();
                    DialogUtils.dismissDialog((Dialog) dialog);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }

        AlertDialog dialog = builder.create();
        // Blocking back-key and outside-touch cancels leaves the buttons as the only way to close
        // the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
