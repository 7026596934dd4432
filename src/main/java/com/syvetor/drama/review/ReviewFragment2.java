/*
 * Hosts a screen with a row of tab cells in a RecyclerView above a ViewPager whose pages are
 * fragments obtained through ARouter. initData builds two TabItem entries into one shared tabs
 * list, which feeds both the tab adapter and the page adapter, so a tab's index is also its page
 * index. A tab click goes through setCurrentItem, which resumes or pauses a CSJVideoFragment page,
 * switches the pager, then flips the selected flags so only the changed cells are redrawn.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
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

import unnamed.DebugConfig;
import unnamed.DeviceInfoBuilder;
import unnamed.StatusBarUtils;
import unnamed.StringDecoder;
import unnamed.TabEntry;

/**
 * Registered with ARouter under this path so other code can build the fragment by route; the
 * layout comes from layoutResID and setup starts in onViewCreated.
 */
@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment {

    /**
     * One tab: the label and two icons for its cell, the fragment shown as its page, and a mutable
     * selected flag that refreshTabUI leaves true for exactly one tab after each in-range
     * setCurrentItem.
     */
    public static final class TabItem<T extends BaseFragment> implements TabEntry {

        public final String label;
        private final T fragment;
        public boolean selected;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;

        public TabItem(String label, T fragment) {
            this.label = label;
            this.fragment = fragment;
        }

        /**
         * Static accessor used by setCurrentItem on a raw TabItem; it returns the same instance as
         * getFragment, typed as BaseFragment.
         */
        public static BaseFragment fragmentOf(TabItem in) {
            return in.fragment;
        }

        /**
         * Requires the exact same class and matches all five fields, fragments by their own
         * equals; because selected takes part, the same tab before and after a selection change
         * compares unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || TabItem.class != o.getClass()) {
                return false;
            }
            TabItem tabItem = (TabItem) o;
            return selectedIconRes == tabItem.selectedIconRes &&
                    unselectedIconRes == tabItem.unselectedIconRes &&
                    selected == tabItem.selected &&
                    Objects.equals(label, tabItem.label) &&
                    Objects.equals(fragment, tabItem.fragment);
        }

        /**
         * Hashes the same five fields as equals, so a tab's hash changes whenever selected is
         * toggled.
         */
        @Override
        public int hashCode() {
            return Objects.hash(label, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return label;
        }
    }

    /**
     * Binds each TabItem to one cell: label text, a text colour picked by the selected flag, and
     * the matching selected or unselected icon. The list starts empty and is filled by
     * setNewDiffData.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());

        }

        /**
         * After the base call it sets the same three views as convert, so a payload rebind and a
         * full bind leave the cell identical.
         */
        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.label)
                    .setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);

        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.label)
                    .setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }

    /**
     * Shared by the tab adapter's diff, the page adapter and the selection logic; index 0 is both
     * the first tab and the first page.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private TabAdapter tabAdapter;
    private ViewPager viewPager;
    private RecyclerView rlTab;

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    /**
     * initView runs first because initData sets adapters and layout managers on the views it looks
     * up.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setLightStatusBar(getActivity());
        initView(view);
        initData();
    }

    private void initData() {
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // The cast throws if the route yields a fragment that is not a LayoutBaseFragment.
        LayoutBaseFragment sjFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        TabItem<LayoutBaseFragment> sjTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), sjFragment);
        sjTab.selectedIconRes = R.drawable.review2_tab_look_sj_select;
        sjTab.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
        tabs.add(sjTab);
        // The second page gets a string argument built from a mode-dependent prefix plus a fixed
        // suffix, and a boolean argument set to false.
        LayoutBaseFragment wdFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getPrefixByMode(DebugConfig.getSessionPath()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> wdTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), wdFragment);
        wdTab.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        wdTab.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(wdTab);

        // Span count equals the tab count, so two tabs give two columns and every tab sits in a
        // single row.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        // Both checks use equals, which includes selected and the fragment, so a tab counts as the
        // same item only when every field matches.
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

        // The page adapter gets the same list object, so page i is tabs[i] and a clicked tab
        // position maps straight to a page.
        CommonFragmentAdapter commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(commonFragmentAdapter);
        // With two tabs this is 1, so the page not on screen is kept alive across switches.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        // All three callbacks are empty, so a swipe changes the page without touching selected
        // flags or video state; only tab clicks and the initial call go through setCurrentItem.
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
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // All flags start false, so this sets tab 0, notifies only row 0, and resumes a video page
        // sitting at index 0.
        setCurrentItem(0);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }


    /**
     * Touches only tabs whose flag is wrong for currentItem and notifies just those rows; a null
     * payload is a plain item change. Moving from 0 to 1 clears tab 0 and sets tab 1, two
     * notifications; reselecting the current tab notifies nothing; an index outside the list
     * clears every tab.
     */
    private void refreshTabUI(int currentItem) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == currentItem) {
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
     * Order is video state first, then the pager switch, then the tab cells.
     */
    private void setCurrentItem(int index) {
        // Resume or pause only the first video tab found
        for (int i = 0; i < tabs.size(); i++) {
            TabItem<LayoutBaseFragment> tab = tabs.get(i);
            LayoutBaseFragment fragment = (LayoutBaseFragment) TabItem.fragmentOf(tab);
            if (fragment instanceof CSJVideoFragment) {
                CSJVideoFragment videoFragment = (CSJVideoFragment) fragment;
                if (index == i) {
                    videoFragment.onVideoResume();
                } else {
                    videoFragment.onVideoPause();
                }
                // With a video on tab 0, selecting tab 1 pauses it and selecting tab 0 resumes it.
                break;
            }
        }
        viewPager.setCurrentItem(index);
        refreshTabUI(index);
    }
}
