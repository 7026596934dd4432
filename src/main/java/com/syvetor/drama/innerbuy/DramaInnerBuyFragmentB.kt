package com.syvetor.drama.innerbuy

import android.text.TextUtils
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.UserInfo3.MemberInfo.MemberGoods

/**
 * 会员购买页B版：轮播用B版翻页效果，挽留时用可看广告解锁的挽留弹窗
 */
@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : DramaInnerBuyFragment() {

    @Autowired
    var isNewUser: Boolean = false

    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null

    override fun pageTransformer(): ViewPager2.PageTransformer = InnerBuyViewPagerTransformerB()

    override fun showStayDialog() {
        if (dramaInnerPlayStayDialog == null) {
            getActivity()?.let { activity ->
                val dialog = DramaInnerPlayStayDialog(activity)
                val selectedGoods: MemberGoods? = mGoodsList.find { it.memberType == 1 } ?: mGoodsList.firstOrNull()
                selectedGoods?.let { bean ->
                    dialog.setOpenNowPrice((if (!TextUtils.isEmpty(bean.firstPrice)) bean.firstPrice else bean.unitPrice) ?: "")
                }
                dialog.onPayCallback = Runnable { selectedGoods?.let { onConfirmClick(MemberGoods.PAY_TYPE_TWO, it) } }
                dialog.onLookGGUseCallback = Runnable { onCloseCallback(false) }
                dialog.onCloseCallback = Runnable { onCloseCallback(false) }
                dramaInnerPlayStayDialog = dialog
            }
        }
        dramaInnerPlayStayDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        dramaInnerPlayStayDialog?.dismiss()
        dramaInnerPlayStayDialog = null
    }
}
