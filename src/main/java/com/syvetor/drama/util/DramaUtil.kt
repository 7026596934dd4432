/*
 * Converts recommended-drama config entries into DramaItem objects, styles ranking tags and badges
 * on list views, tops up a search result list with items from DataCenter, and holds a one-time
 * cached DramaItem/String pair for waiting listeners. The view-styling methods apply their changes
 * through DelayedRunner.post rather than setting them directly. Both fill methods take the number
 * of missing entries as searchIds.size minus lists.size and hand the extended list to the callback
 * from inside fetchDramaList's callback. The pair cache and its callback queue share one lock, so
 * a callback registered before the pair exists runs once, when setCachedPair stores it.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AppHelper
import unnamed.DelayedRunner
import unnamed.DramaType
import unnamed.DramaItem
import unnamed.KsContentItem
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.UserInfo3

object DramaUtil {
    /**
     * Makes the check-then-queue in addPendingCallback and the store-then-flush in setCachedPair
     * atomic with respect to each other, so no callback is queued between storing the pair and
     * draining the queue.
     */
    private val lock = Any()
    /**
     * Callbacks waiting for the first pair; the queue is cleared after its single flush, so each
     * queued callback runs at most once.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<(DramaItem, String) -> Unit>()
    /**
     * Assigned only by setCachedPair and only while null, so once set it keeps its first value.
     */
    private var cachedPair: Pair<DramaItem, String>? = null
    private var sourceTag = ""

    // a drama id that is not a number leaves the parsed id at its default
    fun buildDramaItem(dramaSourceType: Int, heatInfo: UserInfo3.ConfigInfo.RecommendDramaConfig): DramaItem {return DramaItem().apply { if(dramaSourceType==1){val scriptInfo=ScriptInfo().apply { try{scriptId=(heatInfo.dramaId?:StringDecoder.decode(byteArrayOf(),byteArrayOf())).toLong()}catch(e:NumberFormatException){};coverImage=heatInfo.coverUrl;title=heatInfo.dramaName;description=heatInfo.recommendation };this.dramaSourceType=1;gzdpDrama=scriptInfo;heatNum=if(heatInfo.heatNum==0L)DramaItem.hashToBucket(heatInfo.dramaName.hashCode()).toLong() else heatInfo.heatNum}else{val detail=KsContentItem.Detail().apply { try{dramaId=(heatInfo.dramaId?:StringDecoder.decode(byteArrayOf(),byteArrayOf())).toLong()}catch(e:NumberFormatException){};dramaCover=heatInfo.coverUrl;dramaTitle=heatInfo.dramaName;recommendation=heatInfo.recommendation };val ksContentItem=KsContentItem().apply { this.detail=detail};this.dramaSourceType=2;gzKsDrama=ksContentItem;heatNum=if(heatInfo.heatNum==0L)DramaItem.hashToBucket(detail.dramaTitle?.hashCode()?:0).toLong() else heatInfo.heatNum}}}

    /**
     * Maps each config through buildDramaItem with the same type and keeps input order; any type
     * other than 1 yields a type-2 item built around a KsContentItem.
     */
    fun buildDramaItems(type:Int,dramaList:List<UserInfo3.ConfigInfo.RecommendDramaConfig>):List<DramaItem>{val items=ArrayList<DramaItem>();dramaList.forEach { item->items.add(buildDramaItem(type,item))};return items}

    /**
     * Each showTip*Style helper sets a background drawable, a text colour parsed from a decoded
     * string and VISIBLE; Color.parseColor throws IllegalArgumentException if that string is not a
     * colour.
     */
    private fun showDefaultTipStyle(view: TextView) {view.background=AppCompatResources.getDrawable(AppHelper.getApplication(),R.drawable.drama_type_tip_bg_default);view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf())));view.visibility=View.VISIBLE}

    private fun showTip1Style(view: TextView) {view.background=AppCompatResources.getDrawable(AppHelper.getApplication(),R.drawable.drama_type_tip_bg_1);view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf())));view.visibility=View.VISIBLE}

    private fun showTip2Style(view: TextView) {view.background=AppCompatResources.getDrawable(AppHelper.getApplication(),R.drawable.drama_type_tip_bg_2);view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf())));view.visibility=View.VISIBLE}

    private fun showTip3Style(view: TextView) {view.background=AppCompatResources.getDrawable(AppHelper.getApplication(),R.drawable.drama_type_tip_bg_3);view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf())));view.visibility=View.VISIBLE}

    private fun showTip4Style(view: TextView) {view.background=AppCompatResources.getDrawable(AppHelper.getApplication(),R.drawable.drama_type_tip_bg_4);view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf())));view.visibility=View.VISIBLE}

    /**
     * GONE rather than INVISIBLE, so the hidden tag takes no layout space.
     */
    private fun hideTextView(view: TextView) {view.visibility=View.GONE}

    /**
     * Only index 0 shows a tag: its text is set immediately, while the style is chosen by matching
     * type against four decoded strings (default style otherwise) and posted; any other index,
     * e.g. 1, posts a hide and leaves the text unchanged.
     */
    fun bindTypeTip(view: TextView, index: Int, type: String) {if(index==0){view.text=type;when(type){StringDecoder.decode(byteArrayOf(),byteArrayOf())->DelayedRunner.post { showTip4Style(view) };StringDecoder.decode(byteArrayOf(),byteArrayOf())->DelayedRunner.post { showTip3Style(view) };StringDecoder.decode(byteArrayOf(),byteArrayOf())->DelayedRunner.post { showTip2Style(view) };StringDecoder.decode(byteArrayOf(),byteArrayOf())->DelayedRunner.post { showTip1Style(view) };else->DelayedRunner.post { showDefaultTipStyle(view) }}}else{DelayedRunner.post { hideTextView(view) }}}

    /**
     * Works on a copy of lists and reads only the first DramaType's items, skipping any whose
     * dramaId is already in searchIds. Type 1 considers odd positions, 2 even, 3 all, and any
     * other type adds nothing. Example: 10 searchIds, 7 items, type 1 gives fetchCount 3, so it
     * scans positions 1, 3, 5… until three are added. With fetchCount 0 the original list goes
     * back synchronously.
     */
    fun fetchUpDpDramaAtTheEnd(searchIds:List<String>, lists:List<DramaItem>, type:Int=3,callback:((List<DramaItem>)->Unit)?){val fetchCount=(searchIds.size-lists.size).coerceAtLeast(0);if(fetchCount<=0){StringDecoder.decode(byteArrayOf(),byteArrayOf());StringDecoder.decode(byteArrayOf(),byteArrayOf());callback?.invoke(lists);return};DataCenter.instance.fetchDramaList { dramaInfoList:List<DramaType> ->var ksCount=0;val sourceList=lists.toMutableList();val remainingList=if(dramaInfoList.isNotEmpty()) dramaInfoList[0].dramaItems?:emptyList() else emptyList();if(remainingList.isNotEmpty()){if(type==1){run loop@{remainingList.forEachIndexed {index, dramaItem-> if(index% 2!=0){if(!searchIds.contains(dramaItem.dramaId.toString())){sourceList.add(dramaItem);ksCount++}};if(ksCount>= fetchCount) return@loop }}}else if(type==2){run loop@{remainingList.forEachIndexed {index, dramaItem-> if(index% 2==0){if(!searchIds.contains(dramaItem.dramaId.toString())){sourceList.add(dramaItem);ksCount++}};if(ksCount>= fetchCount) return@loop }}}else if(type==3){run loop@{remainingList.forEachIndexed {index, dramaItem-> if(!searchIds.contains(dramaItem.dramaId.toString())){sourceList.add(dramaItem);ksCount++};if(ksCount>= fetchCount) return@loop }}}};callback?.invoke(sourceList) }}

    /**
     * A search index counts as missing when its id is non-empty and no item's gzdpDrama.scriptId
     * matches it (no gzdpDrama reads as 0). Fetched items not in searchIds are inserted at the
     * missing indexes in ascending order until all are filled. Example: searchIds [a,b,c,d], lists
     * [a,d] gives indexList [1,2]; inserting x at 1 then y at 2 yields [a,x,y,d].
     */
    fun fetchUpDpDramaByIndex(searchIds: List<String>, lists: List<DramaItem>, callback: ((List<DramaItem>) -> Unit)?) {val fetchCount=(searchIds.size-lists.size).coerceAtLeast(0);if(fetchCount<=0){StringDecoder.decode(byteArrayOf(),byteArrayOf());StringDecoder.decode(byteArrayOf(),byteArrayOf());callback?.invoke(lists);return};val mainList=lists.toMutableList(); DataCenter.instance.fetchDramaList { dramaInfoList:List<DramaType> ->var ksCount=0;  val indexList=ArrayList<Int>();searchIds.forEachIndexed { index, id ->var hasGot=id.isEmpty();for(dramaItem in mainList){  val gtId=dramaItem?.gzdpDrama?.scriptId?:0L;if(gtId.toString()==id){hasGot=true;break}};if(hasGot){StringDecoder.decode(byteArrayOf(),byteArrayOf());StringDecoder.decode(byteArrayOf(),byteArrayOf())+index+StringDecoder.decode(byteArrayOf(),byteArrayOf())}else{StringDecoder.decode(byteArrayOf(),byteArrayOf());StringDecoder.decode(byteArrayOf(),byteArrayOf())+index+StringDecoder.decode(byteArrayOf(),byteArrayOf());indexList.add(index)};};val remainingList=if(dramaInfoList.isNotEmpty()) dramaInfoList[0].dramaItems?:emptyList() else emptyList();  if(remainingList.isNotEmpty()&& indexList.size>0){run loop@{remainingList.forEach {  dramaItem-> if(!searchIds.contains(dramaItem.dramaId.toString())){mainList.add(indexList[ksCount],dramaItem);ksCount++
                if(ksCount>=indexList.size)return@loop}}}};callback?.invoke(mainList);    } }

    private fun hideView(view: View) {view.visibility=View.GONE}

    /**
     * The three badge helpers differ only in the drawable they set.
     */
    private fun showNo1Badge(view: View) {view.visibility=View.VISIBLE;view.background=AppCompatResources.getDrawable(AppHelper.getApplication(),R.drawable.drama_no1_bg)}

    private fun showNo2Badge(view: View) {view.visibility=View.VISIBLE;view.background=AppCompatResources.getDrawable(AppHelper.getApplication(),R.drawable.drama_no2_bg)}

    private fun showNo3Badge(view: View) {view.visibility=View.VISIBLE;view.background=AppCompatResources.getDrawable(AppHelper.getApplication(),R.drawable.drama_no3_bg)}

    /**
     * Indexes 0, 1 and 2 get the first three rank badges; every other index, negatives included,
     * hides the view.
     */
    fun applyBadgeStyle(view: View, index: Int) {when(index){0->DelayedRunner.post { showNo1Badge(view) };1->DelayedRunner.post { showNo2Badge(view) };2->DelayedRunner.post { showNo3Badge(view) };else->DelayedRunner.post { hideView(view) }}}

    /**
     * Overwrites any earlier tag; getSourceTag returns the last one set.
     */
    fun setSourceTag(tag:String){sourceTag=tag}

    fun getSourceTag():String{return sourceTag}

    /**
     * A null pair, or any call once a pair is held, does nothing; otherwise the pair is stored and
     * queued callbacks run under the lock on the calling thread.
     */
    fun setCachedPair(pair: Pair<DramaItem, String>?) {if(cachedPair==null&&pair!=null){synchronized(lock){cachedPair=pair;flushPendingCallbacks()}}}

    /**
     * Null until setCachedPair stores a pair; read without taking the lock.
     */
    fun getCachedPair():Pair<DramaItem, String>?{return cachedPair}

    // runs the callback right away when a pair is cached, otherwise once one is set
    fun addPendingCallback(callback: (DramaItem, String) -> Unit) {synchronized(lock){if(cachedPair!=null){callback.invoke(cachedPair!!.first,cachedPair!!.second)}else{pendingCallbacks.add(callback)}}}

    /**
     * Called only from setCachedPair while holding the lock and after cachedPair is assigned, so
     * the non-null assertions hold; callbacks run in the order they were added before the queue is
     * cleared.
     */
    private fun flushPendingCallbacks(){if(pendingCallbacks.isNotEmpty()){for(callback in pendingCallbacks){callback.invoke(cachedPair!!.first,cachedPair!!.second)};pendingCallbacks.clear()}}

}
