package unnamed

/** The metric that MetricsAggregator.aggregate set up: its name, aggregation types (TYPE_* bits), dimensions and buckets. */
class MetricsResult(val name: String, val types: Int, val dimensions: List<String>?, val interval: List<Number>?)

/** Receives the aggregated metrics when the aggregator flushes them. */
fun interface AggregationCallback {
    fun onFinish(metrics: List<MetricsRecord>)
}
