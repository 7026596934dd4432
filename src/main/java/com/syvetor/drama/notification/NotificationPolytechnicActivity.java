/*
 * Handles a tap on the drama notification: onCreate records a tracking event with the texts held
 * by the current notification views, then opens the play page, either at once or after the
 * external module stops intercepting. Every launch ends with the NotificationPermissions call and
 * finish(), whatever the action, so the jump itself finishes later in asynchronous callbacks after
 * the activity is gone. jumpToDramaPagePlay picks its target in order: the history ID from
 * DataCenter, then the VIP-state or current drama item, and finally launching the app by its own
 * package name.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import unnamed.ActivityInitializer;
import unnamed.AppHelper;
import unnamed.PackageUtils;
import kotlin.jvm.functions.Function1;
import unnamed.DelayedRunner;
import unnamed.DramaItem;
import unnamed.NotificationPermissions;
import unnamed.PushEventTracker;
import unnamed.ResultCallback3;
import unnamed.StringDecoder;
import kotlin.Unit;

public class NotificationPolytechnicActivity extends AppCompatActivity {

    private void jumpToDramaPagePlay() {
        // The history lookup is asynchronous, and the callback receives null when there is no
        // history ID, which leads to the fallback branch.
        DataCenter.companion.getInstance().requestDramaListHistoryOnlyID(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String idHistory) {
                if (idHistory != null) {
                    Postcard build = ARouter.getInstance()
                            .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), idHistory)
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The two extra values are added only when no DramaPlayActivity is already in
                    // the activity stack.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        build
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }
                    // Navigation is posted through DelayedRunner, not called inline from inside
                    // the DataCenter callback.
                    DelayedRunner.post(build::navigation);
                } else {
                    // This uses the same order as the notification binding, VIP state first and
                    // then the current drama item, so the page opened matches the drama that was
                    // shown.
                    DramaItem item = DataCenter.companion.getInstance().getVipState();
                    if (item == null) {
                        item = DataCenter.companion.getInstance().getDramaItem();
                    }
                    if (item != null) {
                        Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(item.getDramaId())).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }
                        DelayedRunner.post(postcard::navigation);
                    } else {
                        // With no history and no drama item at all, it falls back to launching the
                        // app's own package.
                        PackageUtils.launchApp(AppHelper.getApplication(), AppUtils.getAppPackageName());
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // ActivityInitializer runs before super.onCreate.
        ActivityInitializer.initialize(this);
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        // Any other action skips both tracking and the jump, but still reaches the permission call
        // and finish().
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
            if (remoteViews != null) {
                // The remote views are null when no notification has been built, and then tracking
                // is skipped.
                PushEventTracker.trackPushElement(remoteViews.titleText, remoteViews.subTitleText, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.localName);
            }
            ComponentManager.ComponentRegistry instance = ComponentManager.instance;
            if (!instance.getManager().getExternalModule().isIntercepting()) {
                jumpToDramaPagePlay();
            } else {
                // Wait until the interception ends before jumping to the play page
                instance.getManager().getExternalModule().addInterceptListener(new ResultCallback3<Boolean>() {

                    @Override
                    public void onResult(Boolean inter) {
                        // A false result opens the play page after 100 ms; a true result skips the
                        // jump for this tap entirely.
                        if (!inter) {
                            DelayedRunner.postDelayed(this::jumpToPlayPage, 100L);
                        }
                        // The listener removes itself after its first result, so each tap reacts
                        // to at most one interception change.
                        ComponentManager.instance.getManager().getExternalModule().removeInterceptListener(this);
                    }

                    // Wrapping the outer call lets the method reference this::jumpToPlayPage
                    // resolve inside the anonymous listener.
                    private void jumpToPlayPage() {
                        NotificationPolytechnicActivity.this.jumpToDramaPagePlay();
                    }
                });
            }
        }
        NotificationPermissions.invokeServiceMethod(AppHelper.getApplication());
        finish();
    }
}
