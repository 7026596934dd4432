/*
 * Binds each MainTab to one row of the tab item layout, setting its title, text color and icon.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R
import unnamed.MainTab

class MainTabAdapter : BaseQuickAdapter<MainTab, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {

    public override fun convert(holder: BaseViewHolder, tab: MainTab) {
        holder.setText(R.id.drama_tab_text, tab.title)
        // Color and icon both follow the selected flag, so a selected tab shows selectedColor and
        // selectedIcon.
        holder.setTextColor(R.id.drama_tab_text, if (tab.selected) tab.selectedColor else tab.normalColor)
        holder.setImageResource(R.id.drama_tab_icon, if (tab.selected) tab.selectedIcon else tab.normalIcon)
    }
}
