/*
 * Builds and posts system notifications through a lazily created singleton that holds one
 * NotificationManager. showNotification resolves a sound, fills name and phone placeholders, and
 * then either builds a custom RemoteViews layout (levels one and two) or a standard builder
 * notification; on Android O and later both paths create a channel first through ensureChannel.
 * notifyInternal and createOrUpdateChannel serve callers that bring their own builder, and they
 * rebuild the channel from a do-not-disturb flag. Every posted notification is also reported to
 * PushAutoTrackHelper.onNotify.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile NotificationHelper instance;
    private final NotificationManager notificationManager;
    /**
     * Notify levels: one shows the right avatar image, two the left one, three neither; levels
     * other than one and two take the level-three branch of the custom layout.
     */
    private final int levelOne = 1;
    private final int levelTwo = 2;
    private final int levelThree = 3;

    /**
     * Compared against the soundName argument in parseSoundUri.
     */
    private final String soundNameDefault = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String soundNameGold = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tokens that showNotification replaces with the user name and a phone value.
     */
    private final String placeholderName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String placeholderPhone = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns an android resource URI for one of two raw sounds, or null when the name matches
     * neither. soundName must be non-null, since equals is called on it.
     */
    private Uri parseSoundUri(Context context, String soundName) {
        Uri alarmSound = null;
        if (soundName.equals(soundNameDefault)) {
            alarmSound = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundName.equals(soundNameGold)) {
            alarmSound = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return alarmSound;
    }

    /**
     * 给Channel设置为该提示音
     *
     * @param uri The Uri of the sound to play.
     */
    private void setChannelSound(Uri uri, NotificationChannel channel) {
        // A null URI leaves the channel's sound untouched.
        if (uri == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(uri, audioAttributes);
        }
    }

    /**
     * Only the manager is kept, so the context passed to the first getInstance call decides which
     * manager every later caller uses.
     */
    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isDarkTheme(Context context) {
        // The system's default notification text colour is compared with black: light text far
        // from black means a dark notification background. Example: white text is about 441.7 away
        // from black, above the 180 threshold, so this returns true.
        int defaultTextColor = getDefaultTextColor(context);
        return !isSimilarColor(Color.BLACK, defaultTextColor);
    }

    private void showCustomNotification(Context context, ChannelInfo2 channelInfo, int id,
                                        PendingIntent clickIntent, String title, String content,
                                        int notifyLevel, String avatarUrl, Uri uri) {

        // HTML in title and content is rendered through Html.fromHtml.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        contentView.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        contentView.setTextViewText(R.id.tv_content, Html.fromHtml(content));
        // Stays 0 for levels without an avatar slot, which later skips the image load.
        int userIvResId = 0;
        switch (notifyLevel) {
            case levelOne:
                userIvResId = R.id.iv_right;
                contentView.setViewVisibility(R.id.iv_left, View.GONE);
                contentView.setViewVisibility(userIvResId, View.VISIBLE);
                break;
            case levelTwo:
                userIvResId = R.id.iv_left;
                contentView.setViewVisibility(userIvResId, View.VISIBLE);
                contentView.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            case levelThree:
            default:
                contentView.setViewVisibility(R.id.iv_left, View.GONE);
                contentView.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }


        // Reading the default colour inflates a system layout, so any failure is only printed and
        // the layout's own colours stay.
        try {
            if (isDarkTheme(context)) {
                contentView.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                contentView.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, clickIntent, uri);
        builder.setContent(contentView);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ensureChannel(channelInfo, uri, builder, mNotificationManager);

        Notification notification = builder.build();
        // Overwrites all flags the builder set with auto-cancel plus ongoing.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        // With an avatar slot and a URL, posting is handed to an ImageTask together with the
        // manager, id, notification, views and slot; otherwise the notification is posted at once
        // when a manager exists.
        if (userIvResId != 0 && !TextUtils.isEmpty(avatarUrl)) {
            DelayedRunner.post(new ImageTask(this, context, avatarUrl, mNotificationManager, id, notification, contentView, userIvResId));
        } else if (mNotificationManager != null) {
            mNotificationManager.notify(id, notification);
            PushAutoTrackHelper.onNotify(mNotificationManager, id, notification);
        }

    }

    // 根据父控件获取字体颜色
    private int findTextColor(ViewGroup rootView) {
        // Breadth-first walk: the list works as a queue of ViewGroups. Every non-white TextView
        // colour overwrites the last one, so the last one found wins, and 0 comes back when none
        // is found. remove(viewGroup) drops the head, because that is the first occurrence of that
        // group.
        LinkedList<ViewGroup> viewLinkedList = new LinkedList<ViewGroup>();
        viewLinkedList.add(rootView);
        int textColor = 0;

        while (viewLinkedList.size() > 0) {
            ViewGroup viewGroup = viewLinkedList.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    viewLinkedList.add((ViewGroup) viewGroup.getChildAt(i));
                } else if (viewGroup.getChildAt(i) instanceof TextView) {
                    if (((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                        textColor = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            viewLinkedList.remove(viewGroup);
        }

        return textColor;
    }

    // 判断字体颜色（深色or浅色）
    private boolean isSimilarColor(int baseColor, int color) {
        // Alpha is forced to opaque, then the Euclidean RGB distance is compared with 180.
        // Example: black against 0x555555 gives sqrt(3·85²) ≈ 147.2, so similar; black against
        // 0x808080 gives about 221.7, so not similar.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        if (value < 180.0) {
            return true;
        }
        return false;
    }

    /**
     * 获得Notification中TextView的颜色
     */
    private int getDefaultTextColor(Context context) {
        // An empty notification is built only to get the platform's default content layout; from
        // Android N it comes from createContentView, before that from the notification's
        // contentView field.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews contentView = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = builder.createContentView();
        } else {
            contentView = notification.contentView;
        }
        int layoutId = contentView.getLayoutId();


        ViewGroup localView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        TextView titleView;

        // 获取Title的TextView
        if (localView.findViewById(android.R.id.title) != null) {
            titleView = localView.findViewById(android.R.id.title);
            return titleView.getCurrentTextColor();
        } else { // 找不到，再找child
            return findTextColor(localView);
        }
    }

    /**
     * On Android O and later, builds a high-importance channel from channelInfo with the given
     * sound, registers it, and binds the builder to its id; on older versions it does nothing.
     */
    private  void ensureChannel(ChannelInfo2 channelInfo, Uri uri, Notification.Builder builder,
                                        NotificationManager mNotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(channelInfo.channelId,
                    channelInfo.channelName, importance);

            setChannelSound(uri, notificationChannel);

            mNotificationManager.createNotificationChannel(notificationChannel);

            builder.setChannelId(channelInfo.channelId);
        }
    }

    /**
     * Double-checked locking: the unsynchronised check avoids locking once the instance exists,
     * and the second check stops two threads from both constructing it.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }

        return instance;
    }

    // 根据免打扰模式设置渠道的声音、震动和指示灯
    private void configureChannel(boolean isDnd, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // In do-not-disturb mode the channel gets no sound, and lights and vibration are
            // turned off; otherwise it uses the system default notification sound with lights and
            // vibration on. Both branches set an empty vibration pattern.
            if (isDnd) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!isDnd);
            channel.enableVibration(!isDnd);
        }
    }

    private  Notification.Builder createBuilder(Context context, PendingIntent clickIntent, Uri uri) {
        // The small icon variant depends on DeviceInfo2.isEmulated().
        int smallIcon = DeviceInfo2.isEmulated() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        // The sound is set on the builder as well as on the channel; a null URI is passed through
        // as is.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(uri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(clickIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Private visibility exists only from Lollipop, so older versions skip it.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    public void notifyDefault(int id, ChannelInfo2 channelInfo, Notification.Builder builder, boolean useDefaultSound, boolean isDndMode) {
        // Passes a null tag, so the notification is keyed by id alone.
        notifyInternal(null, id, channelInfo, builder, useDefaultSound, isDndMode);
    }

    public void notifyInternal(String tag, int id, ChannelInfo2 channelInfo, Notification.Builder builder, boolean useDefaultSound, boolean isDndMode) {
        // On Android O and later, the channel is rebuilt before the builder is bound to it, so the
        // channel exists when the notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createOrUpdateChannel(channelInfo, useDefaultSound, isDndMode);
            builder.setChannelId(channelInfo.channelId);
        }
        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    /**
     * Uses the singleton's manager and returns early when it is null.
     */
    public void createOrUpdateChannel(ChannelInfo2 channelInfo, boolean useDefaultSound, boolean isDndMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }
            String channelID = channelInfo.channelId;
            String secretKey = channelInfo.channelName;
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelID);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelID, secretKey, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(isDndMode, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);

            } else {
                // An existing channel is deleted and recreated under the same id, so the new
                // sound, light and vibration settings apply; recreating an existing id alone does
                // not change those settings on the platform.
                notificationManager.deleteNotificationChannel(channelID);
                notificationChannel = new NotificationChannel(channelID, secretKey, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(isDndMode, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Placeholder filling and the custom layout apply only when both originalTitle and
     * originalContent are non-empty. Otherwise the title and content passed in are shown unchanged
     * in a standard notification.
     */
    public void showNotification(Context context, ChannelInfo2 channelInfo, int id,
                                 PendingIntent clickIntent, String title, String content,
                                 String originalTitle, String originalContent, int notifyLevel, String avatarUrl, String soundName) {
        Uri uri = parseSoundUri(context, soundName);

        if (!TextUtils.isEmpty(originalTitle) && !TextUtils.isEmpty(originalContent)) {
            String nameValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A stored non-empty user name replaces the decoded default name.
            String userName = AppPrefs.getInstance().getStoredStringOrNull();
            if (!TextUtils.isEmpty(userName)) {
                nameValue = userName;
            }
            String phoneValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            title = originalTitle;
            // The name is replaced first, then the phone token in the result, for both the title
            // and the content.
            if (originalTitle.contains(placeholderName)) {
                title = originalTitle.replace(placeholderName, nameValue);
            }
            if (title.contains(placeholderPhone)) {
                title = title.replace(placeholderPhone, phoneValue);
            }
            content = originalContent;
            if (originalContent.contains(placeholderName)) {
                content = originalContent.replace(placeholderName, nameValue);
            }
            if (content.contains(placeholderPhone)) {
                content = content.replace(placeholderPhone, phoneValue);
            }
            // Levels one and two finish in the custom layout; other levels fall through to the
            // standard builder, using the filled-in texts.
            if (notifyLevel == levelOne || notifyLevel == levelTwo) {
                showCustomNotification(context, channelInfo, id, clickIntent, title, content, notifyLevel, avatarUrl, uri);
                return;
            }
        }

        Notification.Builder builder = createBuilder(context, clickIntent, uri);

        // 设置通知栏标题

        builder.setContentTitle(Html.fromHtml(title));
        // 设置通知栏消息标题的内容
        builder.setContentText(Html.fromHtml(content));

        // Every level except three gets the app's large icon.
        if (notifyLevel != levelThree) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ensureChannel(channelInfo, uri, builder, mNotificationManager);
        Notification notification = builder.build();

        // Connection type 5 adds the ongoing flag to auto-cancel; any other type gets auto-cancel
        // alone. Either way, the builder's flags are replaced.
        if (DeviceInfo2.getConnectionType() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        mNotificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(mNotificationManager, id, notification);
    }

    /**
     * Both cancel methods do nothing when no manager was obtained.
     */
    public void cancelNotification(String tag, int id) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Creates or rebuilds the channel with do-not-disturb off, so it gets the default sound,
     * lights and vibration.
     */
    public void createChannel(ChannelInfo2 channelInfo) {
        createOrUpdateChannel(channelInfo, true, false);
    }
}
