/*
 * Shows a drama's episodes in a dialog, with pages of up to 21 episodes, a tab strip bound to a
 * ViewPager2, and the user's ticket count. show() builds and displays the dialog. init() overrides
 * AnimationDialog: it fills the header, wires the ticket area, builds one TabEpisodePageFragment
 * per chunk and opens the tab that holds gzdpDrama.currentIndex. The caller learns the outcome
 * only through the three callbacks: an episode pick, a cancel reported as null, a ticket-area
 * click, or a later tab change.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.BarUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil

import org.greenrobot.eventbus.EventBus

import unnamed.AnimationHelper
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.ListUtils
import unnamed.PlayStateEvent

class SelectEpisodeDialog : AnimationDialog {

    val activity: FragmentActivity
    val dramaItem: DramaItem
    /**
     * Receives the tapped episode, or null when the dialog is cancelled, so null means nothing was
     * picked.
     */
    var onEpisodeClickListener: (DramaItem.Episode?) -> Unit
    var onTicketContentClickListener: () -> Unit
    /**
     * Fired for tab selections after the dialog opens; the jump to the starting tab is not
     * reported.
     */
    var onTabChangeClickListener: () -> Unit

    private var tabLayoutMediator: TabLayoutMediator? = null


    constructor(
        activity: FragmentActivity,
        dramaItem: DramaItem,
        onEpisodeClickListener: (DramaItem.Episode?) -> Unit,
        onTicketContentClickListener: () -> Unit,
        onTabChangeClickListener: () -> Unit
    ) : super(activity, R.style.drama_common_animation_dialog) {
        this.activity = activity
        this.dramaItem = dramaItem
        this.onEpisodeClickListener = onEpisodeClickListener
        this.onTicketContentClickListener = onTicketContentClickListener
        this.onTabChangeClickListener = onTabChangeClickListener
    }

   override fun getLayoutResource(): Int {
       return R.layout.gz_drama_detail_select_episode_dialog
   }

    override fun getInAnimation(): AnimationSet? {
        return AnimationHelper.createSlideUpAnimation(context)
    }

    override fun getOutAnimation(): AnimationSet? {
        return AnimationHelper.createSlideDownAnimation(context)
    }


   override fun init() {
       // The navigation bar is tinted with color_ffffff, then hidden while the dialog is up.
       window?.run {
           BarUtils.setNavBarColor(
               this,
               ContextCompat.getColor(
                   this.context,
                   R.color.color_ffffff
               )
           )
           BarUtils.setNavBarVisibility(this, false)
       }
       val dramaTitle = findViewById<TextView?>(R.id.drama_title)
       val episodeTotal = findViewById<TextView?>(R.id.drama_episode_total)
       val currentTicketCount = findViewById<TextView?>(R.id.current_tickect_count)
       val tabLayout = findViewById<TabLayout?>(R.id.tab_episode_layout)
       val viewPager = findViewById<ViewPager2?>(R.id.tab_episode_view_pager)
       val tickectGroup = findViewById<Group?>(R.id.g_tickect)
       val mine = findViewById<TextView>(R.id.drama_mine_desc)
       mine?.run {
           text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
       }
       val moreTickect = findViewById<TextView>(R.id.tv_more_tickect_desc)
       moreTickect?.run {
           text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
       }




       dramaTitle?.run {
           text = dramaItem.gzdpDrama.title
       }
       episodeTotal?.run {
           val builder = StringBuilder()
           // Status 0 puts the count first, then a decoded suffix. Any other status puts a decoded
           // prefix first, then the count and '集'.
           if (dramaItem.gzdpDrama.status == 0) {
               builder.append(dramaItem.gzdpDrama.totalCount).append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
           } else {
               builder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(dramaItem.gzdpDrama.totalCount).append('集')
           }
           text = builder.toString()
       }
       val ticketContent = findViewById<View>(R.id.ticket_content)
       ticketContent?.run {
           // The dialog is dismissed, not cancelled, so the cancel listener never sends null here.
           // The caller is told first, then PlayStateEvent(1) is posted on the default EventBus,
           // then the route opens.
           setOnClickListener { v ->
               dismiss()
               onTicketContentClickListener.invoke()
               EventBus.getDefault().post(PlayStateEvent(1))
               // The string extra joins s from fuLiPage, a decoded separator and the drama's
               // scriptId, in that order; a boolean extra is set to true.
               DramaRouterPath.fuLiPage { s ->
               ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${s}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.gzdpDrama.scriptId}").withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true).navigation()
               }
           }
       }

       // 运营模式为 4 或 5 时隐藏观影券区域
       OperateModeUtil.getInstance().getOperateMode { newOperateMode ->
           if (newOperateMode == 4 || newOperateMode == 5){
               // INVISIBLE, not GONE, so the ticket group keeps its space and nearby views do not
               // shift between modes.
               tickectGroup?.run {
                   visibility = View.INVISIBLE
               }
           } else{
               tickectGroup?.run {
                   visibility = View.VISIBLE
               }
           }
       }
       // Only the first result value is shown; the second is ignored. The text may update after
       // init returns.
       DataCenter.getInstance()
           .requestUserMovieTicket { first, _ ->
               currentTicketCount?.text = "$first"
           }

       // 每 21 集分为一个 tab
       val chunkedEpisodeList = ListUtils.chunked(dramaItem.episodes, 21)
       val tabList = ArrayList<EpisodeTab>()
       val currentIndex = dramaItem.gzdpDrama.currentIndex
       // Counts the chunks that end before currentIndex. With chunks in ascending order, this is
       // the index of the chunk holding currentIndex. Example: episodes 1..50 give 1-21, 22-42 and
       // 43-50. With currentIndex 30, only the first chunk ends below 30, so tab 1 ("22-42")
       // starts selected.
       var selectedTabPosition = 0
       chunkedEpisodeList.forEachIndexed { _, chunkedEpisodes ->
           val chunkedSize = chunkedEpisodes.size
           val end = chunkedEpisodes[chunkedSize-1].episodeIndex
           // A one-episode chunk is titled by its single index, e.g. "43" rather than "43-43".
           val tabTitle = if (chunkedSize>1) {
               (chunkedEpisodes[0].episodeIndex).toString() + "-" + end.toString()
           } else{
               (chunkedEpisodes[0].episodeIndex).toString()
           }
           if (end< currentIndex) {
               selectedTabPosition++
           }
           var pageFragment = TabEpisodePageFragment()
           val arrayListOf = ArrayList<DramaItem.Episode>()
           arrayListOf.addAll(chunkedEpisodes)
           pageFragment.episodes = (arrayListOf)
           pageFragment.currentIndex=currentIndex
           // Picking an episode closes the dialog without its exit animation and without a cancel,
           // then forwards the episode.
           pageFragment.onItemClickListener = {
               this.dismissNoAnimation()
               this.onEpisodeClickListener.invoke(it)
           }
           tabList.add(EpisodeTab(tabTitle, pageFragment))
       }
       // Each page is served by the fragment built above for that position, so its episodes and
       // currentIndex are already set.
       val adapter = TabPagerAdapter(activity, tabList)
       viewPager?.run {
           setAdapter(adapter)
       }
       // 定义 tab item 展示策略
       val configurationStrategy =
           TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
               // 给 TabItem 定义布局资源文件
               tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
               // The strategy runs for each tab when the mediator attaches, so the starting tab is
               // styled here from selectedTabPosition. Later changes are styled by the selection
               // listener.
               var isSelected = position == selectedTabPosition
               updateTabTextView(tab, isSelected)
               tab.text = tabList[position].title
               tab.view.setOnLongClickListener(object : View.OnLongClickListener {
                   override fun onLongClick(p0: View?): Boolean {
                       return true
                   }
               })
               tab.view.setOnClickListener {  // 重写onClick事件
               }
           }

       // 将 tabLayout 和 viewpager 关联起来
       tabLayoutMediator = TabLayoutMediator(
           tabLayout!!,
           viewPager!!,
           configurationStrategy
       )

       // tabLayout and viewPager were asserted non-null when the mediator was built, so a layout
       // missing either id throws there. attach() creates the tabs and runs the strategy for each.
       tabLayoutMediator?.run {
           attach()
       }
       // The page is set before the listener is added, so selecting the starting tab calls no
       // listener.
       viewPager.post{
           viewPager.currentItem = selectedTabPosition
           tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
               override fun onTabSelected(tab: TabLayout.Tab?) {
                   tab?.run {
                       updateTabTextView(this, true)
                   }
                   // Reselecting the current tab is ignored; only real changes reach the caller.
                   onTabChangeClickListener.invoke()
               }

               override fun onTabUnselected(tab: TabLayout.Tab?) {
                   tab?.run {
                       updateTabTextView(this, false)
                   }
               }

               override fun onTabReselected(p0: TabLayout.Tab?) {
               }

           })
       }
       // Back press or an outside touch cancels the dialog. The null lets the caller tell a cancel
       // apart from a pick.
       setOnCancelListener{
           this.onEpisodeClickListener.invoke(null)
       }
   }

    /**
     * Needs the custom tab view to contain android.R.id.text1 and under_line; if either is
     * missing, the cast or !! throws. Selected tabs get bold text and a visible underline. Other
     * tabs get normal text and an invisible underline that still keeps its space.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val textView: TextView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLineView = tab.customView!!.findViewById<View>(R.id.under_line)!!
            // 选中时加粗字体
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLineView.visibility = View.VISIBLE
        } else {
            val textView: TextView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLineView = tab.customView!!.findViewById<View>(R.id.under_line)!!
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLineView.visibility = View.INVISIBLE
        }
    }


    /**
     * One page per episode chunk, matching the tab count.
     */
    class TabPagerAdapter(activity: FragmentActivity,var tabs: List<EpisodeTab>) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
          return   tabs.size
        }

        override fun createFragment(position: Int): TabEpisodePageFragment {
            return tabs.get(position).fragment
        }
    }

    /**
     * Pairs a tab title such as "1-21" with the fragment showing that chunk.
     */
    class EpisodeTab{
        constructor(title: String,fragment: TabEpisodePageFragment) {
            this.title = title
            this.fragment = fragment
        }

        var title:String
        var fragment: TabEpisodePageFragment
    }

    companion object{
        /**
         * Shows the dialog at once and returns it so the caller can dismiss it later.
         */
        fun show(
            activity: FragmentActivity,
            dramaItem: DramaItem,
            onEpisodeClickListener: (DramaItem.Episode?) -> Unit,
            onTicketContentClickListener: () -> Unit,
            onTabChangeClickListener: () -> Unit
        ): SelectEpisodeDialog {
            val dialog =
                SelectEpisodeDialog(
                    activity,
                    dramaItem,
                    onEpisodeClickListener,
                    onTicketContentClickListener,
                    onTabChangeClickListener
                )
            dialog.show()

            return dialog
        }
    }
}
