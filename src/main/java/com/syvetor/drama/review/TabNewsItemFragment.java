/*
 * Shows one channel page whose content fragment is supplied by a news service reached through
 * ComponentManager. The factory stores the channel and a refresh flag in the arguments.
 * onViewCreated reads them and asks the service to build the channel's content, passing a
 * callback. The callback passes the returned fragment to showDpFragment, which has the service
 * decorate it and puts it in the id_dp_content container.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import kotlin.jvm.functions.Function1;
import unnamed.ContentPos;
import unnamed.StringDecoder;
import kotlin.Unit;

public class TabNewsItemFragment extends LayoutBaseFragment {

    private static final String CHANNEL = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{},new byte[]{});
    private int retryCount;
    private boolean hasDoneReplaceDpRefresh;
    /**
     * Read from the arguments in onViewCreated and used later by showDpFragment. It is false until
     * then.
     */
    private boolean needRefresh;

    public static TabNewsItemFragment newInstance(String channle, boolean needRefresh) {
        Bundle args = new Bundle();
        args.putString(CHANNEL, channle);
        args.putBoolean(NEED_REFRESH,needRefresh);
        TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The callback can arrive after this fragment has been detached, so the fragment is placed
     * only while isAdded() is true. Otherwise it is dropped and nothing is shown.
     */
    private void showDpFragment(Fragment dpFragment) {
        if (isAdded()) {
            try {
                // diagnostic messages are built but not used
                StringDecoder.decode(new byte[]{},new byte[]{});
                new StringBuilder().append(this).append(StringDecoder.decode(new byte[]{},new byte[]{})).toString();
                // Decoration happens before the transaction, so the content fragment is configured
                // before it is attached.
                ComponentManager.ComponentRegistry.getInstance().getThirdGGSdkService().getNewsService().decorateFragment(dpFragment, needRefresh, 1);
                // The commit runs at once and does not throw if state was already saved. Any
                // exception from decorating or committing is caught below, which leaves the
                // container unchanged.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, dpFragment).commitNowAllowingStateLoss();
                StringDecoder.decode(new byte[]{-44,-81,-113,-46,-92,-89},new byte[]{49,52,53,53,56,56,55,55,54,54});
                new StringBuilder().append(this).append(StringDecoder.decode(new byte[]{101,85,87,123,93,79,68,126,66,83,92,114,71,84,95,85,82,89,66,22,80,80,81,21,75,80,88,64,114,70,119,70,84,82,85,93,89,67,22,82,94,90,80,27},new byte[]{49,52,53,53,56,56,55,55,54,54})).toString();
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{},new byte[]{});
            }
        } else {
            if (getView() != null) {
                return;
            }
            StringDecoder.decode(new byte[]{},new byte[]{});
            String message = this + StringDecoder.decode(new byte[]{},new byte[]{});
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    /**
     * The body is left empty instead of calling super, so any saved state the pager adapter hands
     * back for a recreated page is not applied.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no channel is known, so no content is requested.
        if (getArguments() == null) {
            return;
        }
        String sessionPathSuffix = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);

        StringDecoder.decode(new byte[]{},new byte[]{});
        new StringBuilder().append(StringDecoder.decode(new byte[]{},new byte[]{})).append(getView() == null).toString();
        // The content comes back asynchronously through this callback, not as a return value.
        ComponentManager.ComponentRegistry.getInstance().getThirdGGSdkService().getNewsService().showNewsTab(getContext(), sessionPathSuffix,  new ContentPos("",""), new Function1<Fragment, Unit>() {
            @Override
            public Unit invoke(Fragment fragment) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                String message = TabNewsItemFragment.this + sessionPathSuffix + StringDecoder.decode(new byte[]{},new byte[]{});
                TabNewsItemFragment.this.showDpFragment(fragment);
                // Kotlin's Function1 needs a Unit result, and null is returned in its place.
                return null;
            }
        });
    }

}
