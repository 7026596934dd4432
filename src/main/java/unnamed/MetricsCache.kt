/*
 * An in-memory DataCache that keeps at most one MetricsRecord per group id in a HashMap.
 */
package unnamed

class MetricsCache : DataCache {

    private val metricsByGroup = HashMap<String, MetricsRecord>()


    override fun clear() {
        metricsByGroup.clear()
    }

    override fun get(groupId: String): MetricsRecord? {
        return metricsByGroup[groupId]
    }

    override fun getAll(): List<MetricsRecord> {
        // Returns a copied list, so later inserts do not change a list that was already returned.
        return metricsByGroup.values.toList()
    }

    override fun insert(groupId: String, metrics: MetricsRecord) {
        metricsByGroup[groupId] = metrics
    }

    /**
     * Matches by record name across all groups, in HashMap iteration order.
     */
    override fun filterByName(name: String): List<MetricsRecord> =
        metricsByGroup.values.filter { it.name == name }

    /**
     * Behaves as an upsert. It replaces the existing record for the group or adds a new one.
     */
    override fun update(groupId: String, metrics: MetricsRecord) {
        insert(groupId, metrics)
    }
}
