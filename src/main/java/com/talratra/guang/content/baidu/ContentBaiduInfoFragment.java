/*
 * Shows a refreshable, pageable list of feed entries obtained through an ad SDK. initData reads a
 * content position id from the arguments, creates the adapter and backing list, and registers this
 * fragment with the SDK through loadData. Once onLoaded receives a provider and a channel list, it
 * requests content for the first channel. onLoadedContent then wraps each result and appends it to
 * mInfoData, counting items in groups of BAIDU_COUNT to place holder entries. Refresh and
 * load-more repeat the stored request. Status changes go to the StatusListener given through
 * setLoading, and onDestroy releases ad views in the rows attached at that moment.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseFragment;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.model.ContentConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdSdk;
import unnamed.ContentInfo;
import unnamed.ContentInfo2;
import unnamed.ContentLoadCallback;
import unnamed.CpuSettings;
import unnamed.LoadedListener;
import unnamed.LoadingCallback;
import unnamed.StatusListener;
import unnamed.StringDecoder;
import unnamed.TimedContentInfo;
import unnamed.ToastUtil;
import unnamed.TypedContentFragmentProvider;
import unnamed.ValueHolder;
import unnamed.ViewUtils;

/**
 * @desc : 百度广告样式 信息内容页面
 */
public final class ContentBaiduInfoFragment extends BaseFragment implements LoadingCallback, LoadedListener, ContentLoadCallback {

    /**
     * The provider and channels from the last onLoaded are kept so that refresh and load-more can
     * repeat the same request without the SDK calling back again.
     */
    private TypedContentFragmentProvider mLoader;
    private String mContentId;
    private List<String> mChannels;
    private ContentBaiduInfoAdapter mAdapter;
    private List<ContentInfo2> mInfoData;
    private ListView mRecyclerView;
    private ContentBaiduInfoLoadView mLoadView;
    private StatusListener mPluginViewState;
    /**
     * Number of content items appended since the last holder entry; it carries over from one page
     * to the next and is reset only on refresh.
     */
    private int mCount = 0;
    private int mAdIdIndex;
    private static final int BAIDU_COUNT = 3;
    private static final String[] XM_AD_POSITION = {
    };


    private void initSetup() {
        loadData();
        mLoadView.setLoadListener(new ContentBaiduInfoLoadView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Resetting here makes holder spacing after a refresh count only fresh items, not
                // items left over from earlier pages.
                mCount = 0;
                // If nothing has been stored yet, mChannels is null and onLoaded returns at its
                // empty check, so no request is made.
                ContentBaiduInfoFragment.this.onLoaded(mLoader, mChannels);
            }

            @Override
            public void onLoadMore() {
                ContentBaiduInfoFragment.this.onLoaded(mLoader, mChannels);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the end of mInfoData are skipped for content handling but are
                // still tracked below.
                if (position < mInfoData.size()) {
                    ContentInfo2 contentInfo = mInfoData.get(position);
                    if (contentInfo instanceof TimedContentInfo) {
                        TimedContentInfo info = (TimedContentInfo) contentInfo;
                        info.onClick(view);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void loadData() {
        // Without a position id no SDK request is made, so the list stays hidden, since only
        // onLoadedContent shows it.
        if (TextUtils.isEmpty(mContentId)) {
            return;
        }
        CpuSettings build = CpuSettings.builder(mContentId).setLayout(this).build();
        AdSdk.getInstance().onAdLoaded(requireActivity(), build);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_sdk_fragment_content_baidu;
    }

    @Override
    public void initData() {
        Bundle extras = getArguments();
        if (extras != null) {
            // Only a ContentConfig value supplies the id; any other value leaves mContentId null
            // and loadData does nothing.
            Serializable serializable = extras.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (serializable instanceof ContentConfig) {
                mContentId = ((ContentConfig) serializable).contentPosId;
                mAdIdIndex = 0;
            }
        }
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        // initSetup attaches mAdapter and uses mLoadView and mRecyclerView, so the adapter and
        // list must exist first and initView must already have run.
        initSetup();
    }

    @Override
    public void initView() {
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mRecyclerView = mLoadView.getListView();
        // Kept hidden until the first content callback arrives.
        ViewUtils.hide(mLoadView);
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            // Only rows attached to the list at this moment are visited.
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                if (child instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) child).release();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onLoaded(@NonNull TypedContentFragmentProvider loader, List<String> data) {
        if (data != mChannels) {
            mChannels = data;
        }
        if (loader != mLoader) {
            mLoader = loader;
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        // Only the first channel is requested; passing this fragment routes the result to
        // onLoadedContent or onLoadedContentError.
        mLoader.loadContent(data.get(0), ContentBaiduInfoFragment.this);
    }

    @Override
    public void onLoadedContent(String msg, List<ContentInfo> infos) {
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(4);
        }
        if (mAdapter != null) {
            ViewUtils.show(mLoadView);
            // The old entries are cleared only when new data arrives, so they stay on screen
            // during the refresh.
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }
            if (infos != null && !infos.isEmpty()) {
                for (int i = 0; i < infos.size(); i++) {
                    mInfoData.add(new TimedContentInfo(infos.get(i)));
                    mCount++;
                    if (mCount == BAIDU_COUNT) {
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        mInfoData.add(new ValueHolder(XM_AD_POSITION[mAdIdIndex++]));
                        mCount = 0;
                    }
                }
                // The listener is set again on every non-empty page; a removal matches by equals,
                // and the adapter is given the list again so the holder row disappears.
                mAdapter.setItemRemoveListener(new ContentBaiduInfoItemXmView.ItemRemoveListener() {
                    @Override
                    public synchronized void onItemRemoved(ContentInfo2 nativeResponse) {
                        if (nativeResponse instanceof ValueHolder) {
                            if (mInfoData.remove(nativeResponse)) {
                                mAdapter.setData(mInfoData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Runs even for an empty page or a null adapter, so the refresh or load-more indicator
        // always ends.
        mLoadView.finishLoading();
    }

    @Override
    public void onLoadedContentError(String msg) {
        // A failed refresh shows the message, while a failed load-more only updates the footer.
        if (mLoadView.isRefreshing()) {
            ToastUtil.showToast(requireContext(), msg);
        }
        mLoadView.updateFooter();
    }

    @Override
    public void onLoadedError(String msg) {
        if (mPluginViewState != null) {
            mPluginViewState.changeError(0);
        }
        mLoadView.updateFooter();
    }

    @Override
    public void setLoading(StatusListener pluginViewState) {
        // Until this is called the field is null, and both status updates above are skipped.
        mPluginViewState = pluginViewState;
    }

}
