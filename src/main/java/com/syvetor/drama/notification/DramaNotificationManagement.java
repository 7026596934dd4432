/*
 * Singleton that builds and posts one custom-layout notification, identified by a fixed tag and
 * id, on one of two channels. setupNotification runs once per instance: it registers a
 * RouterBroadcastReceiver, creates the shared Notification.Builder with a content intent for
 * NotificationPolytechnicActivity, attaches fresh remote views and creates both channels. The
 * state handlers skip state 2 and users matching the test identity; otherwise they post a sound
 * variant on secondaryQueue, post a vibrate variant on primaryQueue, or cancel the notification. A
 * post happens only after the remote views report a successfully bound drama, and the views are
 * recreated once more than ten posts have been counted.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppHelper;
import unnamed.AppPrefs;
import unnamed.ChannelInfo2;
import unnamed.ConfigConstants;
import unnamed.LaunchStateListener;
import unnamed.NotificationCancelAction;
import unnamed.NotificationHelper;
import unnamed.NotificationPermissions;
import unnamed.NotifyStateListener;
import unnamed.PushEventTracker;
import unnamed.RefreshStateCallback;
import unnamed.ResultCallback3;
import unnamed.StringDecoder;
import kotlin.Unit;

public class DramaNotificationManagement {
    private static volatile DramaNotificationManagement instance;
    public static final String ACTION_ROUTER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_HIGH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_FALLBACK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_LOW = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SETTINGS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String routerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private IDramaNotificationRemoteViews remoteViews;
    /**
     * Compared with rebuildCount at the start of each show call; after eleven successful posts the
     * count is 11, so the next call discards and recreates the remote views and resets the count.
     */
    private static final int MAX_REBUILD_COUNT = 10;
    private static final String NOTIFICATION_TAG = ConfigConstants.NOTIFICATION_ID_TEXT;

    /**
     * The tag must parse as an int or class initialization fails with NumberFormatException; a tag
     * of "7" would give the id 100007.
     */
    private static final int NOTIFICATION_ID = 100000 + Integer.parseInt(NOTIFICATION_TAG);
    private int rebuildCount = 0;

    /**
     * Created by setupNotification and reused and changed by every post, so it is null until
     * setupNotification has run.
     */
    private Notification.Builder builder;

    private final ChannelInfo2 primaryQueue = new ChannelInfo2(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    );

    private final ChannelInfo2 secondaryQueue = new ChannelInfo2(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    );

    /**
     * Requires builder to exist; replaces the remote views with a new instance and sets it as the
     * content, with private lock-screen visibility on Lollipop and later.
     */
    private void buildRemoteViews() {
        remoteViews = new DramaNotificationRemoteViews(AppHelper.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }

    /**
     * Skips state 2 and users matching the test identity; every other case posts the sound
     * variant.
     */
    private Unit onStateChanged(Integer state) {
        if (state == 2) {
            return null;
        }
        boolean matchesUserIdentity = UserGroupTestManager.Companion.getInstance().matchesUserIdentity();
        if (matchesUserIdentity) {
            return null;
        }
        showSoundNotification();
        return null;
    }

    private Unit onUserGroupChangedAndShowVibrate(Integer state) {
        if (state == 2) {
            return null;
        }
        boolean matchesUserIdentity = UserGroupTestManager.Companion.getInstance().matchesUserIdentity();
        if (matchesUserIdentity) {
            return null;
        }
        showVibrateNotification();
        return null;
    }

    /**
     * Unlike the other handlers, posts the vibrate variant only when the notification is already
     * active, so it refreshes an existing notification and never creates one.
     */
    private Unit onPermissionChecked(Integer state) {
        if (state == 2) {
            return null;
        }
        boolean isGroupA = UserGroupTestManager.Companion.getInstance().matchesUserIdentity();
        if (isGroupA) {
            return null;
        }
        boolean hasActiveNotification = hasActiveNotification();
        if (hasActiveNotification) {
            showVibrateNotification();
        }
        return null;
    }

    /**
     * Static so callers need no instance; for users outside the test identity, and unless the
     * state is 2, cancels the notification with the fixed tag and id.
     */
    public static Unit onCheckedCancel(Integer state) {
        if (state == 2) {
            return null;
        }
        boolean isComparisonGroup = UserGroupTestManager.Companion.getInstance().matchesUserIdentity();
        if (!isComparisonGroup) {
            NotificationHelper.getInstance(AppHelper.getApplication()).cancelNotification(NOTIFICATION_TAG, NOTIFICATION_ID);
        }
        return null;
    }

    private static boolean hasActiveNotification() {
        NotificationManager notificationManager = (NotificationManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification sbn : activeNotifications) {
            // A match needs the same tag and id and, on Android O and later, one of the two
            // channel ids; before O the channel check is skipped.
            boolean tagMatch = TextUtils.equals(sbn.getTag(), NOTIFICATION_TAG);

            boolean idMatch = sbn.getId() == NOTIFICATION_ID;

            boolean channelMatch = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelMatch = TextUtils.equals(sbn.getNotification().getChannelId(), CHANNEL_ID_HIGH)
                        || TextUtils.equals(sbn.getNotification().getChannelId(), CHANNEL_ID_LOW);
            }

            if (tagMatch && idMatch && channelMatch) {
                return true;
            }
        }
        return false;
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads only see a fully built
     * instance.
     */
    public static DramaNotificationManagement getInstance() {
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (instance == null) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    private DramaNotificationManagement() {
    }

    private void showSoundNotification() {
        if (!AppPrefs.getInstance().isFeatureEnabled()) {
            return;
    }
    // Guarantees the builder and remote views exist before the rebuild check and the post callback
    // use them.
    setupNotification();
    if (rebuildCount > MAX_REBUILD_COUNT) {
        remoteViews = null;
        rebuildCount = 0;
        buildRemoteViews();
    }

    // Nothing is posted when remoteViews is null or the bind reports false; only successful posts
    // count toward a rebuild.
    requestViewCallback(new ResultCallback3<Boolean>() {
        @Override
        public void onResult(Boolean response) {
            if (!response) {
                return;
            }
            rebuildCount++;
            // Sound variant: the default notification sound and the current time shown, posted on
            // secondaryQueue with flags true, false, the reverse of the vibrate variant.
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            builder.setVibrate(new long[]{});
            builder.setWhen(System.currentTimeMillis());
            builder.setShowWhen(true);

            NotificationHelper.getInstance(AppHelper.getApplication()).notifyInternal(
                    NOTIFICATION_TAG,
                    NOTIFICATION_ID,
                    secondaryQueue,
                    builder,
                    true,
                    false
            );
        }
    });
}

    private void showVibrateNotification() {
        if (!AppPrefs.getInstance().isFeatureEnabled()) {
            return;
        }
        setupNotification();
        if (rebuildCount > MAX_REBUILD_COUNT) {
            remoteViews = null;
            rebuildCount = 0;
            buildRemoteViews();
        }
        requestViewCallback(new ResultCallback3<Boolean>() {
            @Override
            public void onResult(Boolean response) {
                if (!response) {
                    return;
                }
                rebuildCount++;
                builder.setVibrate(new long[]{});
                // The builder is shared, so the sound is cleared explicitly; otherwise a previous
                // sound post would leave its sound on the vibrate variant.
                builder.setSound(null);
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);

                NotificationHelper.getInstance(AppHelper.getApplication()).notifyInternal(
                        NOTIFICATION_TAG,
                        NOTIFICATION_ID,
                        primaryQueue,
                        builder,
                        false,
                        true
                );
            }
        });
    }

    /**
     * Each observe method passes a different listener to the same DataCenter query; all but
     * observeLaunchState bind the listener to this instance.
     */
    public void observeUserState() {
        DataCenter.Companion.getInstance().getDramaSourceType(new NotificationCancelAction(this));
    }
    public void observeLaunchState() {
        DataCenter.Companion.getInstance().getDramaSourceType(LaunchStateListener.INSTANCE);
    }

    public void observeNotifyState() {
        DataCenter.Companion.getInstance().getDramaSourceType(new NotifyStateListener(this));
    }
    public void observeRefreshState() {
        DataCenter.Companion.getInstance().getDramaSourceType(new RefreshStateCallback(this));
    }

    /**
     * Makes setupNotification a one-time step per instance; later calls return early and keep the
     * existing builder and receiver.
     */
    private boolean receiverRegistered = false;

    public void setupNotification() {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ROUTER);
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));

        AppHelper.getApplication().registerReceiver(receiver, intentFilter);
        Intent intent = new Intent(ACTION_ROUTER);
        intent.setClass(AppHelper.getApplication(), NotificationPolytechnicActivity.class);
        Application application = AppHelper.getApplication();
        // The PushAutoTrackHelper calls wrap the real getActivity call with the same arguments;
        // request code 0 with FLAG_UPDATE_CURRENT updates any matching pending intent in place
        // instead of creating a new one.
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new Notification.Builder(AppHelper.getApplication()).setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                .setSmallIcon(com.syvetor.drama.R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(Notification.FLAG_AUTO_CANCEL)
                .setContentIntent(pendingIntent);
        // Remote views are attached only after the builder exists, because buildRemoteViews writes
        // into it.
        buildRemoteViews();

        // Both channels are created or updated during the one-time setup, before any post uses
        // them; they differ only in the last flag.
        NotificationHelper.getInstance(AppHelper.getApplication()).createOrUpdateChannel(primaryQueue, true, true);
        NotificationHelper.getInstance(AppHelper.getApplication()).createOrUpdateChannel(secondaryQueue, true, false);
    }

    /**
     * Static nested class, so it holds no outer reference and reaches the singleton through
     * getInstance.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                String action = intent.getAction();
                // Calling equals on the constant keeps a null action from throwing; on a match it
                // tracks the current title and subtitle when views exist, then calls
                // observeLaunchState and NotificationPermissions.invokeServiceMethod.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    IDramaNotificationRemoteViews views = DramaNotificationManagement.getInstance().getRemoteViews();
                    if (views != null) {
                        PushEventTracker.trackPushElement(views.titleText, views.subTitleText, StringDecoder.decode(new byte[]{}, new byte[]{}), views.localName);
                    }
                    DramaNotificationManagement.getInstance().observeLaunchState();
                    NotificationPermissions.invokeServiceMethod(AppHelper.getApplication());
                }
            }

        }
    }

    /**
     * Public bridges that let the listeners in the observe methods reach the private handlers; the
     * handlers' result is ignored.
     */
    public Unit onStateCallback(Integer state) {
        onStateChanged(state);
        return null;
    }

    public Unit onPermissionCallback(Integer state) {
        onPermissionChecked(state);
        return null;
    }

    public Unit onUserGroupCallback(Integer state) {
        onUserGroupChangedAndShowVibrate(state);
        return null;
    }

    /**
     * Post-increment, so it returns the count before it goes up by one.
     */
    public static int incrementRebuildCount(DramaNotificationManagement dramaNotificationManagement) {
        return dramaNotificationManagement.rebuildCount++;
    }

    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }

    public static Notification.Builder getBuilder(DramaNotificationManagement dramaNotificationManagement) {
        return dramaNotificationManagement.builder;
    }

    /**
     * Binding is asynchronous from this class's view: the callback decides whether a post happens,
     * and a null remoteViews means it is never called.
     */
    private void requestViewCallback(ResultCallback3<Boolean> handleResult) {
        if (remoteViews != null) {
            remoteViews.bindCurrentDrama(handleResult);
        }
    }

    public static int getNotificationId() {
        return NOTIFICATION_ID;
    }

    public static String getNotificationTag() {
        return NOTIFICATION_TAG;
    }

    /**
     * Static accessors that expose the private channel fields to other classes through an explicit
     * instance.
     */
    public static ChannelInfo2 getPrimaryQueue(DramaNotificationManagement dramaNotificationManagement) {
        return dramaNotificationManagement.primaryQueue;
    }

    public static ChannelInfo2 getSecondaryQueue(DramaNotificationManagement dramaNotificationManagement) {
        return dramaNotificationManagement.secondaryQueue;
    }
}
