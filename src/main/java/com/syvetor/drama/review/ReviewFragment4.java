/*
 * Builds a bottom tab host: a ViewPager of child fragments paired with a RecyclerView strip of tab
 * cells, one cell per tab. After the view is created, initView finds both widgets and initData
 * fills the shared tabs list with three or four TabItem entries. It builds the strip's diff data
 * and the pager's adapter from that same list, then selects the first tab. Tab clicks and the
 * initial selection go through setCurrentItem, which moves the pager and then flips each item's
 * selected flag so the strip redraws only the cells that changed. Index i in tabs is both pager
 * page i and strip cell i, so both adapters must keep the same order.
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

import unnamed.ConfigConstants;
import unnamed.DebugConfig;
import unnamed.DeviceInfoBuilder;
import unnamed.EnvironmentChecker;
import unnamed.StatusBarUtils;
import unnamed.StringDecoder;
import unnamed.TabEntry;

@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {

    /**
     * Ordered tab entries. The order of the add calls in initData fixes the on-screen order of
     * both the pages and the cells.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    /**
     * Must run after initView, because it uses rlTab and viewPager. Clearing tabs first keeps a
     * second view creation from appending another full set of entries.
     */
    private void initData() {
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // Each routed fragment is resolved through ARouter and cast to LayoutBaseFragment, and the
        // cast throws ClassCastException if the route yields another type. The string extra joins
        // a mode-dependent prefix from DebugConfig with a fixed suffix, and the two boolean extras
        // are set false, then true.
        Fragment dramaFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getPrefixByMode(DebugConfig.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        TabItem<LayoutBaseFragment> item = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), (LayoutBaseFragment) dramaFragment);
        item.selectedIconRes = R.drawable.review4_topic_sel;
        item.normalIconRes = R.drawable.review4_topic_nor;
        tabs.add(item);

        // When either check returns true, the tab below is not added. The host then shows three
        // tabs instead of four, and every later tab sits one index lower.
        if (EnvironmentChecker.isBlockedEnvironment(getContext()) || this.isKsdjZiXunHideChannel()) {
            //审核环境，区分渠道，特殊处理
        } else {
            TabItem item3 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            item3.selectedIconRes = R.drawable.review4_new_sel;
            item3.normalIconRes = R.drawable.review4_new_nor;
            tabs.add(item3);
        }

        Fragment childFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoBuilder.getPrefixByMode(DebugConfig.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        TabItem<LayoutBaseFragment> item2 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), (LayoutBaseFragment) childFragment);
        item2.selectedIconRes = R.drawable.review4_text_sel;
        item2.normalIconRes = R.drawable.review4_text_nor;

        tabs.add(item2);

        // This routed fragment sets the two boolean extras in the reverse order of the earlier
        // ones: true, then false.
        Fragment mineFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoBuilder.getPrefixByMode(DebugConfig.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> item4 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), (LayoutBaseFragment) mineFragment);
        item4.selectedIconRes = R.drawable.review4_mine_sel;
        item4.normalIconRes = R.drawable.review4_mine_nor;

        tabs.add(item4);

        // One grid column per tab lays the strip out as a single row; four tabs give four equal
        // columns. This must follow the last add, since tabs.size() is read here.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both callbacks compare with TabItem.equals, which includes the selected flag, so an item
        // whose selection changed counts as a different item rather than as the same item with new
        // contents.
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
        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> fragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(fragmentAdapter);
        // Keeps every other page alive. With four tabs the limit is 3, so switching tabs does not
        // tear down any tab fragment's view.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A click passes the adapter position straight to setCurrentItem, which relies on the
        // strip and the pager sharing one index order.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        // Selects the first tab so that one strip cell shows the selected style from the start.
        // refreshTabUI changes that item's flag from false to true.
        setCurrentItem(0);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setLightStatusBar(getActivity());
        initView(view);
        initData();
    }

    /**
     * Pager first, then strip. refreshTabUI only touches the flags and the cells, so the pager
     * call here is what changes the visible page.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Walks every tab and notifies only the items whose flag flips. Moving from tab 0 to tab 2 out
     * of four sets item 0 to false and item 2 to true, giving exactly two notifyItemChanged calls;
     * selecting the tab that is already selected notifies nothing. A null payload makes
     * RecyclerView bind with an empty payload list.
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
     * Binds each TabItem to a tab cell: the title text, a text colour that Color.parseColor reads
     * from one of two strings picked by the selected flag, and the selected or normal icon.
     * parseColor throws IllegalArgumentException if its string is not a colour.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(
                    item.selected
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}))
            );
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.normalIconRes);
        }

        /**
         * After the superclass call, payload binds redo the same work as convert, so a partial
         * update draws the same result as a full bind.
         */
        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(
                    item.selected
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}))
            );
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.normalIconRes);
        }
    }

    /**
     * Pairs a tab fragment with its title, two drawable ids and a mutable selected flag. It
     * implements TabEntry through getFragment and title.
     */
    public static final class TabItem<T extends BaseFragment> implements TabEntry {
        private final T fragment;
        public final String title;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int normalIconRes;

        /**
         * Changed in place by refreshTabUI. Because equals and hashCode both read this flag, an
         * item's hash changes when its selection changes, so it cannot be looked up reliably in a
         * hash-based collection across such a change.
         */
        public boolean selected;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIconRes == tabItem.selectedIconRes && normalIconRes == tabItem.normalIconRes && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIconRes, normalIconRes, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return title;
        }
    }

    /**
     * True only when the build channel equals one fixed string and at least one of four
     * environment checks on the current context holds. For any other channel, && short-circuits
     * and the checks are not run.
     */
    private boolean isKsdjZiXunHideChannel() {
        return ConfigConstants.CHANNEL.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && (EnvironmentChecker.isEmulatorChannel(getContext()) || EnvironmentChecker.isBlockedEnvironment(getContext()) || EnvironmentChecker.isCloneChannel(getContext()) || EnvironmentChecker.isDebugChannel(getContext()));
    }
}
