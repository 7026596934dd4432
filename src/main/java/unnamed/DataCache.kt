package unnamed

/** Storage of metrics records by group id. */
interface DataCache {
    fun clear()
    fun get(groupId: String): MetricsRecord?
    fun getAll(): List<MetricsRecord>
    fun insert(groupId: String, metrics: MetricsRecord)
    fun filterByName(name: String): List<MetricsRecord>
    fun update(groupId: String, metrics: MetricsRecord)
}
