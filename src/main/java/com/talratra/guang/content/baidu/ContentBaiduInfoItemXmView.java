/*
 * A list row that hosts ad views for holder entries. showItem keeps one BaiduAdController per
 * holder in a map, creating it on first use with the current remove listener. It then hides every
 * other child so that holder's ad view is the one left, and refreshes the ad. release destroys
 * every cached controller and drops the map and the listener.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.BaiduAdController;
import unnamed.ContentInfo2;
import unnamed.ValueHolder;

/**
 * 具体item
 */

public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    private ItemRemoveListener listener;
    /**
     * Keyed by holder through equals and hashCode, so a row reused for other holders keeps the
     * earlier controllers until release.
     */
    private Map<ContentInfo2, BaiduAdController> itemViews = new HashMap<>();

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showItem(ValueHolder contentInfo) {
        if (contentInfo == null) {
            return;
        }
        BaiduAdController view = itemViews.get(contentInfo);
        if (view == null) {
            view = new BaiduAdController(this, contentInfo);
            // The listener is passed only when a controller is created; a later setListener call
            // does not reach existing controllers.
            view.setListener(listener);
            itemViews.put(contentInfo, view);
        }
        View baiduContentView = view.getAdView();
        // The holder's own ad view is skipped, so its visibility is not changed here.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (baiduContentView != childAt) {
                if (childAt != null && childAt.getVisibility() != View.INVISIBLE) {
                    childAt.setVisibility(View.INVISIBLE);
                }
            }
        }
        view.refreshAd();
    }

    public void setListener(ItemRemoveListener listener) {
        this.listener = listener;
    }

    public void release() {
        if (itemViews != null) {
            Iterator iterator = itemViews.keySet().iterator();
            while (iterator.hasNext()) {
                ContentInfo2 object = (ContentInfo2) iterator.next();
                BaiduAdController view = (BaiduAdController) itemViews.get(object);
                if (view != null) {
                    view.destroy();
                }
            }
            itemViews.clear();
            // After release the map is null, so release must be the last call on this row and
            // showItem must not follow it.
            itemViews = null;
        }
        listener = null;
    }

    public interface ItemRemoveListener {
        void onItemRemoved(ContentInfo2 contentInfo);
    }
}
