/*
 * A news screen that shows one page per news channel in a ViewPager, with a TabLayout strip on
 * top. The constructor fills a fixed list of eleven title and channel pairs. Each time the view is
 * created, that list is copied into the displayed list and every entry gets a fresh
 * TabNewsItemFragment for its channel, with refresh on. The list is then given to a
 * FragmentStatePagerAdapter on the child fragment manager, and the TabLayout takes its tab titles
 * from it. A boolean argument from newInstance decides whether a status bar placeholder view is
 * given the status bar height.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarUtils;
import unnamed.StringDecoder;

/**
 * 新闻tab fragment
 */
public class TabNewsFragment extends LayoutBaseFragment {
    private ViewPager viewPager;
    private TabLayout newTopTab;

    /**
     * Source list of tabs, filled once per instance. It is never shown directly, and SHOW_TABS is
     * rebuilt from it on each view creation.
     */
    private final List<TabInfo> GREEN_TABS = new ArrayList<>();
    /**
     * The adapter holds this same list object, so any change to it changes the pages and titles
     * the adapter reports.
     */
    private final List<TabInfo> SHOW_TABS = new ArrayList<>();

    /**
     * The tabs are built here because the framework recreates fragments through this public
     * no-argument constructor, so a recreated instance gets the same eleven tabs.
     */
    public TabNewsFragment(){
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
    }

    public static TabNewsFragment newInstance(){
        // Defaults to no status bar spacing.
        return newInstance(false);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle saveInstanceState) {
        super.onViewCreated(view, saveInstanceState);

        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View v_divider = view.findViewById(R.id.v_divider);
        // The flag counts as false when there are no arguments or the key is absent, and the
        // placeholder keeps its layout height.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false)) {
            View status_bar = view.findViewById(R.id.status_bar);
            ViewGroup.LayoutParams layoutParams = status_bar.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        }
        v_divider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // Clearing first stops tabs from piling up when the view is created again, for example on
        // return from the back stack. Without it a second pass would give 22 tabs.
        SHOW_TABS.clear();
        // addAll copies references, so both lists share the same TabInfo objects and the loop
        // below also sets fragments on the GREEN_TABS entries.
        SHOW_TABS.addAll(GREEN_TABS);
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabInfo tabInfo = SHOW_TABS.get(i);
            // Every view creation replaces each tab's page fragment with a new one, so getItem
            // never returns a fragment from an earlier view.
            tabInfo.fragment = TabNewsItemFragment.newInstance(tabInfo.channel, true);
        }
        // Using this fragment's child manager ties the page fragments to this fragment's
        // lifecycle.
        TabPagerAdapter adapter = new TabPagerAdapter(this,SHOW_TABS);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page, labelled by getPageTitle, and keeps
        // the selection in step with swipes.
        newTopTab.setupWithViewPager(viewPager);
    }

    /**
     * The flag is stored in the arguments Bundle so that it survives when the framework recreates
     * the fragment.
     */
    public static TabNewsFragment newInstance(boolean needTopMarginStatusBarHeight){
        TabNewsFragment fragment = new TabNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),needTopMarginStatusBarHeight);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Mutable holder for one tab. The fragment field stays null until onViewCreated assigns it.
     */
    public static class TabInfo{
        public String title;
        public String channel;
        public Fragment fragment;

        public TabInfo(String title,String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    public static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabInfo> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment,List<TabInfo> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in onViewCreated instead of creating one, so every tab
            // must have been filled before the adapter is attached.
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<TabInfo> getTabs() {
            return tabs;
        }
    }
}
