package unnamed

import com.didichuxing.doraemonkit.kit.network.bean.NetworkRecord

/**
 * All callbacks are optional and do nothing by default.
 */
interface NetworkListener {
    fun onNetworkRecord(record: NetworkRecord) {
    }

    fun onCpuSaved(value: Float, filePath: String) {
    }

    fun onMemorySaved(value: Float, filePath: String)  {
    }

    fun onFpsSaved(value: Float, filePath: String){
    }

}
