package unnamed

import com.alibaba.fastjson.JSON
import org.json.JSONObject

/** A bean ExpiringPrefs keeps: stored as its JSON fields, read back into its class. */
abstract class CacheableModel {

    open fun toJson(): JSONObject = JSONObject(JSON.toJSONString(this))

    companion object {
        fun <T : CacheableModel> fromJson(json: JSONObject, clazz: Class<T>): T? =
            JSON.parseObject(json.toString(), clazz)
    }
}
