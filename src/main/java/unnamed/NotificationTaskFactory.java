/*
 * Supplies download listeners that mirror an update download in a system notification. createAd
 * builds a NotificationListener. The listener posts a notification with a random id when it is
 * constructed and posts it again on start. It updates a 0–100 progress bar only when the whole
 * percent rises, and cancels the notification on failure or finish. On finish it also calls the
 * finish callback held by this factory's UpdateDelegate with the current top activity, so that
 * callback must be set before a download completes.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

public class NotificationTaskFactory extends AdLauncher {
    public static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One delegate shared by every listener this factory creates, reached through getDelegate.
     */
    private final UpdateDelegate delegate = new UpdateDelegate();

    public static ChannelInfo2 newChannelInfo() {
        return new ChannelInfo2(CHANNEL_ID, CHANNEL_NAME);
    }

    public static UpdateDelegate getDelegate(NotificationTaskFactory factory) {
        return factory.delegate;
    }


    @Override
    public DownloadListener2 createAd(UpdateInfo apkResponse, Activity updater) {
        return new NotificationListener(updater);
    }

    /**
     * Non-static inner class, so each listener can reach the creating factory's delegate through
     * NotificationTaskFactory.this.
     */
    public class NotificationListener implements DownloadListener2 {

        /**
         * Last whole percent shown. It starts at 0, so a notification is reposted only when the
         * percent climbs above it.
         */
        public int progress;
        public NotificationManager manager;
        public Notification.Builder builder;
        public int notificationId;

        public NotificationListener(Activity activity) {
            manager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int resicolor = DeviceInfo2.isEmulated() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            // No sound, a zero vibration pattern and zero lights, so the repeated progress updates
            // stay quiet.
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(PackageUtils.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(resicolor)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // Channels are required from O onward; creating a channel whose id already exists does
            // not reset its settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                manager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // One connection type makes the notification ongoing as well as auto-cancel; every
            // other type gets auto-cancel only.
            if (DeviceInfo2.getConnectionType() == 5) {
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }


            // A random id, so downloads running at the same time get separate notifications; later
            // notify and cancel calls reuse it.
            this.notificationId = Math.abs(UUID.randomUUID().hashCode());
            manager.notify(notificationId, notification);
            // Reports each posted notification to PushAutoTrackHelper; every later notify repeats
            // this call.
            PushAutoTrackHelper.onNotify(manager, notificationId, notification);
        }

        @Override
        public void onDownloadFinished(File downloadFile) {
            manager.cancel(notificationId);
            // The delegate's finish callback must be non-null here; it receives the current top
            // activity, which may differ from the activity that created the listener.
            getDelegate(NotificationTaskFactory.this).getFinishCallback().onFinish(ActivityUtils.getTopActivity());
        }

        @Override
        public void onDownloadFailed(Throwable t) {
            manager.cancel(notificationId);
        }

        @Override
        public void onDownloadStart() {
            Notification notification = builder.build();
            manager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(manager, notificationId, notification);
        }

        @Override
        public void onDownloadProgress(long currentSize, long totalSize) {
            // Float ratio times 100, truncated: 512 of 2048 bytes gives 0.25 × 100 = 25. With
            // totalSize 0 the result is NaN, cast to 0, when currentSize is 0, and infinity, cast
            // to Integer.MAX_VALUE, otherwise.
            int nowProgress = (int) ((currentSize * 1.0f / totalSize) * 100);
            // Equal or lower percentages skip the rebuild and notify, so the notification is
            // reposted at most about once per percent.
            if (nowProgress > progress) {
                progress = nowProgress;
                builder.setProgress(100, nowProgress, false);
                Notification notification = builder.build();
                manager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(manager, notificationId, notification);
            }
        }
    }
}
