/*
 * Connects the drama module to the host app's main-screen lifecycle through an ARouter-registered
 * service. The host calls the lifecycle hooks (create, resume, ready, app start and stop), and the
 * service updates status bars, usage records, notifications and routing in response. The instance
 * fields carry state between those hooks. onAppStart stores the launch time that onAppStop later
 * compares against when deciding whether to open the purchase route. scheduleMainJump sets a flag
 * that holds that check back until its JumpCallback fires. onMainCreate captures an intent extra
 * that the first onMainResume posts as a sticky EventBus event.
 */
package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.talratra.guang.debugtools.model.DebugModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AdFailure
import unnamed.AdReward
import unnamed.AnalyticsBuilder
import unnamed.AppHelper
import unnamed.AppPrefs
import unnamed.ChannelUtils
import unnamed.ComplianceReporter
import unnamed.ConfigConstants
import unnamed.DateUtils3
import unnamed.DelayedRunner
import unnamed.DramaEventTracker
import unnamed.EnvironmentChecker
import unnamed.ImmersionHelper
import unnamed.JumpCallback
import unnamed.ParamsHolder
import unnamed.PermissionCallback
import unnamed.ResultCallback3
import unnamed.RouteInfo
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UsageStore

/**
 * Registers the service with ARouter under this path, so the host can obtain it by path lookup
 * rather than by a direct class reference.
 */
@Route(path = "/main_business/service/main")
class DramaMainBusinessService : SensorMainBusinessService() {

    /**
     * True between onAppStop and the next onAppStart; notifyIfBackground reads it so a delayed
     * task that fires after a stop does nothing.
     */
    private var stopped = false
    /**
     * Set by scheduleMainJump and cleared by resetJumpState; while it is true,
     * jumpToInnerBuyIfNeeded returns at once.
     */
    private var jumpScheduled = false
    /**
     * Intent extra read in onMainCreate; it stays null when the activity, its intent or the extra
     * is missing, and then no event is posted.
     */
    private var pendingJumpUrl: String? = null
    /**
     * Reset in onMainCreate so that only the first onMainResume after each create posts the
     * pending event.
     */
    private var launchHandled = false
    /**
     * Created lazily by scheduleMainJump and cleared again by resetJumpState, so getJumpCallback
     * returns null whenever no jump is in progress.
     */
    private var jumpCallback: JumpCallback? = null

    /**
     * Lazy main-looper handler whose queue onAppStop and onAppStart wipe; only tasks posted
     * through it are cancelled that way.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun isMainServiceEnabled(): Boolean {
        return true
    }

    override fun init(context: Context?) {
    }

    /**
     * Shows the status bar and makes it transparent, unlike enterMainPage, which hides it.
     */
    override fun Enter(act: Activity) {
        BarUtils.setStatusBarVisibility(act, true)
        BarUtils.transparentStatusBar(act)
    }

    /**
     * Applies immersion first, then hides the status bar and paints the navigation bar with the
     * white colour resource.
     */
    override fun enterMainPage(act: Activity) {
        ImmersionHelper.applyImmersion(act)
        BarUtils.setStatusBarVisibility(act, false)
        val mActivity = act
        BarUtils.setNavBarColor(act, ContextCompat.getColor(mActivity,R.color.color_ffffff))
    }

    /**
     * Returns the decoded text only when formatArgKey matches the decoded key; in every other case
     * it returns an empty string, never null.
     */
    override fun getBrandSpecificText(): String {
        return if (ConfigConstants.formatArgKey == StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else ""
    }

    /**
     * Never returns false: it returns true only for the matched channel/key/environment
     * combinations and null otherwise, including every channel other than 274 and 275.
     */
    override fun checkVendorEnvironment(): Boolean? {
        when (ConfigConstants.DEFAULT_CHANNEL_ID) {
            274 -> if (ConfigConstants.formatArgKey == StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) && EnvironmentChecker.isEmulatorChannel(AppHelper.getApplication())
            ) {
                return true
            }

            // Kotlin when takes the first branch whose decoded value equals formatArgKey, and it
            // has no else branch, so an unmatched key falls through to null.
            275 -> when (ConfigConstants.formatArgKey) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> if (EnvironmentChecker.isEmulatorChannel(
                        AppHelper.getApplication()
                    )
                ) {
                    return true
                } else if (EnvironmentChecker.isDebugChannel(AppHelper.getApplication())) {
                    return true
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> if (EnvironmentChecker.isEmulatorChannel(
                        AppHelper.getApplication()
                    )
                ) {
                    return true
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> if (EnvironmentChecker.isEmulatorChannel(
                        AppHelper.getApplication()
                    )
                ) {
                    return true
                }
            }
        }
        return null
    }

    override fun isBrandChannelAllowed(): Boolean {
        // A blocked environment returns false before formatArgKey is examined, so it overrides a
        // matching key.
        if (EnvironmentChecker.isBlockedEnvironment(AppHelper.getApplication())) {
            return false
        }

        if (ConfigConstants.formatArgKey == StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        ) {
            return true
        }
        return false
    }

    override fun isSpecialChannel(): Boolean {
        // Compares the channel ID against five decoded values in turn; the first equal one returns
        // true. Kotlin's == also handles a null channel without throwing.
        val channel = ChannelUtils.getChannelId(AppHelper.getApplication())
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }

        return false
    }

    override fun onMainReady(act: Activity?) {
        // Sets up notifications only while the feature flag is enabled.
        if (AppPrefs.getInstance().isFeatureEnabled()) {
            DramaNotificationManagement.getInstance().setupNotification()
        }
        val store = UsageStore.instance
        val existing = store.loadUsageRecord()
        // Reads the stored record before recordLaunch, so the current launch is not part of the
        // check. On a first run the record is null or has a count of 0, and newUserFlag is left as
        // it was.
        if (existing != null && existing.launchCount > 0) {
            UserUtil.instance.newUserFlag = false
        }
        store.recordLaunch()
    }

    // The decoded strings below are computed but never used
    private fun jumpToInnerBuyIfNeeded() {
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // This guard holds the purchase check back while a main jump is scheduled; resetJumpState
        // clears the flag and calls this method again.
        if (jumpScheduled) {
            return
        }
        // The chain continues only with the opted-out flag set, checkIsMember reporting true, the
        // user in the test group, and then checkMemberUserNow reporting false.
        if (AppPrefs.getInstance().isOptedOutFlag()) {
            val tag3 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DataCenter.instance.checkIsMember { isMember ->
                if (isMember) {
                    val tag4 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val tt5 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val testGroup = UserGroupTestManager.instance
                    if (testGroup.isUserInTestGroup()) {
                        val tag1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val tt = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DataCenter.instance.checkMemberUserNow { isMember2 ->
                            if (!isMember2) {
                                val tag2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val tt1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                // The last launch time is the value onAppStart stored, so diffMs
                                // measures the time since the most recent app start.
                                val last =
                                    UsageStore.instance.getLastLaunchTime()
                                val tag6 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val tt2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        DateUtils3.formatMillis(last)
                                val sampleMin = UserGroupTestManager.instance.getSampleRate()
                                val tag7 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val tt3 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        sampleMin
                                val now = System.currentTimeMillis()
                                val tag8 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val tt4 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        DateUtils3.formatMillis(now)
                                val diffMs = now - last
                                // Converts the minute sample rate to milliseconds. For example, a
                                // rate of 30 gives 30*60*1000 = 1,800,000 ms; a stop 40 minutes
                                // (2,400,000 ms) after the start passes the test, while one at 20
                                // minutes does not.
                                val sampleMs = sampleMin * 60 * 1000
                                if (diffMs >= sampleMs) {
                                    val tag3 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val tt = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    // The navigation runs inside dispatchCallback and then
                                    // DelayedRunner.post, so it happens in whatever later context
                                    // those helpers choose, not synchronously inside onAppStop.
                                    DataCenter.instance.dispatchCallback {
                                        DelayedRunner.post {
                                            // Skips the navigation when a DramaInnerBuyActivity is
                                            // already in the stack, which prevents a second
                                            // purchase screen.
                                            if (!ActivityUtils.isActivityExistsInStack(DramaInnerBuyActivity::class.java)) {
                                                val activityList = ActivityUtils.getActivityList()
                                                // Uses the second-from-last activity when more than
                                                // one exists, the only one when there is exactly
                                                // one, and null for an empty list.
                                                val act = if (activityList.isNotEmpty()) {
                                                    if (activityList.size > 1) {
                                                        activityList[activityList.size - 2]
                                                    } else {
                                                        activityList[0]
                                                    }
                                                } else null
                                                val tt = StringDecoder.decode(
                                                    byteArrayOf(),
                                                    byteArrayOf()
                                                )
                                                val buyFrom =
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                // Opens the decoded route with one decoded string
                                                // extra, using the chosen activity, which may be
                                                // null, as the navigation context.
                                                ARouter.getInstance()
                                                    .build(
                                                        StringDecoder.decode(
                                                            byteArrayOf(),
                                                            byteArrayOf()
                                                        )
                                                    )
                                                    .withString(
                                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                    )
                                                    .navigation(act)
                                            }
                                        }
                                    }
                                }
                            } else {
                                val tag5 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val tt6 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }
                    } else {
                        val tag2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val tt1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    val tag1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val tt1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        } else {
            val tag0 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun getAdReward(): AdReward? {
        return null
    }

    override fun getDebugModel(): DebugModel? {
        return DramaDebug.createDebugModel()
    }

    /**
     * Marks the app as stopped and drops any pending notifyIfBackground task before running the
     * purchase check.
     */
    override fun onAppStop() {
        stopped = true
        mainHandler.removeCallbacksAndMessages(null)
        jumpToInnerBuyIfNeeded()
    }

    override fun onSwitchChanged(unused: Boolean) {
    }

    override fun release() {
    }

    override fun onAppStart() {
        // Clears the stopped flag after the superclass hook. A task posted in an earlier start is
        // therefore only cancelled by the removeCallbacksAndMessages call below or by onAppStop.
        super.onAppStart()
        stopped = false
        if (AppPrefs.getInstance().isOptedOutFlag()) {
            // Clears earlier tasks first so that repeated starts leave at most one pending 5000 ms
            // check.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({ notifyIfBackground(this) }, 5000L)
        }
        val now = System.currentTimeMillis()
        val tt = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                DateUtils3.formatMillis(now)
        // Stores the start time that jumpToInnerBuyIfNeeded subtracts from the stop time.
        UsageStore.instance.setLastLaunchTime(now)
    }

    /**
     * The ad unit ID is ignored; ads are allowed exactly when the feature flag is off.
     */
    override fun isAdAllowed(adUnitId: String?): Boolean {
        return !AppPrefs.getInstance().isFeatureEnabled()
    }

    override fun applyUserGroupConfig(params: JSONObject?) {
        // A null params object, or one without the nested object, leaves every test-group setting
        // unchanged.
        params?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?.let { config ->
                val testGroup = UserGroupTestManager.instance
                // Any missing key becomes an empty string because of the optString default, so
                // every setter always receives a non-null value.
                testGroup.setUserIdentity(
                    config.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                testGroup.setChannelName(
                    config.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                testGroup.setGroupTag(
                    config.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                testGroup.setRegionName(
                    config.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                testGroup.setAppVersion(
                    config.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                testGroup.setOsVersion(
                    config.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                testGroup.setDeviceId(
                    config.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                testGroup.setTestGroupId(
                    config.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                testGroup.setVersionCode(
                    config.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                testGroup.setChannelId(
                    config.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
            }
    }

    override fun onMainDestroy(act: Activity?) {
    }

    override fun loadTabFragment(
        activity: Activity?,
        routeInfo: RouteInfo?,
        callback: IMainBusinessService.FragmentCallback?
    ) {
        // With the feature flag on, the fixed decoded route is loaded and routeInfo is ignored.
        if (AppPrefs.getInstance().isFeatureEnabled()) {
            val service = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .navigation()
            // The callback runs only when the navigation result is a LayoutBaseFragment. Any other
            // result, or a null callback, means nothing is reported back.
            if (service is LayoutBaseFragment && callback != null) {
                callback.onFragmentLoaded(service)
            }
        } else if (routeInfo != null) {
            val url = routeInfo.url
            // A null route URL ends the call without invoking the callback.
            if (url == null) {
                return
            }
            when {
                // URLs containing either decoded marker go to a fixed route that receives the full
                // URL as a string extra; every other URL is parsed and routed directly.
                StringUtils2.containsText(
                    url,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ) || StringUtils2.containsText(
                    url,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ) -> {
                    val service = ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            url
                        )
                        .navigation()
                    if (service is LayoutBaseFragment && callback != null) {
                        callback.onFragmentLoaded(service)
                    }
                }
                else -> {
                    val service = ARouter.getInstance().build(Uri.parse(url)).navigation()
                    if (service is LayoutBaseFragment && callback != null) {
                        callback.onFragmentLoaded(service)
                    }
                }
            }
        }
    }

    override fun createTabFragment(routeInfo: RouteInfo?): LayoutBaseFragment? {
        // Builds the fragment directly only for that exact URL and only while the feature flag is
        // off; any other combination returns null.
        return if (routeInfo?.url == "/Drama/DramaMainFragment" && !AppPrefs.getInstance().isFeatureEnabled()) com.syvetor.drama.main.DramaMainFragment() else null
    }

    override fun getJumpCallback(): JumpCallback? {
        return jumpCallback
    }

    override fun scheduleMainJump(): Boolean {
        if (jumpCallback == null) {
            // The callback is made only once per jump cycle. Inside this lambda, this is the
            // service, so invoking the callback resets this instance's jump state.
            jumpCallback = JumpCallback { resetJumpState(this) }
        }
        // Navigation happens about 100 ms later, but jumpScheduled is set right away, so any
        // purchase check in between returns early. The method always returns true.
        DelayedRunner.postDelayed({ navigateToMain() }, 100L)
        jumpScheduled = true
        return true
    }

    override fun checkPermission(callback: PermissionCallback?) {
        // When a request is needed, onPending is reported before the permission activity starts,
        // and PermissionResultListener carries the callback for the later result. A null callback
        // is allowed on both paths.
        if (DramaCheckPermissionActivity.needRequestPermission(AppHelper.getApplication())) {
            callback?.onPending()
            DramaCheckPermissionActivity.requestPermission(
                PermissionResultListener(
                    callback
                )
            )
        } else {
            callback?.onGranted()
        }
    }

    override fun applyComplianceConfig(params: JSONObject?) {
        params?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?.let { config ->
                val testGroup = UserGroupTestManager.instance
                // A missing key counts as enabled, because optBoolean defaults to true.
                val bool = config.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                testGroup.setEnabled(bool)
                // Exactly one of three decoded messages is reported: two depend on the test-group
                // enabled state when the feature flag is on, and the third covers the flag being
                // off.
                if (AppPrefs.getInstance().isFeatureEnabled()) {
                    if (testGroup.isEnabled()) {
                        ComplianceReporter.report(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                    } else {
                        ComplianceReporter.report(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                    }
                } else {
                    ComplianceReporter.report(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                }
            }
    }

    override fun onMainActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun handleExit(
        activity: Activity?,
        original: Runnable?,
        fallback: Runnable?
    ) {
    }

    override fun isGuideEnabled(): Boolean {
        return false
    }

    override fun onConfigLoaded(params: JSONObject?) {
    }

    override fun getResultCallback(): ResultCallback3<Boolean>? {
        return null
    }

    override fun isSplashEnabled(): Boolean {
        return false
    }

    override fun onAdFailure(param: AdFailure?) {
    }

    override fun getExtraFlag(): Boolean? {
        return null
    }

    override fun onMainCreate(activity: Activity?, intent: Intent?) {
        launchHandled = false
        // Reads the extra from the activity's own intent rather than the intent parameter, which
        // is not used.
        pendingJumpUrl =
            activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onMainPostCreate(activity: Activity?, data: Bundle?) {
    }

    override fun onLaunchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onMainResume(activity: Activity?) {
        if (!launchHandled) {
            // Posting to the main looper defers the event until the current resume work finishes.
            // This handler is separate from mainHandler, so the app-stop cleanup does not cancel
            // it.
            Handler(Looper.getMainLooper()).post { postPendingJumpEvent(this) }
            launchHandled = true
        }
    }

    override fun isSilentMode(): Boolean {
        return false
    }

    override fun isReviewMode(): Boolean {
        return false
    }

    override fun resetEventState() {
        DramaEventTracker.resetState()
    }

    override fun initAnalytics() {
        // The analytics builder must start before getInstance is used to open a session.
        val app = AppHelper.getApplication()
        AnalyticsBuilder.Builder(app)
            .setAppKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .start()
        AnalyticsBuilder.getInstance().startSession()
    }

    override fun beforeEnterMain(act: Activity, enter: Runnable) {
        // Runs the entry action at once on the calling thread, with no extra step before it.
        enter.run()
    }

    companion object {

        /**
         * Clears the jump flag and callback before re-running the purchase check; otherwise the
         * jumpScheduled guard would make that check return at once.
         */
        private fun resetJumpState(service: DramaMainBusinessService) {
            service.jumpScheduled = false
            service.jumpCallback = null
            service.jumpToInnerBuyIfNeeded()
        }

        private fun notifyIfBackground(service: DramaMainBusinessService) {
            // Runs only while no onAppStop has happened since the task was posted.
            if (!service.stopped) {
                DramaNotificationManagement.getInstance().observeRefreshState()
            }
        }

        private fun navigateToMain() {
            // Navigates to the decoded route with no context and with transition values of 0, so
            // no custom enter or exit animation is requested.
            ARouter.getInstance()
                .build(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                .withTransition(0, 0)
                .navigation()
        }

        private fun postPendingJumpEvent(service: DramaMainBusinessService) {
            // The event is sticky, so subscribers that register after it is posted still receive
            // the URL; a null URL posts nothing.
            service.pendingJumpUrl?.let { url ->
                EventBus.getDefault().postSticky(ParamsHolder(url))
            }
        }

        private val serviceTag = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }
}
