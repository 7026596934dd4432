package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the avatar of a custom notification into its image view, then posts the notification
 * (without the avatar when it can't be loaded).
 */
public class ImageTask implements Runnable {

    private final NotificationHelper helper;
    private final Context context;
    private final String avatarUrl;
    private final NotificationManager notificationManager;
    private final int id;
    private final Notification notification;
    private final RemoteViews contentView;
    private final int imageViewId;

    public ImageTask(NotificationHelper helper, Context context, String avatarUrl, NotificationManager notificationManager,
                     int id, Notification notification, RemoteViews contentView, int imageViewId) {
        this.helper = helper;
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.notificationManager = notificationManager;
        this.id = id;
        this.notification = notification;
        this.contentView = contentView;
        this.imageViewId = imageViewId;
    }

    @Override
    public void run() {
        Glide.with(context.getApplicationContext()).asBitmap().load(avatarUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                contentView.setImageViewBitmap(imageViewId, resource);
                post();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                post();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void post() {
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
        }
    }
}
