/*
 * Shows one news channel page. newInstance packs the channel, refresh flag and content position
 * values into arguments, onViewCreated reads them back, and refreshData either reruns an existing
 * refresh runnable or asks the feed API for a news list. When the content fragment is ready,
 * onDpFragmentReady places it in id_dp_content through the child fragment manager and keeps its
 * refresh runnable. Later refreshData calls then reuse that runnable instead of refetching.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import unnamed.NewsListCallback;
import unnamed.StringDecoder;
import kotlin.Unit;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {

    /**
     * Argument keys are decoded once per class load and shared by newInstance and onViewCreated.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String channel;
    private boolean needRefresh;
    private Runnable refreshFragmentRunnable;
    private Fragment dpFragment;
    private String contentPosName;
    private String contentPosId;

    /**
     * Shows the fragment before storing the runnable, so the runnable is not yet set while the
     * replace transaction runs.
     */
    private Unit setDpFragment(Fragment fragment, Runnable refreshFragmentRunnable) {
        showDpFragment(fragment);
        this.refreshFragmentRunnable = refreshFragmentRunnable;
        return null;
    }

    public static TabBaiduNewsItemFragment newInstance(String channle, boolean needRefresh, String contentPosName, String contentPosId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        bundle.putString(CONTENT_POS_NAME, contentPosName);
        bundle.putString(CONTENT_POS_ID, contentPosId);
        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The reference is stored even when this fragment is not added, so refreshData can see it
     * later. The replace commits immediately, and any exception from it is dropped.
     */
    private void showDpFragment(Fragment dpFragment) {
        this.dpFragment = dpFragment;
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String tag = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, dpFragment).commitNowAllowingStateLoss();
            } catch (Exception e) {
            }
        } else {
            if (getView() != null) {

            }
        }
    }

    @Override
    public int layoutResID() {
        return com.syvetor.drama.R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void setInitialSavedState(@Nullable SavedState state) { }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, channel stays unset and nothing loads.
        if (null == getArguments()) {
            return;
        }
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);

        refreshData();
    }

    public void refreshData() {
        // Once the content fragment is attached and has supplied a refresh runnable, refreshing
        // runs that runnable instead of starting a new fetch.
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
            return;
        }
        // An empty or missing channel skips the fetch. The request passes contentPosId, channel,
        // needRefresh and 2, and answers through a NewsListCallback that wraps this fragment.
        if(!TextUtils.isEmpty(this.channel)) {
            ComponentManager.ComponentRegistry.getProvider().getFeedApi().fetchNewsList(getContext(), contentPosId, channel, needRefresh, 2, new NewsListCallback(this));
        }
    }

    /**
     * Public hook that receives the built content fragment and the runnable used for later
     * refreshes.
     */
    public Unit onDpFragmentReady(Fragment dpFragment, Runnable refreshDataRunnable){
        setDpFragment(dpFragment, refreshDataRunnable);
        return null;
    }
}
