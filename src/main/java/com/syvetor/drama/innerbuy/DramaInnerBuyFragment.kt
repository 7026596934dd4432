/*
 * Runs an in-app membership purchase page: a looping carousel of dramas across the top, a grid of
 * goods cards with countdowns, a pay-method picker, and a confirm button that starts payment
 * through the presenter. The presenter calls carouselDramasCallback and goodsListCallback with
 * data, and later orderWithCommodityCallback with the pay result. Card clicks feed
 * goodsSelectedCallback, which picks a pay type and fills the price text. The confirm button calls
 * onConfirmClick, which guards against repeat taps with isPaying until the result arrives. Closing
 * always goes through onCloseCallback, and for some users a one-time stay dialog is shown first.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmField

import unnamed.AppHelper
import unnamed.BlurImageLoader
import unnamed.DecimalUtils
import unnamed.DelayedRunner
import unnamed.DimenUtils
import unnamed.DramaItem
import unnamed.DramaInnerBuyView
import unnamed.RouteNavigator
import unnamed.SensorsReporter
import unnamed.StringDecoder
import unnamed.ToastUtil
import unnamed.UsageStore
import unnamed.UserInfo3.MemberInfo.MemberGoods

/**
 * Purchase page fragment, reached through the ARouter path on this line. It implements
 * DramaInnerBuyView so the presenter built in newBasePresenter can push carousel dramas, goods and
 * order results back into it.
 */
@Route(path = "/Drama/DramaInnerBuyFragment")
open class DramaInnerBuyFragment : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), DramaInnerBuyView {

    /**
     * Each lazy view lookup runs once, on first read, and then keeps its result. A read before the
     * fragment has a view would keep null for good, so these should first be read from
     * onViewCreated or later.
     */
    private val backView: View? by lazy {
        view?.findViewById(R.id.back_view)
    }

    private val customerServiceView: View? by lazy {
        view?.findViewById(R.id.customer_service_view)
    }

    /**
     * Stops the repeating work this page started: the blur cache, the endless confirm-button pulse
     * and the carousel interval. Removing every handler callback also ends the self-reposting
     * loading-title loop. Goods-card countdowns are not stopped here; each holder stops its own on
     * detach.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()

        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * The stay dialog is built once by showStayDialog and reused. isHadShowStayDialog limits the
     * back paths to one showing, and isPaySuccess blocks it after a successful order.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null
    private var isHadShowStayDialog = false
    private var isPaySuccess = false
    private val dramaCoverBgIv: ImageView? by lazy {
        view?.findViewById(R.id.drama_cover_bg_iv)
    }
    /**
     * Interval subscription from startDramaLoop. It is disposed before each restart and in
     * onDestroy.
     */
    private var dramaLooper: Disposable? = null
    private val viewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.view_pager)
    }
    private val dramaNameTv: TextView? by lazy {
        view?.findViewById(R.id.drama_name_tv)
    }
    private val dramaDescTv: TextView? by lazy {
        view?.findViewById(R.id.drama_desc_tv)
    }
    private val goodsRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.goods_recycler_view)
    }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_alipay_cl)
    }
    private val payWayOneWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_wechat_cl)
    }
    private val payWayTwoLl: LinearLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_ll)
    }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_cl)
    }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_cl)
    }
    private val payWayTwoAlipaySelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_select_v)
    }
    private val payWayTwoWechatSelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_select_v)
    }
    private val confirmTv: TextView? by lazy {
        view?.findViewById(R.id.confirm_tv)
    }
    private val protocolTextTv: TextView? by lazy {
        view?.findViewById(R.id.protocol_text_tv)
    }
    private val productDescTv: TextView? by lazy {
        view?.findViewById(R.id.product_desc_tv)
    }
    private val tvZfb1: TextView? by lazy {
        view?.findViewById(R.id.tv_zfb1)
    }
    private val tvZfb2: TextView? by lazy {
        view?.findViewById(R.id.tv_zfb2)
    }
    private val tvWx1: TextView? by lazy {
        view?.findViewById(R.id.tv_wx1)
    }
    private val tvWx2: TextView? by lazy {
        view?.findViewById(R.id.tv_wx2)
    }
    /**
     * A view in this fragment's layout, not a window. onBackPressed asks it to hide its panel
     * before doing anything else.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy {
        view?.findViewById(R.id.drama_customer_dialog)
    }

    // 剧的滚动
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    /**
     * The ViewPager2's inner RecyclerView, kept so page holders can be looked up by adapter
     * position to toggle their cover background.
     */
    private var viewPagerRecyclerView: RecyclerView? = null
    /**
     * dramaCurPosition is the last page passed to onPageSelected. touchTimeMillis is when the last
     * drag began, and isDramaDragging is true only while the pager reports dragging.
     * startDramaLoop reads all three to pause auto-advance.
     */
    private var dramaCurPosition = 0
    private var touchTimeMillis = 0L
    private var isDramaDragging = false

    // 初始化选中位置
    private var mDramaItemList: MutableList<DramaItem> = mutableListOf()
    /**
     * isInitSelected stays true until the first onPageSelected finishes.
     * dramaDefaultSelectedPosition is the first page shown and is replaced by the presenter's
     * centerPosition.
     */
    private var isInitSelected = true
    private var dramaDefaultSelectedPosition = 1

    // 套餐
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    /**
     * mGoodsList backs the goods grid. mGoodsSelectedPosition is -1 until a card is clicked.
     * selectedGoodsConfig is the last goods passed to goodsSelectedCallback and is what the
     * confirm button buys.
     */
    protected var mGoodsList: MutableList<MemberGoods> = mutableListOf()
    private var mGoodsSelectedPosition = -1
    private var selectedGoodsConfig: MemberGoods? = null
    /**
     * compareAndSet in onConfirmClick lets only one pay request run at a time. Only
     * orderWithCommodityCallback clears it, so a request with no result keeps later confirms
     * blocked.
     */
    private val isPaying: AtomicBoolean = AtomicBoolean(false)
    /**
     * selectedPayType holds a MemberGoods pay-type constant set by the pay-way views. payMode is 1
     * for PAY_TYPE_ONE and 2 for PAY_TYPE_TWO, and stays -1 until the first accepted confirm;
     * onResume acts only when it is 1.
     */
    private var selectedPayType = 0
    private var payMode = -1
    /**
     * Pending delayed pay check posted by onResume. Each confirm, each resume and each order
     * result cancels it first, so at most one is queued.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    // 付款成功dialog
    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * Created in onViewCreated before the presenter is asked for dramas, so holders and the
     * background find it set when carousel data arrives.
     */
    private var blurHelper: BlurImageLoader? = null

    /**
     * ARouter fills this from the argument named on the next line when injection runs. Every
     * SensorsReporter call on this page passes it as the entry value.
     */
    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""

    interface InnerBuyCallback {
        fun onBuyClosed(fragment: Fragment, success: Boolean)
    }

    /**
     * Replaces the carousel data only for a non-empty list; an empty list leaves the current pager
     * as it is. centerPosition is stored before setUpViewPager, which selects it. Posting
     * startDramaLoop defers the interval until after the pager's first selection is handled.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int) {
        if (!dramaItemList.isEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            ComponentManager.instance().mainHandler().post {
                startDramaLoop()
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Chooses which pay-way views to show for the goods and selects one by performing a click on
     * it. goodsSelectedCallback sets selectedGoodsConfig before calling this, so the non-null
     * branch below runs on that path.
     */
    private fun checkPayTypeViewShow(goods: MemberGoods) {
        // Both types offered: the single-option views are hidden and the two-option row is shown.
        // If the goods has a non-zero defaultPayType, its resolved type is used; otherwise the
        // previous selectedPayType is kept.
        if (goods.supportsPayTypeTwo() && goods.containsPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            if (selectedGoodsConfig != null) {
                if (selectedGoodsConfig!!.defaultPayType != 0) {
                    selectedPayType = selectedGoodsConfig!!.resolvePayType()
                    // Example: resolvePayType gives PAY_TYPE_ONE,
                    // AppHelper.isAutoStartAllowed(context) returns false and payTypes lists
                    // PAY_TYPE_TWO, so the choice switches to PAY_TYPE_TWO. This matches the check
                    // in onConfirmClick that would otherwise reject PAY_TYPE_ONE.
                    if (selectedPayType == MemberGoods.PAY_TYPE_ONE
                        && !AppHelper.isAutoStartAllowed(context)
                        && selectedGoodsConfig!!.payTypes.contains(MemberGoods.PAY_TYPE_TWO)
                    ) selectedPayType = MemberGoods.PAY_TYPE_TWO
                }
            }
            // Any other value, including the starting 0, falls back to PAY_TYPE_ONE, so the row
            // always ends with one option selected.
            if (selectedPayType != MemberGoods.PAY_TYPE_TWO && selectedPayType != MemberGoods.PAY_TYPE_ONE) {
                selectedPayType = MemberGoods.PAY_TYPE_ONE
            }
            // performClick runs the listeners set in onViewCreated, which set selectedPayType and
            // swap both indicator backgrounds in one step.
            if (selectedPayType == MemberGoods.PAY_TYPE_ONE) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (goods.supportsPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (goods.containsPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Loads the goods grid and then selects the first card. An empty list changes nothing.
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        if (!goodsList.isEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            goodsRecyclerView?.let { rv ->
                rv.post {
                    val childViewHolder = rv.findViewHolderForAdapterPosition(0)
                    if (childViewHolder is InnerBuyGoodsHolder) {
                        childViewHolder.itemView.performClick()
                    }
                }
            }
        }
    }

    /**
     * Text shown in the loading dialog. loadingV2DialogTitle grows it by one dot per tick.
     */
    private var loadingV2DialogTitleNew: String = ""

    /**
     * Removing every callback on this handler ends the self-reposting loop in loadingV2DialogTitle
     * before the dialog is dismissed.
     */
    private fun hideLoading() {
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2Dialog.dismiss()
    }

    /**
     * Built on first use with context!!, so the first showLoading must happen while the fragment
     * is attached; otherwise the call throws.
     */
    private val loadingV2Dialog by lazy {
        CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false)
    }

    private val loadingV2DialogHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Reports the page event and then forwards to mInnerBuyCallback when one is set. success is
     * true only from the pay-success dialog's close runnable.
     */
    protected fun onCloseCallback(success: Boolean) {
        (SensorsReporter.trackPageEvent51(activityPageEntry))
        val buyCallback = mInnerBuyCallback
        if (buyCallback != null) {
            buyCallback.onInnerBuyResult(this, success)
        }
    }

    // 套餐item布局
    class InnerBuyGoodsHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Goods card holder, a nested class with no link to the fragment. It binds one
         * MemberGoods, paints its selected state and runs its own once-a-second countdown while
         * attached.
         */
        private val itemBgCl: ConstraintLayout? by lazy {
            itemView.findViewById(R.id.item_bg_cl)
        }
        private val goodsTagTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_tag_tv)
        }
        private val goodsNameTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_name_tv)
        }
        private val goodsPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_price_tv)
        }
        private val goodsPriceSignTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_price_sign_tv)
        }
        private val goodsOriginPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_origin_price_tv)
        }

        /**
         * mBean is set by onBind and read by the countdown paths. Both colors are parsed once per
         * holder. timberDisposable is the running countdown, if any.
         */
        private var mBean: MemberGoods? = null
        private val originPriceSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private var timberDisposable: Disposable? = null

        /**
         * Called with each countdown string, and with the end text, only for test-group users.
         */
        var expireTimeCallback: ((String) -> Unit)? = null

        /**
         * The hot icon is shown only when bean.icon equals the decoded text. The name prefers
         * showCommodityName over commodityName. The price prefers firstPrice over unitPrice and
         * falls back to "" when the chosen one is null; goodsSelectedCallback and showStayDialog
         * use the same rule.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(bean: MemberGoods) {
            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            mBean = bean
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(R.drawable.drama_inner_buy_hot),
                    null,
                    null,
                    null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            goodsNameTv?.text =
                if (!TextUtils.isEmpty(bean.showCommodityName)) bean.showCommodityName else bean.commodityName
            goodsPriceTv?.text = (if (!TextUtils.isEmpty(bean.firstPrice)) bean.firstPrice else bean.unitPrice) ?: ""
        }

        /**
         * Runs on every attach, so a card scrolled back into view starts a new countdown.
         * Test-group users get the UsageStore-based path.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.instance.isUserInTestGroup()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        /**
         * Pairs with attach so detached cards stop ticking.
         */
        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }

        /**
         * A missing expireTime counts as 0, which is never after the current time, so such goods
         * go straight to the static original-price text.
         */
        private fun checkExpireTimber() {
            val expireTime = mBean?.expireTime ?: 0L
            if (expireTime <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = 0
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.let {
                        // Setting flags replaces every paint flag with strike-through alone. The
                        // non-struck branches reset flags to 0.
                        it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            } else {
                startTimber(mBean?.expireTime ?: 0L)
            }
        }

        /**
         * Counts down to endTime on the main thread, with the first tick one second after
         * subscribing. The day part is removed from the hours and not shown, so the text wraps
         * each day.
         */
        @SuppressLint("CheckResult")
        private fun startTimber(endTime: Long) {
            var hour = 0L
            var minute = 0L
            var second = 0L
            var day = 0L
            timberDisposable =
                Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        val delay = endTime - System.currentTimeMillis()
                        if (delay > 0) {
                            // Example: delay 90061000 ms gives day 1, hour 25 − 24 = 1, minute
                            // 1501 − 1440 − 60 = 1, second 90061 − 86400 − 3600 − 60 = 1, and the
                            // text shows "01:01:01".
                            day = delay / 86400000
                            hour = delay / 3600000 - day * 24
                            minute = delay / 60000 - day * 24 * 60 - hour * 60
                            second =
                                delay / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60
                            val text =
                                "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}:${if (second < 10) "0$second" else second}"
                            goodsOriginPriceTv?.let {
                                it.paint.flags = 0
                                it.text = text
                            }
                            if (UserGroupTestManager.instance.isUserInTestGroup()) {
                                expireTimeCallback?.invoke(text)
                            }
                        } else {
                            goodsOriginPriceTv?.let {
                                it.paint.flags = 0
                                it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                            if (UserGroupTestManager.instance.isUserInTestGroup()) {
                                expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                            // Once the end time is reached, the end text is written and the
                            // subscription disposes itself, so it ticks no further.
                            timberDisposable?.dispose()
                        }
                    }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * For memberType 1, the countdown target comes from UsageStore, not from the goods. If
         * that time is 600000 ms (ten minutes) or less away, the store is reset and read again.
         * Other goods show the static original-price text, as in checkExpireTimber.
         */
        private fun checkExpireTimber2() {
            if (mBean?.memberType == 1) {
                val usageStore = UsageStore
                var expireTimeStamp = usageStore.getNextCheckTime()
                if (expireTimeStamp - System.currentTimeMillis() <= 600000) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    usageStore.resetNextCheckTime()
                    expireTimeStamp = usageStore.getNextCheckTime()
                }
                startTimber(expireTimeStamp)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = 0
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            }
        }
    }

    // 剧的item布局
    inner class InnerBuyDramaHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Carousel page holder. It is an inner class because onBind uses the fragment's
         * blurHelper. coverBgV is shown on the selected page and hidden on the one it left.
         */
        private val coverRiv: RoundImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        private val coverBgV: View? by lazy {
            itemView.findViewById(R.id.cover_bg_v)
        }
        private val playCountTv: TextView? by lazy {
            itemView.findViewById(R.id.play_count_tv)
        }

        /**
         * A null bean, for a position past the list, leaves the holder's previous content in
         * place. The cover is loaded only when it is non-empty.
         */
        fun onBind(bean: DramaItem?) {
            bean?.let {
                val dramaItem = bean
                val cover = dramaItem.getDramaCover()
                if (!TextUtils.isEmpty(cover)) {
                    coverRiv?.let { riv ->
                        blurHelper?.loadInto(
                            itemView.context, riv, cover ?: ""
                        )
                    }
                }
                playCountTv?.text = DecimalUtils.formatCount(dramaItem.heatNum)
            }
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    /**
     * Order matters here. Usage is recorded, listeners are attached, and blurHelper is created
     * before the presenter requests, so the callbacks find everything ready. The last-login date
     * is saved at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val usageStore = UsageStore
        usageStore.recordUsage()

        // 拦截页面空白处点击，避免穿透
        view.setOnClickListener { }
        activity?.let {
            BarUtils.setNavBarColor(
                it, ContextCompat.getColor(
                    it, R.color.color_000000
                )
            )
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry
        ComponentManager.instance().mainHandler().post {
            SensorsReporter.trackPageEvent1(activityPageEntry)
        }
        tvZfb1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvZfb2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWx1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWx2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Same rule as onBackPressed: a test-group user who has neither seen the stay dialog nor
        // paid gets it once; otherwise the page closes unpaid.
        backView?.setOnClickListener {
            if (UserGroupTestManager.instance.isUserInTestGroup() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
            } else {
                onCloseCallback(false)
            }
        }
        customerServiceView?.setOnClickListener {
            RouteNavigator.openPage(DramaRouterPath.getBasePath(), null)
        }
        // The *_alipay_* views select PAY_TYPE_TWO and the *_wechat_* views select PAY_TYPE_ONE.
        // Single-option views only set the type, while two-option views also swap their indicator
        // backgrounds.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_TWO
        }
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_TWO
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_ONE
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_ONE
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // The tap is tracked even when nothing is selected. With memberType 1 and isAlwaysTrue,
        // panel two opens instead of paying directly.
        confirmTv?.setOnClickListener {
            SensorsReporter.trackGoodsEvent3(activityPageEntry, selectedGoodsConfig)
            selectedGoodsConfig?.let {
                if (it.memberType == 1
                    && UserGroupTestManager.instance.isAlwaysTrue()
                ) {
                    dramaCustomer1Dialog?.showPanelTwo(it, activityPageEntry)
                } else {
                    onConfirmClick(selectedPayType, it)
                }
            }
        }

        // A view holds one click listener, so this replaces the one set above on
        // customer_service_view; taps go to DramaRouterPath.navigateToPath.
        view.findViewById<View>(R.id.customer_service_view)!!.setOnClickListener {
            DramaRouterPath.navigateToPath(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        blurHelper = BlurImageLoader(8.0f, 0.8f)
        presenter.requestCarouselDramas()
        presenter.loadGoodsList()
        startConfirmBtnAnimator()
        // The lambda reads selectedPayType and selectedGoodsConfig when the panel fires, not when
        // it is set up here.
        activity?.let { activity ->
            dramaCustomer1Dialog?.showPanelOne(
                activity
            ) { onConfirmClick(selectedPayType, selectedGoodsConfig) }

        }
        usageStore.saveLastLoginDate()
    }

    /**
     * Starts a payment for goods with payType, after cancelling any pending resume check. Nothing
     * happens when there is no activity or goods is null.
     */
    protected fun onConfirmClick(payType: Int, goods: MemberGoods?) {
        onResumesCheckPayRunnable?.let { DelayedRunner.cancel(it) }
        // PAY_TYPE_ONE is refused with a toast when AppHelper.isAutoStartAllowed(context) is
        // false. checkPayTypeViewShow avoids picking it in that case when it can.
        if (payType == MemberGoods.PAY_TYPE_ONE && !AppHelper.isAutoStartAllowed(context)) {
            ToastUtil.showToast(
                context, StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        getActivity()?.let { activity ->
            goods?.let { goodsConfig ->
                if (payType == MemberGoods.PAY_TYPE_TWO) {
                    payMode = 2
                } else if (payType == MemberGoods.PAY_TYPE_ONE) {
                    payMode = 1
                }
                // An unknown payType leaves payMode at its old value, so this return happens only
                // before any accepted pay type.
                if (payMode == -1) {
                    return
                }
                // Only the first tap of a burst gets through, and it flips isPaying to true. Later
                // taps do nothing until orderWithCommodityCallback resets the flag. The loading
                // dialog follows the pay call.
                if (isPaying.compareAndSet(false, true)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val commodityId = goodsConfig.commodityId
                    presenter.pay(
                        activity, commodityId, payMode
                    )
                    showLoading()
                }
            }
        }
    }

    /**
     * Coming back from a PAY_TYPE_ONE payment with no result yet, waits 2000 ms. If isPaying is
     * still set, it asks the presenter to start refreshing the order state.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            onResumesCheckPayRunnable?.let { DelayedRunner.cancel(it) }
            if (isPaying.get()) {
                val checkPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startRefreshTimer("")
                    }
                }
                onResumesCheckPayRunnable = checkPayRunnable
                DelayedRunner.postDelayed(checkPayRunnable, 2000)
            }
        }
    }

    /**
     * Every 300 ms it adds a dot, or resets the text once it contains the decoded marker. It then
     * shows the dialog and schedules itself again, and keeps going until hideLoading or onDestroy
     * clears the handler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    private fun showLoading() {
        showLoadingWithAni()
    }

    /**
     * Exceptions from building or showing the dialog, such as context!! while detached, are
     * swallowed. The pay request has already been sent by then.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {

        }
    }

    /**
     * Handles the presenter's order result. It cancels the resume check and hides loading. On
     * success it sets isPaySuccess, closes the stay dialog and shows the success dialog. On
     * failure it toasts errorMsg, or decoded text when that is empty. The result string is then
     * reported.
     */
    override fun orderWithCommodityCallback(success: Boolean, errorMsg: String?) {
        onResumesCheckPayRunnable?.let { DelayedRunner.cancel(it) }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val isPaySuccess2: String
        hideLoading()
        if (success) {
            isPaySuccess = true
            hideStayDialog()
            showPaySuccessDialog()
            isPaySuccess2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(
                context, StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            isPaySuccess2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            ToastUtil.showToast(context, errorMsg)
            isPaySuccess2 = errorMsg ?: ""
        }
        // Cleared on every outcome, so the user can confirm again after a failure.
        isPaying.set(false)
        SensorsReporter.trackGoodsEvent4(activityPageEntry, selectedGoodsConfig, isPaySuccess2)
    }

    /**
     * The success dialog is built once per fragment. Its close runnable reports a successful close
     * through onCloseCallback.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            getActivity()?.let { activeActivity ->
                paySuccessDialog = DramaPaySuccessDialog(activeActivity)
                paySuccessDialog?.closeRunnable = Runnable {
                    onCloseCallback(true)
                }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * Builds the stay dialog once. Its price comes from the first goods with memberType 1, or else
     * the first goods in the list. With no goods, no price is set and the pay button does nothing.
     */
    protected open fun showStayDialog() {
        if (stayDialog == null) {
            getActivity()?.let { activity ->
                val dialog = DramaInnerBuyStayDialog(activity)
                var selectedGoods: MemberGoods? = null
                mGoodsList.find {
                    it.memberType == 1
                }?.let {
                    selectedGoods = it
                }
                if (selectedGoods == null && mGoodsList.isNotEmpty()) {
                    selectedGoods = mGoodsList[0]
                }
                selectedGoods?.let { bean ->
                    dialog.setOpenNowPrice((if (!TextUtils.isEmpty(bean.firstPrice)) bean.firstPrice else bean.unitPrice) ?: "")
                }
                // The pay button always uses PAY_TYPE_TWO with the goods chosen above, whatever
                // pay type the page shows.
                dialog.onPayCallback = Runnable {
                    SensorsReporter.trackPopClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    selectedGoods?.let { goodsBean ->
                        onConfirmClick(MemberGoods.PAY_TYPE_TWO, goodsBean)
                    }
                }
                // Leaving closes the page unpaid. The close button only tracks the tap and does
                // not close the page.
                dialog.onLeaveCallback = Runnable {
                    SensorsReporter.trackPopClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    onCloseCallback(false)
                }
                dialog.onCloseCallback = Runnable {
                    SensorsReporter.trackPopClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                dialog.onShowCallback = Runnable {
                    SensorsReporter.trackPopEvent53(
                        activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                stayDialog = dialog
            }
        }
        stayDialog?.show()
    }

    /**
     * Always returns true, so the host never handles back itself. Visible panel first, then the
     * one-time stay dialog, then an unpaid close.
     */
    override fun onBackPressed(): Boolean {
        dramaCustomer1Dialog?.let {
            if (it.hidePanel()) {
                return true
            }
        }
        if (UserGroupTestManager.instance.isUserInTestGroup() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)
        return true
    }

    /**
     * Advances the carousel by one page every 3000 ms, on the main thread.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Example: a drag that started 1200 ms ago makes the tick return early. The next
                // tick, 3000 ms later, may advance.
                if (isDramaDragging || (touchTimeMillis > 0 && System.currentTimeMillis() - touchTimeMillis < 3000)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        (System.currentTimeMillis() - touchTimeMillis)
                    return@subscribe
                }
                // Never wraps here. At the last page the tick does nothing, and wrapping relies on
                // the idle-state jump in setUpViewPager.
                val position = dramaCurPosition + 1
                if (position < (viewPagerAdapter?.itemCount ?: 0)) {
                    viewPager?.setCurrentItem(position, true)
                }
            }
    }

    /**
     * Subclasses can replace the page transformer applied in setUpViewPager.
     */
    protected open fun pageTransformer(): ViewPager2.PageTransformer = InnerBuyViewPagerTransformer()

    /**
     * Configures the pager once data arrives. Its callback keeps dramaCurPosition, the cover
     * highlights, the title texts and the blurred background in step with the selected page.
     */
    private fun setUpViewPager() {
        viewPager?.let { viewPager ->
            viewPager.offscreenPageLimit = 1
            // ViewPager2 keeps its pages in a RecyclerView as its first child. The padding and
            // clipToPadding false let the pages beside the selected one show at the edges.
            val rv = (viewPager.getChildAt(0) ?: throw NullPointerException(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )) as RecyclerView
            val padding = DimenUtils.getPixelSize(R.dimen.gz_dp_85)
            rv.setPadding(padding, 0, padding, 0)
            rv.clipToPadding = false
            viewPagerRecyclerView = rv
            viewPager.setPageTransformer(pageTransformer())
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // State 1 is ViewPager2.SCROLL_STATE_DRAGGING. It marks the drag start for
                    // startDramaLoop's 3000 ms pause.
                    if (state == 1) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }

                    // 滚动停止在首尾补位项时，无动画跳回对应的真实位置，实现循环滚动
                    val itemCount = viewPagerAdapter?.itemCount ?: 0
                    // Example with 10 items: idle on page 0 jumps to 6, page 1 to 7, page 8 to 2,
                    // and page 9 to 3. With fewer than 6 items there is no jump.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount >= 6) {
                        if (dramaCurPosition == 0) {
                            viewPager.setCurrentItem(itemCount - 3 - 1, false)
                        } else if (dramaCurPosition == 1) {
                            viewPager.setCurrentItem(itemCount - 3, false)
                        } else if (dramaCurPosition == itemCount - 2) {
                            viewPager.setCurrentItem(2, false)
                        } else if (dramaCurPosition == itemCount - 1) {
                            viewPager.setCurrentItem(3, false)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // The previous page's holder loses its cover background. The new one gains it,
                    // and the new one is looked up after a post on the first selection, before its
                    // holder is laid out.
                    val preDramaCurPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.let { rv ->
                        val preHolder = rv.findViewHolderForAdapterPosition(preDramaCurPosition)
                        if (preHolder is InnerBuyDramaHolder) {
                            preHolder.hideCoverBg()
                        }
                        if (isInitSelected) {
                            rv.post {
                                val holder = rv.findViewHolderForAdapterPosition(dramaCurPosition)
                                if (holder is InnerBuyDramaHolder) {
                                    holder.showCoverBg()
                                }
                            }
                        } else {
                            val holder = rv.findViewHolderForAdapterPosition(dramaCurPosition)
                            if (holder is InnerBuyDramaHolder) {
                                holder.showCoverBg()
                            }
                        }
                    }

                    // Positions outside mDramaItemList leave the title, description and background
                    // unchanged.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val itemData = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = itemData.getDramaCode() ?: ""
                        dramaDescTv?.text = itemData.getDramaTitle() ?: ""
                        dramaCoverBgIv?.let {
                            val cover = itemData.getDramaCover()
                            if (!TextUtils.isEmpty(cover)) {
                                blurHelper?.showCached(it, cover!!)
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }

            })
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    val item =
                        if (position < mDramaItemList.size) mDramaItemList[position] else null
                    holder.onBind(item)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                    val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false)
                    return InnerBuyDramaHolder(v)
                }
            }
            viewPager.adapter = viewPagerAdapter
            // Selects the default page without animation, which sends onPageSelected for it.
            viewPager.setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Called when a goods card is clicked. It stores the selection, updates the pay-way views and
     * sets the confirm text to the price plus decoded text.
     */
    fun goodsSelectedCallback(goods: MemberGoods) {

        selectedGoodsConfig = goods

        checkPayTypeViewShow(goods)
        val price: String = (if (!TextUtils.isEmpty(goods.firstPrice)) {
            goods.firstPrice
        } else {
            goods.unitPrice
        }) ?: ""
        confirmTv?.text = "" + price + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // memberType 1 shows the dual-link protocol text, hidden when isAlwaysTrue. Other goods
        // always show the single-link text. LinkMovementMethod makes the link spans clickable, and
        // the transparent highlight hides the tap highlight.
        if (goods.memberType == 1) {

            if (UserGroupTestManager.instance.isAlwaysTrue()) {
                protocolTextTv?.visibility = View.GONE
            } else {
                protocolTextTv?.visibility = View.VISIBLE
            }
            protocolTextTv?.apply {
                text = DramaStringUtil.buildDualLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        } else {

            protocolTextTv?.visibility = View.VISIBLE
            protocolTextTv?.apply {
                text = DramaStringUtil.buildSingleLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }
        if (!TextUtils.isEmpty(goods.subDesc)) {
            productDescTv?.text = goods.subDesc
            productDescTv?.visibility = View.VISIBLE
        } else {
            productDescTv?.visibility = View.GONE
        }
        // Posted so the goods event is reported after this selection's view updates.
        ComponentManager.instance().mainHandler().post {
            SensorsReporter.trackGoodsEvent2(
                activityPageEntry, goods
            )
        }
    }

    /**
     * Pulses the confirm button between 1.0 and 1.05 scale around its center, reversing every 300
     * ms without end.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.let { confirmTv ->
            if (confirmTv.animation == null) {
                val scaleAnimation =
                    ScaleAnimation(
                        1.0f,
                        1.05f,
                        1.0f,
                        1.05f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                // Assigning the animation does not run it. A started one is cancelled and then
                // restarted, so repeated calls do not stack.
                confirmTv.animation = scaleAnimation
                confirmTv.animation.duration = 300
                confirmTv.animation.repeatMode = Animation.REVERSE
                confirmTv.animation.repeatCount = Animation.INFINITE
            }
            if (confirmTv.animation.hasStarted()) {
                confirmTv.animation.cancel()
            }

            confirmTv.animation.start()
        }
    }

    private fun setUpGoodsRecyclerView() {
        // Three-column grid with 12 dp gaps that never scrolls vertically, so all goods must fit
        // on screen.
        goodsRecyclerView?.let { rv ->
            rv.layoutManager = object : GridLayoutManager(rv.context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rv.addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimenUtils.getPixelSize(R.dimen.gz_dp_12),
                    DimenUtils.getPixelSize(R.dimen.gz_dp_12)
                )
            )
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_inner_buy_goods_holder, parent, false)
                    return InnerBuyGoodsHolder(view)
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // Selects this card, runs goodsSelectedCallback, and unselects the previous
                    // card if it is another position that still has a holder. A previous card with
                    // no holder keeps its look until it is rebound.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val selectedHolder =
                                rv.findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            if (selectedHolder is InnerBuyGoodsHolder) {
                                selectedHolder.setSelected(false)
                            }
                        }
                        // bindingAdapterPosition is read at click time, so it reflects where the
                        // holder is now bound.
                        mGoodsSelectedPosition = holder.bindingAdapterPosition

                    }
                    holder.onBind(mGoodsList[position])
                    // For test-group users, the first card gets a callback with no body, so its
                    // countdown text is not used anywhere else.
                    if (UserGroupTestManager.instance.isUserInTestGroup()) {
                        if (position == 0) {
                            holder.expireTimeCallback = {
                            }
                        }
                    }
                }

                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                // Forwarding attach and detach means each card's countdown runs only while the
                // card is on screen.
                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }

                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }
            }
            rv.adapter = goodsAdapter
        }
    }

    /**
     * Creates the presenter and points its view at this fragment, so the DramaInnerBuyView
     * callbacks reach this instance.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        return DramaInnerBuyPresenter(this).apply {
            this.view = this@DramaInnerBuyFragment
        }
    }

}
