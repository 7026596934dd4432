/*
 * Hosts a bottom-tab screen with two or three pages in a ViewPager, where each tab container pairs
 * an icon with a label. onViewCreated builds the page list from two fragments obtained through
 * ARouter, plus a news fragment in the middle unless EnvironmentChecker reports a blocked
 * environment. It then wires the pager and the tab clicks together. Both swipes and clicks end in
 * refreshUI, which marks one tab's icon and label as selected. When the middle page is absent,
 * pager position 1 is mapped to tab index 2, so tab indices stay 0, 1 and 2 either way.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugConfig;
import unnamed.DeviceInfoBuilder;
import unnamed.EnvironmentChecker;
import unnamed.PageItem;
import unnamed.StatusBarUtils;
import unnamed.StringDecoder;

/**
 * 审核Fragment
 */
@Route(path = "/Drama/ReviewFragment")
public class ReviewFragment extends LayoutBaseFragment {

    /**
     * Each tab is a clickable container holding an icon and a label, and refreshUI toggles the
     * selected state of both.
     */
    private LinearLayout shoutianxia;
    private ImageView ivShoutianxia;
    private TextView tvShoutianxia;

    private LinearLayout shouzixun;
    private ImageView ivShouzixun;
    private TextView tvShouzixun;

    private LinearLayout mine;
    private ImageView ivMine;
    private TextView tvMine;

    /**
     * Holds the pages listed in onViewCreated; the adapter is built from that same list.
     */
    private ViewPager viewPager;
    private CommonFragmentAdapter<PageItem<LayoutBaseFragment>> commonFragmentAdapter;

    /**
     * Must run before the rest of onViewCreated, which reads the tab views found here. Each label
     * text comes from StringDecoder.
     */
    private void initView(View view) {
        shoutianxia = view.findViewById(R.id.shoutianxia);
        ivShoutianxia = view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = view.findViewById(R.id.tv_shoutianxia);
        tvShoutianxia.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        shouzixun = view.findViewById(R.id.shouzixun);
        ivShouzixun = view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = view.findViewById(R.id.tv_shouzixun);
        tvShouzixun.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        mine = view.findViewById(R.id.mine);
        ivMine = view.findViewById(R.id.iv_mine);
        tvMine = view.findViewById(R.id.tv_mine);
        tvMine.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView goes first because the visibility change and the click listeners below use the
        // tab fields it fills.
        initView(view);
        StatusBarUtils.setLightStatusBar(getActivity());
        StatusBarUtils.setMarginTopToStatusBar(getActivity(), view);

        viewPager = view.findViewById(R.id.viewPager);
        List<PageItem<LayoutBaseFragment>> fragmentList = new ArrayList<>();
        // The fragment instance comes from navigation() on the route built here. It gets a string
        // extra made from the mode prefix for DebugConfig's session path plus a decoded suffix,
        // and two boolean extras, true and false.
        LayoutBaseFragment fragment0 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        DeviceInfoBuilder.getPrefixByMode(DebugConfig.getSessionPath()) +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), false)
                .navigation();

        // Same construction as the first page, with its own decoded route and suffix. It becomes
        // the last page in the list.
        LayoutBaseFragment fragment2 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        DeviceInfoBuilder.getPrefixByMode(DebugConfig.getSessionPath()) +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), false)
                .navigation();

        fragmentList.add(new PageItem<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), fragment0));

        // When the environment is blocked, the middle tab is hidden and its page is left out, so
        // the list has two pages instead of three.
        if (EnvironmentChecker.isBlockedEnvironment(getContext())) {
            // 不能显示资讯tab
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            fragmentList.add(new PageItem<>(StringDecoder.decode(new byte[]{},
                    new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }

        fragmentList.add(new PageItem<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), fragment2));

        commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(commonFragmentAdapter);
        // The limit is one less than the page count, so every page stays alive while the others
        // are shown.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Without the news page the pager has only positions 0 and 1, so position 1 is shifted
            // to 2 to highlight the last tab.
            @Override
            public void onPageSelected(int position) {
                // without the news tab the second page is the last tab's
                refreshUI(shouzixun.getVisibility() == View.GONE && position == 1 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each click highlights its tab at once and moves the pager. The analytics helper records
        // the click on the tapped view.
        shoutianxia.setOnClickListener(view_ -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view_);
        });
        shouzixun.setOnClickListener(v -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Without the news page the pager has two items; ViewPager clamps item 2 to the last page,
        // while refreshUI(2) still highlights this tab.
        mine.setOnClickListener(v -> {
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The pager starts on page 0 without firing onPageSelected, so the first tab's state is
        // set here.
        refreshUI(0);
    }

    /**
     * Takes a tab index 0 to 2, not a pager position. Any other value changes nothing.
     */
    private void refreshUI(int position) {
        switch (position) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);

                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);

                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);

                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);

                ivMine.setSelected(false);
                tvMine.setSelected(false);

                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);

                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);

                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
        }
    }

    /**
     * The tab highlight is updated before the page change. If the page actually changes,
     * onPageSelected then applies the same highlight again through the mapped index.
     */
    private void setCurrentItem(int item) {
        refreshUI(item);
        viewPager.setCurrentItem(item);
    }
}
