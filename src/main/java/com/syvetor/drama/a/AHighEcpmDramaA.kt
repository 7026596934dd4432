/*
 * Wraps one ad placement's controller and reports loads back to its owner. The constructor builds
 * an auto-loading request whose listener passes this wrapper to onLoadedCallback on each load and,
 * on failure, schedules loadAd on the main looper after a fixed delay. Callers start loading with
 * loadAd, or show and immediately reload with loadAdInActivity, and read the controller's current
 * ad info through getEcpmInfo.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdController2
import unnamed.AdInfo2
import unnamed.AdListener4
import unnamed.AdRequest2
import unnamed.AppHelper

class AHighEcpmDramaA(var placementId: String, var onLoadedCallback: (AHighEcpmDramaA) -> Unit) {
    /**
     * Lazy, so the Handler is only created on the first failure; the main looper makes the delayed
     * retry run on the main thread.
     */
    private val checkEcpmHandler by lazy { Handler(Looper.getMainLooper()) }
    private var adController: AdController2
    private var adListener: AdListener4? = null

    init {
        var request = AdRequest2()
        request.context = AppHelper.getApplication()
        request.placementId = placementId
        request.setAutoLoad(true)

        request.adListener = object : AdListener4() {

            override fun onAdLoaded() {
                super.onAdLoaded()
                onLoadedCallback.invoke(this@AHighEcpmDramaA)
            }


            override fun onAdFailed(errorCode: String?) {
                super.onAdFailed(errorCode)
                // 加载失败，延迟后重新请求
                checkEcpmHandler.postDelayed({
                    loadAd()
                }, checkDelayMillis)
            }
        }

        // Built last, once the request carries its context, placement, auto-load flag and
        // listener.
        adController = AdController2(request)
    }

    fun getEcpmInfo(): AdInfo2? {
        return adController.adInfo
    }

    fun loadAd() {
        adController.requestAdDefault()
    }


    fun loadAdInActivity(activity: Activity) {
        adController.showAd(activity)
        // Requests again right after showing, so a new ad starts loading to replace the one shown.
        adController.requestAdDefault()
    }

    companion object {
        /**
         * 60 × 1000 = 60000 ms, so a failed load is retried one minute later.
         */
        private const val checkDelayMillis = 60 * 1000L
    }
}
