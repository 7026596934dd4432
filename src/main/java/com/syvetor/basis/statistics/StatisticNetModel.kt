package com.syvetor.basis.statistics

import com.android.volley.Response
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.BaseRequest
import unnamed.Callbacks
import unnamed.DebugConfig
import unnamed.DeviceInfoBuilder
import unnamed.JsonHttpClient
import unnamed.StringDecoder

/** The statistics requests of the app: the user's level, sent the way DramaNetModel sends its reports. */
class StatisticNetModel : BaseRequest(AppHelper.getApplication()) {

    fun reportLevel(level: Int, onSuccess: Response.Listener<JSONObject>, onError: Response.ErrorListener) {
        val url = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), logQuerySuffix(), DebugConfig.isDebug())
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
        JsonHttpClient.postGzipJson(url, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()),
            Callbacks.SuccessListener<JSONObject> { onSuccess.onResponse(it) },
            Callbacks.ErrorListener { onError.onErrorResponse(it) })
    }

    companion object {
        @JvmStatic
        val instance: StatisticNetModel by lazy { StatisticNetModel() }
    }
}
