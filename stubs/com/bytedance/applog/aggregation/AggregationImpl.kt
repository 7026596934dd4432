// Stand-in for com.bytedance.applog.aggregation.AggregationImpl (AppLog's metrics aggregation): keeps each metric
// set up in the given cache under its name and dimensions; uploads nothing.
package com.bytedance.applog.aggregation

import android.os.Looper
import unnamed.AggregationCallback
import unnamed.DataCache
import unnamed.MetricsAggregator
import unnamed.MetricsRecord
import unnamed.MetricsResult

class AggregationImpl(private val cache: DataCache, private val looper: Looper?) : MetricsAggregator {
    private var callback: AggregationCallback? = null

    override fun aggregate(metricsName: String, types: Int, dimensions: List<String>?, interval: List<Number>?): MetricsResult {
        val groupId = metricsName + (dimensions ?: emptyList<String>())
        if (cache.get(groupId) == null) cache.insert(groupId, MetricsRecord(metricsName))
        return MetricsResult(metricsName, types, dimensions, interval)
    }

    override fun setCallback(callback: AggregationCallback) {
        this.callback = callback
    }
}
