/*
 * Builds a titled, tabbed news screen. After the view is created, a feed request goes out with a
 * ReviewListCallback, and the tab list that returns through onTabListLoaded becomes one
 * TabBaiduNewsItemFragment page per entry that holds the separator. Those pages, together with
 * their titles, sit in SHOW_TABS. A TabPagerAdapter exposes that list to the ViewPager, and the
 * TabLayout mirrors the ViewPager. The pager and tab views are looked up in onViewCreated and used
 * later by loadTabs, so the fetch has to stay after those lookups.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedRequest;
import unnamed.ReviewListCallback;
import unnamed.AppSdk;
import unnamed.StatusBarUtils;
import unnamed.StringDecoder;
import kotlin.Unit;

public class TabBaiduNewsFragment4 extends LayoutBaseFragment {

    /**
     * Grows by appending only and is never rebuilt here. The adapter reads this very list, so
     * later additions are visible to it.
     */
    private final List<TabInfo> SHOW_TABS = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout newTopTab;

    /**
     * Each usable entry splits into title (piece 0) and channel (piece 1). An entry lacking the
     * decoded separator produces no tab. The item fragment is given the full original entry as its
     * channel argument.
     */
    private Unit loadTabs(List tabs) {
        if (tabs != null) {
            for (String tab : (List<String>) tabs) {
                if (tab.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] arr = tab.split(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    TabInfo tabInfo = new TabInfo(arr[0], arr[1]);
                    tabInfo.fragment = TabBaiduNewsItemFragment.newInstance(tab, true,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SHOW_TABS.add(tabInfo);
                }
            }
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, SHOW_TABS);
            viewPager.setAdapter(tabPagerAdapter);
            // Counts every raw entry, including skipped ones. For example, 5 entries give a limit
            // of 4, which keeps all five pages alive off screen.
            viewPager.setOffscreenPageLimit(tabs.size() - 1);

            // Linking after setAdapter lets the tabs be created from the adapter's page titles.
            newTopTab.setupWithViewPager(viewPager);
        }
        return null;
    }

    public static TabBaiduNewsFragment4 newInstance() {
        // Same as newInstance(false): no status bar padding.
        return newInstance(false);
    }

    @Override
    public int layoutResID() {
        return com.syvetor.drama.R.layout.video_tabs_news_view_fragment_layout_4;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View vDivider = view.findViewById(R.id.v_divider);
        // The header text is a decoded constant, set before any data loads.
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // False when no arguments were supplied. Otherwise it reads the flag stored by
        // newInstance(boolean) under the same decoded key.
        boolean topMarginStatusBar = getArguments() != null
                && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (topMarginStatusBar) {
            View viewById = view.findViewById(R.id.status_bar);
            // Stretches the status_bar view to the device's status bar height so the header starts
            // beneath it.
            viewById.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
        }
        int color_white = getResources().getColor(R.color.color_cccccc);
        vDivider.setBackgroundColor(color_white);
        // Key is a decoded constant, and the title is the SDK config's logPathSuffix. The result
        // is delivered to a ReviewListCallback holding this fragment.
        FeedRequest feedRequest = new FeedRequest();
        feedRequest.key = StringDecoder.decode(new byte[]{}, new byte[]{});
        feedRequest.title = AppSdk.getConfig().logPathSuffix;
        ComponentManager.ComponentRegistry.getProvider().getFeedApi().fetchFeed(getContext(), feedRequest, new ReviewListCallback(this));
    }

    public static TabBaiduNewsFragment4 newInstance(boolean topMarginStatusBar) {
        TabBaiduNewsFragment4 fragment = new TabBaiduNewsFragment4();
        Bundle arguments = new Bundle();
        arguments.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), topMarginStatusBar);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Called with the fetched tab list and forwards it to loadTabs. A null list builds nothing.
     */
    public Unit onTabListLoaded(List tabs){
        loadTabs(tabs);
        return null;
    }

    /**
     * Pager adapter over a TabInfo list whose page fragments already exist. Because it sits on the
     * child fragment manager, the pages belong to the hosting fragment.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabInfo> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabInfo> tabs) {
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
            // Hands back the fragment made in loadTabs. The state pager adapter only asks for it
            // when no fragment for that position is live.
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

    /**
     * Holds one tab's title, its channel piece, and its page fragment.
     */
    public static class TabInfo {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabInfo(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }
}
