package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The default install: opens the downloaded package with the system installer (through the app's file provider,
 * authority <package>.fileprovider, on Android 7+); a forced update then closes the app.
 */
public class DefaultUpdateFactory extends AdRequester {

    @Override
    public void requestAd(Context context, String channel, UpdateInfo appInfo) {
        File file = new File(channel);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (appInfo != null && appInfo.isForced()) {
            ActivityTracker.getInstance().exitApp();
        }
    }
}
