package com.talratra.guang.content.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.content.baidu.BaiduInfoFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AssetLoader;
import unnamed.FeedRequest;
import unnamed.TypedContentFragmentProvider;

/**
 * 审核模式资讯页的数据入口（ComponentRegistry.getFeedApi）：频道列表由 AssetLoader 按内容位加载，
 * 频道页由加载到的内容提供方创建
 */
public final class ContentFeedApi implements ComponentManager.FeedApi {
    public static final ContentFeedApi INSTANCE = new ContentFeedApi();

    private ContentFeedApi() {
    }

    @Override
    public void fetchFeed(Context context, FeedRequest request, Function1<? super List<String>, Unit> callback) {
        AssetLoader.getInstance().loadAssets(context, request, callback);
    }

    @Override
    public void fetchNewsList(Context context, String contentPosId, String channel, boolean needRefresh, int style,
                              Function2<Fragment, Runnable, Unit> callback) {
        TypedContentFragmentProvider provider = AssetLoader.getInstance().getAsset(contentPosId);
        if (provider == null || callback == null) {
            return;
        }
        Fragment fragment = provider.createFragment(channel);
        callback.invoke(fragment, () -> {
            if (fragment instanceof BaiduInfoFragment) {
                ((BaiduInfoFragment) fragment).requestData();
            }
        });
    }
}
