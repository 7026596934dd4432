/*
 * Shows one drama category as a two-column grid, filled either from a preset dramaList or from the
 * presenter's list matched by the category name passed in arguments. onViewCreated reads the
 * arguments and builds the RecyclerView before requesting data, so the adapter exists when the
 * callback refreshes it. Created and bound holders are tracked in pageItemViewHolder, which the
 * scroll listener and onResume walk to forward scroll-stop and resume events. Scrolling also fades
 * in the list background, and the first item of the order-0 category drives the new-user guide.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DimenUtils
import unnamed.DramaAnalytics
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.DramaType
import unnamed.MediaLoader
import unnamed.NewUserMaskEvent
import unnamed.StringDecoder

class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {
  /**
   * 分类名称
   */
  private var mTypeName: String = ""

  /**
   * 分类顺序
   */
  private var mTypeOrder = 0

  /**
   * 默认是-1，记录上一次的滚动状态
   */
  var recyclerViewOnScrollStateChangedLastState = -1

  /**
   * Looked up on first access, which happens in initRecyclerView after the view exists; the result
   * is then cached.
   */
  private val mRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.recycler_view) }

  /**
   * Running sum of the dy values from onScrolled, used as the list's current offset for the
   * background fade.
   */
  private var recyclerViewScrollY = 0

  /**
   * 控制渐变背景透明度的滚动距离
   */
  private val gradientHeight = DimenUtils.getPixelSize(R.dimen.gz_dp_584)


  private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
  /**
   * Holders created or bound and not yet recycled, in bind order; they receive the onScrollStop
   * and onResume forwarding.
   */
  private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

  /**
   * If set before the view is created, requestData uses it directly and skips the presenter
   * request.
   */
  var dramaList: List<DramaType>? = null

  private val loadingV2Dialog: LoadingV2Dialog by lazy {
    LoadingV2Dialog(activity!!, ContextCompat.getColor(activity!!, R.color.color_ffffff)).apply {
      setCancelable(false)
    }
  }
  /**
   * Main-thread handler carrying the delayed dialog show, so that a pending show can be cancelled.
   */
  private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Name and order come from newInstance; without arguments the name stays empty and the order
    // stays 0.
    arguments?.let {
      mTypeName = it.getString(TYPE_NAME) ?: ""
      mTypeOrder = it.getInt(TYPE_ORDER, 0)
    }
    initRecyclerView()
    requestData()
  }

  /**
   * Wires this fragment in as the presenter's view.
   */
  override fun newBasePresenter(): DramaHomeDetailPresenter {
    return DramaHomeDetailPresenter().apply {
      view = this@DramaHomeDetailFragmentB
    }
  }

  override fun layoutResID(): Int {
    return R.layout.gz_drama_home_detail_fragment
  }

  private fun initRecyclerView() {
    mRecyclerView?.let { recyclerView ->
      recyclerView.layoutManager = getGridLayoutManager(2)
      // The spacing decoration uses the same span count, 2, as the grid layout manager.
      recyclerView.addItemDecoration(
        GridSpaceItemDecoration(
          2,
          DimenUtils.getPixelSize(R.dimen.gz_dp_10),
          DimenUtils.getPixelSize(R.dimen.gz_dp_4),
          DimenUtils.getPixelSize(R.dimen.gz_dp_12),
          DimenUtils.getPixelSize(R.dimen.gz_dp_12)
        )
      )

      mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {

        override fun getItemCount(): Int {
          return mDramaList.size
        }

        override fun getItemViewType(position: Int): Int {
          return getRecyclerViewItemViewType(position)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
          if (holder is DramaHolderB) {
            // Drama cells also get the category name, which they use as the module name.
            holder.onBind(mDramaList[position], mTypeName, position)
          } else {
            holder.onBind(mDramaList[position], position)
          }
          // Remove-then-add keeps each holder in the list only once and moves a rebound holder to
          // the end; onCreateViewHolder has already added it, so without the remove it would
          // appear twice.
          pageItemViewHolder.remove(holder)
          pageItemViewHolder.add(holder)
        }

        override fun onCreateViewHolder(
          parent: ViewGroup,
          viewType: Int
        ): BaseViewHolder {
          // Case-number view types use the base class's holder; every other type inflates a
          // DramaHolderB.
          val holder = if (isHolderTypeCaseNumber(viewType)) {
            getDramaCaseNumberHolder(parent)
          } else {
            var view = LayoutInflater.from(parent.context)
              .inflate(R.layout.gz_drama_holder_home_detail_b, parent, false)
            DramaHolderB(view)
          }
          pageItemViewHolder.add(holder)
          holder.recyclerView = recyclerView
          return holder
        }

        override fun onViewRecycled(holder: BaseViewHolder) {
          super.onViewRecycled(holder)
          pageItemViewHolder.remove(holder)
        }

      }

      recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          super.onScrollStateChanged(recyclerView, newState)
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //列表停止滚动了
            if (recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
              for (holder in pageItemViewHolder) {
                holder.onScrollStop()
              }
            }
          }
          recyclerViewOnScrollStateChangedLastState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          super.onScrolled(recyclerView, dx, dy)
          recyclerViewScrollY += dy
          //控制背景透明度
          var alpha = 255
          // Alpha rises linearly from 0 at the top to 255 at gradientHeight and stays 255 beyond
          // it; for example, with gradientHeight 1000 px and an offset of 500, 255*500/1000 gives
          // 127 by integer division.
          if (recyclerViewScrollY <= gradientHeight) {
            alpha = 255 * recyclerViewScrollY / gradientHeight
          }
          // 调试信息，未输出
          StringDecoder.decode(byteArrayOf(), byteArrayOf())
          val scrollInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
          recyclerView.background?.alpha = alpha
        }

      })
      // Starts fully transparent to match the zero offset before any scroll.
      mRecyclerView?.background?.alpha = 0
      recyclerView.adapter = mAdapter
    }
  }

  private fun requestData() {
    // A preset list goes through the same callback that handles presenter results.
    dramaList?.let {
      allDramaListByHeatTypeCallback(it)
      return
    }
    // 调试信息，未输出
    StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val requestInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName +
      StringDecoder.decode(byteArrayOf(), byteArrayOf())
    presenter.requestAllDramaListByHeatType()
  }

  override fun allDramaListByHeatTypeCallback(
    list: List<DramaType>
  ) {
    // Only a type whose name equals mTypeName is used; a missing, null or empty item list leaves
    // the current contents as they are, and if several types share the name, the last non-empty
    // one wins.
    list.forEach { item ->
      if (item.typeName == mTypeName) {
        item.dramaItems?.let {
          if (!it.isNullOrEmpty()) {
            this.mDramaList.clear()
            this.mDramaList.addAll(it)
            // Runs after the copy so it sees the new items, and before the notify so the adapter
            // draws the final list.
            checkCaseNumberItemAdd()
            mAdapter?.notifyDataSetChanged()
          }
        }
      }
    }
  }

  /**
   * Cancels any pending show and schedules a new one 300 ms later, so a hideLoading inside that
   * window keeps the dialog from appearing at all; exceptions are swallowed.
   */
  private fun showLoading(hint: String) {
    try {
      loadingV2DialogHandler.removeCallbacksAndMessages(null)
      loadingV2DialogHandler.postDelayed({
        loadingV2Dialog.setHint(hint)
        loadingV2Dialog.show()
      }, 300)
    } catch (e: Exception) {
    }
  }

  private fun hideLoading() {
    try {
      // Clearing queued callbacks first stops a pending show from reopening the dialog after the
      // dismiss.
      loadingV2DialogHandler.removeCallbacksAndMessages(null)
      loadingV2Dialog.apply {
        setHint("")
        dismiss()
      }
    } catch (e: Exception) {
    }
  }

  override fun onResume() {
    super.onResume()
    val name = mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    pageItemViewHolder.forEach { holder ->
      holder.onResume()
    }
  }


  /**
   * Grid cell for a regular drama; as an inner class it reads the fragment's mTypeName and
   * mTypeOrder.
   */
  inner class DramaHolderB(itemView: View) : BaseViewHolder(itemView) {

    val coverRiv: ImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
    val noV: View? by lazy { itemView.findViewById(R.id.no_v) }
    val getMoneyDescTv: TextView? by lazy { itemView.findViewById(R.id.get_money_desc_tv) }
    val tipTv: TextView? by lazy { itemView.findViewById(R.id.tip_tv) }
    val titleTv: TextView? by lazy { itemView.findViewById(R.id.title_tv) }
    val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }

    @SuppressLint("")
    fun onBind(item: DramaItem, moduleName: String, position: Int) {
      super.onBind(item, position)
      //新手入口获取
      if (mTypeOrder == 0 && position == 0) {
        // Only position 0 of the category with order 0 is cached, paired with its module name.
        DramaUtil.setCachedPair(Pair(item, moduleName))
      }

      this.moduleName = moduleName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
      // Module order is 1-based, matching the position passed to analytics and to the play screen
      // below.
      moduleOrder = position + 1
      if (position < 3) {
        noV?.background
      }
      noV?.let {
       DramaUtil.applyBadgeStyle(it,position)
      }
      tipTv?.apply {
        DramaUtil.bindTypeTip(this,item.gzType,item.gzdpDrama.type)
      }
      MediaLoader.loadImageDefault(itemView.context, coverRiv, item.gzdpDrama.coverImage)
      titleTv?.text = item.gzdpDrama.title
      descTv?.apply {
        // When the description contains the text returned by StringDecoder, the title is shown in
        // its place.
        this.text = if (item.gzdpDrama.description.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
          item.gzdpDrama.title
        } else item.gzdpDrama.description
      }
      // A tap records the hide and open events, then starts playback with the script id, the
      // category name and the 1-based position.
      itemView.setOnClickListener {
        DramaAnalytics.trackItemHide(
          item,
          mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
          position + 1
        )
        DramaEventTracker.trackDramaOpen(item)
        it?.let {
          DramaPlayActivity.startDrama(
            item.gzdpDrama.scriptId.toString(),
            mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            position + 1,
            "",
            itemView.context
          )
        }
      }
      DataCenter.getInstance().getEpisodeBalanceAward {
        // The award is multiplied by the drama's rate and converted with toInt, which drops any
        // fraction; for example, 10 × 1.25 shows 12.
        getMoneyDescTv?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(it * item.gzdpDrama.rate).toInt()}"
      }
      // Runs on every bind, but the shared flag lets only the first call go further.
      checkNewUserAnimator(position)
    }

    /**
     * 新人界面动画位置校准和效果触发
     */
    private fun checkNewUserAnimator(position: Int) {
      // The flag lives in the companion, so every holder and fragment shares it; after the first
      // bind anywhere, later calls return here, even when that first bind was not position 0 of
      // the order-0 category.
      if (isCheckNewUserAnimator) return
      isCheckNewUserAnimator = true
      if (mTypeOrder == 0 && position == 0) {
        // Only a report with the guide visible and progress 2 posts the event carrying this item's
        // view and the gz_dp_8 size as an int.
        UserUtil.needShowNewUserGuide { visible, progress ->
          if (visible && progress == 2) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            EventBus.getDefault().post(
              NewUserMaskEvent(
                this@DramaHolderB.itemView,
                DimenUtils.getDimensionValue(R.dimen.gz_dp_8).toInt()
              )
            )
          }
        }
      }
    }
  }

  companion object {

    /**
     * Set to true by the first checkNewUserAnimator call and never cleared in this class.
     */
    var isCheckNewUserAnimator = false

    /**
     * Bundle keys shared by newInstance and onViewCreated.
     */
    @JvmField
    val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val TYPE_ORDER = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Stores the category name and order as arguments, which onViewCreated reads back.
     */
    fun newInstance(typeName: String, typeOrder: Int) = DramaHomeDetailFragmentB().apply {
      arguments = Bundle().apply {
        putString(TYPE_NAME, typeName)
        putInt(TYPE_ORDER, typeOrder)
      }
    }
  }

}
