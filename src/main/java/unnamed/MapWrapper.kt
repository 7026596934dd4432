/*
 * Combines MutableMap with MapBase, and asMap must return a Map view.
 */
package unnamed

interface MapWrapper<K, V> : MutableMap<K, V>, MapBase<K, V> {
    override fun asMap(): Map<K, V>
}
