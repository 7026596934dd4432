/*
 * Builds news fragments from the content SDK's factory and wraps its callbacks so that analytics
 * events carrying a ContentConfig are sent alongside the normal listener calls. Both factory
 * methods build a fragment, send one event and return the fragment. SDK callbacks then flow
 * through NewsListenerWrapper and, for the single-channel page, through AdListenerWrapper, which
 * forward to the wrapped listener. The ContentConfig instance passed to a factory call is held by
 * reference in each wrapper. A write to it in the ad wrapper is therefore visible to every later
 * event built from that same object.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.talratra.guang.content.base.model.ContentConfig

/**
 * 新闻 Fragment 工厂类。
 */
class NewsFragmentFactory {

    /**
     * 创建多频道新闻页签 Fragment。
     * @param builder 内容配置
     */
    fun createNewsTabs2(builder: ContentConfig): Fragment {

        // Each call creates a fresh NewsListenerWrapper, so first-refresh tracking starts over for
        // every fragment. The ad listener here is an unwrapped anonymous instance, so this
        // multi-channel page sends no ad-show event.
        val fragment = DPSdk.factory()
            .createNewsTabs(
                DPWidgetNewsParams.obtain()
                    .listener(NewsListenerWrapper(builder, object : IDPNewsListener() {}))
                    .adListener(object : IDPAdListener() {})
            )
            .fragment

        // The event is sent once per factory call, right after the fragment object is built, not
        // when it is attached or shown.
        EventTracker3
            .newEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withContent(builder).send()

        return fragment
    }

    /**
     * 创建单个频道的新闻 Fragment。
     */
    fun createNewsOneTab2(tabName: String, builder: ContentConfig): Fragment {

        // The same builder reaches both wrappers. A sourceId set by AdListenerWrapper.onDPAdShow
        // therefore also appears in later news events from this fragment. tabName is passed to the
        // SDK unchanged.
        val fragment = DPSdk.factory()
            .createNewsOneTab(
                DPWidgetNewsParams.obtain()
                    .channelCategory(tabName)
                    .showRefreshAnim(true)
                    .listener(NewsListenerWrapper(builder, object : IDPNewsListener() {}))
                    .adListener(AdListenerWrapper(builder, object : IDPAdListener() {}))
            )
            .fragment

        EventTracker3
            .newEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withContent(builder).send()

        return fragment
    }

    /**
     * 包装新闻监听器：转发回调并上报埋点。
     */
    class NewsListenerWrapper(
        var builder: ContentConfig,
        var newsListener: IDPNewsListener
    ) : IDPNewsListener() {

        /**
         * This is per wrapper instance and is never reset, so it covers one fragment's lifetime.
         */
        private var firstRefresh = true

        override fun onDPNewsItemClick(map: Map<String?, Any?>?) {
            // The event is sent and the config is recorded with ActivityDurationTracker before the
            // wrapped listener runs. Any exception thrown by these calls prevents forwarding.
            EventTracker3.newEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContent(builder)
                .send()
            // 设置 item 的信息区域进行埋点
            ActivityDurationTracker.setContentConfig(builder)
            newsListener.onDPNewsItemClick(map)
        }

        override fun onDPRefreshStart() {
            newsListener.onDPRefreshStart()
        }

        override fun onDPRefreshFinish() {
            // Take a first load followed by two pull-to-refreshes. The first onDPRefreshFinish
            // sends the event and clears the flag. The next two only forward to newsListener.
            if (firstRefresh) {
                firstRefresh = false
                // 频道列表加载完成
                EventTracker3.newEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withContent(builder).send()
            }
            newsListener.onDPRefreshFinish()
        }

        override fun onDPVideoPlay(map: Map<String?, Any?>?) {
            newsListener.onDPVideoPlay(map)
        }

        override fun onDPVideoPause(map: Map<String?, Any?>?) {
            newsListener.onDPVideoPause(map)
        }

        override fun onDPVideoContinue(map: Map<String?, Any?>?) {
            newsListener.onDPVideoContinue(map)
        }

        override fun onDPVideoOver(map: Map<String?, Any?>?) {
            newsListener.onDPVideoOver(map)
        }

        override fun onDPStickView(context: Context, viewGroup: ViewGroup?): View? {
            // The delegate's view, or null, is returned to the SDK unchanged.
            return newsListener.onDPStickView(context, viewGroup)
        }

        override fun onDPNewsLike(map: Map<String?, Any?>?, dpNativeData: IDPNativeData?) {
            newsListener.onDPNewsLike(map, dpNativeData)
        }

        override fun onDPNewsFilter(maps: List<Map<String?, Any?>?>?): List<Long?>? {
            // The delegate's returned id list is passed back to the SDK as is.
            return newsListener.onDPNewsFilter(maps)
        }

        override fun onDPNewsFavor(map: Map<String?, Any?>?, dpNativeData: IDPNativeData?) {
            newsListener.onDPNewsFavor(map, dpNativeData)
        }

        override fun onDPNewsDetailExit(map: Map<String?, Any?>?) {
            newsListener.onDPNewsDetailExit(map)
        }

        override fun onDPNewsDetailExitOnce(map: Map<String?, Any?>?) {
            newsListener.onDPNewsDetailExitOnce(map)
        }

        override fun onDPNewsDetailEnter(map: Map<String?, Any?>?) {
            newsListener.onDPNewsDetailEnter(map)
        }

        override fun onDPNewsDetailLoad() {
            newsListener.onDPNewsDetailLoad()
        }

        override fun onDPNewsVideoDetailOrientation(map: Map<String?, Any?>?) {
            newsListener.onDPNewsVideoDetailOrientation(map);
        }

        override fun onDPRelatedNewsClick(map: Map<String?, Any?>?) {
            newsListener.onDPRelatedNewsClick(map);
        }

        override fun onDPNewsClickShare(map: Map<String?, Any?>?): Boolean {
            // Sharing is handled here instead of being forwarded: newsListener.onDPNewsClickShare
            // is never called. A missing key, a null value or a non-String value makes a cast
            // throw, and the catch block swallows it before shareText runs.
            try {
                map?.run {
                    val url = this[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                    val title = this[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as String
                    AppHelper.shareText(title, url as String)
                }
            } catch (ex: Exception) {
                // 忽略异常
            }
            // The result is true whether the map was null, sharing succeeded, or an exception was
            // swallowed.
            return true
        }

        override fun onDPNewsOtherA(map: Map<String?, Any?>?) {
            newsListener.onDPNewsOtherA(map)
        }

        override fun onDPNewsOtherB(map: Map<String?, Any?>?) {
            newsListener.onDPNewsOtherB(map)
        }

        override fun onDPNewsOtherC(map: Map<String?, Any?>?) {
            newsListener.onDPNewsOtherC(map)
        }

        override fun onDPNewsOtherD(map: Map<String?, Any?>?) {
            newsListener.onDPNewsOtherD(map)
        }

        override fun onDPNewsOtherE(map: Map<String?, Any?>?) {
            newsListener.onDPNewsOtherE(map)
        }

        override fun onDPNewsScrollTop(map: MutableMap<String, Any>?) {
            newsListener.onDPNewsScrollTop(map)
        }
    }

    /**
     * 包装广告监听器：转发回调并在广告展示时上报埋点。
     */
    class AdListenerWrapper(
        var builder: ContentConfig,
        var adListener: IDPAdListener
    ) : IDPAdListener() {
        /**
         * Each callback in this class that forwards calls the base implementation first and then
         * the wrapped adListener, with the same arguments.
         */
        override fun onDPAdPlayContinue(p0: Map<String?, Any?>?) {
            super.onDPAdPlayContinue(p0)
            adListener.onDPAdPlayContinue(p0)
        }

        override fun onDPAdPlayPause(p0: Map<String?, Any?>?) {
            super.onDPAdPlayPause(p0)
            adListener.onDPAdPlayPause(p0)
        }

        override fun onDPAdPlayComplete(p0: Map<String?, Any?>?) {
            super.onDPAdPlayComplete(p0)
            adListener.onDPAdPlayComplete(p0)
        }

        override fun onDPAdFillFail(p0: Map<String?, Any?>?) {
            // The wrapped listener is notified before the map is inspected. A null map therefore
            // still reaches the delegate.
            super.onDPAdFillFail(p0)
            adListener.onDPAdFillFail(p0)
            // 日志文本，构造后未输出
            p0?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val data = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
            }
        }

        override fun onDPAdClicked(p0: Map<String?, Any?>?) {
            super.onDPAdClicked(p0)
            adListener.onDPAdClicked(p0)
        }

        override fun onDPAdPlayStart(p0: Map<String?, Any?>?) {
            super.onDPAdPlayStart(p0)
            adListener.onDPAdPlayStart(p0)
        }

        override fun onDPAdRequestFail(code: Int, msg: String?, map: MutableMap<String?, Any?>?) {
            // code and msg are forwarded untouched. The map block after this runs only when map is
            // non-null.
            super.onDPAdRequestFail(code, msg, map)
            adListener.onDPAdRequestFail(code, msg, map)
            map?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val data = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            }
        }

        override fun onDPAdRequestSuccess(map: Map<String?, Any?>?) {
            super.onDPAdRequestSuccess(map)
            adListener.onDPAdRequestSuccess(map)
            map?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val data = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
            }
        }

        override fun onDPAdShow(map: Map<String?, Any?>?) {
            super.onDPAdShow(map)
            // Forwarding happens before the event, so an exception in the delegate stops the
            // ad-show event from being sent.
            adListener.onDPAdShow(map)

            EventTracker3.newEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContent(builder.apply {
                    var value = map?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // Only a String value replaces sourceId. If the key is absent, the value is
                    // null or it has another type, the previous sourceId is sent unchanged.
                    if (value is String) {
                        sourceId = value
                    }
                }).send()
        }

        override fun onDPAdRequest(map: Map<String?, Any?>?) {
            // Only the base implementation is called here. The wrapped adListener does not receive
            // this callback.
            super.onDPAdRequest(map)
            map?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val data = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
            }
        }
    }
}
