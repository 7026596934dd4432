package unnamed

/** A map that wraps another one and hands it out. */
interface MapBase<K, V> : Map<K, V> {
    fun asMap(): Map<K, V>
}
