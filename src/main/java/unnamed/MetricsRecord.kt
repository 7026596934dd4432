package unnamed

/** One aggregated metric, kept in a DataCache under its group id. */
class MetricsRecord(val name: String)
