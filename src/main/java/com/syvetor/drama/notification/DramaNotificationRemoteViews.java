/*
 * Fills a notification layout with one drama's title, subtitle and cover, and wires its close
 * button to a broadcast. The constructor sets up the close PendingIntent and caches the pixel
 * sizes. bindCurrentDrama picks the drama to show: the DataCenter VIP-state item first, then the
 * current drama item, and otherwise an asynchronous list request whose first entry is bound
 * through bindFirstDrama. bindDramaItem sets the texts and calls the callback, then loads the
 * cover with Glide and calls the callback again when the bitmap arrives, so one bind can deliver
 * TRUE twice.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.AppHelper;
import unnamed.DimenUtils;
import unnamed.DramaItem;
import unnamed.KsContentItem;
import unnamed.PushEventTracker;
import unnamed.RemoteViewsUpdater;
import unnamed.ResultCallback3;
import unnamed.RoundedCornersTransformation;
import unnamed.ScriptInfo;
import unnamed.StringDecoder;
import kotlin.Unit;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {
    public static final String CLOSE_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Corner radius and cover size are resolved from dimension resources once in the constructor
     * and reused by every Glide request in bindDramaItem.
     */
    private final int cornerRadius;
    private final int coverHeight;
    private final int coverWidth;
    private final Context appContext;
    /**
     * Boxed so that null can mean the ROM has not been checked yet; it is filled on the first bind
     * and cached after that.
     */
    private Boolean xiaomiRom;

    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.appContext = context;
        Intent closeIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int id = R.id.close;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending broadcast and
        // replaces its extras; the push auto-track helper gets the same arguments before and after
        // the PendingIntent is created.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent _tmp = PendingIntent.getBroadcast(context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(_tmp, appContext, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.setOnClickPendingIntent(id, _tmp);
        cornerRadius = DimenUtils.getPixelSize(R.dimen.gz_dp_5);
        coverWidth = DimenUtils.getPixelSize(R.dimen.gz_dp_55);
        coverHeight = DimenUtils.getPixelSize(R.dimen.gz_dp_72);
    }

    @Override
    public void bindCurrentDrama(ResultCallback3<Boolean> callback) {
        DramaItem vipDrama = DataCenter.companion.getInstance().getVipState();
        if (vipDrama != null) {
            bindDramaItem(vipDrama, true, callback);
            return;
        }
        DramaItem drama = DataCenter.companion.getInstance().getDramaItem();
        if (drama != null) {
            bindDramaItem(drama, false, callback);
            return;
        }
        DataCenter.companion.getInstance().requestDramaList2(new RemoteViewsUpdater(this, callback));
    }

    /**
     * A null list, an empty list or a null first element reports FALSE instead of binding; it
     * returns null because the Kotlin caller expects Unit.
     */
    public Unit bindFirstDrama(ResultCallback3<Boolean> callback, List<DramaItem> dramaItemList) {
        if (dramaItemList != null && !dramaItemList.isEmpty() && dramaItemList.get(0) != null) {
            bindDramaItem(dramaItemList.get(0), false, callback);
        } else {
            callback.onResult(Boolean.FALSE);
        }
        return null;
    }

    /**
     * isNewUser only chooses the subtitle: a fixed decoded text for true, or a text built around
     * the drama type for false.
     */
    private void bindDramaItem(DramaItem dramaItem, boolean isNewUser, ResultCallback3<Boolean> callback) {
        if (this.xiaomiRom == null) {
            this.xiaomiRom = RomUtils.isXiaomi();
        }
        // Xiaomi ROMs get the side padding views changed
        if (this.xiaomiRom) {
            this.setInt(R.id.l_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            this.setInt(R.id.r_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        }
        // titleText, subTitleText and localName stay on the instance so that the notification
        // activity can read them later for tracking.
        this.titleText = dramaItem.getDramaCode();
        String showTitleText = this.titleText;
        // Titles longer than 8 characters are cut and get a suffix
        if (showTitleText.length() > 8) {
            showTitleText = showTitleText.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        this.setTextViewText(R.id.title, showTitleText);
        if (isNewUser) {
            this.subTitleText = StringDecoder.decode(new byte[]{}, new byte[]{});
            this.setTextViewText(R.id.sub_title, this.subTitleText);
        } else {
            this.subTitleText = StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaItem.getDramaType() + StringDecoder.decode(new byte[]{}, new byte[]{});
            this.setTextViewText(R.id.sub_title, this.subTitleText);
        }

        this.localName = dramaItem.localName;
        // This result is reported before the cover loads; a failed load never calls the callback
        // again.
        callback.onResult(Boolean.TRUE);

        String imageUrl;
        // Source type 1 takes the cover from gzdpDrama, and any other value takes the Ks content
        // URL; any missing link yields an empty URL, and that load fails.
        if (dramaItem.dramaSourceType == 1) {
            ScriptInfo scriptInfo = dramaItem.gzdpDrama;
            if (scriptInfo != null) {
                imageUrl = scriptInfo.coverImage;
            } else {
                imageUrl = "";
            }
        } else {
            KsContentItem ksContentItem = dramaItem.gzKsDrama;
            if (ksContentItem != null) {
                KsContentItem.Content content = ksContentItem.content;
                if (content != null) {
                    imageUrl = content.url;
                } else {
                    imageUrl = "";
                }
            } else {
                imageUrl = "";
            }
        }
        try {
            // Clears the previous cover so that an earlier drama's bitmap is not shown while the
            // new one loads; any exception is ignored.
            this.setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception ignored) {
        }

        // Uses the application context, so the request is tied to the application lifecycle and
        // not to a view or activity.
        Glide.with(AppHelper.getApplication())
                .asBitmap()
                .addListener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            DramaNotificationRemoteViews.this.setImageViewBitmap(R.id.drama_cover, resource);
                        } catch (Exception e) {
                        }
                        callback.onResult(Boolean.TRUE);
                        // Returning false leaves delivery to Glide, so the submitted future still
                        // completes normally.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .optionalTransform(new RoundedCornersTransformation(this.cornerRadius))
                .load(imageUrl)
                .submit(this.coverWidth, this.coverHeight);
        // Tracking fires right after the load is submitted and uses the texts set above, whatever
        // happens to the image.
        PushEventTracker.trackPushNotification(this.titleText, this.subTitleText, this.localName);
    }

    /**
     * Delegates to bindFirstDrama, so a missing or empty list yields FALSE.
     */
    public Unit onDramaListLoaded(ResultCallback3<Boolean> callback, List<DramaItem> list) {
        bindFirstDrama(callback, list);
        return null;
    }
}
