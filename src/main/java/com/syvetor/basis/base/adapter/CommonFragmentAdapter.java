package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import unnamed.TabEntry;

/** ViewPager adapter over a list of pages, each a title and a fragment. */
public class CommonFragmentAdapter<T extends TabEntry> extends FragmentPagerAdapter {
    private final List<T> pages;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<T> pages) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title();
    }
}
