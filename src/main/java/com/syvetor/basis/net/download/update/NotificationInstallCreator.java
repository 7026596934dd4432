package com.syvetor.basis.net.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.syvetor.basis.R;

import unnamed.AdFileTask;
import unnamed.NotificationTaskFactory;
import unnamed.PackageUtils;

/**
 * The install prompt of an update downloaded in the background (WebBridgeApi.startDownload): instead of a dialog it
 * posts a notification whose tap opens the installer for the downloaded package.
 */
public class NotificationInstallCreator extends AdFileTask {

    @Override
    public Dialog createDialog(Activity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(activity)
                .setContentTitle(PackageUtils.getAppLabel(activity, activity.getPackageName()))
                .setContentText(adInfo.getVersionName())
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(activity, 0,
                        PackageUtils.createInstallIntent(activity, cacheFile),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NotificationTaskFactory.CHANNEL_ID,
                    NotificationTaskFactory.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(NotificationTaskFactory.CHANNEL_ID);
        }
        manager.notify(cacheFile.getName().hashCode(), builder.build());
        return null;
    }
}
