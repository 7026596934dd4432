/*
 * Builds and sends the drama network requests, one public method per request. Each method forms
 * the request URL with DeviceInfoBuilder.formatSignedValue using the debug-mode prefix, and starts
 * its body from DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix). Some methods add plain
 * fields to that body. Others build an inner JSON object, encrypt it with signParams, and store
 * the ciphertext next to the timestamp used as the encryption input. The body is then wrapped by
 * wrapJsonObject and handed to sendRequest, which picks the transport from the URL. A single
 * shared instance is reached through the companion object.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONArray
import org.json.JSONObject
import com.alibaba.fastjson.JSON
import unnamed.ActivityInfo
import unnamed.ActivityReward
import unnamed.AesCrypto
import unnamed.AppHelper
import unnamed.AppPrefs
import unnamed.BaseRequest
import unnamed.Callbacks.ErrorListener
import unnamed.Callbacks.SuccessListener
import unnamed.DebugConfig
import unnamed.DeviceInfoBuilder
import unnamed.DownloadTaskInfo
import unnamed.JsonHttpClient
import unnamed.PlainRequestSender
import unnamed.StringDecoder

class DramaNetModel : BaseRequest(AppHelper.getApplication()) {
    // Encrypts the params with the current user's key; empty when there is no key or encryption fails
    private fun signParams(params: String, timestamp: Long): String {
        // The early return means an empty inner object string yields an empty encrypted field, and
        // no user lookup takes place.
        if (TextUtils.isEmpty(params)) return ""
        // The user info may be null. A null user, or an empty access token, leads to "" below
        // rather than to an exception.
        val acc = ComponentManager.ComponentRegistry.getRegistry()
            .userInfo
        // The token is the key and the timestamp string is the other input, so every caller must
        // put the same ts value in the payload. Any exception from encryption is swallowed and
        // gives "".
        return if (TextUtils.isEmpty(acc?.accessToken)) ""
        else try { AesCrypto.encrypt(params, acc.accessToken, timestamp.toString()) } catch (e: Exception) { "" }
    }

    // Some endpoints go through the plain sender, all others through the JSON client
    private fun sendRequest(url: String, json: JSONObject, onSuccess: SuccessListener<JSONObject>, onError: ErrorListener) {
        // The URL is matched by substring, in order, and the first match wins. A URL that matches
        // neither goes through the gzip JSON client.
        if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            PlainRequestSender.send(url, json, onSuccess, onError)
        else if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            PlainRequestSender.send(url, json, onSuccess, onError)
        else JsonHttpClient.postGzipJson(url, json, onSuccess, onError)
    }

    /**
     * The six playback fields are never sent in plain form. They are only sent inside the
     * encrypted value built from posJson.
     */
    fun reportPlayEvent(episodeId: Long, dramaId: Int, positionMs: Int, quality: String, eventType: String, speed: Int, onSuccess: SuccessListener<JSONObject>, onError: ErrorListener) {
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), logQuerySuffix(), DebugConfig.isDebug())
        val posJson = JSONObject()
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeId)
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), positionMs)
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), quality)
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventType)
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), speed)
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        // The timestamp is read once and reused for both the encryption input and the payload
        // field. Reading the clock twice could make the two values differ.
        val ts = System.currentTimeMillis()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(posJson.toString(), ts))
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ts)
        // The debug flag passed here matches the one used to build the URL, so the body wrapping
        // and the endpoint follow the same mode.
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), onSuccess, onError)
    }

    /**
     * The array is placed unencrypted under a single key exactly as given. An empty array is still
     * sent.
     */
    fun uploadArray(array: JSONArray, onSuccess: SuccessListener<JSONObject>, onError: ErrorListener) {
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), onSuccess, onError)
    }

    /**
     * This method takes no callbacks, so the response goes to handleSuccess or handleError and the
     * caller receives nothing back.
     */
    fun fetchByType(type: Int) {
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        // The constant 2 is sent with every call, whatever the value of type.
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), { handleSuccess(it) }, { handleError(it) })
    }

    /**
     * When progress is null, its key is left out entirely rather than sent as null. For example,
     * reportProgress() encrypts one field holding 1, while reportProgress(0.5) encrypts that field
     * plus 0.5.
     */
    fun reportProgress(progress: Double? = null, onSuccess: SuccessListener<JSONObject>, onError: ErrorListener) {
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), logQuerySuffix(), DebugConfig.isDebug())
        val posJson = JSONObject()
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        if (progress != null) posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), progress)
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        val ts = System.currentTimeMillis()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(posJson.toString(), ts))
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ts)
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), onSuccess, onError)
    }

    /**
     * The response goes to handleDetail or handleDetailError rather than to any caller-supplied
     * listener.
     */
    fun fetchDetail(dramaId: Int) {
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), { handleDetail(it) }, { handleDetailError(it) })
    }

    /**
     * The request body is the device info plus the fixed value 7.
     */
    fun fetchRecent(onSuccess: SuccessListener<JSONObject>, onError: ErrorListener) {
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), onSuccess, onError)
    }

    /**
     * The path, progress, status and total fields are always encrypted into the inner object. The
     * url and statusCode pair is added only when both are present.
     */
    fun reportDownload(info: DownloadTaskInfo, onSuccess: SuccessListener<JSONObject>, onError: ErrorListener) {
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), logQuerySuffix(), DebugConfig.isDebug())
        val posJson = JSONObject()
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.path)
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.progress)
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.status)
        // The two fields are added together or not at all: a non-empty url with a null statusCode
        // sends neither. The !! below relies on this null check.
        if (!info.url.isNullOrEmpty() && info.statusCode != null) {
            posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.url)
            posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.statusCode!!.toInt())
        }
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.total)
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        val ts = System.currentTimeMillis()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(posJson.toString(), ts))
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ts)
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), onSuccess, onError)
    }

    /**
     * This supplies BaseRequest with the service path returned by StringDecoder.
     */
    override fun getServicePath(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * All fields here are sent in plain form, with no encryption. The timestamp at the call time
     * is a separate plain field and is not an encryption input.
     */
    fun reportStat(type: Int, dramaId: Int, code: Int, output: String?, onSuccess: SuccessListener<JSONObject>, onError: ErrorListener) {
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        // An output that is null or empty is omitted, so the key appears only when there is text
        // to send.
        if (!TextUtils.isEmpty(output)) payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), output)
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), onSuccess, onError)
    }

    private fun handleSuccess(json: JSONObject) { }
    private fun handleError(error: VolleyError) { }
    private fun handleDetail(json: JSONObject) { }
    private fun handleDetailError(error: VolleyError) { }

    /**
     * The body carries nothing beyond the wrapped device info.
     */
    fun fetchHistory(onSuccess: SuccessListener<JSONObject>, onError: ErrorListener) {
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), onSuccess, onError)
    }

    fun submitList(dramaIds: List<String>, onSuccess: SuccessListener<JSONObject>, onError: ErrorListener) {
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), logQuerySuffix(), DebugConfig.isDebug())
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        // Each id becomes a string element of the array, in list order. An empty list sends an
        // empty array.
        val arr = JSONArray(dramaIds)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), arr)
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), onSuccess, onError)
    }

    fun reportAutoPlay(enabled: Boolean, onSuccess: SuccessListener<JSONObject>, onError: ErrorListener) {
        val endpoint = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val url = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), logQuerySuffix(), DebugConfig.isDebug())
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        var id = 0.0
        // An empty or non-numeric stored string throws during parsing. The exception is caught and
        // id stays 0.0.
        try { id = AppPrefs.getInstance().getStoredStringOrEmpty().toDouble() } catch (_: Exception) {}
        // Only positive values are sent. For example, "12" sends 12.0, while "", "abc" and "-3"
        // all leave the key out.
        if (id > 0.0) payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), id)
        // The Boolean is sent as the integer 1 or 0.
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (enabled) 1 else 0)
        sendRequest(url, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), onSuccess, onError)
    }

    /**
     * The inner object holds only the constant 2, and it travels solely in encrypted form next to
     * its timestamp.
     */
    fun fetchStatus(onSuccess: SuccessListener<JSONObject>, onError: ErrorListener) {
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), logQuerySuffix(), DebugConfig.isDebug())
        val posJson = JSONObject()
        posJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        val ts = System.currentTimeMillis()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(posJson.toString(), ts))
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ts)
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), onSuccess, onError)
    }

    /** The earn red packets of the play page (progress packet, radar packet); null when the request fails. */
    fun queryEarnProgressRedEnvelope(callback: (EarnRedEnvelope?) -> Unit) {
        // The request carries only the wrapped device info, with no extra fields.
        val signed = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val payload = DeviceInfoBuilder.getWrappedDeviceInfo(logPathSuffix)
        sendRequest(signed, DeviceInfoBuilder.wrapJsonObject(payload, DebugConfig.isDebug()), { json ->
            val data = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: json
            // Each packet is optional. A missing sub-object becomes a null field in the result,
            // and a present one is parsed by fastjson from its string form.
            val progress = data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val radar = data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            callback(EarnRedEnvelope(
                progress?.let { JSON.parseObject(it.toString(), ActivityReward::class.java) },
                radar?.let { JSON.parseObject(it.toString(), ActivityInfo::class.java) }))
        }, { callback(null) })
    }

    /** The answer of queryEarnProgressRedEnvelope: the progress packet comes first, else the radar packet. */
    class EarnRedEnvelope(val progressRedpack: ActivityReward?, val radarRedpack: ActivityInfo?)

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls create only one
         * instance.
         */
        private val dramaNetModel: DramaNetModel by lazy { DramaNetModel() }
        fun getInstance(): DramaNetModel = dramaNetModel

        val instance: DramaNetModel
            /**
             * A plain getter would compile to getInstance() and clash with the function above. The
             * JvmName exposes it to Java as instance() instead, and both return the same object.
             */
            @JvmName("instance") get() = dramaNetModel
    }
}
