/*
 * Drives the drama search screen: it loads recommendation lists, the stored search history,
 * type-ahead tips and full search results, and hands each to the DramaListCallback. Drama data
 * comes through DataCenter and history through UsageStore, while searches and tip results are also
 * reported to SearchTracker. The tips request is held in mTipsDisposable so that a newer tips
 * request or a full search cancels it. destroy() disposes both subscriptions and drops the
 * callback so that late answers are ignored.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.DramaListCallback
import unnamed.LifecycleCallbacks
import unnamed.SearchTracker
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UsageStore

/**
 * The callback is optional and mutable; destroy() sets it to null, and every delivery below goes
 * through a safe call.
 */
class DramaSearchPresenter @JvmOverloads constructor(private var mCallback: DramaListCallback? = null) :
    LifecycleCallbacks {
    private var mSearchDisposable: Disposable? = null
    private var mTipsDisposable: Disposable? = null

    /**
     * 加载推荐剧单
     */
    fun loadRecommendDramaList() {
        // The first lambda feeds allSeeDramaListCallback and the second feeds
        // guestYouLikeDramaListCallback. In each, the received list is resolved with
        // queryDramaListByIds. If fewer entries come back, say 10 requested and 7 found,
        // fetchUpDpDramaAtTheEnd builds the list to deliver; otherwise the resolved list is
        // delivered as is.
        DataCenter.getInstance().requestFilteredDramaList({ allSeeDramaList ->
            DataCenter.getInstance().queryDramaListByIds(allSeeDramaList) { dramaList ->
                if (allSeeDramaList.size > dramaList.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaUtil.fetchUpDpDramaAtTheEnd(
                        allSeeDramaList,
                        dramaList,
                        1
                    ) { newList ->
                        mCallback?.allSeeDramaListCallback(newList)
                    }
                } else mCallback?.allSeeDramaListCallback(dramaList)
            }
        }) { guessYouLikeDramaList ->
            DataCenter.getInstance().queryDramaListByIds(guessYouLikeDramaList) { dramaList ->
                if (guessYouLikeDramaList.size > dramaList.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaUtil.fetchUpDpDramaAtTheEnd(
                        guessYouLikeDramaList,
                        dramaList,
                        2
                    ) { newList ->
                        mCallback?.guestYouLikeDramaListCallback(newList)
                    }
                } else mCallback?.guestYouLikeDramaListCallback(dramaList)
            }
        }
    }

    fun loadSearchRecords() {
        // History is read on the io scheduler and delivered on the main thread; the subscription
        // is kept so destroy() can stop delivery.
        mSearchDisposable =
            Observable.create { e: ObservableEmitter<List<String>> -> getSearchRecords(e) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { records ->
                    mCallback?.searchRecordListCallback(records)
                }
    }

    fun searchDramaTip(dramaName: String) {
        // Cancelling the previous tips subscription first means that a slower answer for an older
        // prefix can no longer overwrite the tips for the current text.
        mTipsDisposable?.dispose()
        // Blank input clears the tips with an empty list and records no tracking event.
        if (StringUtils2.isBlank(dramaName)) {
            mCallback?.searchDramaTipCallback(emptyList())
            return
        }
        SearchTracker.trackSearchClick(dramaName, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // No schedulers are set, so the search starts on the calling thread and the result is
        // handled on whatever thread DataCenter calls back on.
        mTipsDisposable = Observable.create<List<DramaItem>> { emitter: ObservableEmitter<List<DramaItem>> ->
            getDramaTips(
                dramaName,
                emitter
            )
        }.subscribe { dramaList ->
            totalRecommendCount(dramaName, this@DramaSearchPresenter, dramaList)
        }
    }

    fun searchDrama(dramaName: String, channelFrom: String) {
        // A full search also cancels a pending tips request, so those tips cannot arrive after the
        // search results.
        mTipsDisposable?.dispose()
        if (StringUtils2.isBlank(dramaName)) {
            mCallback?.searchDramaResultCallback(emptyList())
            return
        }
        SearchTracker.trackSearchClick(dramaName, channelFrom)
        // This request is not held in a disposable; after destroy() its result still reaches the
        // tracker, but the null callback stops delivery.
        DataCenter.getInstance().searchDrama(dramaName) { dramaList ->
            SearchTracker.trackSearchResult(dramaName, channelFrom, dramaList.size)
            mCallback?.searchDramaResultCallback(dramaList)
        }
    }

    fun clearSearchRecordsAsync() {
        DelayedRunner.execute { clearSearchRecords() }
    }

    fun saveSearchRecords(list: List<String>) {
        // Passes the full list to saveHistory, the same call that clearing makes with an empty
        // list; both writes are scheduled through DelayedRunner.
        DelayedRunner.execute { setSearchRecords(list) }
    }

    override fun resume() {}
    override fun pause() {}
    override fun destroy() {
        mSearchDisposable?.dispose()
        mTipsDisposable?.dispose()
        mCallback = null
    }

    companion object {
        @JvmStatic
        private fun totalRecommendCount(
            dramaName: String,
            presenter: DramaSearchPresenter,
            dramaItems: List<DramaItem>,
        ) {
            SearchTracker.trackSearchResult(
                dramaName,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dramaItems.size
            )
            presenter.mCallback?.searchDramaTipCallback(dramaItems)
        }

        @JvmStatic
        private fun getDramaTips(
            dramaName: String,
            emitter: ObservableEmitter<List<DramaItem>>
        ) {
            // The emitter only receives onNext, never onComplete, so the stream stays open until
            // it is disposed; RxJava drops a value emitted after disposal.
            DataCenter.getInstance().searchDrama(dramaName) { result ->
                emitter.onNext(result)
            }
        }

        @JvmStatic
        private fun getSearchRecords(e: ObservableEmitter<List<String>>) {
            // Emits a single onNext with no onComplete, so the subscriber handles just this one
            // list.
            e.onNext(UsageStore.instance.getHistory())
        }

        @JvmStatic
        private fun clearSearchRecords() {
            UsageStore.instance.saveHistory(emptyList())
        }

        @JvmStatic
        private fun setSearchRecords(stringList: List<String>) {
            UsageStore.instance.saveHistory(stringList)
        }
    }
}
