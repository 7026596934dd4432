/*
 * Presenter that feeds a nullable view three kinds of data: the commodity list, the carousel of
 * recommended dramas with a centre index, and payment results. For the carousel, it reads the
 * configured recommendations and the drama source type. Source type 1 with usable ids resolves
 * real drama details; any other case builds items straight from the configs. In both cases the
 * list gains two items copied from each end before the view is called. Payment starts an order and
 * then polls membership status on an io-thread interval, posting the outcome through
 * DelayedRunner. After destroy clears the view, every later callback does nothing.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.DelayedRunner
import unnamed.DramaInnerBuyView
import unnamed.DramaItem
import unnamed.LifecycleCallbacks
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.UserInfo3

class DramaInnerBuyPresenter(var view: DramaInnerBuyView?) : LifecycleCallbacks {

    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Holds the current polling subscription so a new start or a finished poll can dispose it.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Number of membership check results received since the last startRefreshTimer call; reset on
     * every start.
     */
    private var refreshCount = 0
    /**
     * Observable.interval waits one full period before its first tick, so the first check fires
     * about 500 ms after the order id arrives and the third about 1.5 s after.
     */
    private val refreshInterval = 500L
    private val maxRefreshCount = 3


    /**
     * A null result is turned into an empty list, so the view always receives a non-null list.
     */
    fun loadGoodsList() {
        InnerPay.instance.queryCommodityList(object: ResultCallback3<List<UserInfo3.MemberInfo.MemberGoods>>{
            override fun onResult(t: List<UserInfo3.MemberInfo.MemberGoods>?) {
                if (t == null){
                    view?.goodsListCallback(emptyList())
                }else{
                    view?.goodsListCallback(t)
                }
            }
        })
    }

    /**
     * Dropping the view reference turns all later view?. calls into no-ops, including ones from
     * requests still in flight.
     */
    override fun destroy() {
        view = null
    }

    override fun resume() {
    }

    /**
     * 请求轮播卡片数据。
     * 流程：
     * 1. 从 DataCenter 获取推荐剧目配置列表
     * 2. 按 dramaSourceType 分支：
     *    - 类型为 1 且存在 dramaId：查询剧目详情，构建轮播列表，定位中心项
     *    - 其他：直接用配置构建轮播列表
     * 3. 轮播列表头尾各添加两个哨兵
     * 4. 回调通知 View 更新轮播 UI
     */
    fun requestCarouselDramas() {
        DataCenter.instance.getCarouselDramas { recommendList ->
            // 空列表：直接返回空列表和空索引
            if (recommendList.isNullOrEmpty()) {
                view?.carouselDramasCallback(emptyList(), 0)
                return@getCarouselDramas
            }

            // 收集有效的 dramaId，用于查询剧目详情
            val dramaIds = ArrayList<String>()
            for (recommendConfig in recommendList) {
                // 跳过 dramaId 为空的剧目
                if (TextUtils.isEmpty(recommendConfig.dramaId)) continue
                // The empty check above means the fallback is never taken here; only non-empty ids
                // reach the detail query.
                dramaIds.add(recommendConfig.dramaId ?: "")
            }

            DataCenter.instance.getDramaSourceType { dramaSourceType ->
                if (dramaSourceType == 1 && dramaIds.isNotEmpty()) {
                    // Rebuilds the carousel in config order: configs without an id become
                    // placeholder items, and configs with an id are replaced by their matching
                    // detail item.
                    DataCenter.instance.requestDramaDetails(dramaIds) { dramaItems ->
                        val carouselList = ArrayList<DramaItem>()

                        // 1. 根据配置生成每一个位置的 DramaItem
                        for (recommendConfig in recommendList) {
                            if (TextUtils.isEmpty(recommendConfig.dramaId)) {
                                // placeholder
                                carouselList.add(DramaUtil.buildDramaItem(dramaSourceType, recommendConfig))
                            } else {
                                // 根据 dramaId 匹配剧目数据
                                if (dramaItems.isNullOrEmpty()) continue

                                for (apkItem in dramaItems) {
                                    // Compares the string form of scriptId with the config id; a
                                    // null scriptId becomes the text "null". The first matching
                                    // item wins and the search stops.
                                    if (apkItem != null && apkItem.gzdpDrama?.scriptId.toString() == recommendConfig.dramaId) {
                                        carouselList.add(apkItem)
                                        break
                                    }
                                }
                            }
                        }

                        // 2. 如果配置数量大于已匹配的数量，则查询补充
                        if (recommendList.size > carouselList.size) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            DramaUtil.fetchUpDpDramaByIndex(recommendList.map { it.dramaId ?: "" }, carouselList) { fullList ->
                                val finalWrappedList = wrapCarouselList(fullList)
                                val centerIdx = findSelectedIndex(recommendList, finalWrappedList)
                                view?.carouselDramasCallback(finalWrappedList, centerIdx)
                            }
                        } else {
                            // 数据够了，直接构建
                            val finalWrappedList = wrapCarouselList(carouselList)
                            val centerIdx = findSelectedIndex(recommendList, finalWrappedList)
                            view?.carouselDramasCallback(finalWrappedList, centerIdx)
                        }
                    }
                } else {
                    // 直接用配置构建轮播列表，头尾各添加两个哨兵
                    val displayRecommendList = ArrayList<UserInfo3.ConfigInfo.RecommendDramaConfig>()
                    // Configs [A,B,C] become [B,C,A,B,C,A,B]. Any source of two or more gives at
                    // least six entries, so the shorter branch only covers a single config.
                    if (recommendList.size >= 2) {
                        displayRecommendList.add(recommendList[recommendList.size - 2])
                        displayRecommendList.add(recommendList[recommendList.size - 1])
                        displayRecommendList.addAll(recommendList)
                        displayRecommendList.add(recommendList[0])
                        displayRecommendList.add(recommendList[1])
                    } else {
                        displayRecommendList.addAll(recommendList)
                    }

                    // 取最后一个 center == 1 的位置；不少于 6 项时跳过头尾哨兵
                    val displaySize = displayRecommendList.size
                    var selectedIndex = 0
                    // Later matches overwrite earlier ones, so the last centre config wins. With
                    // [B,C,A,B,C,A,B] and centre A, index 5 is rejected because it is not below
                    // 7-2, leaving index 2.
                    for ((idx, config) in displayRecommendList.withIndex()) {
                        val isCenter = if (displaySize >= 6) {
                            config.center == 1 && idx > 1 && idx < displaySize - 2
                        } else {
                            config.center == 1
                        }
                        if (isCenter) {
                            selectedIndex = idx
                        }
                    }

                    // 构建最终轮播列表并回调
                    val carouselList = DramaUtil.buildDramaItems(dramaSourceType, displayRecommendList)
                    view?.carouselDramasCallback(carouselList, selectedIndex)
                }
            }
        }
    }

    /**
     * 在包装后的列表（头2 + 原始 + 尾2）中查找 center == 1 的配置所对应的项所在位置。
     * 列表不少于 6 项时跳过头尾哨兵；未找到时返回 0。
     */
    private fun findSelectedIndex(
        originalRecommendList: List<UserInfo3.ConfigInfo.RecommendDramaConfig>,
        wrappedCarouselList: List<DramaItem?>
    ): Int {
        // Unlike the config-only branch, this takes the first config whose center is 1. Its
        // dramaName is later compared against each item's dramaCode.
        var selectedDramaId = ""
        var selectedDramaCode = ""
        for (config in originalRecommendList) {
            if (config.center == 1) {
                selectedDramaId = if (config.dramaId != null) config.dramaId else ""
                selectedDramaCode = if (config.dramaName != null) config.dramaName else ""
                break
            }
        }

        val carouselList = wrappedCarouselList
        val carouselSize = carouselList.size
        for (idx in 0 until carouselSize) {
            // With six or more items, only indices 2 through size-3 are checked, so the copies at
            // either end are never chosen.
            if (carouselSize >= 6) {
                if (idx <= 1 || idx >= carouselSize - 2) continue
                // 跳过头尾哨兵，按 dramaId 或 dramaCode 匹配
                if ("${carouselList[idx]?.dramaId}" == selectedDramaId ||
                    carouselList[idx]?.dramaCode == selectedDramaCode) {
                    return idx
                }
            } else {
                // 按 dramaId 或 dramaCode 匹配
                if ("${carouselList[idx]?.dramaId}" == selectedDramaId ||
                    carouselList[idx]?.dramaCode == selectedDramaCode) {
                    return idx
                }
            }
        }
        // Reached when no item matches, including when no config has center 1.
        return 0
    }

    /**
     * Copies the last two items to the front and the first two to the back: [X,Y,Z] gives
     * [Y,Z,X,Y,Z,X,Y]. Lists with fewer than two items are returned unchanged.
     */
    private fun wrapCarouselList(dramaItems: List<DramaItem>): ArrayList<DramaItem> {
        val wrappedList = ArrayList<DramaItem>()
        val size = dramaItems.size
        if (size >= 2) {
            // 头部：添加 size-2 和 size-1 作为哨兵
            wrappedList.add(dramaItems[size - 2])
            wrappedList.add(dramaItems[size - 1])
            // 原始数据
            wrappedList.addAll(dramaItems)
            // 尾部：添加 0 和 1 作为哨兵
            wrappedList.add(dramaItems[0])
            wrappedList.add(dramaItems[1])
        } else {
            wrappedList.addAll(dramaItems)
        }
        return wrappedList
    }


    /**
     * The first callback receives the order id and starts membership polling. The second receives
     * an error message, which is posted to the view as a failure.
     */
    fun pay(activity: Activity, payChannel: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        InnerPay.instance.pay(activity, payChannel, payMode, object: ResultCallback3<String> {
            override fun onResult(orderId:String?) {
                startRefreshTimer(orderId)
            }
        }, object: ResultCallback3<String> {
            override fun onResult(errorMessage:String?) {
                DelayedRunner.post {
                    view?.orderWithCommodityCallback(false, errorMessage)
                }
            }
        })
    }

    /**
     * 启动轮询：每 500ms 调用 checkMemberUserNow，最多 3 次
     * 若仍未成为会员，认为支付失败
     */
    fun startRefreshTimer(orderId:String?) {
        // Disposing any earlier subscription first keeps just one poll running per presenter and
        // lets the counter restart from zero.
        timerDisposable?.dispose()
        refreshCount = 0

        timerDisposable = Observable.interval(refreshInterval, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                // The counter rises only when a check result comes back. Polling stops on the
                // first member result or on the third result, whichever comes first.
                DataCenter.instance.checkMemberUserNow { isMemberUser ->
                    refreshCount++
                    // 已是会员，认为支付成功；或达到最大次数后停止
                    if (isMemberUser || refreshCount >= maxRefreshCount) {
                        timerDisposable?.dispose()

                        // 通知支付结果
                        DelayedRunner.post {
                            // Reports success only when the user is now a member; after three
                            // non-member results it reports failure, passing the order id either
                            // way.
                            view?.orderWithCommodityCallback(isMemberUser, orderId)
                        }

                    }

                }
            }
    }

    override fun pause() {

    }
}
