/*
 * Builds the bottom tabs for the main screen and hands them to the presenter's view. A home tab is
 * chosen from sourceType and tabSize, and then a fuli tab and a mine tab follow. Each tab gets a
 * title and two colors from StringDecoder, plus a pair of drawable icons. Nothing is built when
 * the presenter has no view. For example, sourceType 1 with tabSize 5 yields DramaHomeFragmentB,
 * DramaFuliFragment and DramaMineFragment.
 */
package com.syvetor.drama.main

import android.graphics.Color

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment

import kotlin.jvm.internal.Lambda

import unnamed.Callback3
import unnamed.StringDecoder
import unnamed.MainTab as TabItem
import unnamed.UnitValue

class RequestTabCallback constructor(
    val presenter: DramaMainPresenter,
    val sourceType: Int
) : Lambda<UnitValue>(1), Callback3<Int, UnitValue> {
    /**
     * tabSize only selects which home fragment is used; it does not set how many tabs are created.
     */
    override fun invoke(tabSize: Int): UnitValue {
        val view = presenter.view
        // The view is read once up front, and a null view skips all tab construction as well as
        // showTabPage.
        if (view != null) {
            val list = ArrayList<TabItem>()
            // sourceType is tested before tabSize, so sourceType 2 with tabSize 4 or 5 still gets
            // DramaKSHomeFragment and never consults DataCenter.
            if (sourceType == 2) {
                // 快手
                val drama = TabItem(DramaKSHomeFragment())
                drama.setTitle(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                // Home tabs are the only ones marked keep-alive; the fuli and mine tabs never call
                // setKeepAlive.
                drama.setKeepAlive(true)
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // which would abort building the whole list.
                drama.setSelectedColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                drama.setUnselectedColor(
                    Color.parseColor(
                        StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                    )
                )
                drama.setSelectedIcon(R.drawable.drama_main_tab_icon_home_selected)
                drama.setUnselectedIcon(R.drawable.drama_main_tab_icon_home_unselected)
                list.add(drama)
            } else if (tabSize == 4) {
                // the home tab variant is decided by a value that DataCenter delivers
                DataCenter.getInstance().getLotteryAndLevelWithdrawVersion { version ->
                    if (version == 2) {
                        // Only a version of exactly 2 selects DramaHomeFragmentB; every other
                        // value falls through to DramaHomeFragment below. This tab joins the
                        // shared list only when DataCenter invokes the callback.
                        val homeTabB = TabItem(DramaHomeFragmentB())
                        homeTabB.setTitle(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        homeTabB.setKeepAlive(true)
                        homeTabB.setSelectedColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        homeTabB.setUnselectedColor(
                            Color.parseColor(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                        )
                        homeTabB.setSelectedIcon(R.drawable.drama_main_tab_icon_home_selected)
                        homeTabB.setUnselectedIcon(R.drawable.drama_main_tab_icon_home_unselected)
                        list.add(homeTabB)
                    } else {
                        val homeTab = TabItem(DramaHomeFragment())
                        homeTab.setTitle(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        homeTab.setKeepAlive(true)
                        homeTab.setSelectedColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        homeTab.setUnselectedColor(
                            Color.parseColor(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                        )
                        homeTab.setSelectedIcon(R.drawable.drama_main_tab_icon_home_selected)
                        homeTab.setUnselectedIcon(R.drawable.drama_main_tab_icon_home_unselected)
                        list.add(homeTab)
                    }
                }
            } else if (tabSize == 5) {
                // tabSize 5 goes straight to DramaHomeFragmentB without asking DataCenter, the
                // same fragment that version 2 yields for tabSize 4.
                val homeTabB = TabItem(DramaHomeFragmentB())
                homeTabB.setTitle(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                homeTabB.setKeepAlive(true)
                homeTabB.setSelectedColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                homeTabB.setUnselectedColor(
                    Color.parseColor(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                )
                homeTabB.setSelectedIcon(R.drawable.drama_main_tab_icon_home_selected)
                homeTabB.setUnselectedIcon(R.drawable.drama_main_tab_icon_home_unselected)
                list.add(homeTabB)
            } else {
                // Any tabSize other than 4 or 5, such as 3 or 0, uses DramaHomeFragment when
                // sourceType is not 2.
                val homeTab = TabItem(DramaHomeFragment())
                homeTab.setTitle(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                homeTab.setKeepAlive(true)
                homeTab.setSelectedColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                homeTab.setUnselectedColor(
                    Color.parseColor(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                )
                homeTab.setSelectedIcon(R.drawable.drama_main_tab_icon_home_selected)
                homeTab.setUnselectedIcon(R.drawable.drama_main_tab_icon_home_unselected)
                list.add(homeTab)
            }

            // The fuli and mine tabs are appended after the home-tab choice in every branch, in
            // this order.
            val fuliTab = TabItem(DramaFuliFragment())
            fuliTab.setTitle(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            fuliTab.setSelectedColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            fuliTab.setUnselectedColor(
                Color.parseColor(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                )
            )
            // Each tab has its own icon pair, and the fuli tab uses the tixian drawables.
            fuliTab.setSelectedIcon(R.drawable.drama_main_tab_icon_tixian_selected)
            fuliTab.setUnselectedIcon(R.drawable.drama_main_tab_icon_tixian_unselected)
            list.add(fuliTab)
            val mineTab = TabItem(DramaMineFragment())
            mineTab.setTitle(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            mineTab.setSelectedColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            mineTab.setUnselectedColor(
                Color.parseColor(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                )
            )
            mineTab.setSelectedIcon(R.drawable.drama_main_tab_icon_mine_selected)
            mineTab.setUnselectedIcon(R.drawable.drama_main_tab_icon_mine_unselected)
            list.add(mineTab)
            // In the sourceType 2, tabSize 5 and default branches, the list holds home, fuli and
            // mine at this point. In the tabSize 4 branch, the home tab is added to this same list
            // by the DataCenter callback.
            view.showTabPage(list)
        }
        return Unit
    }
}
