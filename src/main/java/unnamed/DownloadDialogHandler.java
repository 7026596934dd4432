/*
 * Shows download progress for an update request. createAd opens a modal progress dialog and
 * returns a listener that moves its bar as bytes arrive. The listener closes the dialog when the
 * download finishes or fails. A failure also opens a retry prompt whose buttons depend on whether
 * the request is forced. The static helpers let the anonymous listeners reach the handler's
 * private method and its inherited request field.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class DownloadDialogHandler extends AdLauncher {

    /**
     * Called from the retry dialog's negative button; it only delegates to show2 on the given
     * handler.
     */
    public static void cancelDownload(DownloadDialogHandler downloadTaskInfo) {
        downloadTaskInfo.show2();
    }

    public static UpdateInfo getDownloadTask(DownloadDialogHandler dialogHandler) {
        return dialogHandler.request;
    }

    public static void showRetryDialogFor(DownloadDialogHandler dialogHandler) {
        dialogHandler.showRetryDialog();
    }

    /**
     * Built on the activity that ActivityTracker reports as current, not the one passed to
     * createAd. A forced request cannot be dismissed with back or an outside touch.
     */
    private void showRetryDialog() {
        new AlertDialog.Builder(ActivityTracker.getInstance().getCurrentActivity())
                .setCancelable(!request.isForced())
                .setTitle("")
                .setMessage("是否重新下载？")
                .setNeutralButton(request.isForced() ? "" : "", new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Reads isForced at click time: for a forced update this button quits the
                        // whole app; otherwise only this dialog closes.
                        if (getDownloadTask(DownloadDialogHandler.this).isForced()) {
                            ActivityTracker.getInstance().exitApp();
                        } else {
                            dialogInterface.dismiss();
                        }
                        // Sensors analytics click tracking runs after the button's action in both
                        // listeners.
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelDownload(DownloadDialogHandler.this);
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                }).show();
    }

    @Override
    public DownloadListener2 createAd(UpdateInfo request, Activity activity) {
        // Non-cancellable, with a range of 0 to 100, so the user cannot leave the download; only
        // the listener callbacks below close it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        DialogUtils.showDialog(progressDialog);
        return new DownloadListener2() {
            @Override
            public void onDownloadProgress(long downloadedBytes, long allLength) {
                // Converts bytes to a percent in float and truncates the result. For example, 512
                // of 2048 bytes gives 0.25 * 100 = 25.
                int progress = (int) (downloadedBytes * 1.0f / allLength * 100);
                progressDialog.setProgress(progress);
            }

            @Override
            public void onDownloadStart() {
            }

            // Closes the progress dialog before opening the retry prompt, so the two dialogs do
            // not stack.
            @Override
            public void onDownloadFailed(Throwable throwable) {
                DialogUtils.dismissDialog(progressDialog);

                showRetryDialogFor(DownloadDialogHandler.this);
            }

            @Override
            public void onDownloadFinished(File file) {
                DialogUtils.dismissDialog(progressDialog);
            }
        };
    }
}
