package unnamed

import android.os.Looper
import com.bytedance.applog.aggregation.AggregationImpl
import kotlin.jvm.JvmOverloads

interface MetricsAggregator {

    fun aggregate(
        metricsName: String,
        types: Int,
        dimensions: List<String>?,
        interval: List<Number>?
    ) : MetricsResult

    fun setCallback(callback: AggregationCallback)

    companion object {

        /**
         * create an aggregate instance backed by [AggregationImpl]
         *
         * @param cache data cache used by the instance
         * @param looper optional looper, null by default
         */
        @JvmOverloads
        fun create(cache: DataCache, looper: Looper? = null) : MetricsAggregator{
            return AggregationImpl(cache, looper)
        }

        const val TYPE_SUM = 1

        const val TYPE_AVG = 1 shl 1

        const val TYPE_MAX = 1 shl 2

        const val TYPE_MIN = 1 shl 3

        const val TYPE_COUNT = 1 shl 4
    }
}
