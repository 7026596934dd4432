/*
 * Wraps a ListView in a SwipeRefreshLayout and adds a footer so the list supports both
 * pull-to-refresh and load-more-at-end, reporting both to one OnLoadListener. A pull forwards to
 * the listener's onRefresh. onScroll records how far the list is shown, and onScrollStateChanged
 * calls onLoadMore once scrolling goes idle at the end, showing the progress row. The shared
 * isLoading flag blocks repeat requests until the caller ends the cycle with finishLoading or
 * updateFooter. After a pending load, updateFooter shows a hint row instead, and tapping it
 * re-runs the end-of-list check.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;
import unnamed.TimedFloatConverter;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    private ListView listView;

    private ViewGroup footerLayout;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Receives both refresh and load-more calls; while null, no load-more starts and a pull does
     * nothing beyond the spinner.
     */
    private OnLoadListener loadListener;

    /**
     * Set when onLoadMore fires and cleared by finishLoading or updateFooter, so one idle scroll
     * at the end cannot request a second page before the first is answered.
     */
    private boolean isLoading = false;

    /**
     * Position just past the last visible row, compared with totalItemCount to detect that the end
     * is on screen.
     */
    private int lastVisibleIndex;

    private int totalItemCount;

    private View progressLayout;

    private View hintLayout;

    public interface OnLoadListener {
        void onLoadMore();

        void onRefresh();
    }

    public ContentBaiduInfoLoadView(Context context) {

        super(context);

        initView(context);
    }

    /**
     * Builds the full view tree and wires the listeners, so every constructor must call it exactly
     * once before the view is used.
     */
    private void initView(Context context) {

        long start = System.currentTimeMillis();

        LinearLayout progressRow = new LinearLayout(context);

        ProgressBar progressBar = new ProgressBar(context);

        TextView progressText = new TextView(context);

        TextView hintText = new TextView(context);

        LinearLayout hintRow = new LinearLayout(context);

        refreshLayout = new SwipeRefreshLayout(context);

        listView = new ListView(context);

        footerLayout = new FrameLayout(context);

        progressLayout = progressRow;

        hintLayout = hintRow;

        int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

        progressText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        progressText.setTextColor(textColor);

        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text scales with the user's font setting.
        progressText.setTextSize(2, 14.0F);

        hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        hintText.setTextColor(textColor);

        hintText.setTextSize(2, 14.0F);

        progressRow.setOrientation(LinearLayout.HORIZONTAL);

        // Gravity 17 is Gravity.CENTER, centring the progress bar and label in the row.
        progressRow.setGravity(17);

        // Both footer rows start hidden; onScrollStateChanged and updateFooter decide which one to
        // show.
        progressRow.setVisibility(View.GONE);

        hintRow.setOrientation(LinearLayout.HORIZONTAL);

        hintRow.setGravity(17);

        hintRow.setVisibility(View.GONE);

        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the rows fill the width while their
        // children keep natural size.
        LayoutParams progressBarParams = new LayoutParams(-2, -2);

        LayoutParams progressTextParams = new LayoutParams(-2, -2);

        LayoutParams hintTextParams = new LayoutParams(-2, -2);

        LayoutParams refreshParams = new LayoutParams(-1, -1);

        ViewGroup.LayoutParams listParams = new ViewGroup.LayoutParams(-1, -1);

        FrameLayout.LayoutParams progressRowParams = new FrameLayout.LayoutParams(-1, -2);

        FrameLayout.LayoutParams hintRowParams = new FrameLayout.LayoutParams(-1, -2);

        // The returned value is used for all four margins of the hint text.
        int margin = TimedFloatConverter.convertWithTimingAlt(6.0F);

        hintTextParams.setMargins(margin, margin, margin, margin);

        progressRow.addView(progressBar, progressBarParams);

        progressRow.addView(progressText, progressTextParams);

        hintRow.addView(hintText, hintTextParams);

        footerLayout.addView(hintRow, hintRowParams);

        footerLayout.addView(progressRow, progressRowParams);

        // The footer is added before the list gets an adapter, and it scrolls as the list's last
        // row.
        listView.addFooterView(footerLayout);

        refreshLayout.addView(listView, listParams);

        addView(refreshLayout, refreshParams);

        refreshLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    long start = System.currentTimeMillis();

                    // With no listener set, the pull is ignored and the spinner stays on until
                    // setRefreshing(false) or finishLoading is called.
                    if (getLoadListenerOf(ContentBaiduInfoLoadView.this) != null) {
                        getLoadListenerOf(ContentBaiduInfoLoadView.this).onRefresh();
                    }

                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1706065732396L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        );

        listView.setOnScrollListener(this);

        // Tapping the hint row retries loading more items
        hintRow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                long start = System.currentTimeMillis();

                ContentBaiduInfoLoadView loadView = ContentBaiduInfoLoadView.this;

                // Passing state 0 (SCROLL_STATE_IDLE) re-runs the end-of-list check, so a retry
                // starts only if the end is still visible and no load is pending.
                loadView.onScrollStateChanged(getListViewOf(loadView), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732396L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attributeSet) {

        super(context, attributeSet);

        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {

        super(context, attributeSet, defStyleAttr);

        initView(context);
    }

    /**
     * Ends either kind of request: stops the refresh spinner, clears isLoading and hides the whole
     * footer, leaving the row visibility for the next load to reset.
     */
    public void finishLoading() {

        long start = System.currentTimeMillis();

        setRefreshing(false);

        this.isLoading = false;

        this.footerLayout.setVisibility(View.GONE);

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Static accessor used by the click listener to reach the private list.
     */
    public static ListView getListViewOf(ContentBaiduInfoLoadView loadView) {

        long start = System.currentTimeMillis();

        ListView view = loadView.listView;

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return view;
    }

    /**
     * Static accessor used by the refresh callback; it may return null before setLoadListener is
     * called.
     */
    public static OnLoadListener getLoadListenerOf(ContentBaiduInfoLoadView loadView) {

        long start = System.currentTimeMillis();

        ContentBaiduInfoLoadView.OnLoadListener listener = loadView.loadListener;

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return listener;
    }

    public ListView getListView() {

        long start = System.currentTimeMillis();

        ListView view = this.listView;

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return view;
    }

    public boolean isRefreshing() {

        long start = System.currentTimeMillis();

        boolean bool = this.refreshLayout.isRefreshing();

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return bool;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        long start = System.currentTimeMillis();

        // Example: firstVisibleItem 17 with 3 visible gives 20; if the list reports 20 items in
        // total, the end is on screen.
        this.lastVisibleIndex = firstVisibleItem + visibleItemCount;

        this.totalItemCount = totalItemCount;

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        long start = System.currentTimeMillis();

        // Load more once scrolling stops at the end of the list
        if (this.totalItemCount == this.lastVisibleIndex && scrollState == 0 && this.loadListener != null && !this.isLoading) {
            // The flag is set before calling out, so a scroll event during onLoadMore cannot
            // trigger a second call.
            this.isLoading = true;
            this.footerLayout.setVisibility(View.VISIBLE);
            // The progress row is shown and the hint row hidden, undoing whatever a previous
            // updateFooter left.
            this.progressLayout.setVisibility(View.VISIBLE);
            this.hintLayout.setVisibility(View.GONE);
            this.loadListener.onLoadMore();
        }

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setLoadListener(OnLoadListener listener) {

        long start = System.currentTimeMillis();

        this.loadListener = listener;

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Disabling blocks the pull gesture only; load-more at the end of the list still works.
     */
    public void setRefreshEnabled(boolean enabled) {

        long start = System.currentTimeMillis();

        this.refreshLayout.setEnabled(enabled);

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setRefreshing(boolean refreshing) {

        long start = System.currentTimeMillis();

        this.refreshLayout.setRefreshing(refreshing);

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Closes a cycle: if a load-more was pending, the footer stays visible with the tap-to-retry
     * hint in place of the progress row; otherwise the footer is hidden and the refresh spinner
     * stopped.
     */
    public void updateFooter() {

        long start = System.currentTimeMillis();

        if (this.isLoading) {
            this.footerLayout.setVisibility(View.VISIBLE);
            this.hintLayout.setVisibility(View.VISIBLE);
            this.progressLayout.setVisibility(View.GONE);
        } else {
            this.footerLayout.setVisibility(View.GONE);
            setRefreshing(false);
        }

        // Cleared in both branches, so the next idle scroll or hint tap can request more.
        this.isLoading = false;

        long elapsed = System.currentTimeMillis() - start;

        if (elapsed > 1706065732397L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
