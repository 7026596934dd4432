package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.ResultCallback3;

/** The resident notification's view: shows the drama being watched and keeps the texts it reports on a tap. */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {

    public String titleText;
    public String subTitleText;
    public String localName;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /** Binds the drama to show (the current one), then reports whether one was bound. */
    public abstract void bindCurrentDrama(ResultCallback3<Boolean> callback);
}
