/*
 * Builds a screen with a tab strip (a RecyclerView laid out as a grid) above a ViewPager of child
 * fragments, with one TabItem per page. onViewCreated finds both views and then calls initData.
 * initData fills the shared tabs list and gives that same list to the TabAdapter, through a diff
 * callback, and to the CommonFragmentAdapter. It also wires tab clicks to setCurrentItem.
 * setCurrentItem moves the pager, then refreshTabUI flips each item's selected flag and redraws
 * only the rows whose flag changed.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.DeviceInfoBuilder;
import unnamed.StringDecoder;
import unnamed.TabEntry;
import unnamed.EnvironmentChecker;
import unnamed.DebugConfig;
import unnamed.ConfigConstants;
import unnamed.StatusBarUtils;

@Route(path = "/Drama/ReviewFragment3")
public class ReviewFragment3 extends LayoutBaseFragment {
    /**
     * Shared by the tab strip and the pager, so index i names the same page in both. It is cleared
     * and refilled on each initData call, and the TabItem.selected flags inside it hold the
     * selection state.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    /**
     * The order of steps matters. The adapter is attached first, tabs are added in display order,
     * the grid span is set from the final count, and setCurrentItem(0) runs last so the first page
     * starts selected.
     */
    private void initData() {
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // Each routed page is built through ARouter from a decoded path, plus a string argument
        // made of the debug mode's prefix and a decoded suffix, plus two boolean flags.
        // navigation() returns the instance, which is cast to LayoutBaseFragment. This page passes
        // its two flags as false then true, while the other routed pages pass true then false.
        LayoutBaseFragment tqFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getPrefixByMode(DebugConfig.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabItem tqTab = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), tqFragment);
        tqTab.selectedIconRes = R.drawable.review2_tab_look_tq_select;
        tqTab.unselectedIconRes = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(tqTab);

        LayoutBaseFragment ysFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getPrefixByMode(DebugConfig.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem ysTab = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), ysFragment);
        ysTab.selectedIconRes = R.drawable.review2_tab_look_ys_select;
        ysTab.unselectedIconRes = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(ysTab);

        // The optional feed tab is added only when the app ID constant is non-empty and both
        // environment checks return false. The strip therefore holds four or five tabs, and every
        // later index shifts down by one when this tab is absent.
        if (!TextUtils.isEmpty(ConfigConstants.BAIDU_NEWS_APP_ID) && !EnvironmentChecker.isBlockedEnvironment(getContext()) && !EnvironmentChecker.isEmulatorChannel(getContext())) {
            //百度信息流
            TabItem sjTab = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance(true));
            sjTab.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            sjTab.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(sjTab);
        }


        LayoutBaseFragment mwFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getPrefixByMode(DebugConfig.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem mwTab = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), mwFragment);
        mwTab.selectedIconRes = R.drawable.review2_tab_look_mw_select;
        mwTab.unselectedIconRes = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(mwTab);

        LayoutBaseFragment wdFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getPrefixByMode(DebugConfig.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem wdTab = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), wdFragment);
        wdTab.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        wdTab.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(wdTab);

        // One grid column per tab keeps all tabs in a single row; with five tabs the span count is
        // 5.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Items are compared with TabItem.equals over every field, including selected. An item
        // whose flag has toggled therefore counts as a different item as well as changed content.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // Receives the same tabs list, so pager page i shows the fragment of tab i.
        CommonFragmentAdapter reviewTabAdapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(reviewTabAdapter);
        // Keeps every other page alive. With five tabs the limit is 4, so switching tabs does not
        // destroy any page.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A click on a tab goes through the same path as the initial selection, moving the pager
        // and refreshing the highlight.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        setCurrentItem(0);
    }

    private void initView(View rootView) {
        viewPager = rootView.findViewById(R.id.viewPager);
        rlTab = rootView.findViewById(R.id.rl_tab);
    }

    /**
     * Sets selected on the tab at position and clears it on every other tab, notifying only the
     * rows whose flag actually changed. For example, moving from 0 to 2 redraws rows 0 and 2 only.
     * A position outside 0..size-1 clears every flag.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * The pager moves first, then the strip; both fields must already be set by initView and
     * initData.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    /**
     * The status bar is switched to light style, then the views are looked up before initData
     * reads them.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        StatusBarUtils.setLightStatusBar(getActivity());

        initView(rootView);
        initData();
    }

    /**
     * Pairs a page fragment with its title, two drawable ids and the mutable selected flag.
     * Through TabEntry it exposes title() and getFragment().
     */
    public static final class TabItem<T extends BaseFragment> implements TabEntry {
        private final T fragment;
        public final String title;

        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        public boolean selected;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        /**
         * Compares all five fields, so two items with the same page differ once their selected
         * flags differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || TabItem.class != o.getClass()) return false;
            TabItem tabItem = (TabItem) o;
            return selectedIconRes == tabItem.selectedIconRes &&
                    unselectedIconRes == tabItem.unselectedIconRes &&
                    selected == tabItem.selected &&
                    Objects.equals(title, tabItem.title) &&
                    Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same fields that equals compares, so equal items share a hash. Because
            // selected is mutable, an item's hash changes when its flag is toggled.
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public String title() {
            return title;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }
    }

    /**
     * Binds one row per TabItem, showing the title, a text color chosen by selected, and the
     * matching icon.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            // Starts with an empty list; its rows come from setNewDiffData in initData.
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        /**
         * On a partial update the whole row is redrawn, so the payload contents are ignored and
         * the row ends up the same as convert would draw it.
         */
        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        /**
         * Full bind. Both color strings are decoded and parsed on each bind; the first applies
         * when selected and the second when not.
         */
        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }
}
